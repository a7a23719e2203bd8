/*
 * Coordinates all file transfers for one connected device, running at most one transfer at a time
 * from a shared queue and grouping consecutive transfers into batches. Requests arrive through
 * enqueue, requestSync and the handler callbacks (onFilesListed, onResourceUpdated, onReady,
 * onTransfersChanged); each one fills the queue and then calls startNextItem. startNextItem picks
 * the next item under batch.lock, interrupts or keeps the running transfer, and passes a new
 * AbstractActiveTransfer to startNextTask. The start, complete and interrupt hooks set there call
 * back into startNextItem, notifyFileStart and completeBatch, so the loop keeps going until the
 * queue is empty. activeItem, batch, queue and adHocQueue are the shared state, and changes to the
 * active item and the batch happen while holding batch.lock.
 */
package com.garmin.device.filetransfer.core

import androidx.work.ExistingWorkPolicy
import com.garmin.device.filetransfer.FileInfo
import com.garmin.device.filetransfer.FileTransferHandler
import com.garmin.device.filetransfer.FileTransferHandlerCallback
import com.garmin.device.filetransfer.FlagsUpdateEvent
import com.garmin.device.filetransfer.ResourceUpdateEvent
import com.garmin.device.filetransfer.core.agent.AgentQueueHelper
import com.garmin.device.filetransfer.core.agent.AgentResult
import com.garmin.device.filetransfer.core.agent.AgentResultStatus
import com.garmin.device.filetransfer.core.agent.CustomConnectivityAgent
import com.garmin.device.filetransfer.core.agent.UploadDestinationAgent
import com.garmin.device.filetransfer.core.background.BackgroundTransferScheduler
import com.garmin.device.filetransfer.core.data.FileMetadata
import com.garmin.device.filetransfer.core.data.TransferDirection
import com.garmin.device.filetransfer.core.data.TransferItem
import com.garmin.device.filetransfer.core.data.UrlDataSource
import com.garmin.device.filetransfer.core.queue.AdHocQueue
import com.garmin.device.filetransfer.core.queue.CoreTransferQueue
import com.garmin.device.filetransfer.core.queue.DefaultQueueConfiguration
import com.garmin.device.filetransfer.core.queue.TransferItemImpl
import com.garmin.device.filetransfer.core.result.BatchProgress
import com.garmin.device.filetransfer.core.result.BatchTransferEvent
import com.garmin.device.filetransfer.core.result.BatchTransferEventDetails
import com.garmin.device.filetransfer.core.result.EventNotifier
import com.garmin.device.filetransfer.core.result.FileTransferEvent
import com.garmin.device.filetransfer.core.result.FileTransferEventDetails
import com.garmin.device.filetransfer.core.result.FileTransferListener
import com.garmin.device.filetransfer.core.result.FileTransferProgress
import com.garmin.device.filetransfer.core.result.SyncResultLogger
import com.garmin.device.filetransfer.core.tasks.AbstractActiveTransfer
import com.garmin.device.filetransfer.core.tasks.FileEventNotifier
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.device.filetransfer.core.util.DeviceNotConnectedException
import com.garmin.device.filetransfer.core.util.getCompatibleTypes
import com.garmin.device.filetransfer.core.util.isAgentApplicable
import com.garmin.device.filetransfer.core.util.logByErrorCondition
import com.garmin.gfdi.DeviceInfo
import com.garmin.proto.generated.GDIFileAccess
import com.garmin.util.coroutines.ScheduledSingleRunner
import scopes.createNamedScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * Implements the handler, queue and file-notifier callback interfaces, so the handler, each active
 * transfer and its event notifier all report back to this one instance.
 */
class CoreTransferManager(
    device: DeviceInfo,
    helper: AbstractAppHandlerDelegate,
    eventNotifier: EventNotifier,
    val scheduler: BackgroundTransferScheduler
) : FileTransferHandlerCallback, AbstractActiveTransfer.QueueDelegate, FileEventNotifier.Delegate {
    val deviceInfo: DeviceInfo = device
    val appHandlerDelegate: AppHandlerDelegate = helper
    val notifier: EventNotifier = eventNotifier
    /**
     * Set to true only by requestSync, when a user-initiated sync arrives while no handler is
     * available.
     */
    val isPlugged = AtomicBoolean(false)
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings or the scope,
     * so a throwing agent or task does not stop later launches.
     */
    val scope = createNamedScope("CoreTransferManager", Dispatchers.IO + SupervisorJob())
    /**
     * The connection id in the logger name keeps the log lines of several devices apart.
     */
    val logger: Logger = LoggerFactory.getLogger("CFT#TransferManager@" + device.connectionId)
    val syncResultLogger = SyncResultLogger(helper.configuration, eventNotifier)
    internal val defaultQueueConfig = DefaultQueueConfiguration(helper, device, scope)
    val manager = TransferManager(this)
    /**
     * Its lock guards every change to activeItem and to the current batch; busyDelay,
     * currentBatch, monitor and progress are also read from here.
     */
    internal val batch = BatchState(helper, logger)
    var responseWaiter: CompletableDeferred<Unit> = CompletableDeferred()
    /**
     * Holds the transfer that is running or just finished. startNextItem replaces it, and it is
     * set to null when the queue runs dry or an interruption ends the batch.
     */
    val activeItem = AtomicReference<AbstractActiveTransfer?>(null)
    val queue = CoreTransferQueue(defaultQueueConfig)

    val customQueueHelper = AgentQueueHelper(queue, device, helper, scope)

    /**
     * Created on first use, which is usually onNewItemAvailable or the adHocQueue check in
     * startNextItem.
     */
    internal val adHocQueue: AdHocQueue by lazy { AdHocQueue(appHandlerDelegate, this, deviceInfo, scope) }

    /**
     * Used only by onResourceUpdated, so that a burst of resource updates leads to one delayed
     * startNextItem.
     */
    private val startNewItemScheduler by lazy { ScheduledSingleRunner<Unit>() }

    /**
     * The two coroutines are independent, and nothing orders the cache load before or after the
     * agents hear of the connection.
     */
    init {
        scope.launch { customQueueHelper.populateQueueFromCache() }
        scope.launch { onDeviceAdded() }
    }

    /**
     * Tells each CustomConnectivityAgent from the configuration, in list order, that this device
     * is connected.
     */
    private suspend fun onDeviceAdded() {
        for (agent in getConnectivityAgents()) {
            agent.onDeviceConnected(deviceInfo)
        }
    }

    /**
     * Launched after each completeBatch. Every agent of every direction gets onDeviceSync, and
     * each agent's exception is logged separately, so one failing agent does not stop the others.
     */
    suspend fun finishAgents() {
        for (direction in TransferDirection.values()) {
            for (agent in appHandlerDelegate.configuration.getAgents(direction)) {
                try {
                    agent.onDeviceSync(deviceInfo)
                } catch (e: Exception) {
                    logger.error("Failed to finish ${direction.label} Agent", e)
                }
            }
        }
    }

    /**
     * The rest of the class treats a null handler as "device not connected".
     */
    fun handler(): FileTransferHandler? = appHandlerDelegate.getFileTransferHandler(deviceInfo.connectionId)

    /**
     * Checks in this order: the active, unfinished item with no result gives STARTED; an id
     * missing from the queue gives null; a SUCCESS or TREAT_AS_SUCCESS result gives SUCCESS; any
     * other result goes through fromResult; no result gives QUEUED.
     */
    fun getFileEvent(fileId: UUID): FileTransferEvent? {
        val transfer = activeItem.get()
        if (transfer != null && transfer.item.id == fileId && !transfer.isCompleted() &&
            transfer.item.result == null
        ) {
            return FileTransferEvent.STARTED
        }
        val item = queue.get(fileId) ?: return null
        if (item.result?.status != AgentResultStatus.SUCCESS &&
            item.result?.status != AgentResultStatus.TREAT_AS_SUCCESS
        ) {
            val result = item.result
            if (result != null) {
                return FileTransferEvent.fromResult(result, true)
            }
            return FileTransferEvent.QUEUED
        }
        return FileTransferEvent.SUCCESS
    }

    /**
     * The APP_INTERRUPTED result is written to the queue before cancel, so the item's status is
     * recorded before the transfer stops. activeItem is not cleared here, and the old transfer is
     * returned so the next task can wait for it to finish.
     */
    fun interruptActiveItem(): AbstractActiveTransfer? {
        val transfer: AbstractActiveTransfer?
        synchronized(batch.lock) {
            transfer = activeItem.get()
            val result = AgentResult.ofFailure(CoreTransferFailure.APP_INTERRUPTED)
            queue.updateStatus(transfer?.item?.id, result)
            transfer?.cancel(true, result.failure)
            logger.debug("startNextItem: interrupt active item ${transfer?.item?.id}")
        }
        return transfer
    }

    /**
     * The ad hoc queue gets the item first. Only when it declines does the item go into the main
     * queue unforced, and retryAdHoc is passed along so the ad hoc queue can send it back later.
     */
    fun onNewItemAvailable(item: TransferItemImpl) {
        val direction = if (item.metadata.direction == TransferDirection.PHONE_TO_DEVICE) "Download" else "Upload"
        if (adHocQueue.add(item, ::retryAdHoc)) {
            return
        }
        enqueue(item, false, "onNew" + direction + "Available")
    }

    /**
     * A retry from the ad hoc queue is forced, so a running high-priority transfer does not hold
     * it back.
     */
    private fun retryAdHoc(item: TransferItem) {
        enqueue(item, true, "retryAdHoc")
    }

    /**
     * The item is queued before the connection check, so a disconnected device keeps it for a
     * later sync.
     */
    fun enqueue(item: TransferItem, force: Boolean, caller: String?) {
        val reason = caller
            ?: if (item.direction == TransferDirection.PHONE_TO_DEVICE) "sendFileToDevice" else "readFileFromDevice"
        queue.enqueue(item)
        // Only the item's own listener hears REJECTED; the global notifier does not, and the item
        // stays queued.
        if (handler() == null) {
            logger.warn("$reason when not connected. Queued: $item for later")
            val details = FileTransferEventDetails(
                deviceInfo,
                item.transferType,
                item.metadata,
                FileTransferEvent.REJECTED,
                failure = DeviceNotConnectedException()
            )
            item.progress?.onFileTransferEvent(details)
            return
        }

        // Example: a compatible active transfer of priority 25 is kept and the new item waits;
        // with priority 15, or with force set, startNextItem runs and may replace it.
        val transfer = activeItem.get()
        // An active transfer of the same batch at priority 20 or above keeps running; the item just waits
        val keepActive = !force && transfer != null && !transfer.isCompleted() &&
                appHandlerDelegate.getCompatibleTypes(item.transferType).contains(transfer.item.transferType) &&
                transfer.item.transferType.priority >= 20
        if (!keepActive) {
            (item.dataSource as? UrlDataSource)?.startDownloadIfNeeded()
            startNextItem(reason, null)
        }

        // When startNextItem did not pick this item and it has no result yet, it still reads as
        // QUEUED, and its listener is told so.
        if (getFileEvent(item.id) == FileTransferEvent.QUEUED) {
            logger.debug("$reason when device is busy. Queued: $item for later")
            item.progress?.onFileTransferEvent(FileTransferEventDetails(deviceInfo, item, FileTransferEvent.QUEUED))
        }
    }

    /**
     * Schedules a check of the download queue; the next item starts once the check has run.
     */
    fun checkDownloadQueue() {
        // The check runs through the queue helper's scheduling, so the next item is not started
        // within this call.
        customQueueHelper.scheduleDownloadQueueCheck(CheckDownloadQueueAction(this))
    }

    /**
     * Fills the queue from the agents and then starts the next item. The callback receives the
     * batch outcome, or REJECTED at once when the device is not connected.
     */
    fun requestSync(
        options: SyncOptions,
        onBatchComplete: ((BatchTransferEvent, CoreTransferException?) -> Unit)?
    ) {
        // 150,000 / 2 gives a limit of 75,000 ms for populating the queue.
        val timeoutMillis = 150_000L / 2
        if (handler() == null) {
            val priority = options.transferType
            if (options.userInitiated) {
                isPlugged.set(true)
            }
            // While disconnected, the queue is filled with no types and a BLOCKED source check,
            // keeping the caller's transfer type, so downloads wait in the queue until a
            // connection exists.
            val blockedOptions = SyncOptions.Builder(options).apply {
                types = emptySet()
                sourceCheck = SyncOptions.SourceCheck.BLOCKED
                transferType = priority
            }.let { SyncOptions(it) }
            customQueueHelper.populateQueue(blockedOptions)
            logger.warn("requestSync($priority) when not connected. Download items will be queued for later")
            onBatchComplete?.invoke(BatchTransferEvent.REJECTED, DeviceNotConnectedException())
            return
        }

        // Clears any earlier "device busy" rejection, so the 5-minute window in startNextItem does
        // not block an explicit or no-cache sync.
        if (options.userInitiated || options.cacheBehavior == SyncOptions.CacheBehavior.NO_CACHE_ALLOWED) {
            batch.resetBusyDelay()
        }

        scope.launch {
            // When the 75,000 ms run out, the population is cancelled and null is returned.
            // startNextItem runs anyway with whatever was queued by then.
            withTimeoutOrNull(timeoutMillis) { customQueueHelper.doPopulateQueue(options) }
            startNextItem("requestSync(${options.transferType})", onBatchComplete)
        }
    }

    /**
     * A null minPriority becomes 0. hasQueuedItems asks the same question with the last argument
     * set to true.
     */
    fun shouldAttemptSync(minPriority: Int?, caller: String): Boolean {
        val activeId = activeItem.get()?.item?.id
        logger.debug("$caller shouldAttemptSync minPriority=$minPriority, active=$activeId, batch=${batch.currentBatch}")
        return queue.hasBlockingItem(minPriority ?: 0, activeId, false)
    }

    /**
     * Picks and starts the next queued item while holding batch.lock. onBatchStart receives
     * REJECTED when the device is busy or the item is already running, and otherwise becomes the
     * new transfer's batch listener.
     */
    fun startNextItem(
        callerReason: String,
        onBatchStart: ((BatchTransferEvent, CoreTransferException?) -> Unit)?
    ) {
        synchronized(batch.lock) {
            val transfer = activeItem.get()
            var nextItem = CoreTransferQueue.peek(queue, transfer?.item?.id)
            logger.debug("startNextItem: $callerReason")
            // While the app is not visible, a foreground-typed head item causes the queue to be
            // retyped, and the head after retyping is used in its place.
            if (nextItem?.transferType in FOREGROUND_TRANSFER_TYPES && !appHandlerDelegate.configuration.checkAppVisible()) {
                updateUserVisiblePriority(transfer)?.let { nextItem = it }
            }

            val nextPriority = nextItem?.transferType?.priority ?: 0
            if (!batch.hasBatch()) {
                // busyDelay holds the last rejected priority and its time, with -1 meaning none.
                // Example: priority 29 rejected at T; a priority-29 item at T+200,000 is refused,
                // and the same item at T+300,001, or a priority-30 item at any time, clears the
                // delay and goes on.
                val (rejectedPriority, rejectedAt) = batch.busyDelay.get()
                if (rejectedPriority > -1) {
                    // A rejection stays in force for 5 minutes for items that are not of higher priority
                    if (nextPriority <= rejectedPriority && 300000L >= batch.clock.millis() - rejectedAt) {
                        val message = "Device already busy with transfer at least priority " +
                                batch.busyDelay.get().first
                        logger.debug("Ignoring startNextItem: $message")
                        onBatchStart?.invoke(
                            BatchTransferEvent.REJECTED,
                            CoreTransferException(CoreTransferFailure.DEVICE_IS_BUSY, message, null)
                        )
                        return
                    }
                    batch.resetBusyDelay()
                }
            }

            logger.info("startNextItem: next: $nextItem, current: ${transfer?.item}")
            var previous: AbstractActiveTransfer? = null
            // When the candidate is the running item itself, it is rejected as already running.
            // Otherwise the running transfer is interrupted only if it has no result yet or has
            // left the queue. With nothing queued, it is interrupted only if it has left the
            // queue.
            if (transfer != null && !transfer.isCompleted()) {
                val candidate = nextItem
                if (candidate != null) {
                    if (transfer.item == candidate) {
                        rejectAlreadyRunning(candidate, onBatchStart)
                        return
                    }
                    if (transfer.item.result == null || queue.get(transfer.item.id) == null) {
                        previous = interruptActiveItem()
                    }
                } else if (queue.get(transfer.item.id) == null) {
                    previous = interruptActiveItem()
                }
            }

            val item = nextItem
            // Empty queue: the active slot is cleared, and the last transfer is finalized in a
            // coroutine, so the lock is not held while waiting for it.
            if (item == null) {
                activeItem.set(null)
                val lastItem = previous
                scope.launch { FinalizeLastItemTask(lastItem, this@CoreTransferManager, onBatchStart).run() }
                return
            }

            // A batch is already in progress, so the caller hears REJECTED (SKIPPED), but the item
            // below still starts within that batch.
            if (batch.hasBatch() && onBatchStart != null) {
                rejectAlreadyRunning(null, onBatchStart)
            }

            // An active ad hoc transfer is interrupted only when no batch transfer was interrupted
            // above; otherwise the warning is logged and the ad hoc transfer is left alone.
            if (adHocQueue.transferType != null) {
                if (previous == null) {
                    previous = adHocQueue.interruptActive(item.transferType, AgentResult.ofFailure(CoreTransferFailure.APP_INTERRUPTED))
                } else {
                    logger.warn("Unexpected active item for both Batch and AdHocQueue")
                }
            }

            val next = AbstractActiveTransfer.create(appHandlerDelegate, scope, deviceInfo, item, this, this)
            // Only the first transfer of a new batch carries the caller's batch listener.
            if (onBatchStart != null && !batch.hasBatch()) {
                next.eventNotifier.batchListener = onBatchStart
            }
            // previous is passed so the new task can wait for it, and activeItem is set after
            // start while the lock is still held, so no other selection sees the slot between the
            // two steps.
            startNextTask(next, previous)
            activeItem.set(next)
        }
    }

    /**
     * Waits for the last transfer and then closes the batch, using the current batch type or,
     * failing that, the last item's type. When there is no type or completeBatch reports nothing
     * cleared, the callback gets SUCCESS directly.
     */
    private suspend fun finalizeLastItem(
        lastItem: AbstractActiveTransfer?,
        onBatchComplete: ((BatchTransferEvent, CoreTransferException?) -> Unit)?
    ) {
        lastItem?.awaitResult()
        val type = batch.currentBatch ?: lastItem?.item?.transferType
        if (type == null || !completeBatch(type)) {
            onBatchComplete?.invoke(BatchTransferEvent.SUCCESS, null)
        }
    }

    /**
     * start receives three blocks: one that waits for the replaced transfer, one that launches the
     * next selection, and one that handles interruption.
     */
    fun startNextTask(transfer: AbstractActiveTransfer, previous: AbstractActiveTransfer?) {
        synchronized(batch.lock) {
            // Read before startNextItem sets the new active item, so this is the outgoing
            // transfer's type, used only in the log line.
            val previousType = activeItem.get()?.item?.transferType
            transfer.start(
                {
                    // Let the replaced transfer wind down before this one begins
                    if (previous != null) {
                        previous.awaitResult()
                        logger.debug("startNextTask: previous $previousType finished")
                    }
                },
                { scope.launch { startNextItem("transfer complete", null) } },
                onInterrupted@{
                    val item = transfer.item
                    val exception = item.result?.exception
                    // Example: if an app-interrupted item is compatible with types whose lowest
                    // priority is 10, and queued items at that level remain, the batch goes on
                    // with the next item and is not ended.
                    if (item.result?.failure == CoreTransferFailure.APP_INTERRUPTED) {
                        val lowest = appHandlerDelegate.getCompatibleTypes(item.transferType).minByOrNull { it.priority }
                        if (lowest != null && hasQueuedItems(lowest.priority, item.id)) {
                            logger.debug(
                                "transfer interrupted ${item.result?.failure} but more items available in current batch"
                            )
                            scope.launch { terminateBatch() }
                            return@onInterrupted
                        }
                    }
                    logger.debug("transfer interrupted ${item.result?.failure} ending batch")
                    val fileNotifier = transfer.eventNotifier
                    // If the file never reported its start, the batch never began. The listener
                    // hears REJECTED and the failure is recorded against the type.
                    if (!fileNotifier.startNotified.get()) {
                        fileNotifier.batchListener?.invoke(BatchTransferEvent.REJECTED, exception)
                        batch.onTransferFailed(item.transferType, exception)
                    }
                    synchronized(batch.lock) {
                        // A running batch is completed normally. Otherwise a REJECTED batch event
                        // is built from the drained results and sent. Both paths clear the active
                        // slot.
                        if (batch.hasBatch()) {
                            completeBatch(batch.currentBatch ?: item.transferType)
                        } else {
                            val type = item.transferType
                            val (count, items) = queue.drainResults()
                            val details = BatchTransferEventDetails(
                                deviceInfo,
                                type,
                                BatchTransferEvent.REJECTED,
                                exception,
                                items,
                                count,
                                handler() != null
                            )
                            logger.warn("notifyRejectBatch($type): $details")
                            notifier.onEvent(details)
                            syncResultLogger.onStatusChange(details)
                        }
                        activeItem.set(null)
                    }
                }
            )
        }
    }

    /**
     * Only reruns the selection; the batch ends later through startNextItem's empty-queue path.
     */
    private fun terminateBatch() {
        startNextItem("terminateBatch", null)
    }

    /**
     * Retypes every queued foreground item to its configured background type and returns the new
     * head of the queue, or null when nothing was retyped. If the active transfer was retyped, it
     * is downgraded and the batch's current type follows it to the new head's type.
     */
    fun updateUserVisiblePriority(transfer: AbstractActiveTransfer?): TransferItemImpl? {
        synchronized(batch.lock) {
            val updatedItems = queue.retypeMatching(
                { item -> item.transferType in FOREGROUND_TRANSFER_TYPES },
                { item -> appHandlerDelegate.configuration.backgroundTypeFor(item.transferType) }
            )
            if (updatedItems.isEmpty()) {
                return null
            }
            if (transfer != null && updatedItems.contains(transfer.item)) {
                logger.info("Downgrading priority of transfer ${transfer.item}")
                transfer.downgradePriority()
            }
            val next = CoreTransferQueue.peek(queue, transfer?.item?.id)
            if (transfer != null && next != null) {
                batch.updateCurrentType(transfer.item.transferType, next.transferType)
            }
            return next
        }
    }

    /**
     * Each file start keeps the batch monitor alive. Only the first file with no batch running
     * calls onBatchStartedFunc and starts a batch with the active item's type. If there is no
     * active item, no batch starts, although onBatchStartedFunc still ran.
     */
    override fun notifyFileStart(item: TransferItem, onBatchStartedFunc: () -> Unit) {
        batch.monitor.get().touch()
        val batchType: TransferType? = synchronized(batch.lock) {
            if (batch.hasBatch()) {
                null
            } else {
                onBatchStartedFunc()
                activeItem.get()?.item?.transferType?.also { batch.startBatch(it) }
            }
        }
        // The monitor, the stale ad hoc interrupt clearing and the STARTED event run outside the
        // lock. The file-level STARTED event below is sent for every file.
        if (batchType != null) {
            scope.launch(Dispatchers.IO) { monitorBatch() }
            logger.info("notifyStartBatch($batchType)")
            val staleInterrupt = adHocQueue.interruptReason.getAndSet(null)
            if (staleInterrupt != null) {
                adHocQueue.logger.debug("Clear stale interrupt: $staleInterrupt")
            }
            val details = BatchTransferEventDetails(deviceInfo, batchType, BatchTransferEvent.STARTED)
            notifier.onEvent(details)
            syncResultLogger.onStatusChange(details)
        }
        notifyListener(FileTransferEventDetails(deviceInfo, item, FileTransferEvent.STARTED), item.progress)
    }

    /**
     * Waits until the monitor's run returns, then completes whatever batch is still current. If
     * the batch was already cleared, nothing is sent.
     */
    private suspend fun monitorBatch() {
        batch.monitor.get().run()
        val type = batch.currentBatch ?: return
        completeBatch(type)
    }

    /**
     * A file event is dropped when the item has no result. A final event sets lastProgressTime to
     * 0, so the next reportProgress gets past the 500 ms throttle at once.
     */
    override fun deliverFileEvent(item: TransferItem, details: FileTransferEventDetails) {
        if (item.result == null) {
            logger.warn("Cannot complete file ${item.id} unknown status")
            return
        }
        if (details.event.isFinal) {
            batch.lastProgressTime.set(0L)
        }
        notifyListener(details, item.progress)

        val batchType = item.transferType
        val lastProgress = batch.progress.get()
        // Batch progress covers every queued type compatible with this item's type, not only the
        // item itself.
        val info = queue.getProgress(appHandlerDelegate.getCompatibleTypes(item.transferType))
        val progress = BatchProgress(
            deviceInfo,
            batchType,
            info.sentSize,
            info.totalSize,
            lastProgress,
            info.pendingUploads > 0,
            100.0F
        )
        batch.progress.set(progress.percent)
        notifier.onProgress(progress)
    }

    override fun notifyResult(item: TransferItem, result: AgentResult) {
        queue.updateStatus(item.id, result)
    }

    /**
     * Ignored while disconnected. Otherwise the next item is started in a coroutine, logged as
     * onCommunicationReady.
     */
    override fun onTransfersChanged() {
        if (handler() == null) {
            return
        }
        scope.launch { startNextItem("onCommunicationReady", null) }
    }

    /**
     * Requests a sync of the preferred user-initiated type that prefers the download cache and
     * passes no completion callback.
     */
    override fun onReady() {
        logger.debug("onSyncNotification")
        val builder = SyncOptions.Builder(
            transferType = PREFERRED_TRANSFER_TYPE,
            cacheBehavior = SyncOptions.CacheBehavior.DOWNLOAD_CACHE_PREFERRED
        )
        requestSync(SyncOptions(builder), null)
    }

    /**
     * Example: if the lowest compatible priority is 10 and items at that level are queued, this
     * returns the current batch's priority, or the item's own when no batch is running; otherwise
     * it returns null.
     */
    override fun batchPriorityIfQueued(item: TransferItem): Int? {
        val lowest = appHandlerDelegate.getCompatibleTypes(item.transferType).minByOrNull { it.priority }
        if (hasQueuedItems(lowest?.priority ?: 0, item.id)) {
            return batch.currentBatch?.priority ?: item.transferType.priority
        }
        return null
    }

    /**
     * Only pending items are touched, and the whole update runs while holding queue.pending.
     * Removed flags are taken out before updated flags are added, so a flag named in both lists
     * stays.
     */
    override fun onFlagsUpdated(event: FlagsUpdateEvent) {
        val fileId = event.fileId
        val item: TransferItemImpl? = synchronized(queue.pending) {
            queue.pending[fileId]?.also { pendingItem ->
                val flags = pendingItem.metadata.flags?.toMutableSet() ?: LinkedHashSet()
                for (uuid in event.removedFlags) {
                    flags.remove(uuid)
                }
                flags.addAll(event.updatedFlags)
                val metadata = FileMetadata.copyWith(pendingItem.metadata, flags, null)
                pendingItem.metadata = metadata
                // When no upload destination applies any longer, the item is marked
                // ARCHIVED_BY_DEVICE with SUCCESS status and taken out of the queue; its SKIPPED
                // event is sent after the lock is released.
                if (hasNoUploadAgent(metadata)) {
                    CoreTransferQueue.logger.warn(
                        "Remove ${pendingItem.metadata} that was archived on device by another app"
                    )
                    queue.updateStatus(
                        fileId,
                        AgentResult.ofFailure(CoreTransferFailure.ARCHIVED_BY_DEVICE, status = AgentResultStatus.SUCCESS)
                    )
                    queue.remove(fileId)
                }
            }
        }
        if (item != null && item.result?.failure == CoreTransferFailure.ARCHIVED_BY_DEVICE) {
            notifyListener(FileTransferEventDetails(deviceInfo, item, FileTransferEvent.SKIPPED), item.progress)
        }
    }

    /**
     * Also true when no upload destinations are configured, since none on an empty list is true.
     */
    private fun hasNoUploadAgent(metadata: FileMetadata): Boolean =
        appHandlerDelegate.configuration.uploadDestinations.none { it.isAgentApplicable(metadata, deviceInfo) }

    /**
     * Null when nothing is active or the active transfer has completed.
     */
    override val transferType: TransferType? get() {
        val transfer = activeItem.get()
        if (transfer != null && !transfer.isCompleted()) {
            return transfer.item.transferType
        }
        return null
    }

    /**
     * Queues the listed files that this agent still has to upload (enqueueNewItems); true when it
     * took any.
     */
    private suspend fun UploadDestinationAgent.onNewItemsAvailable(
        device: DeviceInfo,
        info: ArrayList<FileInfo>,
        agents: List<UploadDestinationAgent>,
    ): Boolean {
        // The delay is fixed at NO_DELAY and a fresh flag is passed, so only the ids this agent
        // queued decide the result.
        val newIds = ConcurrentLinkedQueue<UUID>()
        val noDelay = Ref.ObjectRef<BackgroundTransferScheduler.Delay>().apply {
            element = BackgroundTransferScheduler.Delay.NO_DELAY
        }
        enqueueNewItems(info, this, agents, newIds, noDelay, AtomicBoolean())
        return newIds.isNotEmpty()
    }

    /**
     * Each upload agent checks the listed files in its own coroutine, and a final coroutine waits
     * for all of them. If any agent queued files, the next item starts; otherwise the computed
     * delay is only logged. An empty list does nothing.
     */
    override fun onFilesListed(info: ArrayList<FileInfo>) {
        if (info.isEmpty()) return

        val configuration = appHandlerDelegate.configuration
        val uploadAgents = configuration.uploadDestinations
        var delay = scheduler.computeDelay(System.currentTimeMillis(), info)
        if (delay != BackgroundTransferScheduler.Delay.NO_DELAY) {
            logger.debug("delayAttempt($delay)")
        }

        val handled = AtomicBoolean(false)
        val jobs = ConcurrentLinkedQueue<Job>()
        val acceptingAgents = ConcurrentLinkedQueue<UploadDestinationAgent>()
        for (agent in uploadAgents) {
            jobs.add(scope.launch {
                if (agent.onNewItemsAvailable(deviceInfo, info, uploadAgents)) {
                    acceptingAgents.add(agent)
                    delay = BackgroundTransferScheduler.Delay.NO_DELAY
                    handled.set(true)
                }
            })
        }
        scope.launch {
            jobs.joinAll()
            if (handled.get()) {
                startNextItem("onNewItemsAvailable(${acceptingAgents.size})", null)
            } else {
                logger.debug(
                    "onNewItemsAvailable: delay=$delay, items=${info.size}, agents=${configuration.uploadDestinations.size}"
                )
            }
        }
    }

    /**
     * The same query as shouldAttemptSync, but with the last argument set to true.
     */
    override fun hasQueuedItems(priority: Int, itemId: UUID): Boolean =
        queue.hasBlockingItem(priority, itemId, true)

    /**
     * Example: after a report at 1,000 ms, one at 1,300 ms is dropped and one at 1,500 ms goes
     * through. Each call still keeps the batch monitor alive.
     */
    override fun reportProgress(item: TransferItem, current: Long, max: Long) {
        batch.monitor.get().touch()
        val currentTime = batch.clock.millis()
        val lastProgressTime = batch.lastProgressTime
        // Don't update more often than every 500ms
        if (currentTime - lastProgressTime.get() >= 500) {
            lastProgressTime.set(currentTime)
            val progress = FileTransferProgress(deviceInfo, item.transferType, item.metadata, current, max)
            item.progress?.onFileTransferProgress(progress)
            notifier.onFileTransferProgress(progress)

            val batchType = item.transferType
            val lastProgress = batch.progress.get()
            val info = queue.getProgress(appHandlerDelegate.getCompatibleTypes(item.transferType))
            val batchProgress = BatchProgress(
                deviceInfo,
                batchType,
                info.sentSize,
                info.totalSize,
                lastProgress,
                info.pendingUploads > 0,
                99.9F
            )
            batch.progress.set(batchProgress.percent)
            notifier.onProgress(batchProgress)

            // A foreground transfer running while the app is hidden triggers a new selection, and
            // startNextItem then retypes the queue and may switch items.
            if (item.transferType in FOREGROUND_TRANSFER_TYPES && !appHandlerDelegate.configuration.checkAppVisible()) {
                startNextItem("app backgrounded", null)
            }
        }
    }

    /**
     * Logs first, then tells the item's listener, then the global notifier. Final events are added
     * to the sync results under their lock, except archived-by-device skips.
     */
    override fun notifyListener(details: FileTransferEventDetails, listener: FileTransferListener?) {
        logger.logFileEvent("notifyFileEvent", details)
        listener?.onFileTransferEvent(details)
        notifier.onFileTransferEvent(details)
        if (details.event.isFinal) {
            // Files archived by another app are left out of the sync results
            if (details.event == FileTransferEvent.SKIPPED &&
                details.failure?.failure == CoreTransferFailure.ARCHIVED_BY_DEVICE
            ) {
                return
            }
            synchronized(syncResultLogger.lock) {
                syncResultLogger.pendingDetails.add(details)
            }
        }
    }

    override fun onResourceUpdated(event: ResourceUpdateEvent) {
        // Round the reported priority up to its bucket (19, 29 or above)
        val resourcePriority: Int? = event.activePriority?.toInt()?.let {
            when {
                it <= 19 -> 19
                it <= 29 -> 29
                else -> it
            }
        }

        var shouldRetry = false
        // Freed space moves every pending phone-to-device NO_SPACE retry 300,000 ms earlier. It
        // also takes one off its attempt count, so that failure does not use up a try. Items with
        // no failureTime are left alone.
        if (event.status == GDIFileAccess.ResourceUpdateNotification.Status.FILE_SPACE_FREED) {
            logger.debug("onResourceUpdated: any no space errors can be re-tried")
            synchronized(queue.pending) {
                val noSpaceItems = queue.pending.filterValues {
                    it.metadata.direction == TransferDirection.PHONE_TO_DEVICE &&
                            it.result?.failure == CoreTransferFailure.NO_SPACE && it.failureTime != null
                }
                for (item in noSpaceItems.values) {
                    val retryAt = item.failureTime ?: 0L
                    item.failureTime = retryAt - 300000L
                    item.attemptCount--
                    shouldRetry = true
                }
            }
        }

        // Example: a rejection at 29 followed by an update at 19 clears the delay. With no
        // rejection (-1) nothing is cleared, since 19 is not below -1.
        val lastRejectedPriority = batch.busyDelay.get().first
        val lastInterrupted = batch.retryBlocked.get()
        if (resourcePriority == null || resourcePriority < lastRejectedPriority) {
            batch.resetBusyDelay()
            batch.logger.debug("Clearing lastRejectedPriority since $resourcePriority was lower")
        }

        // lastRejectedPriority was read before any reset above, so a just-cleared rejection still
        // counts as a reason to retry.
        if (lastRejectedPriority > -1 || lastInterrupted || adHocQueue.interruptReason.get() != null) {
            shouldRetry = true
        }

        val currentTask = activeItem.get()
        // A transfer that is still running is never disturbed by a resource update.
        if (currentTask != null && !currentTask.isCompleted()) {
            logger.debug("Ignoring onResourceUpdated: ${currentTask.item.id} is already active")
            return
        }

        // Adding 1 limits the check to items above the device's bucket: an update at 29 asks for
        // queued items at priority 30 or higher, and a null priority asks from 0.
        if (shouldRetry && shouldAttemptSync(resourcePriority?.plus(1), "onResourceUpdated")) {
            scope.launch {
                // Let further updates arrive before starting
                startNewItemScheduler.joinOrSchedule(750L) {
                    startNextItem("onResourceUpdated(${event.status})", null)
                }
            }
            return
        }
        if (!shouldRetry) {
            logger.debug("Ignoring onResourceUpdated: no rejected/interrupted transfer")
            return
        }
        logger.debug("Ignoring onResourceUpdated: no queued items above $resourcePriority priority")
    }

    /**
     * Reports REJECTED with a SKIPPED failure, naming the item's file id when an item is given.
     * Nothing is started or stopped here.
     */
    fun rejectAlreadyRunning(
        item: TransferItemImpl?,
        callback: ((BatchTransferEvent, CoreTransferException?) -> Unit)?
    ) {
        synchronized(batch.lock) {
            logger.debug("startNextItem: already processing ${item ?: batch.currentBatch}")
            callback?.invoke(
                BatchTransferEvent.REJECTED,
                CoreTransferException(
                    CoreTransferFailure.SKIPPED,
                    "Sync is already running ${item?.metadata?.fileId}",
                    null
                )
            )
        }
    }

    /**
     * Records the result and cancels the active transfer, then interrupts any ad hoc transfer
     * whatever its type. activeItem is left as is.
     */
    fun cancelActive(reason: String, result: AgentResult) {
        val transfer = activeItem.get()
        if (transfer != null) {
            val item = transfer.item
            logger.warn("$reason: cancelling active item ${item.id}")
            queue.updateStatus(item.id, result)
            transfer.cancel(false, result.failure)
        }
        adHocQueue.interruptActive(null, result)
    }

    /**
     * Returns at once. The cancel and the agent removal notices run in a coroutine on the scope.
     */
    fun close(reason: String) {
        logger.info("close($reason)")
        scope.launch {
            cancelActive(reason, AgentResult.ofFailure(CoreTransferFailure.APP_INTERRUPTED))
            for (agent in getConnectivityAgents()) {
                agent.onDeviceRemoved2(deviceInfo)
            }
        }
    }

    /**
     * Returns false without sending anything when batch.clearBatch() returns false. Otherwise it
     * drains the queued results, sends one batch event, launches finishAgents, and on failure
     * records the failure and schedules a background retry; success clears the busy delay.
     */
    fun completeBatch(type: TransferType): Boolean {
        synchronized(batch.lock) {
            if (!batch.clearBatch()) {
                return false
            }
            val (count, items) = queue.drainResults()
            val builder = BatchTransferEventDetails.Builder(deviceInfo, type, count, handler() != null)
            builder.setFailures(items)
            if (builder.event.isFinal) {
                // An exception while filtering is logged, and the unfiltered failures are still
                // sent.
                try {
                    builder.filterNonFatalFailures()
                } catch (e: Exception) {
                    logger.error("Failed filterBatchResult", e)
                }
            }
            val details = BatchTransferEventDetails(
                builder.device,
                builder.transferType,
                builder.event,
                builder.failure,
                builder.failures,
                builder.attempts,
                builder.connected
            )
            when (details.event) {
                BatchTransferEvent.STARTED -> logger.warn("notifyCompleteBatch($type): $details")
                else -> logger.logByErrorCondition(
                    "notifyCompleteBatch($type): $details",
                    { details.event != BatchTransferEvent.SUCCESS },
                    true
                )
            }
            notifier.onEvent(details)
            syncResultLogger.onStatusChange(details)
            scope.launch { finishAgents() }

            if (details.event != BatchTransferEvent.SUCCESS) {
                batch.onTransferFailed(details.transferType, details.failure)
                try {
                    val configuration = appHandlerDelegate.configuration
                    // Retry in 5 to 10 minutes
                    val delayMillis = 300000L + Random.nextInt(6) * 60000
                    val context = configuration.context
                    if (context != null) {
                        // With APPEND_OR_REPLACE, WorkManager appends to an existing unique retry
                        // for this connection, or replaces it if that one has failed or been
                        // cancelled.
                        BackgroundTransferScheduler.scheduleRetry(
                            context,
                            delayMillis,
                            deviceInfo.connectionId,
                            ExistingWorkPolicy.APPEND_OR_REPLACE
                        )
                    }
                } catch (e: Throwable) {
                    logger.error(
                        "Failed to scheduleBackgroundRetry. Retry will occur on next appropriate sync: " + e.message
                    )
                }
            } else {
                batch.resetBusyDelay()
            }
        }
        return true
    }

    /**
     * Only the configured agents that are CustomConnectivityAgent instances, in configuration
     * order.
     */
    fun getConnectivityAgents(): List<CustomConnectivityAgent> {
        val configuration = appHandlerDelegate.configuration
        return configuration.agents.filterIsInstance<CustomConnectivityAgent>()
    }

    companion object {
        @JvmField
        val HIGHEST_TRANSFER_TYPE: TransferType = TransferType.USER_INITIATED_HIGHEST

        /**
         * Used by onReady for its syncs and one of the two foreground types below.
         */
        @JvmField
        val PREFERRED_TRANSFER_TYPE: TransferType = TransferType.USER_INITIATED_PREFERRED

        /**
         * Types that are moved down in priority once the app is no longer in the foreground
         */
        @JvmField
        val FOREGROUND_TRANSFER_TYPES: Set<TransferType> =
            setOf(TransferType.USER_INITIATED_GENERAL, PREFERRED_TRANSFER_TYPE)

        /**
         * The match is on ordinal, so it depends on the declaration order of FileTransferEvent.
         * Reordering or inserting constants changes which events log at warn. Events at ordinals
         * 2, 4 and 5 always warn; the rest go through logByErrorCondition, flagged when isSuccess() is false
         * and treated as non-final while the event is not final.
         */
        fun Logger.logFileEvent(caller: String, details: FileTransferEventDetails) {
            val event = details.event
            val message = "$caller($event): $details"
            when (event.ordinal) {
                2, 4, 5 -> warn(message)
                else -> logByErrorCondition(message, { details.isSuccess == false }, !event.isFinal)
            }
        }
    }
}
