/*
 * Turns the transfer manager's callback-driven batch sync into one suspending call that returns a
 * success flag and an optional error. requestPairingSync stores its continuation and starts the
 * batch, and onBatchTransferEvent resumes it through handleSyncFinished when a finishing event
 * arrives.
 */
package com.garmin.pairing.setup.connection.operations.settings

import com.garmin.device.filetransfer.core.ITransferManager
import com.garmin.device.filetransfer.core.SyncOptions
import com.garmin.device.filetransfer.core.TransferType
import com.garmin.device.filetransfer.core.result.BatchTransferEvent
import com.garmin.device.filetransfer.core.result.BatchTransferEventDetails
import com.garmin.pairing.setup.delegate.SetupHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class SetupSettingsTransferHandler {

    private val logger: Logger = LoggerFactory.getLogger(SetupHelper.formatTag("SetupSettingsTransferHandler", null))

    /**
     * Continuation of the pending request, or null when none is pending; a second request made
     * before the first finishes overwrites it.
     */
    private var syncContinuation: Continuation<Pair<Boolean, Exception?>>? = null

    suspend fun requestPairingSync(transferManager: ITransferManager): Pair<Boolean, Exception?> =
        suspendCoroutine { continuation ->
            syncContinuation = continuation
            // A batch with the default options, reported to onBatchTransferEvent.
            transferManager.startBatch(SyncOptions(), ::onBatchTransferEvent)
        }

    private fun onBatchTransferEvent(details: BatchTransferEventDetails) {
        when(details.event) {
            // REJECTED ends the sync as a failure, while NO_ITEMS ends it as a success.
            BatchTransferEvent.REJECTED -> handleSyncFinished(false, null)
            BatchTransferEvent.NO_ITEMS -> handleSyncFinished(true, null)
            else -> {
                // Transfers up to immediate messages do not finish the sync
                if (details.transferType > TransferType.IMMEDIATE_MESSAGE) {
                    handleSyncFinished(true, null)
                }
            }
        }
    }

    private fun handleSyncFinished(success: Boolean, error: String?) {
        logger.info("handleSyncFinished($success, $error)")
        syncContinuation?.resume(Pair(success, error?.let { Exception(it) }))
        // Clearing the continuation after the first resume makes later events do nothing, because
        // a continuation may be resumed only once.
        syncContinuation = null
    }

}
