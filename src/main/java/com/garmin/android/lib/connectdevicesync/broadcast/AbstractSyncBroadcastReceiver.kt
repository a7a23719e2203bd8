/*
 * Turns device-sync broadcasts into file-transfer callbacks and batch events. The constructor
 * gathers the action strings of the chosen SyncEventType values into actions. onReceive first
 * drops broadcasts that lack extras, an action or a usable device id, then dispatches on the
 * action string. Every branch casts the receiver itself to LegacySyncReceiver and forwards to its
 * upload and download handlers, its eventNotifier, its syncDataQueryCallbackShim or its listeners,
 * so a concrete subclass must also implement that interface. Most branches catch and log
 * exceptions, so a malformed broadcast usually ends in a log entry rather than a crash.
 */
package com.garmin.android.lib.connectdevicesync.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.annotation.CallSuper
import com.garmin.android.lib.connectdevicesync.DeviceSync
import com.garmin.device.filetransfer.core.CoreTransferFailure
import com.garmin.device.filetransfer.core.TransferType
import com.garmin.device.filetransfer.core.result.BatchProgress
import com.garmin.device.filetransfer.core.result.BatchTransferEvent
import com.garmin.device.filetransfer.core.result.BatchTransferEventDetails
import com.garmin.device.filetransfer.core.result.FailedFile
import com.garmin.device.filetransfer.core.result.FileTransferEvent
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.device.filetransfer.core.util.UploadDestinationException
import com.garmin.device.filetransfer.legacy.result.LegacySyncReceiver
import com.garmin.glogger.Glogger

/**
 * A base broadcast receiver for checking device sync state.
 */
abstract class AbstractSyncBroadcastReceiver(
    types: Array<SyncEventType>
) : BroadcastReceiver() {
    /**
     * Union of the actions of every type passed in; because it is a set, an action shared by two
     * types is stored once. It is filled in the constructor and not changed by this class
     * afterwards.
     */
    val actions: HashSet<String> = HashSet()

    init {
        Glogger.getLogbackLogger("SYNC#AbstractSyncBroadcastReceiver")

        types.forEach {
            actions.addAll(it.actions)
        }

        // Construction fails fast with IllegalArgumentException when types is empty or none of the
        // given types contributes an action.
        if (actions.isEmpty()) {
            throw IllegalArgumentException("Cannot create sync receiver with no selected events/broadcasts")
        }
    }

    var enabled = false

    /**
     * Declared final, so subclasses cannot replace the dispatch; they take part only through the
     * LegacySyncReceiver methods the branches call.
     */
    @CallSuper
    final override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        intent.extras ?: return
        if (action == null) {
            return
        }

        // A missing long extra reads as 0, so the sync-library id is tried first and the unit id
        // extra is read only when that yields 0 or less.
        var deviceId = intent.extras!!
            .getLong("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID")

        if (deviceId <= 0) {
            deviceId = intent.extras!!
                .getLong("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID")
        }
        // Only a negative id stops handling; if neither extra is present both reads give 0 and the
        // broadcast is still processed.
        if (deviceId < 0) {
            return
        }

        // Each event is handled by this receiver as a LegacySyncReceiver
        when (action) {
            "com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_STARTED" -> {
                (this as LegacySyncReceiver).onDownloadEvent(intent.extras!!, FileTransferEvent.STARTED)
            }
            "com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_FINISHED" -> {
                (this as LegacySyncReceiver).onDownloadEvent(intent.extras!!, FileTransferEvent.SUCCESS)
            }
            "com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_STARTED" -> {
                (this as LegacySyncReceiver).onUploadEvent(intent.extras!!, FileTransferEvent.STARTED)
            }
            "com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_FINISHED" -> {
                (this as LegacySyncReceiver).onUploadEvent(intent.extras!!, FileTransferEvent.SUCCESS)
            }
            "com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_STARTED" -> {
                // Announces the start of a batch: with a MAC address and known device info it
                // sends one STARTED event through eventNotifier, while a missing address or
                // unknown device returns without any event.
                val extras = intent.extras!!
                val receiver = this as LegacySyncReceiver
                try {
                    val macAddress = extras
                        .getString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS") ?: return
                    val deviceInfo = receiver.deviceInfo(macAddress) ?: return
                    val details = BatchTransferEventDetails(
                        deviceInfo,
                        LegacySyncReceiver.getTransferType(extras),
                        BatchTransferEvent.STARTED
                    )
                    receiver.eventNotifier.onEvent(details)
                } catch (e: Exception) {
                    LegacySyncReceiver.logger.error("onSyncStarted", e)
                }
            }
            "com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_TRANSFER_PROGRESS" -> {
                val progress = intent.extras!!
                    .getFloat("com.garmin.android.lib.connectdevicesync.EXTRA_TOTAL_PROGRESS_BY_FILE_SIZE")
                val extras = intent.extras!!
                val receiver = this as LegacySyncReceiver
                try {
                    val macAddress = extras
                        .getString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS") ?: return
                    // A missing percentage reads as 0.
                    val totalProgress = extras
                        .getFloat("com.garmin.android.lib.connectdevicesync.EXTRA_TOTAL_PROGRESS_BY_FILE_SIZE")
                    val isSoftwareUpdate = extras
                        .getBoolean("com.garmin.android.lib.connectdevicesync.EXTRA_PROCESSING_SOFTWARE_UPDATE", false)
                    val deviceInfo = receiver.deviceInfo(macAddress) ?: return
                    // A software-update flag overrides the transfer type derived from the extras,
                    // so the progress is reported as UTILITY_SILENT.
                    val transferType = if (isSoftwareUpdate) {
                        TransferType.UTILITY_SILENT
                    } else {
                        LegacySyncReceiver.getTransferType(extras)
                    }
                    // Byte counts are passed as zero and only the percentage is carried; the
                    // boolean argument is true at or below 50, so 37.5 gives true and 62.0 gives
                    // false.
                    val batchProgress = BatchProgress(
                        deviceInfo, transferType, 0L, 0L, totalProgress, totalProgress <= 50.0f, 100.0f
                    )
                    receiver.eventNotifier.onProgress(batchProgress)
                } catch (e: Exception) {
                    LegacySyncReceiver.logger.error("onSyncStarted", e)
                }
            }
            "com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_FINISHED" -> {
                val overallStatus = intent.getIntExtra("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_STATUS", 1)
                val extras = intent.extras!!
                val receiver = this as LegacySyncReceiver
                // Without a MAC address nothing is reported, not even the pending transfer
                // failures below.
                val macAddress = extras
                    .getString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS") ?: return

                // Transfers still pending when the sync ends are reported as failed
                receiver.uploadBundles.remove(macAddress)?.let {
                    receiver.onUploadEvent(it, FileTransferEvent.FAILURE)
                }
                // Pending bundles are removed as they are reported, so a later finish broadcast
                // for the same address does not report them a second time; both failures are sent
                // before the batch-level event.
                receiver.downloadBundles.remove(macAddress)?.let {
                    receiver.onDownloadEvent(it, FileTransferEvent.FAILURE)
                }

                val transferType = LegacySyncReceiver.getTransferType(extras)
                try {
                    // An unknown device ends handling here, after any pending transfers have
                    // already been reported as failed.
                    val deviceInfo = receiver.deviceInfo(macAddress) ?: return
                    // A finish broadcast without an overall status reads as 1 and counts as
                    // FAILURE. Only 0 is SUCCESS, and any nonzero value, for example 1, is
                    // FAILURE.
                    val status = overallStatus
                    val failedFiles = ArrayList<FailedFile>()
                    val warning = extras.getString("com.garmin.android.lib.connectdevicesync.EXTRA_EXECUTION_WARNING")
                    // The server-processing timeout warning becomes a failed-file entry with no
                    // file, classified as DESTINATION_TIMEOUT.
                    if (warning == "SERVER_PROCESS_TIMEOUT") {
                        failedFiles.add(
                            FailedFile(
                                null, false,
                                CoreTransferException(CoreTransferFailure.DESTINATION_TIMEOUT, warning, null)
                            )
                        )
                    }
                    // A missing code reads as -1, and only positive codes add a failed file: 412
                    // also calls onConsentNotGranted and is classified CONSENT_NOT_GRANTED, while
                    // any other positive code, such as 500, becomes DESTINATION_FAILED with the
                    // code kept in the exception.
                    val responseCode = extras.getInt(
                        "com.garmin.android.lib.connectdevicesync.extra.EXTRA_SPECIAL_CASE_RESPONSE_ERROR_CODE", -1
                    )
                    val callback = receiver.syncDataQueryCallbackShim
                    if (responseCode > 0) {
                        val failure = if (responseCode == 412) {
                            callback?.onConsentNotGranted()
                            CoreTransferFailure.CONSENT_NOT_GRANTED
                        } else {
                            CoreTransferFailure.DESTINATION_FAILED
                        }
                        failedFiles.add(
                            FailedFile(
                                null, false,
                                UploadDestinationException(
                                    null, "Special response code $responseCode", responseCode, reason = failure
                                )
                            )
                        )
                    }
                    // The status picks SUCCESS or FAILURE first; a failure built from the extras
                    // that counts as an interruption then overrides either, so status 0 with an
                    // interruption still yields INTERRUPTED.
                    var event = if (status == 0) BatchTransferEvent.SUCCESS else BatchTransferEvent.FAILURE
                    // createFailure may return null; the event then stays as the status chose and
                    // the details carry no exception.
                    val exception = receiver.createFailure(extras, macAddress)
                    if (exception?.failure?.isInterruption() == true) {
                        event = BatchTransferEvent.INTERRUPTED
                    }
                    val details = BatchTransferEventDetails(deviceInfo, transferType, event, exception, failedFiles)
                    // The query callback hears of completion, with the unit id and a null second
                    // argument, before eventNotifier publishes the batch event.
                    callback?.onSyncComplete(deviceInfo.unitId, null)
                    receiver.eventNotifier.onEvent(details)
                } catch (e: Exception) {
                    LegacySyncReceiver.logger.error("onSyncFinished", e)
                }
            }
            "com.garmin.android.lib.connectdevicesync.ACTION_SYNC_REQUEST_DENIED" -> {
                // A null or empty request status ends handling without any log entry or event.
                if (intent.extras!!.getString("com.garmin.android.lib.connectdevicesync.EXTRA_SYNC_REQUEST_STATUS").isNullOrEmpty()) return

                // An unknown status name throws here. The exception is logged and handling stops.
                try {
                    // The parsed value is discarded; the call only validates the name before the
                    // MAC and device lookups.
                    DeviceSync.SyncRequestStatus.valueOf(
                        intent.extras!!.getString("com.garmin.android.lib.connectdevicesync.EXTRA_SYNC_REQUEST_STATUS")!!
                    )
                } catch (e: IllegalArgumentException) {
                    LegacySyncReceiver.logger.error("onSyncDenied", e)
                    return
                }
                val extras = intent.extras!!
                val receiver = this as LegacySyncReceiver
                try {
                    val macAddress = extras
                        .getString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS") ?: return
                    val deviceInfo = receiver.deviceInfo(macAddress) ?: return
                    val statusName = extras.getString("com.garmin.android.lib.connectdevicesync.EXTRA_SYNC_REQUEST_STATUS")
                    val failure = if (statusName != null) {
                        // Mapped by the declaration order of the request statuses
                        when (DeviceSync.SyncRequestStatus.valueOf(statusName).ordinal) {
                            0 -> CoreTransferFailure.DEVICE_NOT_CONNECTED
                            1 -> CoreTransferFailure.DEVICE_IS_BUSY
                            2 -> CoreTransferFailure.RESOURCE_UNAVAILABLE
                            3 -> CoreTransferFailure.DEVICE_NOT_CONNECTED
                            4 -> CoreTransferFailure.NETWORK_UNAVAILABLE
                            // The sixth declared status is ignored: only a warning is logged and
                            // no rejection event is sent.
                            5 -> {
                                LegacySyncReceiver.logger.warn("Ignoring app managed legacy sync for $macAddress")
                                return
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    } else {
                        CoreTransferFailure.INTERNAL_ERROR
                    }
                    // A denial is reported as REJECTED only while no sync is in progress for that
                    // address, with the status name as the exception message; during a sync it is
                    // logged and dropped.
                    if (!receiver.isSyncInProgress(macAddress)) {
                        val exception = CoreTransferException(failure, statusName, null)
                        val details = BatchTransferEventDetails(
                            deviceInfo,
                            LegacySyncReceiver.getTransferType(extras),
                            BatchTransferEvent.REJECTED,
                            exception
                        )
                        // As with a finished sync, the query callback is told of completion before
                        // the event is published.
                        receiver.syncDataQueryCallbackShim?.onSyncComplete(deviceInfo.unitId, null)
                        receiver.eventNotifier.onEvent(details)
                        return
                    }
                    LegacySyncReceiver.logger.warn("Sync in progress. Ignore unexpected sync deny for $macAddress")
                } catch (e: Exception) {
                    LegacySyncReceiver.logger.error("onSyncDenied", e)
                }
            }
            "com.garmin.android.lib.connectdevicesync.action.ACTION_APP_INSTALLATION_FAILED" -> {
                val extras = intent.extras!!
                val receiver = this as LegacySyncReceiver
                try {
                    if (extras.getString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS") == null) {
                        return
                    }
                    val reason = extras.getString("com.garmin.android.lib.connectdevicesync.extra.EXTRA_APP_INSTALL_FAILURE_REASON")
                    // Checks the reason against the LegacyGfdiFailure names; a missing or unknown
                    // reason throws, the outer catch logs only the message, and no listener is
                    // notified.
                    DeviceSync.LegacyGfdiFailure.valueOf(reason!!)
                    // Each listener gets its own try, so a failing listener is logged as a warning
                    // and the remaining listeners are still called.
                    for (listener in receiver.listeners) {
                        try {
                            listener.onTransferEvent()
                        } catch (e: Exception) {
                            LegacySyncReceiver.logger.warn("onCIQAppInstallFailed listener failed", e)
                        }
                    }
                } catch (e: Exception) {
                    LegacySyncReceiver.logger.error("onCIQAppInstallFailed " + e.message)
                }
            }
        }
    }
}
