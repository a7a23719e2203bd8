/*
 * Runs one download pass of a device sync. It asks a download queue for the messages waiting for a
 * device, fetches each message's file, checks it, sends it to the device, and then acknowledges it
 * to the queue. configureForProfile decides which failures stop the pass. prepare browses the
 * queue and fills transferItems and itemKeys, keyed by buildItemKey. execute starts a chain: each
 * message that finishes, or is skipped as non-fatal, reaches onMessageProcessingFinished, which
 * removes it and calls executeNextFile until no keys remain. Results leave as Intents through
 * notifyPrepared, notifyExecuted and the progress broadcasts, and populateResultBundle turns the
 * final state into result extras.
 */
package com.garmin.android.lib.connectdevicesync

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.garmin.android.apps.golf.deviceInteraction.DefaultPairingDataDelegate
import com.garmin.android.apps.golf.deviceInteraction.GolfPairingDbDelegate
import com.garmin.android.deviceinterface.capabilities.SyncDownloadCapability
import com.garmin.android.deviceinterface.utils.BroadcastUtil
import com.garmin.android.lib.connectdevicesync.AuditLog.AuditStep
import com.garmin.android.lib.connectdevicesync.DeviceSync.LegacyGfdiFailure
import com.garmin.android.lib.connectdevicesync.DeviceSyncOperation.SyncState
import com.garmin.android.lib.connectdevicesync.DeviceSyncOperation.SyncStatus
import com.garmin.android.lib.connectdevicesync.cloudsource.DownloadListener
import com.garmin.android.lib.connectdevicesync.cloudsource.InquiryListener
import com.garmin.android.lib.connectdevicesync.cloudsource.gc.GcDownloadQueueAgent
import com.garmin.android.lib.connectdevicesync.exception.InvalidUnitIDException
import com.garmin.android.lib.connectdevicesync.exception.RemoteGdiServiceDeadException
import com.garmin.android.lib.connectdevicesync.initializer.SyncInitializer
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.device.filetransfer.legacy.SyncDataQueryCallbackShim
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.gfdi.file.FileException
import com.garmin.sync.gc.MessageType
import com.garmin.sync.gc.strategy.DownloadDataValidator
import com.garmin.sync.gc.strategy.isNotHtml
import java.io.File
import java.util.EnumSet

/**
 * Subclass of DefaultDeviceSyncOperation that is handed the name "DeviceSyncDownload" and
 * actionSyncProxy. When dataSyncProxy is not null, it is used instead for file saves, through
 * remoteTarget.
 */
class DeviceSyncDownload(
    context: Context,
    dataSyncProxy: ISyncGdiProxy?,
    actionSyncProxy: ISyncGdiProxy
) : DefaultDeviceSyncOperation(context, "DeviceSyncDownload", actionSyncProxy) {
    companion object {
        const val DEFAULT_FILE_INDEX = 0
    }

    /**
     * Queue client created in init from the context. browseDownloadQueue lists messages through
     * it, executeNextFile downloads them through it, and the listeners acknowledge them on it as
     * RECEIVED or ERROR.
     */
    val downloadQueueAgent: GcDownloadQueueAgent

    // Download bit mask; a negative value means there is nothing to download
    @JvmField
    var downloadBitMask = -1L

    // Message types whose download failures are not treated as non-fatal
    var nonFatalMessageTypes: List<MessageType>? = emptyList()

    /**
     * Set when a downloaded item passes isDataSubType8 and cleared when that item's save completes
     * or fails. onTerminate treats a flag that is still set as a failed transfer.
     */
    @JvmField
    var softwareUpdatePending = false
    /**
     * Value that populateResultBundle writes to the software transfer result extra. It starts at
     * 2, becomes 0 when a subtype-8 save completes, and becomes 1 in onError's isDataSubType8
     * branch or in onTerminate while a save is still pending.
     */
    var softwareTransferResult = 2

    /**
     * Reset at each browse to an object whose fields are all null. A subtype-17 save that fails
     * for lack of space or slots stores its failure here, and onMessageProcessingFinished
     * broadcasts that failure once the pass ends. The !! reads rely on browseDownloadQueue having
     * run first.
     */
    @JvmField
    var appInstallStatus: AppInstallStatus? = null

    /**
     * Target of saveFile, where it is cast to SyncGdiProxy, so whichever proxy is chosen here has
     * to be of that type.
     */
    val remoteTarget: RemoteDeviceTarget = dataSyncProxy ?: actionSyncProxy

    // Download mode passed on when browsing the download queue
    @JvmField
    var downloadMode = "Normal"

    //Count of problems that are being treated as non-fatal
    var partialFailureCount = 0
    /**
     * First non-fatal error message of the pass, as kept by recordPartialFailure.
     * populateResultBundle reports it as the success reason when a successful pass had partial
     * failures.
     */
    var successReason: String? = null

    /** Writes a non-fatal failure of one item into the audit trail; the run goes on. */
    private val failureReporter = object {
        // Both callers pass null as the cause, so in practice only the audit step is written.
        fun report(message: String, cause: Throwable?) {
            // Keeps the current audit step and falls back to DOWNLOADING only when none is set, so
            // the note attaches to whatever step the item had reached.
            auditLog.setStep(auditLog.step ?: AuditStep.DOWNLOADING, "NON-FATAL $message")
            cause?.let { logger.warn(message, it) }
        }
    }

    /**
     * Read only when the queue inquiry fails. INVISIBLE makes that failure fatal, and null is
     * treated as ALWAYS_SHOW_PROGRESS.
     */
    @JvmField var progressVisibility: DeviceSync.ProgressVisibility? = DeviceSync.ProgressVisibility.ALWAYS_SHOW_PROGRESS

    init {
        downloadQueueAgent = GcDownloadQueueAgent(context)
        // Makes sure a downloads folder exists under the app's private files directory. mkdirs
        // returns false when the folder already exists, and that result is not checked.
        File(context.filesDir, "/downloads").mkdirs()
    }

    /**
     * Result of installing an app on the remote device.
     */
    class AppInstallStatus(
        val failure: DeviceSync.LegacyGfdiFailure?,
        val profileName: String?,
        val itemName: String?,
    )

    /**
     * Sets nonFatalMessageTypes for the profile, so it has to run before prepare and execute for
     * the listeners to see the right list. It is synchronized with both of them.
     */
    @Synchronized
    override fun configureForProfile(profile: DeviceProfile) {
        super.configureForProfile(profile)
        /**
         * Marks the audit log as a download run before any step is recorded.
         */
        auditLog.type = "DOWNLOAD"

        // Failures on paired devices are all non-fatal; an exception counts as not paired
        val isPersistentSyncDevice = try {
            PairingInitializer.initialized &&
                (PairingInitializer.databaseDelegate as GolfPairingDbDelegate)
                    .isPaired(profile.unitId)
        } catch (exception: Exception) {
            false
        }

        /**
         * With the empty list, a failure of any message type is non-fatal. With the unpaired list,
         * only DEVICE_SETTINGS failures stop the pass. A null list, which this method never
         * assigns, would make every failure fatal in both checks.
         */
        nonFatalMessageTypes = if (isPersistentSyncDevice) {
            emptyList()
        } else {
            listOf(MessageType.DEVICE_SETTINGS)
        }
    }

    /**
     * Clears state, keys and transfer data, so a reused instance starts with no items. The
     * prepared event comes later from the inquiry listener, or directly below when the bit mask is
     * negative.
     */
    @Synchronized
    override fun prepare() {
        logger.trace("prepare: begin")
        setSyncState(SyncState.PREPARING)
        resetSyncState()
        itemKeys.clear()
        clearTransferState()
        // Read once into a local, so the check and the warning text see the same value.
        val downloadBitmask = downloadBitMask
        // Zero is accepted and only negative values skip browsing. For example, the default of -1
        // takes the else branch.
        if (downloadBitmask >= 0) {
            // Exceptions thrown while the browse is being started become
            // DOWNLOAD_QUEUE_BROWSE_FAILED. Failures reported later arrive through onInquiryFailed
            // instead.
            try {
                logger.debug("prepare: Perform Download Queue browsing")
                auditLog.setStep(AuditStep.BROWSING)
                browseDownloadQueue()
            } catch (e: Exception) {
                failWith(DeviceSync.Failure.DOWNLOAD_QUEUE_BROWSE_FAILED, e)
            }
        } else {
            val warning =
                "Invalid download bit mask ($downloadBitmask)"
            logger.warn("prepare: " + "No item to process; " + warning)
            // itemKeys was just cleared, so the file count is 0. execute then reports
            // SUCCESSFUL_NOTHING_TO_DO unless a failure has been recorded.
            setFileCount(itemKeys.size)
            notifyPrepared(failureReason = null)
        }
        logger.trace("prepare: end")
    }

    override fun hasNoTransferItems(): Boolean = transferItems.isEmpty()

    /**
     * Key shared by itemKeys and transferItems. For device id 7 and message 42 it is "DL_7_42", so
     * a message id seen twice in one pass maps to a single entry.
     */
    fun buildItemKey(messageId: Long): String = "DL_${remoteDeviceId}_$messageId"

    fun browseDownloadQueue() {
        // A fresh status with a null failure for each browse, so an app install failure from an
        // earlier pass is not broadcast again.
        appInstallStatus = AppInstallStatus(null, null, null)
        val profile = deviceProfile
        val mask = downloadBitMask
        // True only when a profile exists and its configuration flags lack 48. With no profile it
        // is false, and profile!! in the browse call then throws, which prepare's catch reports as
        // DOWNLOAD_QUEUE_BROWSE_FAILED.
        val withoutConfigurationFlag =
            deviceProfile?.let { !it.configurationFlags.contains(48) } ?: false
        val downloadMode = downloadMode
        // Listener handed to browseQueue. The prepare phase ends through one of its callbacks,
        // either with notifyPrepared or with failWith.
        val inquiryListener = object : InquiryListener {
            override fun onInquiryComplete(
                deviceMessageIds: LongArray,
                fileSizes: LongArray,
                messageTypes: Array<MessageType>,
                messageNames: Array<String>,
                messageUrls: Array<String>,
            ) {
                // A reference to itemKeys rather than a copy, so the adds below fill the
                // collection that execute later reads.
                val itemsInQueue = itemKeys
                if (deviceMessageIds.isNotEmpty()) {
                    logger.debug("onDeviceMessagesFound: device message=" + deviceMessageIds.contentToString())
                    // The five arrays are read at the same index, so each one must be at least as
                    // long as deviceMessageIds.
                    for (i in deviceMessageIds.indices) {
                        val itemKey = buildItemKey(deviceMessageIds[i])
                        // Skips ids that are already queued, which keeps each key in itemKeys once
                        // and stops its size from being added to the total twice.
                        if (!itemsInQueue.contains(itemKey)) {
                            val entry = TransferableItem(
                                deviceMessageIds[i],
                                messageTypes[i],
                                messageNames[i],
                                messageUrls[i],
                            )
                            transferItems[itemKey] = entry
                            itemsInQueue.add(itemKey)
                            // An item whose size is zero or less is counted as 100 units, the
                            // percentage scale used in onProgress. For sizes 300 and 0, the total
                            // grows by 400.
                            var fileSize = fileSizes[i]
                            if (fileSize > 0) {
                                entry.unknownSize = false
                            } else {
                                // Without a known size, progress is counted as a percentage
                                entry.unknownSize = true
                                fileSize = 100L
                            }
                            addToTotalSize(fileSize)
                        }
                    }
                }
                // Stays empty when items were found, so the BROWSED audit step then gets an empty
                // note.
                val warning = StringBuilder()
                if (itemsInQueue.isEmpty()) {
                    val reason = "No downloadable items found for the supplied bit mask (${downloadBitMask})"
                    warning.append("No item to process; ")
                    warning.append(reason)
                    logger.warn("onDeviceMessagesFound: $warning")
                } else {
                    logger.debug("onDeviceMessagesFound: ready for download. Count=${itemsInQueue.size}")
                }
                // Recorded on both the found and the empty path, before the file count is set and
                // the prepared event is sent.
                auditLog.setStep(AuditStep.BROWSED, warning.toString())
                setFileCount(itemsInQueue.size)
                notifyPrepared(failureReason = null)
            }

            override fun onInquiryFailed(errorMessage: String, throwable: Exception?) {
                val gpaSopIsEnabled =
                    try {
                        PairingInitializer.initialized &&
                            (PairingInitializer.dataCallback as DefaultPairingDataDelegate)
                                .isCacheEnabled()
                    } catch (exception: Exception) {
                        false
                    }
                // The run counts as background when the pairing cache is enabled or progress is
                // INVISIBLE. A background browse failure fails the operation. Otherwise the
                // failure is counted as partial and the pass goes on as if the queue were empty.
                val isBackgroundOps =
                    gpaSopIsEnabled ||
                        ((progressVisibility ?: DeviceSync.ProgressVisibility.ALWAYS_SHOW_PROGRESS) ==
                            DeviceSync.ProgressVisibility.INVISIBLE)
                if (isBackgroundOps) {
                    val exception = Exception(errorMessage, throwable)
                    failWith(DeviceSync.Failure.DOWNLOAD_QUEUE_BROWSE_FAILED, exception)
                } else {
                    // Make this a soft error
                    logger.warn("******************** SYNC NON-FATAL FAILURE: Download List: $errorMessage")
                    recordPartialFailure(errorMessage)

                    // Reuses the success path with empty arrays, so the audit step, file count and
                    // prepared event come out as they would for an empty queue.
                    onInquiryComplete(
                        longArrayOf(), longArrayOf(),
                        emptyArray(), emptyArray(), emptyArray(),
                    )
                }
            }
        }
        // Starts the inquiry. prepare's prepared event depends on the listener callbacks, not on
        // this call returning.
        downloadQueueAgent.browseQueue(
            profile!!, mask, withoutConfigurationFlag, downloadMode,
            inquiryListener
        )
    }

    override fun getPreparedActionName(): String = "com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_PREPARED"

    override fun getExecutedActionName(): String = "com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_EXECUTED"

    /**
     * Runs after prepare. When keys exist, it only starts the first item; the rest follow from
     * listener callbacks through onMessageProcessingFinished.
     */
    @Synchronized
    override fun execute() {
        logger.trace("execute: begin")
        setSyncState(SyncState.EXECUTING)
        if (itemKeys.isEmpty()) {
            // An empty queue with a recorded failure means prepare failed, so the failure detail
            // is sent with the executed event instead of a success status.
            if (hasFailure()) {
                logger.warn("execute: there has been exception encountered by prepare() method: $failureType")
                notifyExecuted(failureReason = failureDetail)
            } else {
                logger.debug("execute: nothing to do")
                setSyncStatus(SyncStatus.SUCCESSFUL_NOTHING_TO_DO)
                notifyExecuted(failureReason = null)
            }
        } else {
            logger.debug("execute: Transferring the following files TO remote device=" + itemKeys.toString())
            executeNextFile()
        }
        logger.trace("execute: end")
    }

    /**
     * Downloads the current item and transfers it to the remote device.
     * In case of error, a failure state is marked, and down stream observers are notified
     */
    fun executeNextFile() {
        val auditLog = auditLog
        // The data callback must be a SyncDataQueryCallbackShim, otherwise this cast throws before
        // any item is touched.
        val deviceLink = SyncInitializer.getDataCallback() as SyncDataQueryCallbackShim
        // Without a connect environment, nothing is downloaded and the operation fails with
        // INVALID_USER_CREDENTIAL.
        if (deviceLink.hasConnectEnvironment) {
            // A null current item while keys remain is passed to handleError instead of ending the
            // pass quietly.
            val currentPosition = currentItem
            if (currentPosition != null) {
                try {
                    val messageId = currentPosition.deviceMessageId
                    logger.debug("notifyMessageProcessingStarted: currentItem = $currentPosition")
                    // Observers get the started event before the download, matching the finished
                    // event that onMessageProcessingFinished sends for the same item.
                    broadcastMessageProcessing(true, currentPosition)
                    auditLog.setItem(
                        messageId.toString(),
                        currentPosition.fileDataType,
                        currentPosition.fileDataSubType,
                        currentPosition.messageType
                    )
                    auditLog.setStep(AuditStep.DOWNLOADING)
                    logger.debug("download: Start downloading device message id=$messageId")
                    // This listener handles one message. On success it validates the file, saves
                    // it to the device and acknowledges it. On failure it decides whether to skip
                    // the item or fail the pass.
                    downloadQueueAgent.downloadMessage(
                        messageId,
                        object : DownloadListener {
                            override fun onDownloadComplete(
                                messageId: Long, fileSize: Long, fileDir: String,
                                fileName: String, absolutePath: String?,
                            ) {
                                logger
                                    .debug("onDeviceMessageDownloadComplete: aFileDir=$fileDir; aFileName=$fileName")
                                // Looks the item up by the id the callback reports. An unknown id
                                // is only logged.
                                val item = transferItems[buildItemKey(messageId)]
                                if (item == null) {
                                    logger
                                        .warn("onDeviceMessageDownloadComplete: Unrecognized transfer activity for device message id=$messageId")
                                    return
                                }

                                // Verify that we don't have zero bytes
                                var messageIsValid = fileName.isNotEmpty() && fileSize > 0
                                // A file with an empty name, or a size of zero or less, skips the
                                // content checks and fails validation.
                                if (messageIsValid) {
                                    val messageType = item.messageType
                                    if (messageType != null) {
                                        if (messageType.isFitFile) {
                                            // FIT messages get a format check from
                                            // DownloadDataValidator and all others get the HTML
                                            // check below. A null message type skips both checks.
                                            messageIsValid = DownloadDataValidator.isValidFitFile(fileDir, fileName)
                                        } else {
                                            // Only the start of the file is inspected. A 500-byte
                                            // file reads 500 bytes, while a 20000-byte file reads
                                            // 8192.
                                            val maxCheckLength = 8192L
                                            val checkLength = minOf(maxCheckLength, fileSize).toInt()
                                            val byteArray = ByteArray(checkLength)
                                            // A single read call can fill less than the buffer.
                                            // use closes the stream even if the read throws.
                                            File(fileDir, fileName).inputStream().use {
                                                it.read(byteArray)
                                            }

                                            // Check for HTML
                                            messageIsValid = byteArray.isNotHtml()
                                        }
                                    }
                                }

                                // Don't attempt to save the file if we don't have anything to write
                                if (!messageIsValid) {
                                    // Invalid files go to handleDownloadFailure, which decides
                                    // from the item's type whether the pass continues.
                                    val msg = StringBuilder()
                                        .append("Cannot find file [").append(fileName).append("] or file is empty: ")
                                        .append(fileSize)
                                        .toString() + " or file could not be validated"

                                    logger.error("onDeviceMessageDownloadComplete: $msg")
                                    handleDownloadFailure(
                                        item, DeviceSync.Failure.DEVICE_MESSAGE_DOWNLOAD_FAILED,
                                        IllegalArgumentException(msg), messageId
                                    )
                                    return
                                }
                                synchronized(auditLog) {
                                    auditLog.downloadedBytes = fileSize
                                }
                                auditLog.setStep(AuditStep.DOWNLOADED)
                                logger
                                    .debug("onDeviceMessageDownloadComplete: Updating entry for device message id=$messageId")
                                // saveFile reads these fields back from the item, so they must be
                                // set before the call.
                                item.fileDir = fileDir
                                item.fileName = fileName
                                item.fileSize = fileSize
                                item.absoluteFilePathInDevice = absolutePath
                                logger.info(item.toString())
                                // A subtype-8 item marks a software update as pending until its
                                // save completes or fails.
                                if (item.isDataSubType8()) {
                                    softwareUpdatePending = true
                                }
                                auditLog.setStep(AuditStep.SAVING)
                                logger.debug("save: Start transferring file name=" + item.fileName)
                                val syncOperationTag = item.deviceMessageId.toString()
                                // Only InvalidUnitIDException and RemoteGdiServiceDeadException
                                // thrown while the save is being started are caught here, and both
                                // go to handleError. Transfer results arrive later through the
                                // listener.
                                try {
                                    (remoteTarget as SyncGdiProxy).saveFile(
                                        remoteMacAddress, syncOperationTag, item.fileDir,
                                        item.fileName, item.fileDataType,
                                        item.fileDataSubType,
                                        item.absoluteFilePathInDevice,
                                        object : SyncDownloadCapability.ResultListener {
                                            // Handles a failed save. It maps the reason to a
                                            // legacy failure, raises a storage notification for
                                            // space failures of subtypes 17, 4 and 3, possibly
                                            // acknowledges the message with ERROR, and then either
                                            // skips the item or fails the pass.
                                            override fun onError(e: FileException) {
                                                val messageId = item.deviceMessageId
                                                val messageName = item.messageName
                                                val fileDataSubType = item.fileDataSubType
                                                logger.error(e.message)

                                                // Map the transfer failure reason (by its ordinal) to a legacy failure
                                                val reason = e.reason
                                                // The mapping depends on the declaration order of
                                                // FileException.Reason, so reordering that enum
                                                // changes the result. Ordinals 1, 3, and any above
                                                // 11 fall to DEFAULT_FAILURE.
                                                val failure = when (reason.ordinal) {
                                                    0 -> LegacyGfdiFailure.CAN_NOT_READ_FROM_FILE
                                                    2 -> LegacyGfdiFailure.REMOTE_DEVICE_NOT_ENOUGH_SPACE
                                                    4 -> LegacyGfdiFailure.REMOTE_DEVICE_NO_SLOTS_FOR_FILE_TYPE
                                                    5 -> LegacyGfdiFailure.REMOTE_DEVICE_NOT_ENOUGH_SPACE_FOR_FILE_TYPE
                                                    6 -> LegacyGfdiFailure.FILE_NOT_FOUND
                                                    7 -> LegacyGfdiFailure.REMOTE_DEVICE_CAN_NOT_WRITE_TO_FILE
                                                    8 -> LegacyGfdiFailure.REMOTE_DEVICE_INVALID_REQUEST
                                                    9 -> LegacyGfdiFailure.REMOTE_DEVICE_NOT_READY
                                                    10 -> LegacyGfdiFailure.REMOTE_DEVICE_CRC_ERROR
                                                    11 -> LegacyGfdiFailure.REMOTE_DEVICE_ABORT_FILE_TRANSFER
                                                    else -> LegacyGfdiFailure.DEFAULT_FAILURE
                                                }
                                                /*
                                                 * Perform recovery and error handling before notifying
                                                 * downstream observers
                                                 */
                                                val warning: String
                                                // Space or slot failures for subtype 17 also store
                                                // an AppInstallStatus, with the item's messageUrl as
                                                // profileName. That makes
                                                // onMessageProcessingFinished broadcast an app
                                                // installation failure at the end of the pass.
                                                if (fileDataSubType == 17.toByte() &&
                                                    (failure == LegacyGfdiFailure.REMOTE_DEVICE_NO_SLOTS_FOR_FILE_TYPE ||
                                                        failure == LegacyGfdiFailure.REMOTE_DEVICE_NOT_ENOUGH_SPACE_FOR_FILE_TYPE ||
                                                        failure == LegacyGfdiFailure.REMOTE_DEVICE_NOT_ENOUGH_SPACE)
                                                ) {
                                                    val status = AppInstallStatus(
                                                        failure = failure,
                                                        profileName = item.messageUrl,
                                                        itemName = messageName
                                                    )
                                                    appInstallStatus = status
                                                    notifyOutOfMemory(failure)
                                                    warning = "Not enough space for CIQ item"
                                                } else if (fileDataSubType == 4.toByte() &&
                                                    (failure == LegacyGfdiFailure.REMOTE_DEVICE_NOT_ENOUGH_SPACE_FOR_FILE_TYPE ||
                                                        failure == LegacyGfdiFailure.REMOTE_DEVICE_NOT_ENOUGH_SPACE)
                                                ) {
                                                    notifyOutOfMemory(failure)
                                                    warning = "Not enough space for courses"
                                                } else if (fileDataSubType == 3.toByte() &&
                                                    (failure == LegacyGfdiFailure.REMOTE_DEVICE_NOT_ENOUGH_SPACE_FOR_FILE_TYPE ||
                                                        failure == LegacyGfdiFailure.REMOTE_DEVICE_NOT_ENOUGH_SPACE)
                                                ) {
                                                    notifyOutOfMemory(failure)
                                                    warning = "Not enough space for workouts"
                                                } else if (item.isDataSubType8()) {
                                                    // Any save failure that reaches this branch clears
                                                    // the pending update and sets the transfer result to
                                                    // 1, whatever the reason.
                                                    softwareUpdatePending = false
                                                    softwareTransferResult = 1
                                                    warning = "Error sending software update file to device: " + failure.name
                                                } else {
                                                    warning = "Error sending file to device: " + failure.name
                                                }

                                                // Acknowledge with an error for space, slot, support and file index failures
                                                if ((fileDataSubType != 17.toByte() ||
                                                            appInstallStatus!!.failure == null) &&
                                                    EnumSet.of(
                                                            FileException.Reason.NOT_ENOUGH_SPACE,
                                                            FileException.Reason.NOT_SUPPORTED,
                                                            FileException.Reason.NO_SLOTS_FOR_TYPE,
                                                            FileException.Reason.NOT_ENOUGH_SPACE_FOR_FILE_TYPE,
                                                            FileException.Reason.FILE_INDEX_DOES_NOT_EXIST,
                                                            FileException.Reason.FILE_INDEX_NOT_WRITABLE,
                                                        ).contains(
                                                            reason
                                                        )
                                                ) {
                                                    // Reached when the reason is one of the six listed
                                                    // and either the item is not subtype 17 or no app
                                                    // install failure is stored. A subtype-17 space
                                                    // failure stores one just above, so it is not
                                                    // acknowledged here.
                                                    downloadQueueAgent.acknowledgeMessage(
                                                        messageId,
                                                        DeviceSync.AcknowledgeStatus.ERROR
                                                    )
                                                    auditLog.setStep(AuditStep.ACKED)
                                                }
                                                // The exception's own message is used first. The
                                                // warning chosen above is used only when the
                                                // exception has none.
                                                val errorMessage = e.message ?: warning
                                                // In this branch a software update failure always
                                                // fails the pass. An abort reported by the device
                                                // maps to the cancelled failure, and any other
                                                // reason maps to the failed one.
                                                if (item.isDataSubType8()) {
                                                    val softwareFailure =
                                                        if (failure == LegacyGfdiFailure.REMOTE_DEVICE_ABORT_FILE_TRANSFER) {
                                                            DeviceSync.Failure.SOFTWARE_UPDATE_FILE_DOWNLOAD_CANCELLED
                                                        } else {
                                                            DeviceSync.Failure.SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED
                                                        }
                                                    recordFailure(
                                                        SyncStatus.FAILED_REMOTE_DEVICE_EXCEPTION, softwareFailure, warning,
                                                        errorMessage, null
                                                    )
                                                    handlePostException(warning)
                                                } else {
                                                    // Assume that if no types are specified that there is no type to be non-fatal
                                                    val nonFatal = nonFatalMessageTypes?.contains(item.messageType) == false
                                                    // For example, on an unpaired device a
                                                    // DEVICE_SETTINGS item fails the pass, while an item
                                                    // of any other type is counted and skipped.
                                                    if (nonFatal) {
                                                        recordPartialFailure(errorMessage)
                                                        logger.warn(
                                                            "******************** SYNC NON-FATAL FAILURE: Download: Failed transfer to device for " +
                                                                messageName +
                                                                " error:" + warning + " detail:" + errorMessage
                                                        )
                                                        failureReporter.report(
                                                            DeviceSyncOperation.formatFailureMessage(
                                                                warning,
                                                                errorMessage
                                                            ), null
                                                        )
                                                        // Drops the item and moves to the next one. Whether
                                                        // the item was acknowledged depends on the reason
                                                        // check above.
                                                        onMessageProcessingFinished(messageId)
                                                    } else {
                                                        recordFailure(
                                                            SyncStatus.FAILED_REMOTE_DEVICE_EXCEPTION,
                                                            DeviceSync.Failure.REMOTE_DEVICE_EXCEPTION, warning,
                                                            errorMessage, null
                                                        )
                                                        handlePostException(warning)
                                                    }
                                                }
                                            }

                                            // Handles a completed save. It adds the item to the
                                            // completed totals, settles the software update flag,
                                            // acknowledges the message as RECEIVED and moves to
                                            // the next item.
                                            override fun onComplete() {
                                                logger.debug(
                                                    "onFileSaved: item.filePath=" + item.fileDir + "; item.fileName=" + item.fileName
                                                )
                                                auditLog.setStep(AuditStep.SAVED)
                                                // Unknown-size items add 100 on completion, matching
                                                // the 100 they were given in addToTotalSize during
                                                // browsing. The totals then reach the prepared total
                                                // exactly.
                                                var bytesTransferred =
                                                    item.fileSize
                                                if (item.unknownSize) {
                                                    bytesTransferred = 100
                                                }
                                                val previousTotal = synchronized(this@DeviceSyncDownload) {
                                                    bytesTransferredTotal
                                                }
                                                // For a known size, the completed total plus this
                                                // file gives the new value. For example, 300 already
                                                // done and a 200-byte file give 500, written to both
                                                // bytesTransferredTotal and bytesTransferred.
                                                val cumulativeBytesTransferred = previousTotal + bytesTransferred
                                                synchronized(this@DeviceSyncDownload) {
                                                    bytesTransferredTotal = cumulativeBytesTransferred
                                                }
                                                synchronized(this@DeviceSyncDownload) {
                                                    this@DeviceSyncDownload.bytesTransferred = cumulativeBytesTransferred
                                                }
                                                // Only saved files raise completedFileCount. Skipped
                                                // and failed items do not.
                                                synchronized(this@DeviceSyncDownload) { ++completedFileCount }
                                                broadcastTransferProgress(
                                                    item.fileName,
                                                    item.fileSize
                                                )
                                                // A completed subtype-8 save clears the pending flag
                                                // and sets the transfer result to 0.
                                                if (item.isDataSubType8()) {
                                                    softwareUpdatePending = false
                                                    softwareTransferResult = 0
                                                }
                                                val messageId = item.deviceMessageId
                                                auditLog.setStep(AuditStep.ACKNOWLEDGING)
                                                // RECEIVED is sent only after the device has
                                                // accepted the file.
                                                downloadQueueAgent.acknowledgeMessage(
                                                    messageId,
                                                    DeviceSync.AcknowledgeStatus.RECEIVED
                                                )
                                                auditLog.setStep(AuditStep.ACKED)
                                                // Continues the chain: this item is removed, then
                                                // either the next one starts or the pass ends.
                                                onMessageProcessingFinished(messageId)
                                            }

                                            override fun onProgress(bytesTransferred: Long) {
                                                logger.debug(
                                                    "onFileSaveProgress: item.fileName=" +
                                                            item.fileName + "; bytesTransferred=" + bytesTransferred
                                                )
                                                // For an unknown size, the reported bytes are scaled
                                                // against the size from the download, so 1000 of
                                                // 4000 becomes 25, on the same 0 to 100 scale as the
                                                // browse total. That size is above zero here,
                                                // because validation rejected anything smaller.
                                                var adjustedBytesTransferred =
                                                    bytesTransferred
                                                if (item.unknownSize) {
                                                    // The actual transmitted bytes is modeled as a percentage
                                                    adjustedBytesTransferred = ((
                                                        bytesTransferred * 1.0f /
                                                            item.fileSize
                                                    ) * 100.0f).toLong()
                                                    logger.debug(
                                                        "onFileSaveProgress: adjusted bytesTransferred from $bytesTransferred to $adjustedBytesTransferred"
                                                    )
                                                }
                                                // bytesTransferredTotal only holds completed files;
                                                // progress never writes to it. bytesTransferred is
                                                // that total plus the current file's progress, for
                                                // example 300 completed plus 50 in flight gives 350.
                                                val previousTotal = synchronized(this@DeviceSyncDownload) {
                                                    bytesTransferredTotal
                                                }
                                                val aggregateTransferred = previousTotal + adjustedBytesTransferred
                                                synchronized(this@DeviceSyncDownload) {
                                                    this@DeviceSyncDownload.bytesTransferred = aggregateTransferred
                                                }
                                                // The broadcast carries the callback's raw byte
                                                // count. The scaled value only goes into
                                                // bytesTransferred.
                                                broadcastTransferProgress(
                                                    item.fileName, bytesTransferred
                                                )
                                            }
                                        }
                                    )
                                } catch (specificException: InvalidUnitIDException) {
                                    handleError("download", specificException)
                                } catch (specificException: RemoteGdiServiceDeadException) {
                                    handleError("download", specificException)
                                }
                            }

                            // CONTENT_DOES_NOT_EXIST is counted as partial and acknowledged as
                            // RECEIVED, so the pass continues. Any other failure goes through
                            // handleDownloadFailure.
                            override fun onDownloadFailed(
                                messageId: Long, failure: DeviceSync.Failure,
                                errorMessage: String, throwable: Exception?
                            ) {
                                if (failure == DeviceSync.Failure.CONTENT_DOES_NOT_EXIST) {
                                    // Make this a soft error
                                    logger.warn("******************** SYNC NON-FATAL FAILURE: Download: $errorMessage")
                                    recordPartialFailure(errorMessage)
                                    auditLog.setStep(AuditStep.ACKNOWLEDGING)
                                    downloadQueueAgent.acknowledgeMessage(
                                        messageId, DeviceSync.AcknowledgeStatus.RECEIVED
                                    )
                                    auditLog.setStep(AuditStep.ACKED)
                                    onMessageProcessingFinished(messageId)
                                } else {
                                    val itemKey = buildItemKey(messageId)
                                    handleDownloadFailure(
                                        transferItems[itemKey],
                                        failure,
                                        Exception(errorMessage, throwable),
                                        messageId
                                    )
                                }
                            }

                            // Shared by invalid downloaded files and by failed server downloads.
                            // With a non-null list, a null item counts as non-fatal. A subtype-8
                            // item is always fatal here, and other items follow the
                            // nonFatalMessageTypes rule.
                            private fun handleDownloadFailure(
                                dataSubType8File: TransferableItem?,
                                errorReason: DeviceSync.Failure,
                                exception: Exception,
                                messageId: Long
                            ) {
                                // Assume that if no types are specified that there is no type to be non-fatal
                                val nonFatal = nonFatalMessageTypes != null &&
                                        (dataSubType8File == null ||
                                                (!dataSubType8File.isDataSubType8() &&
                                                        nonFatalMessageTypes?.contains(dataSubType8File.messageType) == false))
                                if (nonFatal) {
                                    recordPartialFailure(exception.message)
                                    dataSubType8File?.let { item ->
                                        logger.warn(
                                            "******************** SYNC NON-FATAL FAILURE: Download: Failed to download from server for " +
                                                item.messageName + " code:" + errorReason +
                                                " description:" + exception.message
                                        )
                                    }
                                    // The audit note names the class of the exception returned by
                                    // unwrapException, not the failure enum.
                                    val errorName = DeviceSyncOperation.unwrapException(exception).javaClass.simpleName
                                    failureReporter.report(
                                        DeviceSyncOperation.formatFailureMessage(
                                            errorName,
                                            exception.message
                                        ), null
                                    )
                                    // Skips the item without acknowledging it.
                                    onMessageProcessingFinished(messageId)
                                } else {
                                    // Fatal path: no further item is started from here.
                                    failWith(errorReason, exception)
                                }
                            }
                        }
                    )
                } catch (e: Exception) {
                    // Exceptions thrown while the download is being started fail the pass as
                    // DEVICE_MESSAGE_DOWNLOAD_FAILED.
                    this.failWith(DeviceSync.Failure.DEVICE_MESSAGE_DOWNLOAD_FAILED, e)
                }
            } else {
                logger.error("executeNextFile: Empty Transferable Item!")
                handleError(
                    "download",
                    IllegalStateException("executeNextFile: Empty Transferable Item!")
                )
            }
        } else {
            logger.error("USER SIGNED OUT?!?")
            setFailure(
                DeviceSync.Failure.INVALID_USER_CREDENTIAL,
                "Unable to complete operation",
                "Invalid user credential",
                null,
            )
        }
    }

    /**
     * Sets different statuses and extras in the result bundle based
     * on the types of errors that may have occurred.
     */
    override fun populateResultBundle(resultDataBundle: Bundle) {
        // Written on every path, including a run that never started or executed.
        resultDataBundle.putInt(
            "com.garmin.android.lib.connectdevicesync.EXTRA_SOFTWARE_TRANSFER_RESULT",
            softwareTransferResult
        )

        // Cleared when a failure was recorded for the operation
        var successful = true

        //Failure type to be reported to downstream observers
        var failureReason: DeviceSync.Failure? = null
        // Neither started nor executed falls through to the last branch with status 2. Of the
        // other branches, success and nothing-to-do write 0, and both failure branches write 1.
        if (isExecuted || isStarted) {
            if (isSuccessful) {
                resultDataBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_STATUS", 0)
                // Partial failures still count as success. The count and the first non-fatal
                // message are added only when at least one occurred.
                if (partialFailureCount > 0) {
                    resultDataBundle.putInt(
                        "com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_PARTIAL_FAILURE_COUNT",
                        partialFailureCount
                    )
                    resultDataBundle.putString(
                        "com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_SUCCESS_REASON",
                        successReason
                    )
                }
            } else if (isSuccessfulNothingToDo) {
                resultDataBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_STATUS", 0)
                resultDataBundle.putString(
                    "com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_SUCCESS_REASON",
                    "NO_ITEM_TO_PROCESS"
                )
            } else {
                if (hasFailure()) {
                    resultDataBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_STATUS", 1)
                    resultDataBundle.putString(
                        "com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_TYPE",
                        failureType
                    )
                    resultDataBundle.putString(
                        "com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_DETAIL",
                        failureDetail
                    )
                    resultDataBundle.putString(
                        "com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_TRACE",
                        failureTrace
                    )
                    // Server exceptions are tagged with source 2, and every other recorded failure
                    // with source 1.
                    val failureSource: Int =
                        if (syncStatus.get() == SyncStatus.FAILED_SERVER_EXCEPTION) {
                            2
                        } else {
                            1
                        }
                    resultDataBundle.putInt(
                        "com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_SOURCE",
                        failureSource
                    )
                    // Only this branch passes a failure enum to putResultExtras. successful is
                    // cleared for both failure branches.
                    failureReason = syncFailure
                } else {
                    // Not successful but with no failure recorded, so the run is reported as an
                    // error before execute, with a fixed failure type.
                    resultDataBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_STATUS", 1)
                    resultDataBundle.putString(
                        "com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_TYPE",
                        "ERROR_PRIOR_TO_EXECUTE"
                    )
                    // The default text that handlePostException uses for an empty reason is
                    // replaced here. The detail then gets a download prefix when it lacks one, so
                    // "timeout" becomes "download:timeout".
                    var errorMessage = failureDetail
                    if ("No failure information available" == errorMessage) {
                        errorMessage = "ERROR PRIOR TO EXECUTE"
                    }
                    // Start errors with the operation for tracking purposes
                    if (!errorMessage.startsWith("download")) {
                        errorMessage = "download:$errorMessage"
                    }
                    resultDataBundle.putString(
                        "com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_DETAIL",
                        errorMessage
                    )
                    resultDataBundle.putString(
                        "com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_TRACE",
                        failureTrace
                    )
                }
                successful = false
            }
        } else {
            // The operation was still in progress (interrupted)
            resultDataBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_STATUS", 2)
        }
        DeviceSyncOperation.putResultExtras(resultDataBundle, successful, failureReason)
    }

    /**
     * Notifies observers that the download was executed.
     *
     * @param failureReason If non-null and not empty string, it is added to the
     * notification as the failure reason
     */
    fun notifyExecuted(failureReason: String?) {
        // Sync state is initialized before the event is built. onTerminate calls the same method.
        initializeSyncState()
        val syncEvent = Intent("com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_EXECUTED")
        syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", remoteDeviceId)
        syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", remoteMacAddress)
        syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", remoteDeviceName)
        // Null and empty reasons are both left out of the event.
        if (!TextUtils.isEmpty(failureReason)) {
            syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_FAILURE_REASON", failureReason)
        }
        // The state becomes EXECUTED before observers are notified, so observers reading it see
        // the final state.
        setSyncState(SyncState.EXECUTED)
        Logg.logErrorOrDebug(
            logger,
            "notifyDownloadExecuted: aFailureReason=" + (if (TextUtils.isEmpty(failureReason)) "none" else failureReason),
            DeviceSyncOperation.isFatalReason(failureReason)
        )
        // Observable-style notification: setChanged marks the change, and then notifyObservers
        // delivers the Intent.
        setChanged()
        notifyObservers(syncEvent)
    }

    /**
     * Sent by the inquiry listener, by prepare when the mask is negative, and by
     * handlePostException when a failure happens during PREPARING.
     */
    fun notifyPrepared(failureReason: String?) {
        val syncEvent = Intent("com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_PREPARED")
        syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", remoteDeviceId)
        syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", remoteMacAddress)
        syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", remoteDeviceName)
        // Negative totals are left out of the event.
        val totalFileSize = totalFileSize
        if (totalFileSize >= 0) {
            syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_TOTAL_FILE_SIZE", totalFileSize)
        }
        val totalCount = totalFileCount
        if (totalCount >= 0) {
            syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_TOTAL_FILE_COUNT", totalCount)
        }
        if (!TextUtils.isEmpty(failureReason)) {
            syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_FAILURE_REASON", failureReason)
        }
        setSyncState(SyncState.PREPARED)
        val preparedMessage = "notifyDownloadPrepared: totalFileSize=" + totalFileSize +
            ", totalFileCount=" + totalCount +
            ", aFailureReason=" + failureReason
        Logg.logErrorOrDebug(logger, preparedMessage, DeviceSyncOperation.isFatalReason(failureReason))
        setChanged()
        notifyObservers(syncEvent)
    }

    /**
     * A software update still pending at termination is recorded as result 1 before the sync state
     * is reset.
     */
    override fun onTerminate() {
        if (softwareUpdatePending) {
            softwareUpdatePending = false
            softwareTransferResult = 1
        }
        initializeSyncState()
    }

    /**
     * Cancellation sends ACTION_CANCELLED and sets the sync state to null, not to PREPARED or
     * EXECUTED.
     */
    override fun handlePostCancellation() {
        logger.debug("handlePostCancellation")
        ensureSyncInitialized()
        val syncEvent = Intent("com.garmin.android.lib.connectdevicesync.action.ACTION_CANCELLED")
        syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", remoteDeviceId)
        syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", remoteMacAddress)
        syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", remoteDeviceName)
        setSyncState(null)
        logger.debug("notifyDownloadCancelled")
        setChanged()
        notifyObservers(syncEvent)
    }

    override fun handlePostException(failureReason: String?) {
        Logg.logErrorOrDebug(
            logger,
            "handlePostException: Failure reason=$failureReason",
            DeviceSyncOperation.isFatalReason(failureReason)
        )
        // Null and empty reasons become "No failure information available", the text that
        // populateResultBundle checks for.
        val failureMessage =
            failureReason?.ifEmpty { null } ?: "No failure information available"

        // A failure during PREPARING ends the prepare phase with the reason. In any other state,
        // it ends execution.
        if (syncState.get() == SyncState.PREPARING) {
            notifyPrepared(failureMessage)
        } else {
            notifyExecuted(failureMessage)
        }
    }

    /**
     * Sends the started or finished event. A null item, or an item with no message type, sends
     * nothing.
     */
    fun broadcastMessageProcessing(
        started: Boolean,
        currentPosition: TransferableItem?
    ) {
        if (currentPosition != null) {
            val messageType = currentPosition.messageType
            if (messageType != null) {
                val syncEvent: Intent
                if (started) {
                    syncEvent = Intent("com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_STARTED")
                } else {
                    syncEvent = Intent("com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_FINISHED")
                }
                syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", remoteDeviceId)
                syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", remoteMacAddress)
                syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", remoteDeviceName)
                syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_MESSAGE_TYPE", messageType.name)
                syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_MESSAGE_ID", currentPosition.deviceMessageId)
                setChanged()
                notifyObservers(syncEvent)
            }
        }
    }

    /**
     * Each size or count is added only when it is not negative, and the file name only when it is
     * not null or empty.
     */
    private fun broadcastTransferProgress(fileName: String?, bytesTransferred: Long) {
        val syncEvent = Intent("com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_DEVICE_TRANSFER_PROGRESS")
        syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", remoteDeviceId)
        syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", remoteMacAddress)
        syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", remoteDeviceName)
        if (!TextUtils.isEmpty(fileName)) {
            syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_FILE_NAME", fileName)
        }
        val cumulativeFileSize = cumulativeFileSize
        if (cumulativeFileSize >= 0) {
            syncEvent.putExtra(
                "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_CUMULATIVE_FILE_SIZE",
                cumulativeFileSize
            )
        }
        val totalFileSize = totalFileSize
        if (totalFileSize >= 0) {
            syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_TOTAL_FILE_SIZE", totalFileSize)
        }
        val cumuCount = cumulativeFileCount
        if (cumuCount >= 0) {
            syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_CUMULATIVE_FILE_COUNT", cumuCount)
        }
        val totalCount = totalFileCount
        if (totalCount >= 0) {
            syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_TOTAL_FILE_COUNT", totalCount)
        }
        logger.debug(
            "notifyDeviceTransferProgress" +
                ": FileName=" + fileName +
                "; BytesTransferred=" + bytesTransferred +
                "; CumulativeFileSize=" + cumulativeFileSize +
                "; TotalFileSize=" + totalFileSize +
                "; CumulativeFileCount=" + cumuCount +
                "; TotalFileCount=" + totalCount
        )
        setChanged()
        notifyObservers(syncEvent)
    }

    /**
     * Does nothing when no failure notification callback is registered.
     */
    private fun notifyOutOfMemory(failureReason: LegacyGfdiFailure) {
        // Display a notification to the user.
        SyncInitializer.failureNotificationCallback?.notifyFailure(context, remoteDeviceId, failureReason)
    }

    /**
     * Counts a failure that is treated as non-fatal and keeps the first reason.
     */
    private fun recordPartialFailure(errorMessage: String?) {
        // Locks on this object, like the byte totals, so concurrent callbacks each increment the
        // count. successReason takes the first message that arrives while it is still empty.
        synchronized(this@DeviceSyncDownload) {
            ++partialFailureCount
            if (TextUtils.isEmpty(successReason)) {
                successReason = errorMessage
            }
        }
    }

    /**
     * Called after each item ends without a fatal error. It removes the item from both
     * collections, sends the finished event, and then either starts the next item or completes the
     * pass.
     */
    fun onMessageProcessingFinished(messageId: Long) {
        // Remove the current, notify, set the next
        val key = buildItemKey(messageId)
        // Read before removal, so the finished event can still describe the item.
        val currentPosition = transferItems[key]
        val itemsInQueue = itemKeys
        itemsInQueue.remove(key)
        transferItems.remove(key)
        logger.debug("notifyMessageProcessingFinished: currentItem = $currentPosition")
        broadcastMessageProcessing(false, currentPosition)
        // An empty queue ends the pass as SUCCESSFUL even when items were skipped as partial
        // failures. populateResultBundle then adds the partial count.
        if (itemsInQueue.isEmpty()) {
            setSyncStatus(SyncStatus.SUCCESSFUL)
            notifyExecuted(failureReason = null)
            // Returns here when no app install failure was stored. Otherwise the app installation
            // broadcast goes out after the executed notification.
            val failure: LegacyGfdiFailure = appInstallStatus!!.failure ?: return
            val syncEvent = Intent("com.garmin.android.lib.connectdevicesync.action.ACTION_APP_INSTALLATION_FAILED")
            syncEvent.putExtra(
                "com.garmin.android.lib.connectdevicesync.extra.EXTRA_APP_INSTALL_FAILURE_REASON",
                failure.name
            )
            syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", remoteDeviceId)
            syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", remoteMacAddress)
            syncEvent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", remoteDeviceName)
            logger.debug("broadcastAppInstallFailure")
            // With broadcasting enabled, the event is sent without a permission; otherwise it is
            // sent as a permission broadcast.
            val broadcastEnabled = DeviceSyncManager.broadcastEnabled.get()
            val appContext = context
            if (broadcastEnabled) {
                BroadcastUtil.sendBroadcastWithoutPermission(
                    "com.garmin.android.lib.connectdevicesync.action.ACTION_APP_INSTALLATION_FAILED",
                    syncEvent.extras, logger.name, appContext
                )
            } else {
                BroadcastUtil.sendPermissionBroadcast(
                    "com.garmin.android.lib.connectdevicesync.action.ACTION_APP_INSTALLATION_FAILED",
                    syncEvent.extras, logger.name, appContext
                )
            }
        } else {
            // The next item starts from here, so the pass moves forward one listener callback at a
            // time.
            executeNextFile()
        }
    }
}
