/*
 * Downloads one file from a device, writing its bytes to a caller-supplied stream and returning
 * the byte count and elapsed time. readFile places a deferred in pendingResponse and sends a
 * download request, which yields the file size. awaitIncomingData then loops: it waits on the
 * deferred, parses and acknowledges each data message, reports progress, and installs a fresh
 * deferred until the parser reports no more data. Every failure reaches the caller as a
 * FileException.
 */
package com.garmin.gfdi.file.read

import com.garmin.gfdi.Gfdi
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.Responder
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.file.FileException
import com.garmin.gfdi.file.FileTransferMetrics
import com.garmin.util.io.readUInt32
import com.garmin.util.io.writeUInt16
import com.garmin.util.io.writeUInt32
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.slf4j.LoggerFactory

/**
 * The progress callback receives the bytes processed so far and the total file size.
 */
class ReadFileFromDeviceTask(
    private val messenger: Messenger,
    internal val fileIndex: Int,
    private val compressed: Boolean,
    private val progress: (Int, Int) -> Unit,
) {
    private val logger = LoggerFactory.getLogger(Gfdi.formatTagFor(this, "ReadFileTask", null))

    // Response message handling.
    internal val pendingResponse =
        AtomicReference<CompletableDeferred<Triple<Int, ByteArray, Responder>>>()

    /**
     * Returns parser.bytesWritten once the parser reports no more data.
     */
    private suspend fun awaitIncomingData(fileSize: Int, outputStream: OutputStream): Int {
        var parser: FileDataParser? = null

        // Precondition: readFile must have set a deferred first, otherwise this throws
        // IllegalStateException.
        var deferred = checkNotNull(pendingResponse.get()) { "Missing data completion" }
        while (true) {
            // Wait for data or timeout.
            val msgData = withTimeout(60000L) {
                // Each message gets its own 60-second window. Expiry throws
                // TimeoutCancellationException, which readFile maps to TIMEOUT.
                deferred.await()
            }

            val messageType = msgData.first
            val data = msgData.second
            val responder = msgData.third

            // The parser is chosen from the first message's type only and reused afterwards. A
            // transfer starting with 5054 is parsed as compressed throughout, and later message
            // types are never checked.
            if (parser == null) {
                parser =
                    when (messageType) {
                        5004 -> StandardFileDataParser(
                            outputStream,
                            fileSize
                        )

                        5054 -> CompressedDataParser(
                            outputStream,
                            fileSize
                        )

                        else -> throw IllegalStateException("Invalid message type: $messageType")
                    }
            }

            // The ACK below is sent with responseBytes even when processPayload returns an error,
            // and only then is the error thrown.
            val (error, responseBytes) = parser.processPayload(data)
            // coroutineScope waits for the launched respond call, so the acknowledgement finishes
            // before the error check or the next wait. A failed send is only logged.
            coroutineScope {
                launch {
                    try {
                        responder.respond(ResponseStatus.ACK, responseBytes)
                    } catch (e: IOException) {
                        logger.warn("Failed to send response", e)
                    }
                }
            }

            if (error != null) {
                throw error
            }

            // Let the user know how we're doing
            val byteCount = parser.byteCount
            // The replacement deferred is a child of the current Job, so cancelling the caller
            // also cancels the wait on it. It is installed before progress is reported.
            if (parser.hasMoreData()) {
                // If there is more data to process, create a new deferred
                val newDef = CompletableDeferred<Triple<Int, ByteArray, Responder>>(coroutineContext[Job])
                pendingResponse.set(newDef)
            }
            try {
                // Exceptions thrown by the progress callback are swallowed, so a faulty callback
                // cannot abort the download.
                progress(byteCount, fileSize)
            } catch (_: Exception) {
                // Callback exceptions are ignored
            }

            // If we have received all the data the device says we should stop waiting.
            if (!parser.hasMoreData()) {
                break
            }

            // Try to get a new deferred for the next message
            val newDeferred = checkNotNull(pendingResponse.get()) { "Missing data completion" }
            deferred = newDeferred
        }
        return parser.bytesWritten
    }

    /**
     * Downloads files from a Gfdi device.
     */
    @Throws(FileException::class)
    suspend fun readFile(
        outputStream: OutputStream
    ): FileTransferMetrics {
        // Set before the request is sent, so a deferred is already in place when the first data
        // message can arrive.
        val deferred = CompletableDeferred<Triple<Int, ByteArray, Responder>>(coroutineContext[Job])
        pendingResponse.set(deferred)
        try {
            val startTimeMillis = System.currentTimeMillis()
            // Send a request to the device, asking it to prepare for a file download.
            val fileSize = sendDownloadRequest(1)
            val bytesWritten = awaitIncomingData(fileSize, outputStream)
            val totalTimeMillis = System.currentTimeMillis() - startTimeMillis
            return FileTransferMetrics(bytesWritten.toLong(), totalTimeMillis)
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException extends CancellationException, so this catch must come
            // before the general cancellation one.
            throw FileException(FileException.Reason.TIMEOUT)
        } catch (e: CancellationException) {
            throw FileException(FileException.Reason.CANCELLED_BY_APP, e)
        } catch (e: FileException) {
            // FileExceptions, including those from sendDownloadRequest, pass through unchanged
            // instead of being wrapped again.
            throw e
        } catch (e: Exception) {
            throw FileException(e)
        }
    }

    /**
     * Sends a request to prepare the download and returns the file-size on success
     */
    @Throws(FileException::class)
    private suspend fun sendDownloadRequest(remainingRetries: Int): Int {
        // File index, offsets, subfile fields and the compression flag
        val request = ByteArrayOutputStream(13).apply {
            // Writes 14 bytes in order: a UInt16 index, a zero UInt32, a byte 1, a zero UInt16, a
            // zero UInt32, then the compression flag. The initial capacity of 13 only sizes the
            // buffer.
            writeUInt16(fileIndex)
            writeUInt32(0)
            write(1)
            writeUInt16(0)
            writeUInt32(0)
            if (compressed) {
                write(1)
            } else {
                write(0)
            }
        }.toByteArray()
        val response = try {
            // Any transport failure is wrapped into a FileException.
            messenger.sendRequest(5002, request)
        } catch (e: Exception) {
            throw FileException(e)
        }
        // An empty response has no status byte and is reported as malformed.
        val status = response.firstOrNull() ?: throw FileException(
            FileException.Reason.MALFORMED_GFDI_MESSAGE,
            "Download file response is too short: ${response.size}"
        )
        when (status.toInt()) {
            0 -> {
                // SUCCESS
                if (response.size < 5) {
                    throw FileException(
                        FileException.Reason.MALFORMED_GFDI_MESSAGE,
                        "Download file response is too short: ${response.size}"
                    )
                }
                // Success needs at least five bytes: the status byte, then a UInt32 file size
                // starting at offset 1.
                return response.readUInt32(1).toInt()
            }

            1 -> {
                throw FileException(FileException.Reason.FILE_INDEX_DOES_NOT_EXIST)
            }

            2 -> {
                throw FileException(FileException.Reason.FILE_INDEX_NOT_READABLE)
            }

            3 -> {
                // Device not ready yet
                if (remainingRetries <= 0) {
                    throw FileException(FileException.Reason.NOT_READY)
                }

                // Wait for 1 second
                delay(1000)

                // Example: with remainingRetries 1, status 3 waits one second and retries with 0.
                // A second status 3 throws NOT_READY, so at most two requests are sent.
                return sendDownloadRequest(remainingRetries- 1)
            }

            4 -> {
                // INVALID_REQUEST
                throw FileException(FileException.Reason.INVALID_REQUEST)
            }

            5 -> {
                // CRC_MISMATCH
                throw FileException(FileException.Reason.CRC_MISMATCH)
            }

            6 -> {
                throw FileException(FileException.Reason.DATA_REQUESTED_EXCEEDS_FILE_SIZE)
            }

            else -> {
                // Invalid status code
                throw FileException(
                    FileException.Reason.MALFORMED_GFDI_MESSAGE,
                    "Invalid download request response status: ${status.toInt()}"
                )
            }
        }
    }
}
