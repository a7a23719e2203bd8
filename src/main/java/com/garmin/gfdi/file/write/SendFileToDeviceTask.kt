/*
 * Uploads a file to a device over GFDI in two steps: a create-file request (5005) that returns a
 * file index, then an upload request (5003) that agrees on a resume offset, a CRC and optional
 * compression. After that, a FileSender streams the chunks. sendFile runs this sequence and turns
 * failures into FileException. If the device reports a decompression error, it starts over once
 * without compression. windowBits is mutable state shared by these steps: the constructor sets it,
 * the device's upload reply can replace it, and a compression failure clears it. The data provider
 * is closed when sendFile returns or throws.
 */
package com.garmin.gfdi.file.write

import com.garmin.gfdi.Gfdi
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.ResponseStatusException
import com.garmin.gfdi.file.FileException
import com.garmin.gfdi.file.FileTransferMetrics
import com.garmin.util.io.readUInt16
import com.garmin.util.io.readUInt32
import com.garmin.util.io.readUInt8
import com.garmin.util.io.writeUInt16
import com.garmin.util.io.writeUInt32
import com.garmin.util.io.writeUInt8
import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * identifier must hold at least three bytes, because only its first three bytes are written and
 * ByteArrayOutputStream.write throws if fewer exist.
 */
internal class SendFileToDeviceTask(
    val messenger: Messenger,
    val fileData: DataProvider,
    val fileType: Int,
    val identifier: ByteArray,
    val fileName: String?,
    val fileTimestamp: Long,
    useCompression: Boolean,
    val progressListener: ((bytesSent: Int, bytesTotal: Int) -> Unit)?
) {
    private val logger: Logger = LoggerFactory.getLogger(
        Gfdi.formatTagFor(this, "FileSenderTask", null),
    )

    /**
     * A SupervisorJob keeps one failing fire-and-forget child, such as a progress callback or a
     * cancel request, from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob() + CoroutineName("FileSenderTask"))

    // non-zero enables zlib compression with this window size, 0 means no compression
    private var windowBits = if (useCompression) 15 else 0

    /**
     * Returns the byte count from sender.getRemaining() and the elapsed milliseconds. The log line
     * reports fileData.size instead.
     */
    suspend fun sendFile(): FileTransferMetrics {
        try {
            val startTime = System.currentTimeMillis()
            try {
                val fileIndex = sendCreateFileRequest()
                var bytesToTransfer = sendUploadFileRequest(fileIndex.toInt())
                logger.info("Success sending file to device. ${fileData.size} bytes sent.")
                val duration = System.currentTimeMillis() - startTime
                return FileTransferMetrics(bytesToTransfer.toLong(), duration)
            } catch (e: CancellationException) {
                // kotlinx's CancellationException is this same java.util.concurrent type, so
                // coroutine cancellation also ends up here as CANCELLED_BY_APP.
                throw FileException(FileException.Reason.CANCELLED_BY_APP, e)
            } catch (e: FileException) {
                // If the device could not decompress the data, start over from the
                // beginning of the data with compression turned off.
                if (e.reason != FileException.Reason.COMPRESSION_ERROR) {
                    throw e
                }
                logger.error("Device failed to decompress data. Retry sendFile as uncompressed")
                // The data is rewound so the retry resends from byte zero. With windowBits at 0,
                // the retry's upload request omits the window byte and uses the uncompressed
                // sender.
                fileData.seek(0)
                windowBits = 0
                return sendFile()
            } catch (e: Exception) {
                // Any other exception, for example from the data provider, is wrapped so callers
                // only see FileException.
                throw if (e !is FileException) FileException(e) else e
            }
        } finally {
            fileData.close()
        }
    }

    /**
     * Request layout: uint32 size, one type byte, three identifier bytes, the fixed bytes 00 00 FF
     * FF, a uint16 name length followed by the UTF-8 name, and an 8-byte timestamp.
     */
    private suspend fun sendCreateFileRequest(): Int {
        val createRequest = ByteArrayOutputStream()
        withContext(Dispatchers.IO) {
            createRequest.apply {
                this.writeUInt32(fileData.size.toLong())
                // OutputStream.write(int) keeps only the low 8 bits of fileType.
                this.write(fileType)
                this.write(identifier, 0, 3)

                this.write(0x00)
                this.write(0x00)
                this.write(0xFF)
                this.write(0xFF)

                // A null name is sent as length 0 with no name bytes.
                val fileNameBinary = fileName?.toByteArray(Charsets.UTF_8) ?: byteArrayOf()
                this.writeUInt16(fileNameBinary.size)
                this.write(fileNameBinary)

                // Each shift takes the next byte, least significant first. For example, 0x0102
                // becomes 02 01 00 00 00 00 00 00.
                val timestampLong = fileTimestamp
                // Unsigned int 64 little endian
                this.write(timestampLong.and(0xFF).toInt())
                this.write(timestampLong.shr(8).and(0xFF).toInt())
                this.write(timestampLong.shr(16).and(0xFF).toInt())
                this.write(timestampLong.shr(24).and(0xFF).toInt())
                this.write(timestampLong.shr(32).and(0xFF).toInt())
                this.write(timestampLong.shr(40).and(0xFF).toInt())
                this.write(timestampLong.shr(48).and(0xFF).toInt())
                this.write(timestampLong.shr(56).and(0xFF).toInt())
            }
        }
        val response = try {
            val data = createRequest.toByteArray()
            messenger.sendRequest(5005, data)
        } catch (e: Exception) {
            throw FileException(e)
        }

        // An empty response fails here. A byte of 0x80 or above becomes negative and falls into
        // the else branch.
        val status = response.firstOrNull()?.toInt()
            ?: throw FileException(FileException.Reason.MALFORMED_GFDI_MESSAGE, "Create file response is too short: ${response.size}")

        when (status) {
            // Statuses 0 and 1 are both treated as success.
            0, 1 -> { /* noop */ }
            2 -> {
                throw FileException(FileException.Reason.NOT_ENOUGH_SPACE)
            }
            3 -> {
                throw FileException(FileException.Reason.NOT_SUPPORTED)
            }
            4 -> {
                throw FileException(FileException.Reason.NO_SLOTS_FOR_TYPE)
            }
            5 -> {
                throw FileException(FileException.Reason.NOT_ENOUGH_SPACE_FOR_FILE_TYPE)
            }
            else -> {
                throw FileException(
                    FileException.Reason.MALFORMED_GFDI_MESSAGE,
                    "Invalid create file response status: $status"
                )
            }
        }

        // The length check comes after the status switch. A 1- or 2-byte reply with an error
        // status therefore reports that status, not "too short".
        if (response.size < 3) {
            throw FileException(FileException.Reason.MALFORMED_GFDI_MESSAGE, "Create file response is too short: ${response.size}")
        }

        // The file index comes from bytes 1 and 2 of the reply.
        val fileIndex = response.readUInt16(1)
        return fileIndex
    }

    /**
     * Request layout: uint16 index, uint32 size, uint32 offset, uint16 CRC, and a uint8 window
     * size only when compression is requested. Returns the sender's remaining count after all
     * chunks are sent.
     */
    private suspend fun sendUploadFileRequest(fileIndex: Int): Int {
        val uploadRequest = ByteArrayOutputStream().apply {
            this.writeUInt16(fileIndex)
            this.writeUInt32(fileData.size.toLong())
            // offset and CRC are always zero in the request
            this.writeUInt32(0)
            this.writeUInt16(0)
            if (windowBits != 0) {
                this.writeUInt8(windowBits)
            }
        }

        val response = try {
            val data = uploadRequest.toByteArray()
            messenger.sendRequest(5003, data)
        } catch (e: Exception) {
            throw FileException(e)
        }

        val status = response.firstOrNull()?.toInt()
            ?: throw FileException(FileException.Reason.MALFORMED_GFDI_MESSAGE, "Upload request response is too short ${response.size}")

        when (status) {
            0 -> { }
            1 -> throw FileException(FileException.Reason.FILE_INDEX_DOES_NOT_EXIST)
            2 -> throw FileException(FileException.Reason.FILE_INDEX_NOT_WRITABLE)
            3 -> throw FileException(FileException.Reason.NOT_ENOUGH_SPACE)
            4 -> throw FileException(FileException.Reason.INVALID_REQUEST)
            5 -> throw FileException(FileException.Reason.NOT_READY)
            6 -> throw FileException(FileException.Reason.CRC_MISMATCH)
            else -> throw FileException(FileException.Reason.MALFORMED_GFDI_MESSAGE, "Invalid upload request status $status")
        }

        // Reply layout: status, uint32 resume offset at byte 1, uint32 maximum size at 5, uint16
        // CRC at 9, and an optional window byte at 11.
        if (response.size < 11) {
            throw FileException(FileException.Reason.MALFORMED_GFDI_MESSAGE, "Upload request response is too short ${response.size}")
        }

        var uploadOffset = response.readUInt32(1).toInt()
        val maxFileSize = response.readUInt32(5).toInt()
        var lastChunkCrc = response.readUInt16(9)

        // An invalid windowBits value in the response turns off compression
        if (windowBits != 0) {
            // The device's value replaces the requested one. If 15 is requested and the reply
            // carries 12, the sender uses 12. A missing byte or a 0 turns compression off.
            windowBits = if (response.size < 12) { 0 } else { response.readUInt8(11).toInt() }

            // Only 9 to 15 are accepted, the zlib window range. A reply of 8 or 16 falls back to
            // uncompressed.
            if (windowBits != 0
                && windowBits !in 9..15
            ) {
                logger.warn("Ignoring invalid windowBits $windowBits")
                windowBits = 0
            }
        }

        if (fileData.size > maxFileSize) {
            throw FileException(FileException.Reason.NOT_ENOUGH_SPACE)
        }

        // The sender is chosen only after negotiation, so a device reply can force
        // StandardFileSender even when compression was requested.
        val sender = if (windowBits != 0) { CompressedFileSender(
            messenger,
            fileData,
            windowBits
        ) } else { StandardFileSender(
            messenger,
            fileData
        ) }

        var needsRestart = false

        // An offset at or past the end restarts at 0 with the restart flag set; this branch does
        // not seek. If the offset is inside the file, the sender's CRC for that offset must match
        // the device's. On a mismatch the data is rewound and the transfer restarts. On a match,
        // for example offset 4096, sending resumes at 4096 without restart.
        if (uploadOffset >= fileData.size) {
            uploadOffset = 0
            lastChunkCrc = 0
            needsRestart = true
        } else if (sender.computeCrc(uploadOffset) != lastChunkCrc) {
            uploadOffset = 0
            lastChunkCrc = 0
            fileData.seek(0)
            needsRestart = true
        }

        sendData(uploadOffset, lastChunkCrc, needsRestart, sender)

        return sender.getRemaining()
    }

    /**
     * Each sendChunk returns the next offset (null when finished), the CRC and the restart flag.
     * These are passed straight into the next call. Only cancellation, FileException and
     * ResponseStatusException send the 5022 request; other exceptions propagate to sendFile
     * unchanged.
     */
    private suspend fun sendData(
        offset: Int,
        chunkCrc: Int,
        restart: Boolean,
        sender: FileSender
    ) {
        try {
            var success = sender.sendChunk(offset, chunkCrc, restart, progressListener)
            while (true) {
                val nextOffset = success.first
                val nextChunkCrc = success.second
                val nextRestart = success.third

                // The flag is only logged and is still passed on to the next chunk.
                if (nextRestart) {
                    logger.warn("sendFileChunk returned successfully but is still requesting restart flag")
                }

                // Callbacks run on Dispatchers.Default apart from the send loop, so a slow or
                // throwing listener never stalls sending. A null offset is reported as the full
                // size.
                scope.launch {
                    try {
                        progressListener?.invoke(nextOffset ?: fileData.size.toInt(), fileData.size.toInt())
                    } catch (e: Exception) {
                        // errors from the progress listener are ignored
                    }
                }

                // a null offset means there are no more chunks to send
                if (nextOffset == null) {
                    break
                }

                success = sender.sendChunk(nextOffset, nextChunkCrc, nextRestart, progressListener)
            }
        } catch (e: CancellationException) {
            // The 5022 request runs in this task's own scope, so it can still be sent after the
            // caller's coroutine is cancelled.
            scope.launch {
                try {
                    messenger.sendRequest(5022, byteArrayOf())
                } catch (e: Exception) {
                    logger.warn("Error cancelling FileSenderTask", e)
                }
            }
            throw FileException(FileException.Reason.CANCELLED_BY_APP)
        } catch (e: FileException) {
            scope.launch {
                try {
                    messenger.sendRequest(5022, byteArrayOf())
                } catch (e: Exception) {
                    logger.warn("Error cancelling FileSenderTask", e)
                }
            }
            throw e
        } catch (e: ResponseStatusException) {
            scope.launch {
                try {
                    messenger.sendRequest(5022, byteArrayOf())
                } catch (e: Exception) {
                    logger.warn("Error cancelling FileSenderTask", e)
                }
            }
            throw FileException(e)
        }
    }
}
