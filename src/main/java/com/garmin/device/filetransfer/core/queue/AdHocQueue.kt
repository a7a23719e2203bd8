/*
 * Runs ad hoc file transfers right away, one after another, when the device has a file transfer
 * handler and no batch transfer is running. add accepts eligible items and launches runTransfer
 * through singleRunner. runTransfer wraps the item in an AbstractActiveTransfer, keeps it in
 * activeTransfer while it runs, and on failure decides whether to pass the item to the caller's
 * scheduleRetry callback. interruptReason is shared by interruptActive, runTransfer and add: once
 * set, later runs are skipped until add clears it.
 */
package com.garmin.device.filetransfer.core.queue

import com.garmin.device.filetransfer.core.AppHandlerDelegate
import com.garmin.device.filetransfer.core.CoreTransferFailure
import com.garmin.device.filetransfer.core.SyncStatusService
import com.garmin.device.filetransfer.core.TransferType
import com.garmin.device.filetransfer.core.agent.AgentResult
import com.garmin.device.filetransfer.core.agent.DownloadSourceAgent
import com.garmin.device.filetransfer.core.agent.adhoc.AdHocTransferAgent
import com.garmin.device.filetransfer.core.data.TransferItem
import com.garmin.device.filetransfer.core.tasks.AbstractActiveTransfer
import com.garmin.device.filetransfer.core.tasks.FileEventNotifier
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.device.filetransfer.core.util.isAgentApplicable
import com.garmin.device.filetransfer.core.util.logByWarningCondition
import com.garmin.gfdi.DeviceInfo
import com.garmin.util.coroutines.SingleRunner
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * Serves as the queue delegate for each active transfer and as a SyncStatusService whose
 * transferType is that of the running ad hoc item.
 */
internal class AdHocQueue(
    private val helper: AppHandlerDelegate,
    private val batch: SyncStatusService,
    private val device: DeviceInfo,
    private val coroutineScope: CoroutineScope,
) : AbstractActiveTransfer.QueueDelegate, SyncStatusService {

    /**
     * Reads the configuration on each call; a factory that is not an AdHocTransferAgent gives
     * null, and every applicability check then counts as not applicable.
     */
    private val adHocAgentProvider: () -> DownloadSourceAgent? = {
        helper.configuration.getAdHocTransferFactory() as? AdHocTransferAgent
    }

    internal val logger = LoggerFactory.getLogger("CFT#AdHocQueue@${device.connectionId}")
    private val eventNotifier = FileEventNotifier.DefaultDelegate(device, this, logger)

    private val singleRunner = SingleRunner()
    /**
     * Non-null only from creation until the finally block in runTransfer; interruptActive and
     * transferType read it.
     */
    private val activeTransfer = AtomicReference<AbstractActiveTransfer?>(null)
    /**
     * A non-null value makes runTransfer skip items. It is set by interruptActive or after a
     * cancellation or terminal failure, and cleared by add.
     */
    internal val interruptReason = AtomicReference<String?>(null)

    /**
     * Never throws for a failed transfer: the outcome goes into an AdHocResult. Skipped items
     * carry no exception, so the retry choice for them depends only on agent applicability.
     */
    private suspend fun runTransfer(item: TransferItemImpl, scheduleRetry: (TransferItem) -> Unit) {
        val (resultItem, failure, throwable) = if (!canStartDirectly()) {
            AdHocResult(item, CoreTransferFailure.SKIPPED, null)
        } else if (interruptReason.get() != null) {
            AdHocResult(item, CoreTransferFailure.SKIPPED, null)
        } else {
            logger.info("Ad Hoc ${item.metadata.direction.label} started directly for ${item.metadata.fileId}")
            try {
                activeTransfer.set(
                    AbstractActiveTransfer.create(helper, coroutineScope, device, item, this, eventNotifier)
                )
                activeTransfer.get()!!.start()

                // The outcome is read from item.result, which notifyResult fills in during the
                // transfer.
                AdHocResult.fromItem(item)
            } catch (ce: Throwable) {
                val transferException = ce as? CoreTransferException
                val fromEx = transferException?.failure
                val result = item.result
                // Failure precedence is the exception's own failure, then the item's recorded
                // failure, then AGENT_INTERNAL_ERROR; a recorded exception is preferred over the
                // caught one.
                AdHocResult(
                    item,
                    fromEx ?: result?.failure ?: CoreTransferFailure.AGENT_INTERNAL_ERROR,
                    result?.exception ?: ce
                )
            } finally {
                // Cleared on every path so interruptActive and transferType never see a finished
                // transfer.
                activeTransfer.set(null)
            }
        }

        if (failure != null) {
            val metadata = resultItem.metadata
            // Checked after the run, so the decision uses the agent as it is configured now.
            val agentApplicable: Boolean = adHocAgentProvider()?.let { it.isAgentApplicable(metadata, device) } == true
            val (shouldRetry, message) = if (throwable == null) {
                if (agentApplicable) {
                    true to "unable to start new item"
                } else {
                    false to "no longer relevant to agent"
                }
            } else {
                if (agentApplicable) {
                    val fileTransferResult = resultItem.result
                    // Example: a thrown failure whose item status is null or successful is
                    // retried; with an unsuccessful status it is retried only while a batch
                    // transfer is running.
                    if (fileTransferResult?.status?.isSuccessful != false || batch.transferType != null) {
                        true to "task failed: ${throwable.message}"
                    } else {
                        false to "task failed and agent disabled retry: ${throwable.message}"
                    }
                } else {
                    false to "task failed and agent disabled retry: ${throwable.message}"
                }
            }

            logger.logByWarningCondition("AdHocRetry=$shouldRetry ${resultItem.id}: $message", { !shouldRetry }, true)
            if (throwable is CancellationException ||
                throwable is CoreTransferException && throwable.failure.isTerminal()
            ) {
                while (!interruptReason.compareAndSet(null, "runTransfer") && interruptReason.get() == null);
            }
            if (shouldRetry) {
                scheduleRetry(resultItem)
            }
        }
    }

    override fun notifyResult(item: TransferItem, result: AgentResult) {
        (item as? TransferItemImpl)?.updateResult(result)
    }

    /**
     * Returns true when a run was launched and false when the caller must handle the item itself.
     * Example: an ad hoc item with priority 40 returns false without any agent check.
     */
    fun add(item: TransferItemImpl, scheduleRetry: (TransferItem) -> Unit): Boolean {
        // only ad hoc items with a priority value of 36 or lower may start directly
        if (item.metadata.hasAdHocLatency() && item.type.priority <= 36) {
            val metadata = item.metadata
            if (adHocAgentProvider()?.let { it.isAgentApplicable(metadata, device) } == true &&
                canStartDirectly()
            ) {
                if (canStartDirectly()) {
                    // Drops a leftover interrupt so the accepted item is not skipped; runTransfer
                    // checks canStartDirectly again because state may change before the run
                    // starts.
                    interruptReason.getAndSet(null)?.let { reason ->
                        logger.debug("Clear stale interrupt: $reason")
                    }
                }

                coroutineScope.launch {
                    // Runs inside singleRunner.afterPrevious, so activeTransfer holds the single
                    // transfer this queue started.
                    singleRunner.afterPrevious {
                        runTransfer(item, scheduleRetry)
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * Items are never held here, so there is never a batch priority, and hasQueuedItems is always
     * false.
     */
    override fun batchPriorityIfQueued(item: TransferItem): Int? = null

    fun interruptActive(transferType: TransferType?, result: AgentResult): AbstractActiveTransfer? {
        // True only when a transfer is active and the requested type's priority number is smaller
        // than the active item's, e.g. 10 against 30; the active transfer is then left running.
        fun AbstractActiveTransfer?.waitForHigherPriority(type: TransferType?, item: TransferItem): Boolean {
            return this != null &&
                    type != null &&
                    type.priority < item.transferType.priority
        }

        val active = activeTransfer.get()
        if (active != null) {
            val activeItem = active.item
            // Set before either branch, so later runs are skipped even when the active transfer
            // keeps running.
            interruptReason.set("interruptCurrentItem")
            if (active.waitForHigherPriority(transferType, activeItem)) {
                logger.debug("wait for higher priority Ad Hoc item ${activeItem.id}")
            } else {
                // Recording the result before cancelling lets runTransfer's catch pick up this
                // failure from item.result.
                notifyResult(activeItem, result)
                active.cancel(true, result.failure)
                logger.debug("cancel active Ad Hoc item ${activeItem.id} ${result.failure}")
            }
        }
        // Returns the active transfer whether or not it was cancelled, or null when nothing runs.
        return active
    }

    override fun hasQueuedItems(priority: Int, itemId: UUID): Boolean = false

    private data class AdHocResult(
        val item: TransferItem,
        val failure: CoreTransferFailure?,
        val exception: Throwable?,
    ) {
        override fun toString() = "failure=${failure ?: "none"}, ex=${exception?.message}"

        companion object {
            fun fromItem(item: TransferItem): AdHocResult {
                val result = item.result
                // Only an explicitly unsuccessful status counts as a failure; a null result is
                // treated as success.
                return if (result?.status?.isSuccessful == false) {
                    AdHocResult(item, result.failure, result.exception)
                } else {
                    AdHocResult(item, null, null)
                }
            }
        }
    }

    override val transferType: TransferType?
        get() {
            return activeTransfer.get()?.item?.transferType
        }

    /**
     * Used in add and again in runTransfer.
     */
    fun canStartDirectly(): Boolean {
        val canStart = helper.getFileTransferHandler(device.connectionId) != null &&
                batch.transferType == null
        return canStart
    }
}
