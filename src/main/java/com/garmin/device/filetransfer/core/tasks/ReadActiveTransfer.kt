package com.garmin.device.filetransfer.core.tasks

import com.garmin.device.filetransfer.FileTransferException
import com.garmin.device.filetransfer.core.AppHandlerDelegate
import com.garmin.device.filetransfer.core.CoreTransferFailure
import com.garmin.device.filetransfer.core.agent.AgentResult
import com.garmin.device.filetransfer.core.data.TransferItem
import com.garmin.device.filetransfer.core.data.UploadMetadata
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.device.filetransfer.core.util.isAgentApplicable
import com.garmin.device.filetransfer.core.util.mergeAgentResults
import com.garmin.device.filetransfer.core.util.resolveUploadIds
import com.garmin.gfdi.DeviceInfo
import kotlinx.coroutines.CoroutineScope

/**
 * An incoming transfer that reads a file from the device into the item's data sink and hands it to
 * the upload destinations that take it.
 */
internal class ReadActiveTransfer(
    appHelper: AppHandlerDelegate,
    scope: CoroutineScope,
    device: DeviceInfo,
    item: TransferItem,
    queueDelegate: AbstractActiveTransfer.QueueDelegate,
    notifierDelegate: FileEventNotifier.Delegate,
) : AbstractActiveTransfer(appHelper, scope, device, item, queueDelegate, notifierDelegate) {

    override suspend fun doExecute(progress: (current: Long, total: Long) -> Unit): AgentResult {
        val handler = appHelper.getFileTransferHandler(device.connectionId)
            ?: throw CoreTransferException(CoreTransferFailure.DEVICE_NOT_CONNECTED, null)
        val sink = item.dataSink
            ?: throw CoreTransferException(CoreTransferFailure.DESTINATION_LOAD_FAILED, "No data sink", null)
        var compress = appHelper.configuration.enableCompression(item.metadata)
        var retried = false
        while (true) {
            // Reading goes on from what the sink already holds
            val task = handler.startDownload(item.id, item.transferType.priority, sink.size, item.totalSize, sink, compress)
            transferTask = task
            task.addProgressListener(progress)
            try {
                task.await()
                break
            } catch (e: FileTransferException) {
                val restart = (if (retried) null else ActiveTransferFailureUtil.determineRestartOptions(item, e, logger))
                    ?: throw e
                retried = true
                if (restart.resetOffset) {
                    sink.reset()
                }
                if (restart.disableCompression) {
                    compress = false
                }
            }
        }

        // The last file of its batch: no other item of the batch is still queued
        val lastFile = queueDelegate.batchPriorityIfQueued(item) == null
        val uploadMetadata = object : UploadMetadata by item {
            override fun isLastFile(): Boolean = lastFile
        }
        val results = appHelper.configuration.uploadDestinations
            .filter { it.isAgentApplicable(item.metadata, device) }
            .map { agent ->
                agent to try {
                    agent.uploadData(device, uploadMetadata, sink.openSource())
                } catch (e: CoreTransferException) {
                    buildFailureResult(e)
                }
            }
        // A finished upload (one that is not tried again) gets the flags that its agent names for its result, as an
        // item out of retries does (DefaultQueueConfiguration), so that the next listing leaves the file out
        val flags = results.filter { !it.second.status.retryable }
            .flatMapTo(HashSet()) { (agent, result) -> agent.resolveUploadIds(result) }
        if (flags.isNotEmpty()) {
            try {
                handler.listFlags(item.id, flags)
            } catch (e: FileTransferException) {
                logger.warn("Failed to archive item ${item.id}", e)
            }
        }
        return results.map { it.second }.mergeAgentResults(AgentResult.success())
    }
}
