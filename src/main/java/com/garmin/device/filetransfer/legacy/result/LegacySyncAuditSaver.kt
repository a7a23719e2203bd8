/*
 * Saves sync results from the legacy path and tidies the log traces they came from. onSyncStarted
 * resets the uploader's log buffers when a sync begins. saveAuditLog runs when a batch ends and
 * records every event except REJECTED in the audit provider. On SUCCESS or a complete event it
 * clears both trace singletons at once. Otherwise it starts an upload of the result on the IO
 * scope and clears the traces when that upload ends. The progress and per-file callbacks do
 * nothing.
 */
package com.garmin.device.filetransfer.legacy.result

import scopes.CoroutineScopes

import androidx.annotation.MainThread

import com.garmin.android.lib.connectdevicesync.SyncAuditContentProvider
import com.garmin.android.lib.connectdevicesync.SyncLogTrace
import com.garmin.android.lib.connectdevicesync.SyncReportUploader
import com.garmin.android.lib.connectdevicesync.util.DeviceInterfaceLogTrace
import com.garmin.device.filetransfer.core.CoreTransferConfiguration
import com.garmin.device.filetransfer.core.result.BatchProgress
import com.garmin.device.filetransfer.core.result.BatchTransferEvent
import com.garmin.device.filetransfer.core.result.BatchTransferEventDetails
import com.garmin.device.filetransfer.core.result.FileTransferEventDetails
import com.garmin.device.filetransfer.core.result.FileTransferProgress
import com.garmin.device.filetransfer.core.result.SyncAuditSaver
import com.garmin.device.filetransfer.core.util.logByWarningCondition
import com.garmin.gfdi.DeviceInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.slf4j.LoggerFactory

internal class LegacySyncAuditSaver(
    config: CoreTransferConfiguration
) : SyncAuditSaver {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later saves can still
     * upload.
     */
    private val scope: CoroutineScope =
        CoroutineScopes.createNamedScope("LegacySyncAuditSaver", Dispatchers.IO + SupervisorJob())

    /**
     * Both providers need a context; a null context throws NullPointerException when the saver is
     * constructed.
     */
    private val auditContentProvider: SyncAuditContentProvider = SyncAuditContentProvider(config.context!!)
    private val reportUploader: SyncReportUploader = SyncReportUploader(config.context!!)

    override fun onProgress(progress: BatchProgress) {
    }

    @MainThread
    override fun onFileTransferEvent(details: FileTransferEventDetails) {
    }

    override fun onEvent(status: BatchTransferEventDetails) {
    }

    @MainThread
    override fun onFileTransferProgress(progress: FileTransferProgress) {
    }

    override fun saveAuditLog(device: DeviceInfo, resultContent: String, event: BatchTransferEvent) {
        // A rejected batch is neither logged nor recorded, and the traces are left untouched.
        if (event == BatchTransferEvent.REJECTED) return

        // The condition lambda is true for every event except SUCCESS.
        logger.logByWarningCondition("Save the execution result in DeviceSyncAudit " +
                "${device.unitId}/${device.connectionId}", { event != BatchTransferEvent.SUCCESS }, true)

        auditContentProvider.recordAudit(device, resultContent)

        // These events need no report upload, so the traces are cleared here and the coroutine is
        // skipped.
        if (event == BatchTransferEvent.SUCCESS || event.isComplete) {
            DeviceInterfaceLogTrace.getInstance().clear()
            SyncLogTrace.getInstance().clear()
            return
        }

        // The upload runs on IO, so saveAuditLog returns before it finishes.
        scope.launch(Dispatchers.IO) {
            try {
                // The result is sent only when logging is enabled for this unit, but the traces
                // are cleared in both cases.
                if (reportUploader.checkLoggingStatus(device.unitId)) {
                    reportUploader.sendLogMessage(device.unitId, resultContent)
                }
                DeviceInterfaceLogTrace.getInstance().clear()
                SyncLogTrace.getInstance().clear()
            } catch (e: Exception) {
                // Clear the traces even when the upload fails
                DeviceInterfaceLogTrace.getInstance().clear()
                SyncLogTrace.getInstance().clear()
            }
        }
    }

    override fun onSyncStarted(device: DeviceInfo) {
        // Run at the start of each sync so that a report holds only that sync's log output.
        SyncReportUploader.resetLogBuffers()
    }

    companion object {
        private val logger = LoggerFactory.getLogger("CFT#LegacySyncAuditSaver")
    }
}
