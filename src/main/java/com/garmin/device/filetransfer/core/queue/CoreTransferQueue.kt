package com.garmin.device.filetransfer.core.queue

import androidx.annotation.VisibleForTesting
import com.garmin.device.filetransfer.core.CoreTransferFailure
import com.garmin.device.filetransfer.core.TransferType
import com.garmin.device.filetransfer.core.agent.AgentResult
import com.garmin.device.filetransfer.core.agent.AgentResultStatus
import com.garmin.device.filetransfer.core.data.FileMetadata
import com.garmin.device.filetransfer.core.data.TransferDirection
import com.garmin.device.filetransfer.core.data.TransferItem
import com.garmin.device.filetransfer.core.result.FailedFile
import com.garmin.device.filetransfer.core.util.CoreTransferException
import java.util.Collections
import java.util.UUID
import org.slf4j.LoggerFactory

/**
 * The transfer queue contains internal implementation details about which events should trigger
 * various states internally.
 */
class CoreTransferQueue(private val config: DefaultQueueConfiguration) {

    /**
     * Compound reads and writes also lock on this map, and peek locks on it from the companion.
     */
    internal val pending = Collections.synchronizedMap(mutableMapOf<UUID, TransferItemImpl>())
    internal val failedFiles: MutableList<FailedFile> = mutableListOf()

    /**
     * Add a file for transferring, if the same file (same fileId) exist in the queue, it will be reconciled
     * and keep the status in the TransferItemImpl
     * @param item pending file for transferring
     */
    fun enqueue(item: TransferItem) {
        if (item is TransferItemImpl) {
            synchronized(pending) {
                val existItem = pending[item.metadata.fileId]
                if (existItem == null) {
                    pending[item.metadata.fileId] = item
                    // item is newly created, check if it should be blocked
                    val anyBlocker = pending.values
                        .firstOrNull { blocker ->
                            blocker.result?.status == AgentResultStatus.FILE_TYPE_BLOCKING_FAILURE &&
                                    conflictsWith(item, blocker)
                        }
                    if (anyBlocker != null) {
                        // The new item takes the blocker's failureTime, so it waits out the same
                        // retry delay.
                        skipDependents(anyBlocker, anyBlocker.failureTime)
                    }
                } else {
                    // only be reconciled if the file id is the same between the existItem and given item
                    try {
                        // A reconcile failure is logged and swallowed, so enqueueAll carries on
                        // with the remaining items.
                        existItem.reconcile(item)
                    } catch (e: Exception) {
                        logger.warn("Failed to reconcile item ${e.message} $item")
                    }
                }
            }
        } else {
            // Other TransferItem implementations are rejected because the queue stores
            // TransferItemImpl state.
            throw IllegalArgumentException("Only TransferItemImpl can be queued")
        }
    }

    fun enqueueAll(items: Collection<TransferItem>) {
        items.forEach { enqueue(it) }
    }

    /**
     * Only items in the same direction that have no result yet are marked. Items that already have
     * a result keep it.
     */
    fun skipDependents(item: TransferItem, failureTime: Long?) {
        // file type failed, sync all dependents
        synchronized(pending) {
            val skipException =
                CoreTransferException(CoreTransferFailure.SKIPPED, "Skipped with previous failed file", null)
            pending.values
                .filter { (it.result == null) && (it.metadata.direction == item.metadata.direction) }
                .forEach { associated ->
                    if (conflictsWith(associated, item)) {
                        logger.info("Skip ${associated.metadata} because failed associated ${item.metadata}")
                        val syncStatus = AgentResult(AgentResultStatus.FILE_TYPE_BLOCKING_FAILURE, skipException)
                        associated.result = syncStatus
                        associated.failureTime = failureTime
                    }
                }
        }
    }

    /**
     * Go through the queue and remove any items that have completed processing successfully,
     * or will no longer be retried.
     *
     * @return a pair with first = number of completed items, second = list of failed files
     */
    fun drainResults(): Pair<Int, List<FailedFile>> =
        synchronized(pending) {
            val failedFiles: MutableList<FailedFile> = mutableListOf()
            // One timestamp is shared by every item in this drain.
            val now = config.clock.millis()
            val removeIds = HashSet<UUID>()
            var numSuccesfullyCompleted = 0
            pending.entries.forEach {
                val item = it.value
                // items without any result are ignored
                val result = item.result ?: return@forEach
                // Only results that have not yet entered a retry delay are counted and reported.
                // This keeps an item that is waiting out its delay from being reported again on
                // later drains.
                if (item.failureTime == null) {
                    // completed item, record result if it's done
                    numSuccesfullyCompleted++
                    if (result.status != AgentResultStatus.SUCCESS) {
                        failedFiles.add(FailedFile.fromAgentResult(item.metadata, result))
                    }
                }
                // Non-retryable results are removed whatever their attempt count.
                if (!result.status.retryable) {
                    // we can remove this item since it won't ever be retried
                    removeIds.add(item.metadata.fileId)
                    return@forEach
                }

                val priorAttempts = item.attemptCount
                val maxAttempts =
                    config.helper.configuration.retryPolicy().maxAttempts(item.metadata, config.device)
                // The count is checked before this failure is added, so the item gets maxAttempts
                // tries before handleMaxAttemptsItem is called and the item is removed.
                if (priorAttempts >= maxAttempts) {
                    removeIds.add(item.metadata.fileId)
                    config.handleMaxAttemptsItem(item.metadata, result)
                } else if (result.failure?.isRecoverable() == true) {
                    // automatically assume the issue is transient and the file will be retried
                    item.clearFailure()
                } else if (item.failureTime == null) {
                    // newly failed, start the retry delay
                    item.failureTime = now
                    if (result.countsAsAttempt()) {
                        item.attemptCount++
                    } else if (result.failure == CoreTransferFailure.DEVICE_DISABLED_ITEM) {
                        // A device-disabled item starts its attempt count again from zero.
                        item.attemptCount = 0
                    }
                    if (result.shouldRetryImmediately()) {
                        item.clearFailure()
                    }
                } else if (isRetryDelayExpired(item, now)) {
                    // previously failed, now being retried
                    item.clearFailure()
                }
            }
            // Removal happens after the loop, so the map is not changed while its entries are
            // being iterated.
            removeIds.forEach { remove(it) }

            // Files cancelled by the app are collected in remove() and reported once here, then
            // cleared.
            failedFiles.addAll(this.failedFiles)
            this.failedFiles.clear()

            numSuccesfullyCompleted to failedFiles
        }

    fun get(id: UUID): TransferItem? = synchronized(pending) {
        pending[id]
    }

    fun getDeviceToPhoneIds(): Collection<UUID> {
        return synchronized(pending) {
            // filterValues builds a new map, so the returned keys do not follow later queue
            // changes.
            pending.filterValues {
                it.metadata.direction == TransferDirection.DEVICE_TO_PHONE
            }.keys
        }
    }

    /**
     * @return the sent size and total size (in bytes) of all files of the given types, and the number of
     *         those files that are device-to-phone transfers without a result yet.
     */
    fun getProgress(types: Collection<TransferType>): ProgressInfo =
        synchronized(pending) {
            val items = pending.filterValues { item ->
                types.contains(item.type)
            }
            var sentSize = 0L
            var totalSize = 0L
            items.values.forEach { item ->
                val itemTotalSize: Long
                // Sent bytes are capped at the item's total. An item with a total of 0 or less
                // counts as 100_000 bytes toward the total.
                if (item.totalSize > 0) {
                    sentSize += item.transferredSize.coerceAtMost(item.totalSize)
                    itemTotalSize = item.totalSize
                } else {
                    sentSize += item.transferredSize
                    itemTotalSize = 100_000
                }
                totalSize += itemTotalSize
            }
            val pendingUploads = items.values.count {
                it.result == null && it.metadata.direction == TransferDirection.DEVICE_TO_PHONE
            }
            ProgressInfo(sentSize, totalSize, pendingUploads)
        }

    /**
     * @param ignoreId ignore this id
     * @param priority the priority to check against
     * @param onlyReady only consider items that are ready, not ones whose retry delay has expired
     *
     * @return true if there are not necessarily be duplicate files, but there are files that would be more
     *         relevant for transferring first.
     */
    fun hasBlockingItem(priority: Int, ignoreId: UUID?, onlyReady: Boolean): Boolean {
        return synchronized(pending) {
            val now = config.clock.millis()
            pending.values.any {
                // The ignored id and items of lower priority never block.
                ignoreId != it.metadata.fileId &&
                        it.type.priority >= priority &&
                        if (onlyReady) {
                            isReady(it)
                        } else {
                            isRetryDelayExpired(it, now) || isReady(it)
                        }
            }
        }
    }

    fun isRetryDelayExpired(item: TransferItemImpl, now: Long): Boolean {
        val failureTime = item.failureTime
        if (failureTime == null) {
            return false
        } else {
            val retryThresholdTime = failureTime + config.retryDelayMillis()
            // The threshold is inclusive. A failure at 1_000 with a 30_000 delay is expired from
            // now = 31_000. A null failureTime never counts as expired.
            return retryThresholdTime <= now
        }
    }

    fun matchesFilter(metadata: FileMetadata, filter: Collection<String>?): Boolean {
        return when {
            filter == null -> true
            // A null filter matches everything. Otherwise an entry matches when it contains the
            // data type, ignoring case: "ActivitySummary" matches dataType "summary". An empty
            // filter falls through to the related-types check, which can never match.
            filter.isNotEmpty() && filter.any { it.contains(metadata.dataType, ignoreCase = true) } -> true
            else -> metadata.associatedDataTypes.any { filter.contains(it) }
        }
    }

    fun conflictsWith(item: TransferItem, other: TransferItem): Boolean {
        // When the other item has no related types, its own dataType is the only filter.
        val otherTypes = other.metadata.associatedDataTypes.takeIf { it.isNotEmpty() }
        return matchesFilter(item.metadata, otherTypes ?: setOf(other.dataType))
    }

    /**
     * Checks the queue for another ready item of the same type and direction whose data type is associated
     * with the data type of this item.
     *
     * @param item the item that is being transferred
     *
     * @return false if the item has no associated data types or such an item exists, true otherwise.
     */
    @VisibleForTesting
    fun hasBlockingDuplicate(item: TransferItemImpl): Boolean {
        synchronized(pending) {
            // An item with no related data types never counts as having a blocking duplicate.
            val duplicateTypes = item.metadata.associatedDataTypes.takeIf { it.isNotEmpty() }
                ?: return false

            // This returns true when no such ready duplicate exists.
            return pending.values.find { other ->
                other.metadata.fileId != item.metadata.fileId &&
                        other.type == item.type &&
                        other.metadata.direction == item.metadata.direction &&
                        duplicateTypes.contains(other.metadata.dataType) &&
                        isReady(other)
            } == null
        }
    }

    /**
     * Moves the failure time of matching failed items back by the retry delay, so that their
     * retry delay is considered expired.
     */
    fun postponeMatching(direction: TransferDirection, filter: Collection<String>?) {
        synchronized(pending) {
            pending
                .filterValues {
                    val metadata = it.metadata
                    metadata.direction == direction &&
                            matchesFilter(metadata, filter) &&
                            it.failureTime != null
                }.forEach {
                    val failureTime = it.value.failureTime
                    // Moving failureTime back by one delay makes failureTime + delay equal the old
                    // failureTime, which is already at or before now. For example, 10_000 with a
                    // 5_000 delay becomes 5_000, and the threshold becomes 10_000.
                    it.value.failureTime = (failureTime ?: 0) - config.retryDelayMillis()
                }
        }
    }

    fun remove(fileId: UUID): TransferItemImpl? {
        return synchronized(pending) {
            pending.remove(fileId)?.also {
                // Close errors are swallowed so that the sink is still closed and the removed item
                // is still returned.
                try {
                    it.dataSource?.close()
                } catch (e: Exception) {
                }
                try {
                    it.dataSink?.close()
                } catch (e: Exception) {
                }
            }.also {
                val result = it?.result
                // App cancellations are kept until the next drainResults, because a removed item
                // is no longer in pending for that drain to see.
                if (it != null && result != null && result.failure == CoreTransferFailure.CANCELLED_BY_APP) {
                    failedFiles.add(FailedFile.fromAgentResult(it.metadata, result))
                }
            }
        }
    }

    fun updateStatus(fileId: UUID?, status: AgentResult) {
        // A null id is ignored, as is an id not in the queue.
        if (fileId == null) return

        synchronized(pending) {
            val item = pending[fileId] ?: return
            item.updateResult(status)
            if (status.status == AgentResultStatus.FILE_TYPE_BLOCKING_FAILURE) {
                // After a blocking failure, conflicting dependents are marked with a null failureTime, so
                // the next drainResults treats their result as new.
                skipDependents(item, null)
            }
        }
    }

    fun retypeMatching(predicate: (TransferItemImpl) -> Boolean,
                       updateTypeFunc: (TransferItemImpl) -> TransferType): List<TransferItemImpl> {
        synchronized(pending) {
            val now = config.clock.millis()
            // Only items that are ready, or whose retry delay has expired, are retyped.
            val matchingItems = pending.values.filter {
                (isRetryDelayExpired(it, now) || isReady(it)) && predicate(it)
            }

            matchingItems.forEach { it.type = updateTypeFunc(it) }
            return matchingItems
        }
    }

    companion object {
        internal val logger = LoggerFactory.getLogger("CFT#CoreTransferQueue")

        /**
         * Gives the top item in the queue to start transferring.  This maybe null if we're out of queue or the hint
         * matched to the item to start, but it's blocked.
         *
         * @param hint hints about the file that we should try to start, but if it is null, then it will try to find a
         *        reasonable file to handle
         */
        @JvmStatic
        fun peek(queue: CoreTransferQueue, hint: UUID?): TransferItemImpl? {
            return synchronized(queue.pending) {
                if (hint == null) {
                    // Only without a hint are failed items whose delay has expired, or that are
                    // ready, cleared so that they rejoin the ready set below.
                    queue.config.clock.millis().let { now ->
                        // find files that are either in a valid retry state
                        val retryItems = queue.pending.values.filter { it.failureTime != null &&
                                (queue.isRetryDelayExpired(it, now) || isReady(it))
                        }

                        retryItems.forEach { it.clearFailure() }
                    }
                }

                // Sorting on the negated ordinal puts lower type ordinals first: ordinals 0 and 2
                // give keys 0 and -2, so ordinal 0 wins. Ties go to the hinted file, then items
                // with ad-hoc latency, then the lower requested-priority ordinal, then the oldest
                // createTime.
                queue.pending.values
                    .filter { isReady(it) }
                    .sortedWith(
                        compareByDescending<TransferItemImpl> { -it.type.ordinal }
                            .thenByDescending { hint == it.metadata.fileId }
                            .thenByDescending { it.metadata.hasAdHocLatency() }
                            .thenByDescending { -it.agentRequestedPriority.ordinal }
                            .thenBy { it.createTime }
                    )
                    .firstOrNull()
                    ?.also { item ->
                        if (item.metadata.direction == TransferDirection.DEVICE_TO_PHONE) {
                            // For device-to-phone items, finished becomes true only when no other
                            // ready item of the same type, direction and related data type is
                            // queued.
                            item.finished = queue.hasBlockingDuplicate(item)
                        }
                    }
            }
        }

        /**
         * Whether the item has no result yet, or was interrupted by the app without a pending retry.
         */
        @JvmStatic
        fun isReady(item: TransferItemImpl): Boolean {
            val result = item.result ?: return true
            return item.failureTime == null && result.failure == CoreTransferFailure.APP_INTERRUPTED
        }
    }

    data class ProgressInfo(
        val sentSize: Long,
        val totalSize: Long,
        val pendingUploads: Int
    )
}
