/*
 * Filters transfer listener callbacks before handing them to subclasses. Progress callbacks are
 * dropped. File events pass only when they are final and their metadata's isValid() returns false.
 * Batch events pass unless they are legacy or a NO_ITEMS event without a failure.
 */
package com.garmin.device.filetransfer.core.analytics

import com.garmin.device.filetransfer.core.result.BatchProgress
import com.garmin.device.filetransfer.core.result.BatchTransferEvent
import com.garmin.device.filetransfer.core.result.BatchTransferEventDetails
import com.garmin.device.filetransfer.core.result.BatchTransferListener
import com.garmin.device.filetransfer.core.result.FileTransferEventDetails
import com.garmin.device.filetransfer.core.result.FileTransferListener
import com.garmin.device.filetransfer.core.result.FileTransferProgress
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal abstract class AbstractAnalyticsSender : FileTransferListener, BatchTransferListener {
    abstract fun handleBatchEvent(status: BatchTransferEventDetails)

    abstract fun handleFileEvent(details: FileTransferEventDetails)

    /**
     * These are final, so subclasses cannot react to progress and only receive events.
     */
    final override fun onProgress(progress: BatchProgress) = Unit

    final override fun onFileTransferProgress(progress: FileTransferProgress) = Unit

    final override fun onFileTransferEvent(details: FileTransferEventDetails) {
        if (details.event.isFinal && !details.metadata.isValid()) {
            handleFileEvent(details)
        }
    }

    final override fun onEvent(status: BatchTransferEventDetails) {
        // An empty batch is reported only when it carries a failure.
        if (status.event == BatchTransferEvent.NO_ITEMS && status.failure == null) return
        if (status.legacy) return
        handleBatchEvent(status)
    }

    companion object {
        val LOG: Logger = LoggerFactory.getLogger("CFT#AnalyticsSender")
    }
}
