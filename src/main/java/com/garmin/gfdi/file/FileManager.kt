package com.garmin.gfdi.file

import com.garmin.android.apps.golf.biz.managers.newNamedScope
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.Gfdi
import com.garmin.gfdi.GfdiDataHandler
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.RequestListener
import com.garmin.gfdi.Responder
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.ResponseStatusException
import com.garmin.gfdi.core.GfdiDeviceInfo
import com.garmin.gfdi.core.sendEmpty
import com.garmin.gfdi.file.read.ReadFileFromDeviceTask
import com.garmin.gfdi.file.write.FileDataProvider
import com.garmin.gfdi.file.write.SendFileToDeviceTask
import com.garmin.gfdi.hasOnlyFlag90
import com.garmin.gfdi.util.OperationQueue
import com.garmin.gfdi.util.launchSupervised
import com.garmin.util.io.getUInt16
import com.garmin.util.io.getUInt8
import com.garmin.util.io.getUtf8String
import com.garmin.util.io.writeUInt16
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.supervisorScope
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * FileManager is responsible for communicating with a device to access files.
 */
@Deprecated("")
class FileManager : GfdiDataHandler, RequestListener {
    private lateinit var logger: Logger
    private lateinit var messenger: Messenger
    private lateinit var device: DeviceInfo
    private var mtuSize = 0
    private val scope: CoroutineScope = newNamedScope("FileManager")
    private val lock = Any()
    private val operationQueue = OperationQueue()

    private val supportedFileTypes = CopyOnWriteArrayList<DeviceFileType>()

    /**
     * Registers for file transfer events with [messenger] and [deviceInfo].
     */
    override fun start(deviceInfo: DeviceInfo, messenger: Messenger) {
        logger = LoggerFactory.getLogger(Gfdi.formatTagFor(this, "FileManager", deviceInfo.connectionId))
        this.messenger = messenger
        device = deviceInfo
        // For any other DeviceInfo, mtuSize stays 0, and sendFile2 then never writes compressed.
        if (deviceInfo is GfdiDeviceInfo) {
            mtuSize = deviceInfo.maxMessageSize
        }
        messenger.apply {
            // These are exactly the three message types that onRequest dispatches on.
            addRequestListener(5004, this@FileManager)
            addRequestListener(5054, this@FileManager)
            addRequestListener(5022, this@FileManager)
        }
    }

    /**
     * [FileManager] currently has no configurable items.
     *
     * @return an empty set.
     */
    override val configuration: Set<Int> get() = emptySet()

    /**
     * Cancels any read in progress and frees the resources held by this [FileManager].
     */
    override fun close(connectionId: String) {
        // Cancelling the scope first drops any ACK replies still queued by onRequest, so none are
        // sent after the connection is gone.
        scope.cancel("FileManager closed")
        logger.debug("FileManager closed")
        // Connection closed.  Drop the write task and cancel
        // any read that is in progress.
        val readToCancel = synchronized(lock) {
            // The write task is only forgotten, not cancelled. Its sendFile finally block then
            // finds a different value in sendTask and leaves it alone.
            sendTask = null
            val existingRead = readTask
            readTask = null
            existingRead
        }
        readToCancel?.pendingResponse?.get()
            ?.completeExceptionally(FileException(FileException.Reason.CONNECTION_CLOSED))
        operationQueue.close()
    }

    // Access is guarded by lock.
    private var sendTask: SendFileToDeviceTask? = null

    // Access is guarded by lock.
    private var readTask: ReadFileFromDeviceTask? = null

    /**
     * Handles requests received from the device.
     */
    override fun onRequest(messageType: Int, payload: ByteArray, responder: Responder) {
        when (messageType) {
            5004,
            5054 -> {
                handleFileData(messageType, payload, responder)
            }
            5022 -> {
                val read = synchronized(lock) { readTask }
                if (read == null) {
                    logger.warn("Received cancel transfer request with no receiver task")
                    scope.launchSupervised {
                        try {
                            responder.sendEmpty(ResponseStatus.ACK)
                        } catch (ioe: IOException) {
                            logger.warn("Failed to send cancel transfer response", ioe)
                        }
                    }
                } else {
                    logger.info("Received cancel transfer request")
                    // Failing the pending response with CANCELLED_BY_DEVICE makes readFile and
                    // readFileToFile retry a compressed read once, uncompressed.
                    read.pendingResponse.get()
                        ?.completeExceptionally(FileException(FileException.Reason.CANCELLED_BY_DEVICE))
                }
            }
        }
    }

    private fun handleFileData(messageType: Int, payload: ByteArray, responder: Responder) {
        // Make sure we're doing a transfer and the device is the one
        // sending the data.
        val readFromDevice = synchronized(lock) { readTask }
        if (readFromDevice != null) {
            when (messageType) {
                5004,
                5054 -> {
                    // The device's message and responder are handed to the waiting read task. If
                    // that task has no pending response, error() throws IllegalStateException back
                    // to the caller of onRequest.
                    readFromDevice.pendingResponse.get()?.complete(Triple(messageType, payload, responder))
                            ?: error("Missing data completion")
                }
                else -> { }
            }
        } else {
            logger.warn("Received file transfer request with no receiver task")
            scope.launchSupervised {
                // With no read in progress the device still gets an ACK. For 5004 the payload is
                // the single byte 0x02. For 5054 it is the first request byte (0x00 if the payload
                // is empty) followed by 0x01.
                val status = if (messageType == 5004) {
                    byteArrayOf(0x02)
                } else {
                    byteArrayOf(payload.firstOrNull() ?: 0x00, 0x01)
                }
                try {
                    responder.respond(ResponseStatus.ACK, status)
                } catch (ioe: IOException) {
                    logger.warn("Failed to send file transfer response", ioe)
                }
            }
        }
    }

    /**
     * Lists the files available on the device.
     *
     * [fileFilter] specifies the directory filter.
     *
     * @return a list of [FileInfo] objects for the files on the device.
     * @throws [FileException] if an error occurs.
     */
    suspend fun listFiles(fileFilter: DirectoryFilter): List<FileInfo> {
        applyDirectoryFilter(fileFilter)
        val supportedFileTypes = getSupportedFileTypes()
        // File index 0 is read, compressed, and parsed as the directory. Progress is ignored.
        val directoryData = readFile(0, true) { _, _ -> }
        val result = mutableListOf<FileInfo>()
        val directory = ByteBuffer.wrap(directoryData).apply {
            order(ByteOrder.LITTLE_ENDIAN)
            (this as Buffer).position(16)
        }
        while (directory.remaining() >= 16) {
            val dataType = directory.getUInt16()
            val subtype = directory.getUInt8()
            val fileNumber = ByteArray(3).let { bytes -> directory.get(bytes); bytes }
            directory.getUInt8() // Skip specific flags for now.
            val generalFlags = directory.getUInt8()
            // The size is masked so that the 32-bit field reads as unsigned; for example, bytes FF
            // FF FF FF give 4294967295.
            val fileSize = directory.int.toLong() and 0xffff_ffff
            directory.int // Skip remaining flags for now.
            // An entry's subtype is matched against dataType, and the first byte of its file number
            // against subType.
            val fileSubtype =  supportedFileTypes.find {
                it.dataType == subtype && it.subType == fileNumber.first().toInt()
            }
            result += FileInfo(
                dataType.toInt(),
                subtype.toInt(),
                fileNumber,
                GeneralFileFlags.fromValue(generalFlags.toInt()),
                fileSize.toInt(),
                fileSubtype?.garminDeviceXmlType
            )
        }
        return result
    }

    /**
     * Gets the list of file formats supported by the device.
     *
     * @return a list of [DeviceFileType] objects for the supported file types.
     * @throws [FileException] if an error occurs.
     */
    suspend fun getSupportedFileTypes(): List<DeviceFileType> {
        val cachedTypes = supportedFileTypes
        // Only a non-empty result is cached. An empty response, the hasOnlyFlag90 case and the
        // unsupported fallback are recomputed on every call.
        if (cachedTypes.isNotEmpty()) return cachedTypes
        if (device.hasOnlyFlag90) {
            // Return an empty list of supported file types.
            return emptyList()
        }
        val data = try {
            messenger.sendRequest(5031, ByteArray(0))
        } catch (rse: ResponseStatusException) {
            when (rse.status) {
                // A device that does not support the request gets two fixed FIT types, which are
                // never cached.
                ResponseStatus.UNKNOWN_OR_NOT_SUPPORTED ->
                    return listOf(
                        DeviceFileType(0x80, 0x04, "FIT_TYPE_4"),
                        DeviceFileType(0x80, 0x24, "FIT_TYPE_36")
                    )
                else -> throw rse
            }
        } catch (e: Exception) {
            throw FileException(e)
        }
        // The response starts with the number of records.
        val numberOfRecords = data.firstOrNull()  ?: throw FileException(
            FileException.Reason.MALFORMED_GFDI_MESSAGE,
            "Get support file types response is too short"
        )
        val returnValue = mutableListOf<DeviceFileType>()
        // Each record is type, subtype, name length, then that many bytes of UTF-8 name. For
        // example, 80 04 05 'F' 'I' 'T' 00 00 gives (0x80, 0x04, "FIT").
        val byteBufferStartingAtPosition1 = ByteBuffer.wrap(data, 1, data.size - 1)
        repeat(numberOfRecords.toInt()) {
            // Each record is 3 fields.
            val xmlType = byteBufferStartingAtPosition1.getUInt8()
            val xmlSubtype = byteBufferStartingAtPosition1.getUInt8()
            val garminDeviceXmlTypeSize = byteBufferStartingAtPosition1.getUInt8()
            val garminDeviceXmlType = byteBufferStartingAtPosition1
                .getUtf8String(garminDeviceXmlTypeSize.toInt())
                .trim { char -> char == '\u0000' } // The space is null-padded.
            returnValue += DeviceFileType(
                xmlType, xmlSubtype, garminDeviceXmlType
            )
        }
        // addAllAbsent keeps the cache free of duplicates when two callers fetch at the same time.
        supportedFileTypes.addAllAbsent(returnValue)
        return returnValue
    }

    /**
     * Applies a directory [filter] on the device.
     *
     * @param filter the directory filter.
     * @throws [FileException] if an error occurs.
     */
    suspend fun applyDirectoryFilter(filter: DirectoryFilter) {
        val response = try {
            messenger.sendRequest(5007, byteArrayOf(filter.value))
        } catch (e: Exception) {
            logger.error("Failed to apply directory filter", e)
            throw FileException(e)
        }
        val status = response.firstOrNull() ?: throw FileException(
            FileException.Reason.MALFORMED_GFDI_MESSAGE,
            "Apply filter response is too short"
        )
        // A non-zero status is only logged. listFiles goes on to read the directory anyway.
        if (status == 0x00.toByte()) {
            logger.info("Device supports ${filter.name}")
        } else {
            logger.info("Device does not support ${filter.name}")
        }
    }

    /**
     * Reads the file at index [fileIndex].
     *
     * The data is returned in the [ByteArray] return value. A compressed read that is
     * cancelled by the device is retried uncompressed.
     *
     * @return a [ByteArray] containing the entire file.
     * @throws [FileException] if an error occurs.
     */
    suspend fun readFile(fileIndex: Int, compressed: Boolean, onProgress: (Int, Int) -> Unit): ByteArray {
        var tryCompressed = compressed
        while (true) {
            try {
                return supervisorScope {
                    val output = ByteArrayOutputStream()
                    readToStream(fileIndex, tryCompressed, onProgress, output)
                    output.toByteArray()
                }
            } catch (e: FileException) {
                logger.error("Failed readFile($tryCompressed): ${e.reason}", e)
                // Only a compressed read cancelled by the device is retried, and the retry is
                // uncompressed, so there is at most one retry.
                if (!tryCompressed || e.reason != FileException.Reason.CANCELLED_BY_DEVICE) {
                    throw e
                }
                logger.debug("Retry readFile as uncompressed")
                tryCompressed = false
            }
        }
    }

    private suspend fun readToStream(
        fileIndex: Int,
        compressed: Boolean,
        onProgress: (Int, Int) -> Unit,
        output: OutputStream
    ): FileTransferMetrics =
        operationQueue.queue(0) {
            val task = synchronized(lock) {
                readTask?.let {
                    logger.warn("Unable to receive file from device - Transfer in progress")
                    throw FileException(
                        FileException.Reason.TRANSFER_IN_PROGRESS,
                        "${FileException.Reason.TRANSFER_IN_PROGRESS} - existing read index ${it.fileIndex}"
                    )
                }
                ReadFileFromDeviceTask(messenger, fileIndex, compressed, onProgress).also {
                    readTask = it
                }
            }
            try {
                supervisorScope {
                    task.readFile(output)
                }
            } finally {
                // The task is cleared even on failure or cancellation, so that the next read is
                // not rejected as TRANSFER_IN_PROGRESS.
                synchronized(lock) {
                    readTask = null
                }
            }
        }

    /**
     * Reads the file at index [fileIndex] and writes it to the file [file].
     *
     * @throws [FileException] if an error occurs.
     */
    suspend fun readFileToFile(
        fileIndex: Int,
        file: File,
        compressed: Boolean,
        onProgress: (Int, Int) -> Unit
    ): FileTransferMetrics = supervisorScope {
        try {
            file.outputStream().use { output ->
                readToStream(fileIndex, compressed, onProgress, output)
            }
        } catch (e: FileNotFoundException) {
            throw FileException(e)
        } catch (e: SecurityException) {
            throw FileException(e)
        } catch (e: FileException) {
            if (compressed && e.reason == FileException.Reason.CANCELLED_BY_DEVICE) {
                // Retrying with compressed = false bounds the recursion to one level.
                // outputStream() reopens the file without append, which discards the partial
                // compressed output.
                readFileToFile(fileIndex, file, false, onProgress)
            } else {
                throw e
            }
        }
    }

    /**
     * Sends a file to the device.
     *
     * @throws [FileException] if an error occurs.
     */
    suspend fun sendFile2(
        provider: FileDataProvider,
        dataType: Int,
        identifier: ByteArray,
        subType: String?,
        payloadSize: Long,
        compressed: Boolean,
        onProgress: (Int, Int) -> Unit
    ): FileTransferMetrics {
        // For example, mtuSize 128 forces an uncompressed write even when compressed is requested.
        val writeCompressed = compressed && mtuSize >= 150
        // Turn off compression if the MTU size is less than 150.
        if (compressed && !writeCompressed) {
            logger.trace("Disabling write compression")
        }
        val writeToDevice = synchronized(lock) {
            sendTask?.let {
                logger.warn("Unable to send file to device - Transfer in progress")
                // The rejected provider is closed here because no task takes ownership of it.
                provider.close()
                throw FileException(
                    FileException.Reason.TRANSFER_IN_PROGRESS,
                    "${FileException.Reason.TRANSFER_IN_PROGRESS} - existing write type ${it.fileType}"
                )
            }
            SendFileToDeviceTask(
                messenger, provider, dataType, identifier, subType, payloadSize,
                writeCompressed, onProgress
            ).also {
                sendTask = it
            }
        }
        try {
            return writeToDevice.sendFile()
        } catch (e: FileException) {
            logger.error("Failed sendFile($writeCompressed): ${e.reason}", e)
            throw e
        } finally {
            synchronized(lock) {
                // close() or a later send may already have replaced sendTask, so only this call's
                // own task is cleared.
                if (sendTask == writeToDevice) {
                    sendTask = null
                }
            }
        }
    }

    /**
     * Sends an archive request for the file at [fileIndex].
     *
     * @throws [FileException] if an error occurs.
     */
    internal suspend fun archive(fileIndex: Int) {
        try {
            // Layout is the file index as UInt16 at offset 0, then the byte 16 at offset 2.
            val parameter = ByteArray(3).also {
                writeUInt16(0, fileIndex, it)
                it[2] = 16
            }
            messenger.sendRequest(5008, parameter)
        } catch (e: IOException) {
            // Only IOException and ResponseStatusException are wrapped. Anything else from
            // sendRequest propagates unchanged.
            throw FileException(e)
        } catch (rse: ResponseStatusException) {
            // The statuses with ordinals 1 and 2 mean the device does not support archiving.
            when (rse.status.ordinal) {
                1, 2 -> throw FileException(
                    FileException.Reason.NOT_SUPPORTED,
                    rse
                )
                else -> throw FileException(rse)
            }
        }
    }
}
