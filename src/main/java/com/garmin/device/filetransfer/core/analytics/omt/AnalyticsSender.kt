/*
 * Collects file transfer results per device connection and turns them into analytics events when a
 * batch event arrives. Each batch event swaps in a fresh, empty list for the connection and sends
 * the old list's files in size-limited chunks. For final events it then sends a batch summary.
 * File events are recorded only while a list exists for their connection, so a batch event must
 * come first to open it. sendEvent fills in shared fields and caches the event with OmtAnalytics,
 * or drops it in one offline background case.
 */
package com.garmin.device.filetransfer.core.analytics.omt

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.annotation.VisibleForTesting
import com.garmin.analytics.AnalyticEvent
import com.garmin.android.lib.garminmobileanalytics.dto.ErrorInfo
import com.garmin.device.filetransfer.core.CoreTransferFailure
import com.garmin.device.filetransfer.core.agent.AgentResultStatus
import com.garmin.device.filetransfer.core.analytics.AbstractAnalyticsSender
import com.garmin.device.filetransfer.core.result.BatchTransferEvent
import com.garmin.device.filetransfer.core.result.BatchTransferEventDetails
import com.garmin.device.filetransfer.core.result.FileTransferEvent
import com.garmin.device.filetransfer.core.result.FileTransferEventDetails
import com.garmin.net.omtanalytics.DefaultOmtAnalyticsDelegate
import com.garmin.net.omtanalytics.OmtAnalyticEvent
import com.garmin.net.omtanalytics.OmtAnalytics
import java.util.concurrent.ConcurrentHashMap
import com.garmin.android.lib.garminmobileanalytics.dto.NetworkInfo as NetworkInfoDto

internal open class AnalyticsSender : AbstractAnalyticsSender() {

    /**
     * Key is connection ID, and each list pairs a file event with its FileTransferInfo. All reads
     * and writes of the lists happen while holding the map's lock, since ArrayList itself has no
     * locking.
     */
    private val pendingFileTransfers = ConcurrentHashMap<String, ArrayList<Pair<FileTransferEventDetails, FileTransferInfo>>>()

    final override fun handleBatchEvent(status: BatchTransferEventDetails) {
        val device = status.device
        var transfers = 0
        synchronized(pendingFileTransfers) {
            // put returns the previous list, so files collected since the last batch event are
            // taken out and a new list starts at once. With no previous list, no chunks are sent
            // and transfers stays 0.
            pendingFileTransfers.put(device.connectionId, ArrayList())?.let { all ->
                val allFileTransferInfos = all.map {
                    it.second
                }
                val filesForBatchEvent = ArrayList<FileTransferInfo>()
                while (transfers < allFileTransferInfos.size) {
                    // estimated event size; files are split into events of about 30000
                    var totalSize = 500
                    while (transfers < allFileTransferInfos.size &&
                           totalSize < 30_000
                    ) {
                        totalSize += 300
                        totalSize += allFileTransferInfos[transfers].estimateSize()
                        filesForBatchEvent += allFileTransferInfos[transfers++]
                    }
                    try {
                        SyncAnalyticEventBuilder.FileTransferEventBuilder("FileTransferEventDetails").run {
                            recordFileTransfers(device, filesForBatchEvent)
                            sendEvent(this)
                        }
                    } catch (e: Exception) {
                        // failures to send analytics are ignored
                    } finally {
                        // The buffer is reused for the next chunk, so it is cleared even when
                        // sending threw.
                        filesForBatchEvent.clear()
                    }
                }
            }
        }
        // transfers counts the files sent in chunks, so a final summary goes out only if some
        // files were recorded, or for NO_ITEMS.
        val finalEvent = status.event.isFinal && (transfers > 0 || status.event == BatchTransferEvent.NO_ITEMS)
        if (finalEvent) {
            try {
                SyncAnalyticEventBuilder.BatchEventBuilder(SyncAnalyticEventBuilder.EVENT_NAME_BATCH_TRANSFER).run {
                    recordBatchTransfer(status)
                    sendEvent(this)
                }
            } catch (e: Exception) {
                // failures to send analytics are ignored
            }
        }
    }

    final override fun handleFileEvent(details: FileTransferEventDetails) {
        // Skipped files blocked by file type and files archived by the device are not recorded.
        if (details.agentResult?.status == AgentResultStatus.FILE_TYPE_BLOCKING_FAILURE) {
            if (details.failure?.failure == CoreTransferFailure.SKIPPED) return
        }
        if (details.event == FileTransferEvent.SKIPPED && details.failure?.failure == CoreTransferFailure.ARCHIVED_BY_DEVICE) {
            return
        }
        synchronized(pendingFileTransfers) {
            pendingFileTransfers[details.device.connectionId]?.let { all ->
                all.find { (it.first.metadata.fileId == details.metadata.fileId) && (it.first.failure?.failure == CoreTransferFailure.APP_INTERRUPTED) }?.let {
                    all.remove(it)
                }
                all.add(Pair(details, FileTransferInfo.fromDetails(details)))
            }
        }
    }

    companion object {
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        @JvmStatic
        fun sendEvent(builder: SyncAnalyticEventBuilder) {
            // With no delegate set, nothing is built or cached.
            val delegate: DefaultOmtAnalyticsDelegate? = OmtAnalytics.delegate
            val event = delegate?.let {
                // These throws reach the callers' catch blocks, so an event missing transfer
                // details or UnitInfo is dropped.
                if (!builder.fields.containsKey("BatchTransfer") &&
                    !builder.fields.containsKey("FileTransfer")
                ) throw IllegalArgumentException("Missing transfer details")

                builder.fields["LibraryVersion"] = "5.2.2"
                if (!builder.fields.containsKey("UnitInfo")) {
                    throw IllegalArgumentException("Missing UnitInfo")
                }
                builder.fields["ClientInfo"] = builder.clientInfoFunc(delegate.clientInfo)
                builder.fields["IsBackground"] = !delegate.isAppVisible
                // Without a connectivity service or an active network, the state falls back to
                // UNKNOWN and the type names to empty strings.
                with(delegate.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?) {
                    val networkInfo = this?.activeNetworkInfo
                    builder.fields["NetworkInfo"] = NetworkInfoDto(
                        networkInfo?.state?.name ?: NetworkInfo.State.UNKNOWN.name,
                        networkInfo?.typeName ?: "",
                        networkInfo?.subtypeName ?: ""
                    )
                }

                AnalyticEvent(builder.eventName, builder.fields).apply {
                    uploadImmediately = false
                }
            }

            if (event != null) {
                // a background event that failed on host lookup while the network is not connected is dropped
                val stackTrace = event.parameters
                    .map {
                        it.value
                    }
                    .filterIsInstance<ErrorInfo>()
                    .firstOrNull()
                    ?.errorStackTrace
                if (stackTrace?.contains("UnknownHostException") == true) {
                    val networkInfo = event.parameters
                        .map {
                            it.value
                        }
                        .filterIsInstance<NetworkInfoDto>()
                        .firstOrNull()
                    // The event is dropped only when all three hold: the error's stack trace names
                    // UnknownHostException, the network is not CONNECTED, and IsBackground is
                    // true.
                    if (networkInfo?.state != "CONNECTED") {
                        val isBackground = event.parameters.firstOrNull { entry ->
                            entry.key == "IsBackground"
                        }
                        if (isBackground?.value == true) {
                            return
                        }
                    }
                }
                OmtAnalytics.cacheEvent(OmtAnalyticEvent(event), true)
            }
        }
    }
}
