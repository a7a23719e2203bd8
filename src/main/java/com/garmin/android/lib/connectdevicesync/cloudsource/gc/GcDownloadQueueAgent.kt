/*
 * Fetches a device's pending message queue from the sync server delegate, filters it by download
 * bitmask, connection restrictions and software update mode, and reports the accepted messages to
 * an InquiryListener as parallel arrays of ids, sizes, types, paths and names. Accepted messages
 * are cached in deviceMessages by id, and downloadMessage and acknowledgeMessage look messages up
 * only in that cache, so browseQueue must have listed an id before it can be downloaded or
 * acknowledged. Downloads land in filesDir/gcsync under names of the form
 * {deviceId}_{messageId}_{hex type}.tmp, which the cleanup thread started by browseQueue parses
 * back to delete stale files. Every server call blocks the calling thread in
 * DownloadStrategyResult.awaitResponse until the delegate answers.
 */
package com.garmin.android.lib.connectdevicesync.cloudsource.gc

import android.content.Context
import android.text.TextUtils
import ch.qos.logback.classic.Logger
import com.garmin.android.lib.connectdevicesync.DeviceSync
import com.garmin.android.lib.connectdevicesync.cloudsource.DownloadListener
import com.garmin.android.lib.connectdevicesync.cloudsource.InquiryListener
import com.garmin.android.lib.connectdevicesync.exception.ServerException as DeviceSyncServerException
import com.garmin.android.lib.connectdevicesync.impl.retrofit.SyncingRetrofitServerDelegate
import com.garmin.android.lib.connectdevicesync.initializer.SyncInitializer
import com.garmin.android.lib.networking.okhttp.interceptor.LoggingInterceptor
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.device.filetransfer.legacy.SyncDataQueryCallbackShim
import com.garmin.glogger.Glogger
import com.garmin.sync.gc.DeviceMessageDto
import com.garmin.sync.gc.DeviceServiceResponseDto
import com.garmin.sync.gc.GcDownloadHelper
import com.garmin.sync.gc.MessageType
import com.garmin.sync.gc.SyncDownloadFailure
import com.garmin.sync.gc.exception.ServerException
import com.garmin.sync.retrofit.SyncingGcResponse
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException
import org.json.JSONObject

/**
 * In charge of:
 * - Inquire download queue in the cloud server through REST API
 * - Acknowledge device messages of the queue in the cloud server through REST API
 * - Download device messages from the cloud server through REST API
 */
class GcDownloadQueueAgent constructor(val context: Context) {
    val logger: Logger = Glogger.getLogbackLogger("SYNC#GcDownloadQueueAgent")
    /**
     * Filled by browseQueue and read by downloadMessage and acknowledgeMessage. It is cleared and
     * rebuilt only when a browse yields a non-empty filtered list, so after an empty result the
     * entries from the previous browse are still present.
     */
    val deviceMessages = ConcurrentHashMap<Long, DeviceMessageDto>()

    /**
     * Download strategies per message type.
     */
    val softwareUpdateStrategy = SoftwareUpdateDownloadStrategy()
    /**
     * Only the logger of this strategy is used. It serves every message whose type is not
     * SOFTWARE_UPDATE.
     */
    val fitStrategy = FitDownloadStrategy()

    /**
     * Blocks on the server call, parses the JSON queue, and filters and sorts it. It then replaces
     * the cache and starts the cleanup thread, and finally calls the listener exactly once with
     * either onInquiryComplete or onInquiryFailed.
     */
    fun browseQueue(
            profile: DeviceProfile,
            downloadBitMask: Long,
            shouldContinueSync: Boolean,
            softwareUpdateMode: String,
            inquiryListener: InquiryListener
    ) {
        logger.debug("Browsing queue for device " + profile.unitId)

        val callback = DownloadStrategyResult()
        (SyncInitializer.getSyncServerDelegate() as SyncingRetrofitServerDelegate)
                .getDeviceMessages(profile.unitId, callback)
        // Blocks until the delegate has filled in callback, so the exception, response code and
        // body checked below are final.
        callback.awaitResponse()

        // A failed request leaves the cache and local files untouched and ends the browse without
        // calling onInquiryComplete.
        if (callback.exception != null) {
            inquiryListener.onInquiryFailed(
                    "Unexpected server response: " + callback.responseCode,
                    callback.exception
            )
            return
        }
        val responseContent = callback.responseBody

        logger.debug(responseContent)

        val queue = DeviceServiceResponseDto()
        // The arrays start empty, so an absent message list or an empty filtered list still
        // reaches onInquiryComplete, with zero-length arrays.
        var ids = LongArray(0)
        var sizes = LongArray(0)
        var fileTypes = emptyArray<MessageType?>()
        var filePaths = emptyArray<String?>()
        var fileNames = emptyArray<String?>()
        try {
            // Any JSONException from parsing or from fromJson jumps to the catch below and is
            // reported as an invalid JSON response.
            queue.fromJson(JSONObject(responseContent))
            logger.debug("DONE PARSING ${queue.numOfMessages}")

            val deviceMessages = queue.messages
            logMessageList("GC RAW LIST OF DEVICE MESSAGES IN THE QUEUE", deviceMessages)

            // Filter list of pending uploaded messages according to supported download types
            if (deviceMessages != null) {
                // Filtering runs in server order, so a cut after a software update is made before
                // sorting. Sorting uses the DTO's own natural ordering.
                val downloadList = filterDownloadList(deviceMessages, downloadBitMask, shouldContinueSync, softwareUpdateMode, profile)
                if(downloadList.isNotEmpty()) {
                    Collections.sort(downloadList)
                    logMessageList(
                            "GC FILTERED LIST OF DEVICE MESSAGES IN THE QUEUE (DownloadBitMask=$downloadBitMask)",
                            downloadList
                    )
                    // Clearing first drops ids cached by an earlier browse, so only the ids now
                    // reported to the listener can be downloaded or acknowledged.
                    this.deviceMessages.clear()

                    // Collecting message_ids and file_sizes for response
                    ids = LongArray(downloadList.size)
                    sizes = LongArray(downloadList.size)
                    fileTypes = arrayOfNulls(downloadList.size)
                    filePaths = arrayOfNulls(downloadList.size)
                    fileNames = arrayOfNulls(downloadList.size)
                    // Index i refers to the same message in all five arrays. If the server lists
                    // an id twice, both copies appear in the arrays, but the map keeps only the
                    // later one.
                    for (i in downloadList.indices) {
                        ids[i] = downloadList[i].messageId
                        sizes[i] = downloadList[i].fileSize
                        fileTypes[i] = downloadList[i].messageType
                        filePaths[i] = downloadList[i].messageUrl
                        fileNames[i] = downloadList[i].messageName
                        this.deviceMessages[ids[i]] = downloadList[i]
                    }

                    // Check all locally downloaded files and check if they are still expected. If not
                    // delete these files
                    Thread(Runnable {
                        // The cleanup runs on its own thread, concurrently with the
                        // onInquiryComplete call below, and it captures downloadList and
                        // downloadBitMask as they were for this browse.
                        val deviceId = profile.unitId.toString()
                        logger.trace("deleteExpiredMessageFilesFromLocalStorage $deviceId $downloadBitMask")
                        if (!TextUtils.isEmpty(deviceId)) {
                            val downloadDirectory = getDownloadDirectory(context)
                            val localFiles = File(downloadDirectory).listFiles()
                            // Ids are kept as strings because they are compared with fragments of
                            // file names.
                            val currentMessageIds: HashSet<String> = HashSet()
                            for (message in downloadList) {
                                currentMessageIds.add(message.messageId.toString())
                            }
                            // Loop through local files to make sure all files match a file in the current
                            // list of downloadList (from the server)
                            for (file in localFiles) {
                                try {
                                    logger.trace("deleteExpiredMessageFilesFromLocalStorage: found file: ${file.name} ${file.length()}")
                                    // The format of the file should be {DeviceID}_{MessageID}_{MessageType}
                                    if (file.name.startsWith("${deviceId}_")) {
                                        // For example, "12_555_0b.tmp" becomes ["12", "555",
                                        // "0b"]. If 555 is not in the current list and bit 11 (hex
                                        // 0b) is set in the mask, the file is deleted. Files whose
                                        // type bit is not in the mask are kept, even when no
                                        // longer queued.
                                        val nameParts = file.name.replace(".tmp", "").split("_")
                                        // Only files no longer queued whose type the bitmask allows are deleted
                                        if (nameParts.size >= 3 && !currentMessageIds.contains(nameParts[1]) && isBitSet(
                                                downloadBitMask,
                                                nameParts[2].toByte(16)
                                            )
                                        ) {
                                            // This local file is not found in current file list
                                            logger.info("Delete no longer queued file ${file.name}")
                                            file.delete()
                                        }
                                    }
                                } catch (ioException: Exception) {
                                    // A malformed name, such as a type part that is not hex,
                                    // throws here. It is only logged, and the loop goes on with
                                    // the next file.
                                    logger.error("Failed to check/delete file ${file.name}", ioException)
                                }
                            }
                        }
                    }, "DownloadQueueAgent-deleteExpiredFiles").start()
                }
            }
            // This runs both on success and when the server returned no message list. In both
            // cases the arrays may be empty.
            inquiryListener.onInquiryComplete(ids, sizes, fileTypes, filePaths, fileNames)
        } catch (e: JSONException) {
            logger.error(e.message)
            inquiryListener.onInquiryFailed("Invalid JSON response", e)
        }
    }

    /**
     * Looks the message up in the cache filled by browseQueue. A software update is fetched by URL
     * through the software update strategy's helper, and any other type is fetched through the
     * server delegate. Either way the listener gets exactly one onDownloadComplete or
     * onDownloadFailed.
     */
    fun downloadMessage(messageId: Long, downloadListener: DownloadListener) {
        val dto = deviceMessages[messageId]
        if (dto != null) {
            val downloadDirectory = getDownloadDirectory(context)
            val messageType = dto.messageType

            if (messageType == MessageType.SOFTWARE_UPDATE) {

                // The temp file name doubles as the cache key on disk, so a later call for the
                // same message finds the same file.
                val filename: String = buildTempFileName(dto.deviceId, messageId, dto.messageType)
                val tmp = File(downloadDirectory, filename)

                // Verbose log message for the upcoming download
                val softwareUpdateSummary = StringBuilder("\nFOUND SOFTWARE UPDATE!!!")
                val metaData = dto.metaData
                softwareUpdateSummary
                        .append("\n* device_id = " + dto.deviceId)
                        .append("\n* message_id = " + dto.messageId)
                        .append("\n* part_number = " + (metaData?.partNumber))
                        .append("\n* version = " + (metaData?.version))
                        .append("\n* path = " + (metaData?.path))
                        .append("\n* file_size (bytes) = " + dto.fileSize)
                        .append("\n* destination_file_size (bytes) = " + tmp.length())
                        .append("\n* server_path = " + dto.serverPath)
                        .append("\n* file_name_on_device = " + (metaData?.filenameOnDevice))
                        .append("\n* product_name = " + (metaData?.productName))
                        .append("\n* data_type = " + (metaData?.dataType))
                        .append("\n* file_name = " + dto.serverFileName)
                        .append("\n* instructions = " + (metaData?.instructions))
                logger.info(softwareUpdateSummary.toString())

                val downloadHelper = softwareUpdateStrategy.downloadHelper
                val strategyLogger = softwareUpdateStrategy.logger
                val deviceId = dto.deviceId
                val deviceMessageId = dto.messageId
                try {
                    // Empty strings become null. A value made only of spaces survives takeIf and
                    // trims to an empty string.
                    val serverPath = dto.serverPath?.takeIf { it.isNotEmpty() }?.trim()
                    val serverFileName = dto.serverFileName?.takeIf { it.isNotEmpty() }?.trim()
                    // A null join raises IllegalArgumentException. The generic catch below reports
                    // it as DEVICE_MESSAGE_DOWNLOAD_FAILED.
                    val sourceUrl = GcDownloadHelper.joinUrl(serverPath, serverFileName)
                            ?: throw IllegalArgumentException("Invalid server path [$serverPath] or filename in server [$serverFileName]")
                    // Destination of the update on the device
                    val devicePath = if (!metaData?.path.isNullOrEmpty()) metaData?.path?.trim() else null
                    // The device-side path and name are optional. When both are missing, the
                    // target path may be null and is passed as null to the listener.
                    val deviceFileName = if (!metaData?.filenameOnDevice.isNullOrEmpty()) metaData?.filenameOnDevice?.trim() else null
                    val targetFilePath = GcDownloadHelper.joinUrl(devicePath, deviceFileName)
                    // An existing file is reused only when it is non-empty and exactly matches the
                    // server size. For example, a fileSize of 1000 with a 1000-byte file skips the
                    // network, while a 600-byte partial file is downloaded again.
                    val isAlreadyDownloaded = tmp.exists() && tmp.length() > 0L && dto.fileSize == tmp.length()
                    if (!isAlreadyDownloaded) {
                        strategyLogger.debug("Downloading Software Update for deviceId=$deviceId from $sourceUrl to ${tmp.absolutePath}")
                        // The cast throws ClassCastException if a different callback type is
                        // installed. That exception ends in the generic catch.
                        val downloadFlag = (SyncInitializer.getDataCallback() as SyncDataQueryCallbackShim).isUploadAllowed
                        downloadHelper.downloadFile(sourceUrl, tmp, context, downloadFlag, emptyMap())
                    } else {
                        strategyLogger.debug("Loading Software Update for deviceId=$deviceId from ${tmp.absolutePath}")
                    }
                    // This reports the actual length on disk rather than dto.fileSize.
                    downloadListener.onDownloadComplete(deviceMessageId, tmp.length(), tmp.parent, tmp.name, targetFilePath)
                } catch (e: ServerException) {
                    val errorMessage = "Unable to download Software Update for deviceId=$deviceId. ${e.message}"
                    strategyLogger.error(errorMessage, e)
                    // Maps the download helper's error reason to the sync failure
                    val failure = when (e.failure) {
                        SyncDownloadFailure.DEVICE_MESSAGE_DOWNLOAD_FAILED -> DeviceSync.Failure.DEVICE_MESSAGE_DOWNLOAD_FAILED
                        SyncDownloadFailure.INVALID_SOFTWARE_UPDATE_FILE_URL -> DeviceSync.Failure.INVALID_SOFTWARE_UPDATE_FILE_URL
                        SyncDownloadFailure.SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED -> DeviceSync.Failure.SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED
                        SyncDownloadFailure.CONTENT_DOES_NOT_EXIST -> DeviceSync.Failure.CONTENT_DOES_NOT_EXIST
                        SyncDownloadFailure.TEMP_FILE_WRITE_FAILED -> DeviceSync.Failure.TEMP_FILE_WRITE_FAILED
                        SyncDownloadFailure.NO_NETWORK_CONNECTIVITY -> DeviceSync.Failure.NO_NETWORK_CONNECTIVITY
                        SyncDownloadFailure.UNEXPECTED_SERVER_RESPONSE -> DeviceSync.Failure.UNEXPECTED_SERVER_RESPONSE
                        SyncDownloadFailure.EMPTY_SERVER_RESPONSE -> DeviceSync.Failure.EMPTY_SERVER_RESPONSE
                    }
                    downloadListener.onDownloadFailed(deviceMessageId, failure, errorMessage, e)
                } catch (e: Exception) {
                    val errorMessage = "Unable to download Software Update for deviceId=$deviceId. ${e.message}"
                    strategyLogger.error(errorMessage, e)
                    downloadListener.onDownloadFailed(
                            deviceMessageId,
                            DeviceSync.Failure.DEVICE_MESSAGE_DOWNLOAD_FAILED,
                            errorMessage,
                            e
                    )
                }

            } else {
                // The temp file follows the same naming as software updates. Here it is always
                // rewritten from the response, never reused.
                val filename: String = buildTempFileName(dto.deviceId, messageId, dto.messageType)
                val tmp = File(downloadDirectory, filename)
                val downloadHelper = fitStrategy.downloadHelper
                val strategyLogger = fitStrategy.logger
                val deviceId = dto.deviceId
                val deviceMessageId = dto.messageId
                try {
                    val result = DownloadStrategyResult()
                    // forceHttps runs before trimming. A null URL becomes an empty string, which
                    // then takes the path branch.
                    val messageUrl = GcDownloadHelper.forceHttps(dto.messageUrl)
                    var serverErrorMessage = ""
                    val url = messageUrl?.trim() ?: ""
                    // An absolute URL goes to getFitDeviceMessage. Anything else is treated as a
                    // server path and gets a leading slash, so "files/abc" becomes "/files/abc"
                    // and an empty URL becomes "/".
                    if (url.startsWith("http")) {
                        (SyncInitializer.getSyncServerDelegate() as SyncingRetrofitServerDelegate)
                                .getFitDeviceMessage(deviceId, url, result)
                    } else {
                        val path = StringBuilder()
                        if (!url.startsWith("/")) {
                            path.append("/")
                        }
                        path.append(url)
                        (SyncInitializer.getSyncServerDelegate() as SyncingRetrofitServerDelegate)
                                .getBinaryFile(deviceId, path.toString(), result)
                    }
                    result.awaitResponse()
                    if (result.exception == null) {
                        // A 204 or 404 without an exception means there is no content. It becomes
                        // CONTENT_DOES_NOT_EXIST in the else branch below.
                        if (result.responseCode != 204 && result.responseCode != 404) {
                            val data = result.response?.getData()
                                    ?: throw DeviceSyncServerException(DeviceSync.Failure.EMPTY_SERVER_RESPONSE, "null response")
                            // Text is accepted only when the metadata file type is JSON (in any
                            // case) or the raw type is ULFConfig, and it is then written as UTF-8.
                            // Otherwise the returned text itself becomes the failure message.
                            val bytes: ByteArray = when (data) {
                                is String -> {
                                    val contentFormat = dto.metaData?.fileType
                                    // Only JSON content or ULFConfig messages may come back as text
                                    if (!contentFormat.equals("JSON", ignoreCase = true)
                                            && "ULFConfig" != dto.rawMessageType) {
                                        throw DeviceSyncServerException(DeviceSync.Failure.UNEXPECTED_SERVER_RESPONSE, data)
                                    }
                                    data.toByteArray(StandardCharsets.UTF_8)
                                }
                                is ByteArray -> data
                                else -> throw DeviceSyncServerException(
                                        DeviceSync.Failure.UNEXPECTED_SERVER_RESPONSE,
                                        "Unexpected response data type"
                                )
                            }
                            strategyLogger.debug("Downloading file content for deviceId=" + deviceId
                                    + " from deviceMessageId=" + deviceMessageId + " to " + tmp.absolutePath)
                            GcDownloadHelper.writeBytesToFile(bytes, tmp, context)
                            // No device target path is given for these messages, unlike software
                            // updates.
                            downloadListener.onDownloadComplete(deviceMessageId, tmp.length(), tmp.parent, tmp.name, null)
                        } else {
                            throw DeviceSyncServerException(
                                    DeviceSync.Failure.CONTENT_DOES_NOT_EXIST,
                                    "No content found at " + LoggingInterceptor.maskServiceUrl(url)
                            )
                        }
                    } else {
                        val responseCode = result.responseCode
                        // A code of -1 skips the status mapping and is reported as a request
                        // failure with DEFAULT. Other codes give CONTENT_DOES_NOT_EXIST for 204 or
                        // 404, and UNEXPECTED_SERVER_RESPONSE for anything else.
                        if (responseCode != -1) {
                            if (responseCode != 204 && responseCode != 404) {
                                throw DeviceSyncServerException(
                                        DeviceSync.Failure.UNEXPECTED_SERVER_RESPONSE,
                                        "Unexpected server response (" + result.responseCode + ")."
                                )
                            }
                            throw DeviceSyncServerException(
                                    DeviceSync.Failure.CONTENT_DOES_NOT_EXIST,
                                    "No content found at " + LoggingInterceptor.maskServiceUrl(url)
                            )
                        }
                        val requestError = StringBuilder("Unable to make server request. ")
                        try {
                            // The server's own error text is added only when the response is a
                            // SyncingGcResponse carrying an exception. Otherwise the message trims
                            // to "Unable to make server request."
                            val gcResponse = result.response as SyncingGcResponse?
                            gcResponse?.exception?.message?.let { serverErrorMessage = it }
                        } catch (ignored: ClassCastException) {
                        }
                        throw DeviceSyncServerException(
                                DeviceSync.Failure.DEFAULT,
                                requestError.append(serverErrorMessage).toString().trim()
                        )
                    }
                } catch (e: Exception) {
                    val errorMessage = "Unable to download file content for messageName=" + dto.messageName +
                            " for messageId=" + dto.messageId +
                            " for deviceId=" + deviceId +
                            ". " + e.message
                    strategyLogger.error(errorMessage, e)
                    downloadListener.onDownloadFailed(
                            deviceMessageId,
                            if (e is DeviceSyncServerException) e.failure else DeviceSync.Failure.DEVICE_MESSAGE_DOWNLOAD_FAILED,
                            errorMessage,
                            e
                    )
                }
            }
        } else {
            // The id was not cached by the latest non-empty browse, so no request is made and
            // INTERNAL_EXCEPTION is reported without a throwable.
            val logRecord = "download: Error downloading " + messageId + ". Device message not found in the internal dictionary"
            logger.debug(logRecord)
            downloadListener.onDownloadFailed(
                    messageId,
                    DeviceSync.Failure.INTERNAL_EXCEPTION,
                    logRecord,
                    null
            )
        }
    }

    /**
     * Sends the acknowledge status value for a cached message and blocks until the server answers.
     * The outcome is only logged. Nothing is thrown or returned, and the message stays in the
     * cache.
     */
    fun acknowledgeMessage(messageId: Long, action: DeviceSync.AcknowledgeStatus) {
        val message = deviceMessages[messageId]
        if (message != null) {
            val deviceId = message.deviceId

            // Send acknowledge back to the server
            val callback = DownloadStrategyResult()
            (SyncInitializer.getSyncServerDelegate() as SyncingRetrofitServerDelegate)
                    .ackDeviceMessage(deviceId, messageId, action.value, callback)
            callback.awaitResponse()

            if (callback.exception != null) {
                logger.error("Error sending [received] ACK message for message ID [ $messageId].")
            } else {
                logger.info("acknowledge: Successfully ACKed message ID [$messageId] with action [${action.name}].")
            }
        } else {
            // An unknown id produces only a debug log and no server call.
            logger.debug("download: Error acknowledging $messageId. Device message not found in the internal dictionary")
        }
    }

    // region GCDownloadQueueAgent class utilities
    /**
     * Programmatically log all contents in the [messages] list.
     * @param logTitle Prefix string to be logged
     * @param messages list of elements to print out from this list
     */
    fun logMessageList(
            logTitle: String,
            messages: List<DeviceMessageDto>?
    ) {
        // The result is a single info log entry with one line per message, or "No item" for a null
        // or empty list.
        val debugContent = StringBuilder(logTitle)
        debugContent.append(": ")
        if (messages != null && messages.isNotEmpty()) {
            debugContent.append("\n")
            for (item in messages) {
                debugContent.append("  ").append(item.messageId).append(" ").append(item.messageType)
                if (!item.messageName.isNullOrEmpty()) {
                    debugContent.append(" ").append(item.messageName)
                }
                if (!item.serverFileName.isNullOrEmpty()) {
                    debugContent.append(" ").append(item.serverFileName)
                }
                if (item.metaData?.fileSize != null) {
                    debugContent.append(" (").append(item.fileSize).append(" bytes)")
                }
                if (item.messageStatus != null) {
                    debugContent.append(" [").append(item.messageStatus).append("]")
                }
                debugContent.append("\n")
            }
        } else {
            debugContent.append("No item\n")
        }
        logger.info(debugContent.toString())
    }

    /**
     * Go through the list of pending download messages and filter out unwanted or failed messages.
     * - Filter out message that are not on the supported list of types
     * - Filter out messages that are restricted over the device connection type
     * @param messages List of messages from the server
     * @param downloadBitMask to determine which messages are allowed
     * @param shouldContinueSync to determine whether messages after a software update are still included
     * @param softwareUpdateMode Mode deciding whether software updates are forced or blocked
     * @param profile DeviceProfile base attributes to determine when a message may or may not be allowed to download
     * @return Filtered messages the device can accept
     */
    fun filterDownloadList(
            messages: List<DeviceMessageDto?>?,
            downloadBitMask: Long,
            shouldContinueSync: Boolean,
            softwareUpdateMode: String,
            profile: DeviceProfile): ArrayList<DeviceMessageDto> {
        // Walks the messages in server order and keeps those that pass the status, type-bit,
        // connection and software update checks. When shouldContinueSync is false, it stops at the
        // first accepted software update.
        val downloadList = ArrayList<DeviceMessageDto>()

        // Dump on logs list of supported download types
        val sb = StringBuilder("Device supported download types: ")
        // The log lists the enum types whose code bit is set in the mask. A mask of zero or below
        // prints NONE.
        if (downloadBitMask > 0) {
            for (fileType in MessageType.values()) {
                if (isBitSet(downloadBitMask, fileType.code.toByte())) {
                    sb.append(fileType.name).append("(").append(fileType.code).append("), ")
                }
            }
        } else {
            sb.append("NONE")
        }
        logger.info(sb.toString())
        // A negative mask returns an empty list without examining any message.
        if (messages != null && messages.isNotEmpty() && downloadBitMask >= 0) {
            for (message in messages) {
                // A message needs an id, a device id and a status of NEW or UNKNOWN_STATUS. A
                // message with any other status is never downloaded.
                if (message != null &&
                        message.deviceId != null &&
                        message.messageId != null &&
                        (message.messageStatus == DeviceMessageDto.MessageStatus.NEW || message.messageStatus == DeviceMessageDto.MessageStatus.UNKNOWN_STATUS)
                ) {

                    var shouldBeDownloaded = false
                    if (downloadBitMask >= 0) {
                        // The exact, case-sensitive string "Force" replaces the mask with 256,
                        // which is bit 8 alone. Only a type whose code is 8 can then pass.
                        val aDownloadBitMask =
                                if (softwareUpdateMode == "Force") {
                                    // Temporarily overriding the bit mask to simulate a SoftwareUpdate ONLY sync
                                    logger.warn("shouldBeDownloaded(): SoftwareUpdateMode is FORCE, aDownloadBitMask is overridden to mimic software only sync.")
                                    256L
                                } else {
                                    downloadBitMask
                                }
                        // A message with no type leaves shouldBeDownloaded false and is skipped.
                        message.messageType?.let { messageType ->
                            // Is messageType of the supported downloadBitMask
                            val isMessageTypeSupported = isBitSet(aDownloadBitMask, messageType.code.toByte())

                            // Is file allowed for this device connection type
                            var isFileAllowedForDeviceCxType = false
                            if (isMessageTypeSupported) {
                                val deviceConnectionType = profile.connectionType
                                val fileMetaData = message.metaData
                                val allowedConnections = fileMetaData?.deliveryRestrictions
                                // With no restriction list, every connection type is accepted.
                                if (allowedConnections.isNullOrEmpty()) {
                                    // No connection restriction on this file
                                    isFileAllowedForDeviceCxType = true
                                } else {
                                    // Listed names exclude the file. Connection type 1 is excluded
                                    // by either BLE or BTC, type 2 only by BTC, and any other
                                    // connection type ignores the list.
                                    when (deviceConnectionType) {
                                        1 -> {
                                            if (allowedConnections.contains("BLE")) {
                                                logger.debug("isFileAllowedForConnection: File is restricted over BLE")
                                            } else if (allowedConnections.contains("BTC")) {
                                                logger.debug("isFileAllowedForConnection: File is restricted over BTC")
                                            } else {
                                                isFileAllowedForDeviceCxType = true
                                            }
                                        }
                                        2 -> {
                                            if (allowedConnections.contains("BTC")) {
                                                logger.debug("isFileAllowedForConnection: File is restricted over BTC")
                                            } else {
                                                isFileAllowedForDeviceCxType = true
                                            }
                                        }
                                        else -> {
                                            isFileAllowedForDeviceCxType = true
                                        }
                                    }
                                }
                            }

                            // Avoid including invalid SOFTWARE_UPDATE messages whose fetch url is
                            // missing or not available
                            val isValidSoftwareUpdateMessage = if (isMessageTypeSupported && isFileAllowedForDeviceCxType && messageType === MessageType.SOFTWARE_UPDATE) {
                                // The exact string "Block" rejects every software update while
                                // other types pass as usual.
                                if (softwareUpdateMode == "Block") {
                                    logger.warn("shouldBeDownloaded(): SoftwareUpdateMode is BLOCK, this update will NOT be downloaded.")
                                    false
                                } else {
                                    val targetFileUrl = GcDownloadHelper.joinUrl(
                                            message.serverPath?.takeIf { it.isNotEmpty() }?.trim(),
                                            message.serverFileName?.takeIf { it.isNotEmpty() }?.trim()
                                    )
                                    // For each candidate software update, the helper is asked
                                    // whether the joined URL is available. A missing or empty URL
                                    // is rejected without asking.
                                    val isUrlAvailable = if (targetFileUrl.isNullOrEmpty()) false
                                    else softwareUpdateStrategy.downloadHelper.isUrlAvailable(0, targetFileUrl)
                                    if (isUrlAvailable.not()) {
                                        logger.warn("shouldBeDownloaded(): invalid message [${message.messageId}]. This update will NOT be downloaded!")
                                    }
                                    isUrlAvailable
                                }
                            } else {
                                isMessageTypeSupported && isFileAllowedForDeviceCxType
                            }
                            shouldBeDownloaded = isValidSoftwareUpdateMessage
                        }
                    }

                    if (shouldBeDownloaded) {
                        downloadList.add(message)

                        if (message.messageType === MessageType.SOFTWARE_UPDATE) {
                            logger.debug("filterDownloadList: Found SOFTWARE_UPDATE")
                            if (shouldContinueSync) {
                                logger.debug("filterDownloadList: shouldContinueSyncAfterSoftwareUpdate()=true. vivosmart!")
                            } else {
                                logger.debug("filterDownloadList: shouldContinueSyncAfterSoftwareUpdate()=false. vivofit!")
                                // The list returned here ends with this update, and later messages
                                // in server order are dropped. Sorting in browseQueue happens only
                                // after this cut.
                                return downloadList // Skip anything after SW update
                            }
                        }
                    }
                }
            }
        }
        return downloadList
    }
    // endregion

    // region companion
    companion object {
        @JvmStatic
        fun getDownloadDirectory(context: Context): String {
            // The directory is created on first use. The path is returned whether or not mkdirs
            // succeeded.
            val downloadDirectory = context.filesDir.absolutePath + "/gcsync"
            val dir = File(downloadDirectory)
            if (!dir.exists()) dir.mkdirs()
            return downloadDirectory
        }

        @JvmStatic
        fun isBitSet(
                aNumericMessageType: Long,
                aMessageType: Byte
        ): Boolean {
            var isSet = false
            if (aMessageType >= 0) {
                val currentBit = 1L shl aMessageType.toInt()
                isSet = currentBit and aNumericMessageType == currentBit
            }
            return isSet
        }

        @JvmStatic
        fun buildTempFileName(deviceId: Long, messageId: Long, messageType: MessageType?): String {
            return "${deviceId}_${messageId}_${String.format("%02x", (messageType ?: MessageType.UNKNOWN_TYPE).code)}.tmp"
        }
    }
    // endregion
}
