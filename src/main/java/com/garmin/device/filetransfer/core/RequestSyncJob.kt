/*
 * Handles a sync request by first populating the queue within a timeout. It may then clear recent
 * failures so that more urgent work can retry. Finally it starts the next item with the callback.
 */
package com.garmin.device.filetransfer.core

import com.garmin.device.filetransfer.core.data.TransferDirection
import com.garmin.device.filetransfer.core.result.BatchTransferEvent
import com.garmin.device.filetransfer.core.tasks.AbstractActiveTransfer
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.util.coroutines.Clock
import kotlinx.coroutines.withTimeout

suspend fun CoreTransferManager.requestSyncJob(
    syncAwaitTimeoutMs: Long, options: SyncOptions, callback: (BatchTransferEvent?, CoreTransferException?) -> Unit
) {
    // withTimeout throws if populating the queue takes longer than syncAwaitTimeoutMs, so none of
    // the code below runs.
    withTimeout(syncAwaitTimeoutMs) { syncAwaitJob(options) }

    val mTransferType = options.transferType
    if (mTransferType != null) {
        val activeTransfer: AbstractActiveTransfer? = activeItem.get()
        val mTransferPriority = activeTransfer?.item?.priority
        if (mTransferPriority != null) {
            // Enums compare by declaration order, so this holds only for the first three transfer
            // types that also rank ahead of the active item's priority.
            if (mTransferType.ordinal < 3 && mTransferType < mTransferPriority) {
                var hasChanges = false
                val queue = this.queue
                // For an active item at level 2 this gives 3, so only items at level 3 or above
                // are cleared.
                val minPriority = mTransferPriority.level + 1
                val sourceFilter = options.sources
                // The filtering and clearing run while holding the pending-map lock.
                synchronized(queue.pending) {
                    queue.guard.check()
                    val now = Clock.system.millis()
                    queue.pending.filter { (_, item) ->
                        item.priority.level >= minPriority &&
                            queue.isRecentlyFailed(item, now) &&
                            queue.matchesSources(item.info, sourceFilter) &&
                            item.info.direction == TransferDirection.PHONE_TO_DEVICE
                    }.forEach {
                        it.value.clearFailure()
                        hasChanges = true
                    }
                }
                logger.info("requestSync($mTransferType) - retry recently failed items: $hasChanges")
            }
        }
    }

    val agentWorkTitle = "requestSync(${options.transferType})"
    startNextItem(agentWorkTitle, callback)
}
