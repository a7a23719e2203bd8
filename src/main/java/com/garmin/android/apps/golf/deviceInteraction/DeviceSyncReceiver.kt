/*
 * Turns the file-transfer library's batch callbacks into local broadcasts about device sync.
 * register subscribes this instance to TransferHelper batch events and registers a caller's
 * BroadcastReceiver for the four sync actions, and unregister undoes both. onFileTransferEvent
 * records software-update transfer state, which onProgress reads to flag its progress broadcasts.
 * onEvent sends the started, denied and complete broadcasts and clears per-connection state. That
 * state lives in companion maps keyed by connectionId, so every instance, including the one
 * GFDIServiceInitiator adds as a listener, reads and writes the same entries.
 */
package com.garmin.android.apps.golf.deviceInteraction

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import androidx.annotation.MainThread
import androidx.compose.runtime.internal.StabilityInferred
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.apps.golf.util.RealTimeSettingsUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.gfdi.configuration.SupportedCapability
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.filetransfer.core.result.BatchProgress
import com.garmin.device.filetransfer.core.result.BatchTransferEvent
import com.garmin.device.filetransfer.core.result.BatchTransferEventDetails
import com.garmin.device.filetransfer.core.result.BatchTransferListener
import com.garmin.device.filetransfer.core.result.FileTransferEvent
import com.garmin.device.filetransfer.core.result.FileTransferEventDetails
import com.garmin.device.filetransfer.core.result.FileTransferProgress
import com.garmin.device.filetransfer.core.util.CoreTransferException

@StabilityInferred(parameters = 1)
class DeviceSyncReceiver : BatchTransferListener {
    /**
     * Pair each call with unregister on the same receiver. The action strings here must match the
     * ones the broadcasts below are built with, or the receiver gets nothing.
     */
    fun register(receiver: BroadcastReceiver) {
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_SYNC_STARTED")
        intentFilter.addAction("ACTION_SYNC_PROGRESS_CHANGED")
        intentFilter.addAction("ACTION_SYNC_COMPLETE")
        intentFilter.addAction("ACTION_SYNC_DENIED")
        TransferHelper.getInstance().addBatchListener(this)
        LocalBroadcastManager.getInstance(GarminGolfApplication.Companion.getAppContext()).registerReceiver(receiver, intentFilter)
    }

    /**
     * Stores the latest progress for the connection, where it stays readable after the broadcast
     * until a finishing event removes it.
     */
    override fun onProgress(progress: BatchProgress) {
        val device = progress.device
        val unitId = device.unitId
        val percent = progress.percent
        debug("DeviceSyncReceiver", "Sync progress for unitId " + unitId + ": " + percent)
        progressByConnectionId.put(device.connectionId, progress)
        val intent = Intent("ACTION_SYNC_PROGRESS_CHANGED")
        intent.putExtra("EXTRA_SYNC_UNIT_ID", unitId)
        intent.putExtra("EXTRA_SYNC_PERCENT_COMPLETED", percent)
        val connectionId = device.connectionId
        // A software update is in progress when its file transfer has started
        val boolean = (softwareUpdateEvents[connectionId] == FileTransferEvent.STARTED)
        // Example: once a software-update file reports STARTED, every later progress broadcast on
        // that connection carries true. This lasts until another such event replaces it or a new
        // batch STARTED clears it. With no entry the flag is false.
        intent.putExtra("EXTRA_IS_SOFTWARE_UPDATE", boolean)
        LocalBroadcastManager.getInstance(GarminGolfApplication.Companion.getAppContext()).sendBroadcast(intent)
    }

    fun unregister(receiver: BroadcastReceiver) {
        TransferHelper.getInstance().removeBatchListener(this)
        LocalBroadcastManager.getInstance(GarminGolfApplication.Companion.getAppContext()).unregisterReceiver(receiver)
    }

    /**
     * Only files whose metadata dataType is "software-update" are tracked, and the newest event
     * overwrites the previous one for that connection.
     */
    override fun onFileTransferEvent(details: FileTransferEventDetails) {
        if (details.metadata.dataType == "software-update") {
            softwareUpdateEvents.put(details.device.connectionId, details.event)
        }
    }

    /**
     * Per-file progress is not broadcast; only batch progress from onProgress is.
     */
    @MainThread
    override fun onFileTransferProgress(fileTransferProgress: FileTransferProgress) {
    }

    override fun onEvent(batchTransferEventDetails: BatchTransferEventDetails) {
        val details = batchTransferEventDetails
        val device = batchTransferEventDetails.device
        val unitId = device.unitId
        val bleMacAddress = device.bleMacAddress
        val event = batchTransferEventDetails.event
        val intent: Intent?
        when (event) {
            BatchTransferEvent.REJECTED -> {
                // failure may be null, and then the denied-reason extra is null too.
                val coreTransferException: CoreTransferException? = details.failure
                val status = coreTransferException?.detail
                intent = Intent("ACTION_SYNC_DENIED")
                intent.putExtra("EXTRA_SYNC_UNIT_ID", unitId)
                intent.putExtra("EXTRA_SYNC_DENIED_REASON", status)
                LocalBroadcastManager.getInstance(GarminGolfApplication.Companion.getAppContext()).sendBroadcast(intent)
            }

            // All four finishing results share this path and end in one ACTION_SYNC_COMPLETE
            // broadcast. The enum travels as a Serializable extra, so receivers tell success from
            // failure by EXTRA_SYNC_RESULT.
            BatchTransferEvent.INTERRUPTED, BatchTransferEvent.SUCCESS, BatchTransferEvent.FAILURE, BatchTransferEvent.NO_ITEMS -> {
                debug("DeviceSyncReceiver", "Sync finished for unitId " + unitId + " with result: " + event.name)
                // Without a BLE address, neither the settings work nor the removal of stored
                // progress happens, but the complete broadcast is still sent.
                if (bleMacAddress != null) {
                    // Settings work is queued right after a sync finishes, and only for devices
                    // that report the real-time settings capability.
                    if (GolfGDIProxy.isCapabilitySupported(
                            unitId,
                            SupportedCapability.REALTIME_SETTINGS
                        )
                    ) {
                        RealTimeSettingsUtil.enqueueRealTimeSettingsWork(
                            GarminGolfApplication.Companion.getAppContext(),
                            unitId,
                            bleMacAddress
                        )
                    }
                    progressByConnectionId.remove(device.connectionId)
                }
                val intent = Intent("ACTION_SYNC_COMPLETE")
                intent.putExtra("EXTRA_SYNC_UNIT_ID", unitId)
                intent.putExtra("EXTRA_SYNC_RESULT", event)
                LocalBroadcastManager.getInstance(GarminGolfApplication.Companion.getAppContext()).sendBroadcast(intent)
            }

            BatchTransferEvent.STARTED -> {
                debug("DeviceSyncReceiver", "Sync started for unitId $unitId")
                // Clearing here keeps a software-update state from an earlier batch from flagging
                // this batch's progress.
                softwareUpdateEvents.remove(device.connectionId)
                val intent = Intent("ACTION_SYNC_STARTED")
                intent.putExtra("EXTRA_SYNC_UNIT_ID", unitId)
                LocalBroadcastManager.getInstance(GarminGolfApplication.Companion.getAppContext()).sendBroadcast(intent)
            }
        }
    }

    /**
     * These are shared by all instances and readable elsewhere in the module. They are plain
     * LinkedHashMaps keyed by connectionId.
     */
    companion object {
        internal val softwareUpdateEvents: MutableMap<String, FileTransferEvent> = LinkedHashMap()
        internal val progressByConnectionId: MutableMap<String, BatchProgress> = LinkedHashMap()
    }
}
