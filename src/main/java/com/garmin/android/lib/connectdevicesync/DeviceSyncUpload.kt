/*
 * Runs one upload pass that copies files from a paired remote device to the cloud. The prepare
 * phase builds a work list of device files, and the execute phase reads each file, posts it
 * through the shared UploadManager and archives it on the device before moving on. State is shared
 * through itemKeys (work keys still to process) and transferItems (work key to TransferableItem),
 * both keyed by buildWorkKey, along with byte and file counters, uploadableFiles, executionWarning
 * and specialCaseResponseCode. The expected order is configureForProfile, then prepare, then
 * execute. Progress is driven by callbacks: each archive success either starts the next file or
 * ends the run. Outcomes reach observers as Intents, and populateResultBundle turns the final
 * state into result extras.
 */
package com.garmin.android.lib.connectdevicesync

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.deviceinterface.capabilities.SyncUploadCapability
import com.garmin.android.lib.connectdevicesync.cloudtarget.UploadManager
import com.garmin.android.lib.connectdevicesync.cloudtarget.UploadStrategyResult
import com.garmin.android.lib.connectdevicesync.exception.InvalidUnitIDException
import com.garmin.android.lib.connectdevicesync.exception.RemoteGdiServiceDeadException
import com.garmin.android.lib.connectdevicesync.exception.ServerException
import com.garmin.android.lib.connectdevicesync.exception.ServerProcessingTimeoutException
import com.garmin.android.lib.connectdevicesync.initializer.DefaultLegacySyncConfiguration
import com.garmin.android.lib.connectdevicesync.initializer.SyncDataQueryCallback
import com.garmin.android.lib.connectdevicesync.initializer.SyncInitializer
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.device.filetransfer.legacy.SyncDataQueryCallbackShim
import com.garmin.device.pairing.setup.operations.ConfigurePermissionsUtil
import java.io.File
import java.util.Arrays
import java.util.ArrayList

/**
 * remoteDeviceSource is the given source when it is non-null and otherwise the proxy itself, so
 * the proxy must also act as a RemoteDeviceSource. The name passed to the base class labels this
 * operation.
 */
open class DeviceSyncUpload(context: Context, source: RemoteDeviceSource?, proxy: ISyncGdiProxy) :
        DefaultDeviceSyncOperation(context, "DeviceSyncUpload", proxy) {

    /**
     * Holds the single process-wide instance from UploadManager.instance, which init creates on
     * first use. During listing it supplies the set of uploadable device properties, and during
     * execution it posts each extracted file.
     */
    @JvmField
    val uploadManager: UploadManager

    /**
     * Set in configureForProfile from the device's permission check. When false, prepare skips
     * directory listing and works only on leftover items from an earlier run. When the check
     * throws, it is forced to true so that listing still runs.
     */
    @JvmField
    var autoUploadEnabled = false

    /**
     * Reset to -1 at the start of each run, and set when an upload in that run returns one of the
     * special-case codes. It is sent with every executed notification.
     */
    @JvmField
    var specialCaseResponseCode = -1

    // variable used as set/return value of file listing call
    @JvmField
    var supportedFitSubTypes: ByteArray? = null
    /**
     * Filled during directory listing from uploadManager.getUploadableFiles. A listed file is
     * queued only when the device property for its sub type is in this set. It is cleared to null
     * at the start of each run.
     */
    @JvmField
    var uploadableFiles: Set<String>? = null

    /**
     * Every device operation goes through this source: directory listing in prepare, readFile in
     * executeNextFile and archiveFile in archiveItem.
     */
    @JvmField
    val remoteDeviceSource: RemoteDeviceSource

    /**
     * Set when an upload throws ServerProcessingTimeoutException. The file is still archived and
     * the run goes on. populateResultBundle checks this field before success or failure, so a
     * warning produces status 0 plus the warning's failure name.
     */
    @JvmField
    var executionWarning: ServerProcessingTimeoutException? = null

    /*
     * public interface
     */
    final override fun getPreparedActionName(): String? {
        // This is the same action string that notifyUploadPrepared uses for its Intent.
        return "com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_PREPARED"
    }

    /**
     * This matches the action of the Intent built in notifyUploadExecuted.
     */
    final override fun getExecutedActionName(): String {
        return "com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_EXECUTED"
    }

    /**
     * Synchronized on this instance, so it cannot run at the same time as prepare or execute. It
     * resets per-run fields, opens the audit use case, reads device capabilities and decides
     * whether auto upload applies.
     */
    @Synchronized
    final override fun configureForProfile(profile: DeviceProfile) {
        // The base configuration runs first, so the per-run fields below are reset on top of the
        // new profile.
        super.configureForProfile(profile)
        // Per-run results are cleared so that a warning, uploadable set or special-case code from
        // an earlier run cannot reach this run's result bundle.
        uploadableFiles = null
        executionWarning = null
        specialCaseResponseCode = -1
        // Audit steps recorded later in prepare, executeNextFile and archiveItem belong to this
        // use case.
        auditLog.startUseCase("UPLOAD")
        val gdi = Gdi.getInstance(context)
        // The capability is looked up by the profile's MAC address. supportedFitSubTypes is
        // overwritten only when a capability is returned; otherwise it keeps whatever value it
        // already held.
        val capability: SyncUploadCapability? = gdi.getCapability(profile.macAddress, SyncUploadCapability::class.java)
        if (capability != null) {
            supportedFitSubTypes = capability.getSupportedFitSubTypes()
        }

        // The registered data callback is cast without a null check here, so a
        // SyncDataQueryCallbackShim must be registered before configuration, or the cast throws.
        if ((SyncInitializer.getDataCallback() as SyncDataQueryCallbackShim).shouldUploadFiles()) {
            // When the permission check throws, the error is logged and auto upload is treated as
            // enabled, so a failed check does not stop listing.
            autoUploadEnabled = try {
                ConfigurePermissionsUtil.isAutoUploadEnabled(profile)
            } catch (accessException: Exception) {
                DefaultLegacySyncConfiguration.logger.error("Failed autoUpload check for $profile", accessException)
                true
            }
        } else {
            // When the callback turns file upload off, auto upload is also off, and prepare
            // returns early anyway.
            autoUploadEnabled = false
        }
    }

    /**
     * Tests the transferItems map, not itemKeys, so leftover items from an earlier run count as
     * work.
     */
    final override fun hasNoTransferItems(): Boolean {
        return transferItems.isEmpty()
    }

    /**
     * The branches are checked in a fixed order and the first match wins. Not started: status 2.
     * Timeout warning: status 0 with the warning name. Nothing to do: status 0 with a reason.
     * Recorded failure: status 1 with type, detail, trace and source. Anything else: status 1 with
     * ERROR_PRIOR_TO_EXECUTE. Only the recorded-failure branch passes a Failure to
     * putResultExtras.
     */
    final override fun populateResultBundle(resultBundle: Bundle) {
        var failureType: DeviceSync.Failure? = null

        val isNotFailed: Boolean
        // Status 2 means neither prepare nor execute reached a start or an end, so there is no
        // success or failure to report.
        if (!isExecuted() && !isStarted()) {
            // prepare/execute did not produce failure nor success result
            resultBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 2)
            isNotFailed = true
        } else if (executionWarning != null) {
            // a warning was encountered indicating that sync requires more time to process
            resultBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 0)
            // The field is copied to a local so that the null check smart-casts, since another
            // thread could change the var.
            val warning = executionWarning
            if (warning != null) {
                // Only the enum name of the warning's failure goes into the bundle, and only when
                // that failure is non-null.
                val warningDetail = warning.failure
                if (warningDetail != null) {
                    resultBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_EXECUTION_WARNING",
                        warningDetail.name)
                }
            }
            isNotFailed = true
        } else if (isSuccessfulNothingToDo()) {
            // Reached when execute found an empty queue and no failure, and set
            // SUCCESSFUL_NOTHING_TO_DO.
            resultBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 0)
            resultBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_SUCCESS_REASON",
                "NO_ITEM_TO_PROCESS")
            isNotFailed = true
        } else if (hasFailure()) {
            // there has been an error during prepare.
            resultBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 1)
            resultBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TYPE",
                getFailureType())
            resultBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_DETAIL",
                getFailureDetail())
            resultBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TRACE",
                getFailureTrace())
            // Source 2 marks a failure from the server side (FAILED_SERVER_EXCEPTION), and source
            // 1 marks any other failed status.
            val errorSource =
                if (syncStatus.get() != DeviceSyncOperation.SyncStatus.FAILED_SERVER_EXCEPTION) {
                    1
                } else {
                    2
                }
            resultBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_SOURCE", errorSource)
            // Only this branch hands a Failure value to putResultExtras; every other branch passes
            // null.
            failureType = this.syncFailure
            isNotFailed = false
        } else {
            resultBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 1)
            resultBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TYPE",
                "ERROR_PRIOR_TO_EXECUTE")
            // When the base class returns its placeholder text, a fixed message takes its place.
            // The detail is then given an "upload:" prefix unless it already starts with "upload".
            // For example, "timeout" becomes "upload:timeout", "upload failed" stays as it is, and
            // the placeholder becomes "upload:ERROR PRIOR TO EXECUTE".
            val failureDetail = getFailureDetail()
            val detail =
                    if ("No failure information available" == failureDetail) {
                        "ERROR PRIOR TO EXECUTE"
                    } else {
                        failureDetail
                    }
            val prefix = "upload"
            resultBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_DETAIL",
                if (!detail.startsWith(prefix))
                    "$prefix:$detail"
                else
                    detail)
            resultBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TRACE",
                getFailureTrace())
            isNotFailed = false
        }
        // isNotFailed is true for the not-started, warning and nothing-to-do branches, and false
        // for both failure branches.
        DeviceSyncOperation.putResultExtras(resultBundle, isNotFailed, failureType)
    }

    /*
     * internal functions
     */
    @Synchronized
    final override fun prepare() {
        // Builds the work list for this run. Leftover transferItems are re-queued first. Then, if
        // auto upload is on, a directory listing adds new files. The prepared notification comes
        // either directly from this method or from the listing callback, and in every case it sets
        // state PREPARED.
        logger.trace("prepare: begin")

        // update prepare state
        setSyncState(DeviceSyncOperation.SyncState.PREPARING)

        // clear the results of previous sync
        resetSyncState()

        // instantiate work list data structure
        itemKeys.clear()
        // transferItems is read right after this reset to find leftovers, so this call comes
        // before that check.
        clearTransferState()

        // prepare does check for a missing callback, so here no callback and a disabled upload
        // both lead to the early return.
        val dataCallback: SyncDataQueryCallback? = SyncInitializer.getDataCallback()
        if (dataCallback == null || !(dataCallback as SyncDataQueryCallbackShim).shouldUploadFiles()) {
            // when there is no callback or it disables file upload, do not upload files present on the device
            logger.debug("prepare: shouldUploadFiles = FALSE. Skipping Sync Upload.")
            // itemKeys was cleared above, so execute will later find an empty queue and report
            // nothing to do, unless a failure was recorded.
            setFileCount(0)
            notifyUploadPrepared(null)
            return
        }

        // Items left in transferItems from an unfinished earlier run are put back in the queue,
        // and their sizes are added to the total. Null keys and keys with no item are skipped.
        if (!transferItems.isEmpty()) {
            // leftover from previous sync session
            logger.debug("prepare: Work List is not empty. Processing files from Work List.")
            for (key in transferItems.keys) {
                if (key == null) continue
                val item: TransferableItem = transferItems[key] ?: continue
                logger.debug("prepare: Adding $key to the Work List")

                itemKeys.add(key)
                addToTotalSize(item.fileSize)
            }
        } else {
            logger.debug("prepare: No left-over item in the Work List from previous sync execution")
        }

        // From here the leftover queue is either kept as it is (auto upload off) or added to by
        // the listing callback.
        logger.debug("prepare: Auto Upload Option Enabled=$autoUploadEnabled")

        // if autoUpload is not enabled, we only process leftovers
        if (autoUploadEnabled) {
            logger.debug("prepare: Perform directory listing")
            // The audit step is set before the device call, so a listing failure is logged against
            // LISTING.
            auditLog.setStep(AuditLog.AuditStep.LISTING)

            try {
                // For this path the prepared notification is sent only from the callback (on
                // success, or through handlePostException on error), not after listDirectory
                // returns. The subtype filter limits which files the device reports.
                remoteDeviceSource.listDirectory(
                    remoteMacAddress,
                    supportedFitSubTypes,
                    object : RemoteDeviceSource.DirectoryListCallback {
                        // A listing failure marks this upload failed and ends the phase with the
                        // device's message.
                        override fun onError(message: String) {
                            recordFailure(DeviceSyncOperation.SyncStatus.FAILED_REMOTE_DEVICE_EXCEPTION,
                                DeviceSync.Failure.REMOTE_DEVICE_EXCEPTION, message,
                                "Failed to get directory from device", null)
                            handlePostException(message)
                        }

                        // Receives parallel arrays for the listed files. Entry i of each array
                        // describes the same file, so fileTypes and fileSubTypes must be at least
                        // as long as fileIndices. A shorter array throws inside the try and goes
                        // to handleError.
                        override fun onDirectoryListed(fileIndices: Array<String>,
                            fileSizes: LongArray, fileTypes: ByteArray,
                            fileSubTypes: ByteArray) {
                            // A listing that arrives after prepare has moved to another state is
                            // dropped, so it cannot add items to a run that has already started
                            // executing or has ended.
                            val currentState = syncState.get()
                            if (currentState != DeviceSyncOperation.SyncState.PREPARING) {
                                logger.warn("prepare: ignoring onPendingUploadFilesListed(); " +
                                    "called after PREPARE state ended; current state = $currentState")
                                return
                            }

                            val step = AuditLog.AuditStep.LISTED
                            val auditStore = auditLog
                            // This is an alias of the shared itemKeys set, so keys added here form
                            // the queue that execute processes.
                            val pendingUploadItems = itemKeys
                            val fileCount = fileIndices.size
                            val sizeCount = fileSizes.size

                            // success
                            if (fileCount > 0 && fileCount == sizeCount) {
                                // A listing is processed only when it is non-empty and has exactly
                                // one size per index. Otherwise the else branch below reports only
                                // the leftover queue.
                                logger.debug("processRemoteDeviceFilesReady: fileIndices="
                                        + Arrays.toString(fileIndices)
                                        + "; fileSizes=" + Arrays.toString(fileSizes)
                                        + "; fileTypes=" + Arrays.toString(fileTypes)
                                        + "; fileSubTypes=" + Arrays.toString(fileSubTypes))

                                try {
                                    // Collects skipped entries as text for the audit and warning
                                    // messages. These entries do not affect the result.
                                    val unrecognizedFileTypes: MutableList<String?> = ArrayList()

                                    // index of the last flags file (type -128) with sub type 32 or 49
                                    var latestFileIndex = -1
                                    // Finds the last position whose type is -128 and whose sub
                                    // type is 32 or 49, and only that item gets true as its final
                                    // TransferableItem argument. For example, types [-128, 4,
                                    // -128] with sub types [32, 9, 49] give latestFileIndex 2;
                                    // with no match it stays -1 and no item is flagged.
                                    for (i in fileTypes.indices) {
                                        if (fileTypes[i] != (-128).toByte()) {
                                            continue
                                        }
                                        val j = fileSubTypes[i]
                                        if (j == 32.toByte() || j == 49.toByte()) {
                                            latestFileIndex = i
                                        }
                                    }

                                    // A ServerException from this lookup is caught below and
                                    // recorded as an upload failure, so no files are queued.
                                    uploadableFiles = uploadManager.getUploadableFiles(remoteDeviceId)

                                    // A file is queued only if its index is non-empty, its size is
                                    // positive, and the device property for its sub type is in the
                                    // uploadable set. A key that is already queued, such as a
                                    // leftover, is skipped so its size is not counted twice.
                                    for (i in fileIndices.indices) {
                                        // have valid index and size
                                        if (!TextUtils.isEmpty(fileIndices[i])
                                            && fileSizes[i] > 0) {
                                            // The device property is looked up by the file's sub
                                            // type. A null result sends the file to the skipped
                                            // list with UNKNOWN in place of the property.
                                            val unitIdProp = remoteDeviceSource
                                                .getDeviceProperty(remoteMacAddress, fileSubTypes[i])

                                            //allowed for upload?
                                            if (unitIdProp != null &&
                                                uploadableFiles!!.contains(unitIdProp)
                                            ) {
                                                // The key must be built the same way here as in the
                                                // read and archive callbacks, or their lookups in
                                                // transferItems would miss.
                                                val key = buildWorkKey(fileIndices[i])
                                                // have not recorded yet
                                                if (!pendingUploadItems.contains(key)) {
                                                    // The item records index, size, type and sub type,
                                                    // plus false, plus whether this position is the one
                                                    // found by the scan above.
                                                    transferItems[key] = TransferableItem(
                                                        fileIndices[i],
                                                        fileSizes[i],
                                                        fileTypes[i],
                                                        fileSubTypes[i],
                                                        false,
                                                        i == latestFileIndex)
                                                    pendingUploadItems.add(key)
                                                    addToTotalSize(fileSizes[i])
                                                }
                                            } else {
                                                // A skipped entry is written as
                                                // subType:property:name, for example a sub type with
                                                // no property yields "<subType>:UNKNOWN:<name of its
                                                // FIT file type>".
                                                val sb = StringBuilder()
                                                sb.append(fileSubTypes[i])
                                                        .append(":")
                                                        .append(unitIdProp ?: "UNKNOWN")
                                                        .append(":")
                                                        .append(getFileTypeName(fileSubTypes[i].toInt()))
                                                unrecognizedFileTypes.add(sb.toString())
                                            }
                                        }
                                    }

                                    // The summary built here is stored on the LISTED audit step in
                                    // both branches. Only the logging level differs.
                                    val sb = StringBuilder()
                                    // Empty here means no leftovers and no listed file passed the
                                    // filter, so the run has nothing to upload.
                                    if (pendingUploadItems.isEmpty()) {
                                        sb.append("No item to process")
                                        sb.append("; ").append("No supported items by this remote device is uploadable")
                                        if (unrecognizedFileTypes.isNotEmpty()) {
                                            sb.append("Skipped=").append(unrecognizedFileTypes)
                                            logger.warn("******************** SYNC NON-FATAL FAILURE: " +
                                                "Upload: Unrecognized file types ignored")
                                        }

                                        sb.append("; Supported=")
                                        sb.append(java.util.Arrays.toString(supportedFitSubTypes))
                                        sb.append("; Uploadable=")
                                        sb.append(uploadableFiles)

                                        logger.warn("processRemoteDeviceFilesReady: $sb")

                                    } else {
                                        if (unrecognizedFileTypes.isNotEmpty()) {
                                            sb.append("Skipped=").append(unrecognizedFileTypes)
                                            sb.append("; Supported=")
                                            sb.append(java.util.Arrays.toString(supportedFitSubTypes))
                                            sb.append("; Uploadable=")
                                            sb.append(uploadableFiles)
                                            logger.warn(sb.toString())
                                            logger.warn("******************** SYNC NON-FATAL FAILURE: " +
                                                "Upload: Unrecognized file types ignored")
                                        } else {
                                            sb.append("Supported=")
                                            sb.append(java.util.Arrays.toString(supportedFitSubTypes))
                                            sb.append("; Uploadable=")
                                            sb.append(uploadableFiles)
                                            logger.info(sb.toString())
                                        }

                                        // Total size includes leftover items re-queued at the
                                        // start of prepare as well as newly listed files.
                                        logger.debug("processRemoteDeviceFilesReady: " +
                                                "ready for upload=" + pendingUploadItems +
                                                "; count=" + pendingUploadItems.size +
                                                "; size=" + getTotalFileSize())
                                    }

                                    auditStore.setStep(step, sb.toString())

                                    // The file count is the full queue size, leftovers included.
                                    // notifyUploadPrepared then reports it together with the total
                                    // size.
                                    setFileCount(pendingUploadItems.size)
                                    notifyUploadPrepared(null)
                                } catch (e: ServerException) {
                                    // The server exception's own failure type and message are
                                    // recorded under the "upload" label.
                                    logger.warn("processRemoteDeviceFilesReady: " + e.message)
                                    setFailure(e.failure, "upload",
                                        e.message, null)
                                } catch (e: Exception) {
                                    logger.error("processRemoteDeviceFilesReady: " + e.message, e)
                                    // Any other exception in listing processing, including an
                                    // index out of range from short arrays, goes to handleError.
                                    handleError("upload", e)
                                }
                            } else { // initialization error or no uploadable file
                                // Reached for an empty listing or one where the size count does
                                // not match. Only leftovers are reported, and they are still
                                // passed on to execute.
                                val sb = StringBuilder()
                                if (pendingUploadItems.isEmpty()) {
                                    sb.append("No item to process")

                                    // The disabled message is added only if autoUploadEnabled
                                    // reads false at the time the callback runs.
                                    val disabledMsg = if (autoUploadEnabled) null
                                        else "The Auto Upload option is set to FALSE for this remote device"
                                    if (!TextUtils.isEmpty(disabledMsg)) {
                                        sb.append("; ").append(disabledMsg)
                                    }

                                    logger.warn("processRemoteDeviceFilesReady: $sb")
                                } else {
                                    logger.debug("processRemoteDeviceFilesReady: "
                                            + "ready for upload="
                                            + pendingUploadItems
                                            + " (Count="
                                            + pendingUploadItems.size
                                            + "; " + getTotalFileSize()
                                            + " bytes)")
                                }
                                auditStore.setStep(step, sb.toString())
                                // The count here is the number of leftover items, which may be
                                // zero.
                                setFileCount(pendingUploadItems.size)
                                notifyUploadPrepared(null)
                            }
                        }
                    })
            } catch (e: InvalidUnitIDException) {
                // These exceptions are thrown by listDirectory itself, before any callback runs,
                // and are handled through handleError.
                handleError("upload", e)
            } catch (e: RemoteGdiServiceDeadException) {
                handleError("upload", e)
            }
        } else {
            // there's no need to find additional files, so completing the prepare phase.
            logger.warn(
                "prepare: Auto Upload option is "
                    + "set to FALSE for this device. "
                    + "No need to look for more uploadable items."
            )
            // With auto upload off, the run works only on leftover items, so the count can be
            // zero, and execute will then report nothing to do.
            setFileCount(itemKeys.size)
            notifyUploadPrepared(null)
        }
        logger.trace("prepare: end")
    }

    @Synchronized
    final override fun execute() {
        // Synchronized with prepare and configureForProfile. It sets state EXECUTING and then
        // either ends at once or starts the read, upload and archive chain with the first file.
        // Later files are started from the archive success callback, not from here.
        logger.trace("execute: begin")

        // update execution state
        setSyncState(DeviceSyncOperation.SyncState.EXECUTING)
        // An empty queue ends the run without touching the device. A failure recorded during
        // prepare is reported through its detail; otherwise the run counts as successful with
        // nothing to do.
        if (itemKeys.isEmpty()) {
            if (hasFailure()) {
                logger.warn("execute: there has been "
                        + "exception encountered by prepare() method: " + getFailureType())
                notifyUploadExecuted(getFailureDetail())
            } else {
                logger.debug("execute: nothing to do")
                setSyncStatus(DeviceSyncOperation.SyncStatus.SUCCESSFUL_NOTHING_TO_DO)
                notifyUploadExecuted(null)
            }
        } else {
            logger.debug("execute: Transferring the following files FROM remote device=" +
                    itemKeys.toString())
            // Only the first file is started here. Each archive success calls executeNextFile
            // again until itemKeys is empty.
            executeNextFile()
        }
        logger.trace("execute: end")
    }

    /*
     * convenience methods
     */
    fun buildWorkKey(fileIndex: String): String {
        // The key is shared by itemKeys and transferItems and ties a device file to this remote
        // device, e.g. remoteDeviceId 42 and fileIndex "7" give "UL_42_7". Progress, completion
        // and archive callbacks rebuild it from the file index to find the item, so the format
        // must stay the same everywhere.
        return "UL_$remoteDeviceId" + "_" + fileIndex
    }

    /**
     * Handles the base class's currentItem. It sends the start notice, sets the audit fields,
     * picks the delivery path, and asks the device to read the file. Reading, uploading and
     * archiving then continue in the callbacks. The chain needs a connect environment from the
     * data callback; without one, the run fails with INVALID_USER_CREDENTIAL.
     */
    fun executeNextFile() {
        if ((SyncInitializer.getDataCallback() as SyncDataQueryCallbackShim).hasConnectEnvironment) {
            // currentItem is read once into a local so the null check and all later uses refer to
            // the same item.
            val currentItem = this.currentItem
            if (currentItem != null) {
                logger.debug("notifyFileProcessingStarted: currentItem = $currentItem")

                // Observers get a started notice with device identity and the file's type and sub
                // type before any bytes are read.
                notifyFileProcessing(
                    Intent("com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_STARTED"),
                    currentItem
                )

                val audit = auditLog
                // The three audit fields are set while holding the audit log's lock, so other code
                // synchronizing on it sees them all updated together.
                synchronized(audit) {
                    if (!TextUtils.isEmpty(currentItem.fileIndex)) {
                        audit.fileIndex = currentItem.fileIndex
                    }
                    audit.dataType = currentItem.fileDataType
                    val subTypeName: String? = getFileTypeName(currentItem.fileDataSubType.toInt())
                    // The sub type is recorded by its FIT file type name, found by
                    // getFileTypeName.
                    audit.dataSubType = subTypeName ?: currentItem.fileDataSubType.toString()
                }

                logger.debug("executeNextFile: "
                        + "Start transferring item ID=" + currentItem.fileIndex)
                auditLog.setStep(AuditLog.AuditStep.EXTRACTING)

                val profile = deviceProfile
                // Configuration flag 29 on the profile selects REGULAR_DIR; otherwise, or with no
                // profile, GUARANTEED_DIR is used.
                val path: String = when {
                    profile != null && profile.configurationFlags.contains(29) -> {
                        REGULAR_DIR
                    }
                    else -> {
                        GUARANTEED_DIR
                    }
                }

                // readFile receives downLoadDir.parent, which is <filesDir>/uploads for either
                // constant.
                val downLoadDir = File(
                    context.filesDir,
                    path
                )

                try {
                    // The listener is called for progress, completion and error of this one file.
                    // InvalidUnitIDException and RemoteGdiServiceDeadException thrown by the call
                    // itself are caught below.
                    remoteDeviceSource.readFile(
                        remoteMacAddress, currentItem.fileIndex,
                        downLoadDir.parent, object : SyncUploadCapability.ReadFileResultListener {

                        // Progress for an unknown or empty index is ignored. For a known item, the
                        // running byte count is updated and a progress Intent is sent.
                        override fun onProgress(cumulativeFileSize: Long, fileIndex: String) {
                            logger.debug("processFileDownloadProgress: "
                                    + "fileIndex="
                                    + fileIndex
                                    + "; bytesTransferred="
                                    + cumulativeFileSize)
                            if (TextUtils.isEmpty(fileIndex)) {
                                // nothing to do with empty item
                                return
                            }

                            // check locally if the item is in the work list
                            val workKey = buildWorkKey(fileIndex)
                            // Progress is reported only for files that are in the work list.
                            // Anything else returns without an update.
                            val notifyItem: TransferableItem? = transferItems[workKey]
                            if (notifyItem == null) {
                                return
                            }

                            // update transferred bytes and also notify registered listeners
                            var cumulativeFileSizeLocal: Long
                            synchronized(this@DeviceSyncUpload) {
                                cumulativeFileSizeLocal = this@DeviceSyncUpload.bytesTransferredTotal
                            }
                            // cumulativeFileSize is progress within the current file only. Adding
                            // it to the bytes of files already extracted gives the running total,
                            // e.g. 3000 bytes from earlier files plus 500 reported now gives
                            // bytesTransferred 3500. bytesTransferredTotal itself is not changed here.
                            cumulativeFileSizeLocal += cumulativeFileSize
                            synchronized(this@DeviceSyncUpload) {
                                this@DeviceSyncUpload.bytesTransferred = cumulativeFileSizeLocal
                            }
                            // The Intent carries the per-file figure and the item's current file
                            // name. The cumulative extras come from the base class's getters.
                            notifyTransferProgress(cumulativeFileSize, notifyItem.fileName)
                        }

                        // Checks the extracted file, adds its size to the totals, then uploads it
                        // and archives it. The chain goes on only through archiveItem's success
                        // callback.
                        override fun onSuccess(file: File, fileIndex: String) {
                            // aFileDir is used to locate the downloaded file.
                            val aFileDir = file.parent
                            val aFileName = file.name
                            val aFileSize = file.length()

                            logger.debug("processFileDownloadComplete: fileIndex=" + fileIndex +
                                    "; aFileDir=" + aFileDir + "; aFileName=" + aFileName +
                                    "; aFileSize=" + aFileSize)

                            // simple exception handling for invalid parameters
                            if (TextUtils.isEmpty(fileIndex)
                                    || aFileSize <= 0
                                    || TextUtils.isEmpty(aFileDir)
                                    || TextUtils.isEmpty(aFileName)) {
                                // An invalid completion is reported through handleError, and the
                                // method returns before the counters change or any upload starts.
                                logger.error("processFileDownloadComplete: "
                                    + "Item ID, file size, file dir, or file name is invalid")
                                // report exceptional state and ABORT this item processing
                                handleError("upload",
                                    IllegalStateException("Unable to download file: "
                                        + "Item ID, file size, file dir, or file name is invalid"))
                                return
                            }

                            synchronized(auditLog) {
                                // The audit log's lock is held while recording the size, matching
                                // the other audit field updates.
                                auditLog.fileSize = aFileSize
                            }
                            auditLog.setStep(AuditLog.AuditStep.EXTRACTED)

                            var cumulativeFileSizeLocal: Long
                            synchronized(this@DeviceSyncUpload) {
                                cumulativeFileSizeLocal = this@DeviceSyncUpload.bytesTransferredTotal
                            }
                            // The finished file's size is committed to bytesTransferredTotal, and
                            // bytesTransferred is set to the same total, replacing any partial
                            // progress figure. After files of 1000 and 2500 bytes, both read 3500.
                            cumulativeFileSizeLocal += aFileSize
                            synchronized(this@DeviceSyncUpload) {
                                this@DeviceSyncUpload.bytesTransferredTotal = cumulativeFileSizeLocal
                            }
                            synchronized(this@DeviceSyncUpload) {
                                this@DeviceSyncUpload.bytesTransferred = cumulativeFileSizeLocal
                            }
                            synchronized(this@DeviceSyncUpload) {
                                // completedFileCount goes up once per extracted file, before the
                                // upload, so it counts reads, not successful uploads.
                                this@DeviceSyncUpload.completedFileCount++
                            }
                            notifyTransferProgress(aFileSize, aFileName)

                            // check locally if the item is in the work list
                            val workKey = buildWorkKey(fileIndex)
                            val notifyItem: TransferableItem? = transferItems[workKey]

                            // perform upload and continue to read another file
                            // report exceptional state when processing an unexpected item
                            if (notifyItem == null) {
                                // An index that is not in the work list is only logged. No upload
                                // or archive is started for it.
                                logger.warn(
                                    "processFileDownloadComplete: Unrecognized transfer activity for item ID=$fileIndex")
                            } else {
                                // record the location of the extracted file on the item
                                notifyItem.fileDir = aFileDir
                                notifyItem.fileName = aFileName
                                notifyItem.fileSize = aFileSize
                                logger.info(notifyItem.toString())

                                auditLog.setStep(AuditLog.AuditStep.POSTING)

                                val aFile = File(aFileDir, aFileName)
                                // This empty default, with response code 0, is what the audit log
                                // and archiveItem receive if the upload throws before returning a
                                // result.
                                var result = UploadStrategyResult("", 0.toByte(), 0.toByte())
                                // Sub type 52 asks for guaranteed delivery, and every other sub
                                // type asks for the default.
                                val deliveryType = if (notifyItem.fileDataSubType.toInt() == 52) {
                                    UploadManager.DeliveryType.GUARANTEED
                                } else {
                                    UploadManager.DeliveryType.DEFAULT
                                }
                                val profile = deviceProfile
                                // A DEFAULT request is upgraded to IMMEDIATE only when the profile
                                // has configuration flag 29; every other case is sent as
                                // GUARANTEED. With flag 29, sub type 52 is sent GUARANTEED and any
                                // other sub type IMMEDIATE. Without the flag, every file is sent
                                // GUARANTEED.
                                val upgradeDeliveryType = if (profile != null &&
                                        profile.configurationFlags.contains(29) && (
                                        deliveryType == UploadManager.DeliveryType.DEFAULT ||
                                                deliveryType == UploadManager.DeliveryType.IMMEDIATE)) {
                                    UploadManager.DeliveryType.IMMEDIATE
                                } else {
                                    UploadManager.DeliveryType.GUARANTEED
                                }
                                if (upgradeDeliveryType == UploadManager.DeliveryType.IMMEDIATE) {
                                    // On the immediate path, the file is archived only after a
                                    // successful post or a processing timeout. A ServerException
                                    // or any other error records the failure and leaves the file
                                    // on the device, so the chain does not move to the next file.
                                    try {
                                        // # upload
                                        result = uploadManager.upload(remoteDeviceId, aFile, notifyItem,
                                            UploadManager.DeliveryType.IMMEDIATE, syncGdiProxy)
                                        auditLog.setStep(AuditLog.AuditStep.POSTED)
                                        auditLog.setServerResult(result)
                                        // # archive
                                        archiveItem(fileIndex, result, result.getResponseBody())
                                    } catch (e: ServerProcessingTimeoutException) {
                                        // The timeout is stored as a warning rather than a
                                        // failure, and the file is still archived. result is still
                                        // the empty default, because the upload did not return.
                                        executionWarning = e
                                        auditLog.setStep(AuditLog.AuditStep.POSTED_AWAITING_PROCESSING)
                                        auditLog.setServerResult(result)
                                        archiveItem(fileIndex, result, result.getResponseBody())
                                    } catch (e: ServerException) {
                                        val failure = e.failure
                                        val failureDetail = e.message
                                        setFailure(failure, "upload",
                                            failureDetail, null)
                                    } catch (e: Exception) {
                                        // all other exceptions are considered fatal
                                        handleError("upload", e)
                                    }
                                } else {
                                    // On the guaranteed path, the file is archived whether the
                                    // post succeeds, times out or throws. An exception leaves
                                    // result as the empty default, so archiving proceeds with
                                    // response code 0.
                                    try {
                                        result = uploadManager.upload(remoteDeviceId, aFile, notifyItem,
                                            UploadManager.DeliveryType.GUARANTEED, syncGdiProxy)
                                        auditLog.setStep(AuditLog.AuditStep.POSTED)
                                        auditLog.setServerResult(result)
                                    } catch (e: ServerProcessingTimeoutException) {
                                        executionWarning = e
                                        auditLog.setStep(AuditLog.AuditStep.POSTED_AWAITING_PROCESSING)
                                        auditLog.setServerResult(result)
                                    } catch (e: Exception) {
                                        //for guaranteed, archive even if there's an exception
                                    }
                                    // we archive regardless of the upload outcome
                                    archiveItem(fileIndex, result, result.getResponseBody())
                                }

                                // remember response codes that are reported as special cases
                                if (result.getResponseCode() == 400 || result.getResponseCode() == 406
                                    || result.getResponseCode() == 409 || result.getResponseCode() == 413
                                    || result.getResponseCode() == 415
                                    || result.getResponseCode() == 419 || result.getResponseCode() == 412) {
                                    // The code is kept only when it is one of the listed values,
                                    // and a later matching upload in the same run replaces it.
                                    // Codes outside the list leave the stored value unchanged.
                                    specialCaseResponseCode = result.getResponseCode()
                                }
                            }
                        }

                        // A read failure records a remote-device failure with the file index as
                        // its message. handlePostException then sends the executed notice (or the
                        // prepared notice, if the state is still PREPARING), with the index as the
                        // reason.
                        override fun onError(fileIndex: String) {
                            recordFailure(DeviceSyncOperation.SyncStatus.FAILED_REMOTE_DEVICE_EXCEPTION,
                                DeviceSync.Failure.REMOTE_DEVICE_EXCEPTION,
                                fileIndex, "Failed to read file from device", null)

                            handlePostException(fileIndex)
                        }
                    })
                } catch (e: InvalidUnitIDException) {
                    handleError("upload", e)
                } catch (e: RemoteGdiServiceDeadException) {
                    handleError("upload", e)
                }
            } else {
                logger.error("executeNextFile: Empty Transferable Item!")
                handleError("upload",
                    IllegalStateException("executeNextFile: Empty Transferable Item!"))
            }
        } else { // already signed out
            logger.error("USER SIGNED OUT?!?")
            setFailure(DeviceSync.Failure.INVALID_USER_CREDENTIAL,
                "Unable to complete operation", "Invalid user credential", null)
        }
    }

    /**
     * Asks the device to archive one file after its upload step. On success, the item is removed
     * from both work structures and a finished notice is sent. Then the run either ends as
     * SUCCESSFUL or moves to the next file. failureReason is the server response body.
     */
    fun archiveItem(fileIndex: String, serverResult: UploadStrategyResult, failureReason: String?) {
        auditLog.setStep(AuditLog.AuditStep.ARCHIVING)
        logger.debug("archive: Archiving item ID=$fileIndex")

        try {
            remoteDeviceSource.archiveFile(remoteMacAddress, fileIndex,
                object : SyncUploadCapability.ArchiveFileResultListener {

                // An archive failure ends the phase the same way. The item is not removed from
                // itemKeys or transferItems.
                override fun onError(fileIndex: String) {
                    val msg = "Unable to archive file in remote device"
                    // The item is looked up only to choose the user-facing message. Items whose
                    // isDataSubType8 is true get the software-update text.
                    val item = transferItems[buildWorkKey(fileIndex)]
                    val userInfo =
                            if (item != null && item.isDataSubType8()) {
                                "Software update interrupted to have normal sync"
                            } else {
                                "Remote device disconnected"
                            }
                    recordFailure(DeviceSyncOperation.SyncStatus.FAILED_REMOTE_DEVICE_EXCEPTION,
                        DeviceSync.Failure.REMOTE_DEVICE_EXCEPTION,
                        msg, userInfo, null)
                    handlePostException(msg)
                }

                override fun onSuccess() {
                    // The success callback gets no index, so it acts on currentItem. This assumes
                    // only one file is in progress at a time.
                    val item = currentItem
                    if (item != null) {
                        val fileIndex = item.fileIndex
                        val itemKeys = this@DeviceSyncUpload.itemKeys
                        val fileInProcessing = transferItems
                        logger.info("file successfully archived on device: fileIndex=$fileIndex")

                        // remove the file from map, indicating that processing has finished
                        if (!TextUtils.isEmpty(fileIndex)) {
                            val workKey = buildWorkKey(fileIndex)
                            val notifyItem = fileInProcessing[workKey]

                            // Removing the key from itemKeys is what moves the queue forward. An
                            // item that is never archived stays there and is re-queued as a
                            // leftover in the next prepare.
                            itemKeys.remove(workKey)
                            fileInProcessing.remove(workKey)

                            auditLog.setStep(AuditLog.AuditStep.ARCHIVED)

                            logger.debug("notifyFileProcessingFinished: currentItem = $notifyItem")

                            val intent = Intent("com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_FINISHED")
                            // The response body is attached only when it is non-empty.
                            if (!TextUtils.isEmpty(failureReason)) {
                                intent.putExtra(
                                    "EXTRA_GC_SERVER_RESULT",
                                    failureReason
                                )
                            }

                            // The response code is attached only when it is positive, so the empty
                            // default result with code 0 adds no code.
                            if (serverResult.getResponseCode() > 0) {
                                intent.putExtra(
                                    "EXTRA_GC_SERVER_RESPONSE_CODE",
                                    serverResult.getResponseCode()
                                )
                            }
                            notifyFileProcessing(intent, notifyItem)

                            // continue to the next file until no more file is left
                            if (itemKeys.isEmpty()) {
                                // The status is SUCCESSFUL even when executionWarning is set.
                                // populateResultBundle still checks the warning first and reports
                                // it.
                                setSyncStatus(DeviceSyncOperation.SyncStatus.SUCCESSFUL)
                                notifyUploadExecuted(null)
                            } else {
                                // This starts the next file from inside the archive callback, so
                                // each file's chain starts the one after it.
                                executeNextFile()
                            }
                        }
                    } else {
                        // With no current item, the chain stops and the error goes to handleError.
                        logger.error("archive: Empty Transferable Item!")
                        handleError("upload",
                            IllegalStateException("archive: Empty Transferable Item!"))
                    }
                }
            })
        } catch (e: InvalidUnitIDException) {
            // Exceptions from the archive request itself stop the chain the same way as a read
            // request failure.
            handleError("upload", e)
        } catch (e: RemoteGdiServiceDeadException) {
            handleError("upload", e)
        }
    }

    /**
     * Sends a progress Intent with device identity, the optional file name, and the base class's
     * cumulative size and count. Negative totals are left out. The bytesTransferred argument is
     * only logged.
     */
    fun notifyTransferProgress(
        bytesTransferred: Long,
        aFileName: String?
    ) {
        val intent = Intent(
            "com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_DEVICE_TRANSFER_PROGRESS"
        )

        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", remoteDeviceId)
        intent.putExtra(
            "com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS",
            remoteMacAddress
        )
        intent.putExtra(
            "com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME",
            remoteDeviceName
        )
        if (!TextUtils.isEmpty(aFileName)) {
            intent.putExtra(
                "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_FILE_NAME",
                aFileName
            )
        }

        val cumulativeFileSize: Long = getCumulativeFileSize()
        if (cumulativeFileSize >= 0) {
            intent.putExtra(
                "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_CUMULATIVE_FILE_SIZE",
                cumulativeFileSize
            )
        }

        val cumulativeFileCount: Int = getCumulativeFileCount()
        if (cumulativeFileCount >= 0) {
            intent.putExtra(
                "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_CUMULATIVE_FILE_COUNT",
                cumulativeFileCount
            )
        }

        val sb = "notifyDeviceTransferProgress: FileName=" + aFileName +
                "; BytesTransferred=" + bytesTransferred +
                "; CumulativeFileSize=" + cumulativeFileSize +
                "; CumulativeFileCount=" + cumulativeFileCount
        logger.debug(sb)

        setChanged()
        notifyObservers(intent)
    }

    fun notifyUploadPrepared(failureReason: String?) {
        // Sent once per prepare phase, from prepare itself, from the listing callback, or from
        // handlePostException while the state is PREPARING.
        val intent = Intent(
            "com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_PREPARED"
        )

        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", remoteDeviceId)
        intent.putExtra(
            "com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS",
            remoteMacAddress
        )
        intent.putExtra(
            "com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME",
            remoteDeviceName
        )

        // Negative totals are not added as extras, so observers find the extra missing rather than
        // a negative value.
        val totalFileSize: Long = getTotalFileSize()
        if (totalFileSize >= 0) {
            intent.putExtra(
                "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_TOTAL_FILE_SIZE",
                totalFileSize
            )
        }

        val totalFileCount: Int = getTotalFileCount()
        if (totalFileCount >= 0) {
            intent.putExtra(
                "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_TOTAL_FILE_COUNT",
                totalFileCount
            )
        }

        if (!TextUtils.isEmpty(failureReason)) {
            intent.putExtra(
                "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_FAILURE_REASON",
                failureReason
            )
        }

        // update sync prepare state
        setSyncState(DeviceSyncOperation.SyncState.PREPARED)
        val logMsg = ("notifyUploadPrepared: "
                + "totalFileSize="
                + totalFileSize
                + ", totalFileCount="
                + totalFileCount
                + ", aFailureReason="
                + (if (!TextUtils.isEmpty(failureReason)) failureReason else "none"))
        // The message is logged as an error when isFatalReason rates the reason fatal, and as
        // debug otherwise.
        Logg.logErrorOrDebug(logger, logMsg, DeviceSyncOperation.isFatalReason(failureReason))

        // The state is set to PREPARED before observers are notified, so a listener that calls
        // execute finds prepare already complete.
        setChanged()
        notifyObservers(intent)
    }

    fun notifyUploadExecuted(failureReason: String?) {
        // The upload token is reset at the start of every executed notice, whether the run
        // succeeded or failed.
        resetUploadToken()

        val intent = Intent(
            "com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_EXECUTED"
        )

        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", remoteDeviceId)
        intent.putExtra(
            "com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS",
            remoteMacAddress
        )
        intent.putExtra(
            "com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME",
            remoteDeviceName
        )
        // This extra is always present and holds -1 when no upload in the run returned one of the
        // special-case codes.
        intent.putExtra(
            "com.garmin.android.lib.connectdevicesync.extra.EXTRA_SPECIAL_CASE_RESPONSE_ERROR_CODE",
            specialCaseResponseCode
        )

        if (!TextUtils.isEmpty(failureReason)) {
            intent.putExtra(
                "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_FAILURE_REASON",
                failureReason
            )
        }

        // update execution state
        setSyncState(DeviceSyncOperation.SyncState.EXECUTED)
        val warning = executionWarning
        val logMsg = ("notifyUploadExecuted: "
                + "failureReason="
                + (if (!TextUtils.isEmpty(failureReason)) failureReason else "none")
                + ", executionWarning="
                + (if (warning != null) warning else "none"))
        Logg.logErrorOrDebug(logger, logMsg, DeviceSyncOperation.isFatalReason(failureReason))

        setChanged()
        notifyObservers(intent)
    }

    /**
     * Adds device identity and the item's type and sub type to the given Intent. Nothing is sent
     * when the item is null, for example when the archived key was not in transferItems.
     */
    fun notifyFileProcessing(intent: Intent, notifyItem: TransferableItem?) {
        if (notifyItem != null) {
            // add extra values
            intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", remoteDeviceId)
            intent.putExtra(
                "com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS",
                remoteMacAddress
            )
            intent.putExtra(
                "com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME",
                remoteDeviceName
            )
            intent.putExtra(
                "com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_TYPE",
                notifyItem.fileDataType
            )
            intent.putExtra(
                "com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_SUB_TYPE",
                notifyItem.fileDataSubType
            )

            setChanged()
            notifyObservers(intent)
        }
    }

    /**
     * Sends the failure to the notice for whichever phase is running: prepared while PREPARING,
     * executed in every other state. An empty reason is replaced by placeholder text for the
     * message, while isFatalReason still receives the original value.
     */
    final override fun handlePostException(failureReason: String?) {
        val msg: String = if (!TextUtils.isEmpty(failureReason)) {
            failureReason!!
        } else {
            "No failure information available"
        }
        Logg.logErrorOrDebug(logger, "handlePostException: Failure reason=$msg",
            DeviceSyncOperation.isFatalReason(failureReason))

        // check current executing state
        val operationState = syncState.get()

        // check if currently in the middle of prepare
        if (operationState == DeviceSyncOperation.SyncState.PREPARING) {
            // notify prepared callback and exit
            notifyUploadPrepared(msg)
            return
        }

        // sync was executing; notify executed callback and exit
        notifyUploadExecuted(msg)
    }

    /**
     * onTerminate runs first, and the state is cleared to null before observers get the cancelled
     * Intent, so they see the operation already reset.
     */
    final override fun handlePostCancellation() {
        logger.debug("handlePostCancellation")

        // cleanup sync data
        onTerminate()

        val intent = Intent(
            "com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_CANCELLED"
        )

        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", remoteDeviceId)
        intent.putExtra(
            "com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS",
            remoteMacAddress
        )
        intent.putExtra(
            "com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME",
            remoteDeviceName
        )

        // reset sync state from cancelled mode
        setSyncState(null)

        // notify listeners
        logger.debug("notifyUploadCancelled")

        setChanged()
        notifyObservers(intent)
    }

    companion object {
        const val NO_ERROR_CODE = 0

        // The upload folder contains all the files ready to be uploaded.
        private const val GUARANTEED_DIR = "/uploads/guaranteed"
        /**
         * Both directories sit under the same uploads folder in the app's private files directory.
         */
        private const val REGULAR_DIR = "/uploads/regular"

        // Create 'uploads' directory for File Transfer
        @JvmStatic
        fun createUploadDirectories(context: Context) {
            // Creates each directory only if it is missing. The result of mkdirs is ignored, so a
            // failure here goes unnoticed until a file is written.
            val newUploadsDir = File(context.filesDir, GUARANTEED_DIR)
            if (!newUploadsDir.exists()) {
                newUploadsDir.mkdirs()
            }

            val newQuickUploadsDir = File(context.filesDir, REGULAR_DIR)
            if (!newQuickUploadsDir.exists()) {
                newQuickUploadsDir.mkdirs()
            }
        }

        @JvmStatic
        fun getFileTypeName(fileTypeId: Int): String {
            // Searches every FIT file type in order for a matching value. With no match, INVALID's
            // name is returned, so the result is never null. Sub type bytes are signed, so byte
            // values above 127 come in as negative ints before the comparison.
            var fileType = com.garmin.fit.File.INVALID

            for (file in com.garmin.fit.File.values()) {
                if (fileTypeId.toShort() == file.value) {
                    fileType = file
                    break
                }
            }
            return fileType.name
        }
    }

    init {
        // A non-null source takes priority. Otherwise the sync proxy also acts as the device
        // source.
        this.remoteDeviceSource = source ?: proxy
        // lazily create the shared upload manager
        if (UploadManager.instance == null) {
            UploadManager.instance = UploadManager(context)
        }
        uploadManager = UploadManager.instance!!
        // Both upload directories are created, if missing, on every construction, before any file
        // is read into them.
        createUploadDirectories(context)
    }
}
