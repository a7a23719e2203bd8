/*
 * Builds a per-connection queue of downloadable device messages from the Connect server and
 * reports download outcomes back to it. getDownloadSources fetches the message list, filters it by
 * allowed data type, delivery restriction and software-update policy, turns each remaining message
 * into a FileMetadata and data source pair, and stores the pairs in pendingFilesByConnection keyed
 * by connection id. isQueued, handleDownloadFailure and the cached listing path read that cache,
 * and onDeviceDisconnected drops it. refreshDownloadList compares the old cache entry with a fresh
 * fetch and pushes removals and changes through the callback stored by setChangedCallback. attach
 * must run before any server call, because helper is lateinit.
 */
package com.garmin.device.filetransfer.gc.download

import androidx.annotation.CallSuper
import com.garmin.device.filetransfer.core.CoreTransferFailure
import com.garmin.device.filetransfer.core.ITransferHelper
import com.garmin.device.filetransfer.core.SyncOptions
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.filetransfer.core.agent.AgentResult
import com.garmin.device.filetransfer.core.agent.AgentResultStatus
import com.garmin.device.filetransfer.core.agent.CustomConnectivityAgent
import com.garmin.device.filetransfer.core.agent.DownloadQueueEventShim
import com.garmin.device.filetransfer.core.agent.DownloadSourceAgent
import com.garmin.device.filetransfer.core.agent.TransferPriority
import com.garmin.device.filetransfer.core.agent.omt.OmtFirmwareDownloadAgent
import com.garmin.device.filetransfer.core.agent.omt.SoftwareDownloadSource
import com.garmin.device.filetransfer.core.data.FileDataSource
import com.garmin.device.filetransfer.core.data.FileMetadata
import com.garmin.device.filetransfer.core.util.AgentLogUtil
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.device.filetransfer.core.util.createHeaders
import com.garmin.device.filetransfer.core.util.getDeviceKey
import com.garmin.device.filetransfer.gc.util.asConnectConfiguration
import com.garmin.gfdi.DeviceInfo
import com.garmin.sync.gc.DeviceServiceResponseDto
import com.garmin.sync.gc.GcDownloadHelper
import com.garmin.sync.gc.SyncDownloadFailure
import com.garmin.sync.gc.exception.ServerException
import com.garmin.sync.util.HttpTransferException
import kotlin.coroutines.cancellation.CancellationException
import org.json.JSONObject
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

/**
 * The ConnectDownloadAgent manages the downloads from Connect including:
 * - Listing the queued device messages as download sources via [getDownloadSources]
 * - Acknowledging files via [handleDownloadFailure]
 * - Checking for software updates via [forceGCCheckForSoftwareUpdates]
 */
open class ConnectDownloadAgent(
    private val defaultPriority: TransferPriority = TransferPriority.STANDARD,
    private val perDataTypePriority: Map<String, TransferPriority> = defaultPriorities,
    private val isAllowedDataType: (DeviceInfo, String) -> Boolean = { _, _ -> true },
) : DownloadSourceAgent, CustomConnectivityAgent {
    companion object {
        /**
         * Used as perDataTypePriority when the caller passes no map; software-update items are
         * marked SILENT and the two listed FIT types PREFERRED.
         */
        val defaultPriorities = mapOf(
            "software-update" to TransferPriority.SILENT,
            "FIT_TYPE_4" to TransferPriority.PREFERRED,
            "FIT_TYPE_41" to TransferPriority.PREFERRED,
        )

        /**
         * Data types that getIgnoredPaths treats as one group: a file of either type gets the
         * whole set back.
         */
        val fitTypes = setOf("FIT_TYPE_5", "FIT_TYPE_7")
    }

    // Assigned only by attach; reading it earlier throws UninitializedPropertyAccessException, so
    // every server call depends on attach having run.
    lateinit var helper: ITransferHelper
    // Holds at most one callback; while it is null, refreshDownloadList stops after the optional
    // update check.
    private val sourceChangedCallback =
        AtomicReference<DownloadSourceAgent.DownloadSourceChangedCallback?>(null)
    private val logger: Logger = LoggerFactory.getLogger("GCFT#DownloadAgent")
    // Last listed sources per connection id. It is a plain HashMap, so every access is wrapped in
    // synchronized on the map itself. getDownloadSources replaces an entry wholesale,
    // handleDownloadFailure trims it, and disconnect removes it.
    private val pendingFilesByConnection = HashMap<String, ArrayList<Pair<FileMetadata, FileDataSource>>>()
    private val downloadHelper = GcDownloadHelper("GCFT#")

    override fun attach(helper: TransferHelper) {
        this.helper = helper
    }

    override fun onDeviceConnected(device: DeviceInfo) {
        // Do nothing
    }

    override fun onDeviceDisconnected(device: DeviceInfo) {
        synchronized(pendingFilesByConnection) {
            // Without an entry, the next getDownloadSources call with useCache refetches from the
            // server, and isQueued reports false.
            pendingFilesByConnection.remove(device.connectionId)
        }
    }

    override fun onDeviceReady(device: DeviceInfo) {
        // Do nothing
    }

    override suspend fun onDeviceSync(device: DeviceInfo) {
        // Do nothing
    }

    override fun onDeviceRemoved2(device: DeviceInfo) {
        // Do nothing
    }

    override fun isQueued(metadata: FileMetadata, device: DeviceInfo): Boolean {
        // Files with ad hoc latency are never reported as queued here, whatever the cache holds.
        if (metadata.hasAdHocLatency()) {
            return false
        }
        synchronized(pendingFilesByConnection) {
            // Matches on fileId only; a connection with no cache entry yields false.
            return pendingFilesByConnection[device.connectionId]?.any { it.first.fileId == metadata.fileId } ?: false
        }
    }

    override val priority: TransferPriority get() {
        return defaultPriority
    }

    override val priorityMap: Map<String, TransferPriority> get() {
        return perDataTypePriority
    }

    // Acknowledges a listed message to the server with "received" when there is no exception and
    // "error_sync" otherwise. Files not in this connection's cache return without any server call.
    @Throws(ServerException::class)
    override suspend fun handleDownloadFailure(
        device: DeviceInfo,
        metadata: FileMetadata,
        transferException: CoreTransferException?,
    ) {
        // The lookup holds the lock but the network call does not, so the entry may be removed
        // meanwhile; the later remove then changes nothing.
        val message = synchronized(pendingFilesByConnection) {
            pendingFilesByConnection[device.connectionId]?.find { it.first.fileId == metadata.fileId }
        } ?: return

        // Only the low 64 bits of fileId are sent as the message id.
        val response = helper.asConnectConfiguration().serverDelegate.ackDeviceMessage(
            device.unitId,
            metadata.fileId.leastSignificantBits,
            if (transferException == null) {
                "received"
            } else {
                "error_sync"
            },
            "5.2.2",
        )

        // When isRetryable reports true, the message leaves the cache, so isQueued stops reporting
        // it. Otherwise the error is logged and a ServerException carrying the HTTP code is
        // thrown, and the entry stays cached.
        if (response.isRetryable()) {
            synchronized(pendingFilesByConnection) {
                pendingFilesByConnection[device.connectionId]?.remove(message)
            }
        } else {
            logger.error("Error sending ACK message for message ID [ ${metadata.fileId.leastSignificantBits}].")
            throw ServerException(
                SyncDownloadFailure.UNEXPECTED_SERVER_RESPONSE,
                "Error sending ACK",
                null,
                response.getHttpResponseCode(),
            )
        }
    }

    override fun setChangedCallback(callback: DownloadQueueEventShim) {
        // Only set the callback if none is set yet
        do {
            // Repeats only when compareAndSet fails yet the reference reads null right after,
            // which needs another thread to clear it between the two reads.
            val current = sourceChangedCallback
        } while (!current.compareAndSet(null, callback) && current.get() == null)
    }

    // Returns a replacement result, or null to keep the original. Results without an exception go
    // to the interface default and return null.
    override fun adjustResult(device: DeviceInfo, metadata: FileMetadata, exception: AgentResult): AgentResult? {
        val ex = exception.exception
        if (ex == null) {
            super<DownloadSourceAgent>.adjustResult(device, metadata, exception)
            return null
        }
        // Starts from ex.cause rather than ex, and takes the failure of the first ServerException
        // found along the cause chain.
        val failure = generateSequence(ex.cause) { it.cause }.firstNotNullOfOrNull { (it as? ServerException)?.failure }
        // Missing server content is final, so the result becomes NO_RETRY_FAILURE.
        if (failure == SyncDownloadFailure.CONTENT_DOES_NOT_EXIST) {
            return AgentResult.ofException(AgentResultStatus.NO_RETRY_FAILURE, ex)
        }
        // A retryable result for a file with a non-empty ignored set becomes
        // FILE_TYPE_BLOCKING_FAILURE; for example, a FIT_TYPE_5 file always gets the FIT pair
        // back, so its retryable failure becomes blocking. A result that already has that status
        // is passed through.
        if (exception.status.retryable && exception.status != AgentResultStatus.FILE_TYPE_BLOCKING_FAILURE) {
            if (getIgnoredPaths(metadata, device).isNotEmpty()) {
                return AgentResult(AgentResultStatus.FILE_TYPE_BLOCKING_FAILURE, ex)
            }
        }
        super<DownloadSourceAgent>.adjustResult(device, metadata, exception)
        return null
    }

    // With useCache and an existing entry, returns the cached list without contacting the server.
    @CallSuper
    override suspend fun getDownloadSources(device: DeviceInfo, useCache: Boolean): List<Pair<FileMetadata, FileDataSource>> {
        if (useCache) {
            synchronized(pendingFilesByConnection) {
                val cached = pendingFilesByConnection[device.connectionId]
                if (cached != null) {
                    logger.debug("listFiles reports ${cached.size} cached files")
                    // A copy, so callers cannot change the cache outside the lock.
                    return ArrayList(cached)
                }
            }
        }

        val ret = ArrayList<Pair<FileMetadata, FileDataSource>>()
        val headers = device.createHeaders()
        val response = helper.asConnectConfiguration().serverDelegate.getDeviceMessages(
            device.unitId,
            "5.2.2",
            headers,
        )
        // When isRetryable is false, the body is not parsed, ret stays empty, and the cache entry
        // is still replaced with an empty list below.
        if (response.isRetryable()) {
            val responseDto = DeviceServiceResponseDto()
            responseDto.fromJson(JSONObject(response.getData().toString()))
            responseDto.messages.let { messages ->
                AgentLogUtil.printDeviceMessageList(logger, messages, "GC RAW LIST OF DEVICE MESSAGES IN THE QUEUE", device)
                // Throws NullPointerException if the parsed response carries no messages list.
                messages!!

                // Shadows the helper field with its Connect configuration for the rest of this
                // block.
                val helper = helper.asConnectConfiguration()
                // softwareUpdateCheck is null when an OmtFirmwareDownloadAgent is registered, and
                // the isValidSoftwareUpdate filter then drops every software-update message.
                val softwareUpdateCheck = if (helper.agents.any { it is OmtFirmwareDownloadAgent }) {
                    null // Software updates are left to the OMT agent
                } else {
                    helper.sourceCheck
                }
                // A connection whose id equals the BTC MAC address counts as BTC; any other id
                // counts as BLE.
                val connectionType = if (device.connectionId == device.btcMacAddress) {
                    2 // BTC
                } else {
                    1 // BLE
                }
                // Only logs; the actual dropping of updates in BLOCKED mode happens in the
                // isValidSoftwareUpdate filter.
                if (softwareUpdateCheck == SyncOptions.SourceCheck.BLOCKED &&
                    messages.any { (it.deviceXmlDataType?.toString() ?: "software-update") == "software-update" }
                ) {
                    logger.debug("filterDownloadList: SoftwareUpdateMode is BLOCK, updates will NOT be downloaded")
                }
                // A message with no deviceXmlDataType counts as software-update throughout. It
                // passes this filter if isAllowedDataType accepts it, or if it is a software
                // update and the check is FORCED.
                val messageList =
                    // Allowed data types
                    messages.filter { isAllowedDataType(device, it.deviceXmlDataType?.toString() ?: "software-update") || (it.deviceXmlDataType?.toString() ?: "software-update") == "software-update" && softwareUpdateCheck == SyncOptions.SourceCheck.FORCED }
                        // isFileAllowedForConnection
                        .filter {
                            // Messages without deliveryRestrictions pass. Over BLE, a restriction
                            // naming either BLE or BTC drops the message; over BTC, only BTC does.
                            it.metaData?.deliveryRestrictions?.let { r ->
                                if (connectionType == 1) {
                                    if (r.contains("BLE")) {
                                        logger.debug("isFileAllowedForConnection: File ${it.messageId} is restricted over BLE")
                                        return@filter false
                                    }
                                    if (r.contains("BTC")) {
                                        logger.debug("isFileAllowedForConnection: File ${it.messageId} is restricted over BTC")
                                        return@filter false
                                    }
                                } else if (connectionType == 2 && r.contains("BTC")) {
                                    logger.debug("isFileAllowedForConnection: File ${it.messageId} is restricted over BTC")
                                    return@filter false
                                }
                            }
                            return@filter true
                        }
                        // isValidSoftwareUpdate
                        .filter {
                            // Non-update messages pass this filter unchanged.
                            if ((it.deviceXmlDataType?.toString() ?: "software-update") != "software-update") {
                                return@filter true
                            }
                            // Updates are dropped in BLOCKED mode and when the OMT agent owns
                            // updates.
                            if (softwareUpdateCheck == SyncOptions.SourceCheck.BLOCKED || softwareUpdateCheck == null) {
                                return@filter false
                            }
                            val fileId = it.messageId
                            val serverPath = it.serverPath
                            if (serverPath.isNullOrEmpty()) {
                                logger.warn("isValidSoftwareUpdate($fileId) missing both serverPath and deviceXmlDataType")
                                return@filter false
                            }
                            val url = GcDownloadHelper.joinUrl(it.serverPath, it.serverFileName)
                            // The update is kept only if a URL can be joined from serverPath and
                            // serverFileName and isUrlAvailable returns true for it.
                            return@filter url?.let { u -> downloadHelper.isUrlAvailable(0, u) } == true
                        }
                        .toMutableList()

                // Message ids for which no data source could be built; removing them from
                // messageList keeps the filtered log in step with ret.
                val ignoreFilesById = HashSet<Long>()
                if (messageList.isNotEmpty()) {
                    messageList.toList().forEach { message ->
                        val messageProperties: MutableMap<String, String> = mutableMapOf()
                        GcDownloadHelper.joinUrl(message.metaData?.path?.trim(), message.metaData?.filenameOnDevice?.trim())?.let {
                            messageProperties["PATH_ON_DEVICE_PROPERTY_KEY"] = it
                        }
                        messageProperties["CONNECT_MESSAGE_ID_PROPERTY_KEY"] = message.messageId.toString()
                        // The UUID packs fileSize into the high bits and messageId into the low
                        // bits. handleDownloadFailure depends on this layout.
                        val metadata = FileMetadata.create(UUID(message.fileSize, message.messageId), message.deviceXmlDataType?.toString() ?: "software-update", message.fileSize, messageProperties)
                        // createDataSource
                        val source = if (metadata.dataType == "software-update") {
                            // A software update needs a path on the device; without
                            // PATH_ON_DEVICE_PROPERTY_KEY no source is built and the message is
                            // ignored.
                            if (metadata.properties["PATH_ON_DEVICE_PROPERTY_KEY"].isNullOrEmpty()) {
                                logger.warn("createDataSource(${message.messageId}) missing both deviceXmlDataType and path/filenameOnDevice")
                                null
                            } else {
                                SoftwareDownloadSource(device, message, metadata)
                            }
                        } else {
                            // Other types with a messageUrl get a FitFileDownloadSource. Without
                            // one, they fall back to SoftwareDownloadSource only when the server
                            // path URL is available.
                            if (message.messageUrl.isNullOrEmpty()) {
                                if (GcDownloadHelper.joinUrl(message.serverPath, message.serverFileName)?.let { u ->
                                        downloadHelper.isUrlAvailable(0, u)
                                    } != true
                                ) {
                                    logger.warn("createDataSource(${message.messageId}) missing both messageUrl and serverPath")
                                    null
                                } else {
                                    SoftwareDownloadSource(device, message, metadata)
                                }
                            } else {
                                FitFileDownloadSource(device, message, metadata)
                            }
                        }
                        if (source != null) {
                            ret.add(Pair(metadata, source))
                        } else {
                            ignoreFilesById.add(message.messageId)
                        }
                    }
                }
                messageList.removeIf {
                    ignoreFilesById.contains(it.messageId)
                }
                val REQUEST_TITLE = "GC FILTERED LIST OF DEVICE MESSAGES IN THE QUEUE"
                // Equal sizes mean nothing was filtered out, so only a header is logged.
                if (messages.size == messageList.size) {
                    logger.info(AgentLogUtil.buildHeader(device, REQUEST_TITLE).append("\n").append("Nothing filtered").toString());
                } else {
                    AgentLogUtil.printDeviceMessageList(logger, messageList, REQUEST_TITLE, device)
                }
            }
        }
        // Replaces rather than merges the entry, so files missing from this fetch drop out of
        // isQueued and handleDownloadFailure, even when the response was not parsed.
        synchronized(pendingFilesByConnection) {
            pendingFilesByConnection[device.connectionId] = ArrayList()
            pendingFilesByConnection[device.connectionId]?.addAll(ret)
        }
        return ret
    }

    // Asks the server to check for a firmware update, sending the device XML item read from the
    // connection's transfer manager.
    suspend fun forceGCCheckForSoftwareUpdates(
        device: DeviceInfo,
        allowTestUpdates: Boolean,
    ) {
        try {
            logger.debug("checkForSoftwareUpdates(${device.getDeviceKey()})")
            // Returns quietly when there is no transfer manager or no firmware item. All
            // throwables except cancellation are caught and logged, so the check never fails its caller.
            val manager = helper.getTransferManager(device.connectionId) ?: return
            val firmware = manager.requestDeviceXml(true, null).first ?: return
            val canReadM2 = device.configurationFlags.contains(20)
            helper.asConnectConfiguration().serverDelegate.checkDeviceFirmwareUpdate(
                device.unitId,
                firmware,
                canReadM2,
                allowTestUpdates,
                "5.2.2",
            )
        } catch (e: Throwable) {
            // Rethrown so coroutine cancellation still propagates.
            if (e is CancellationException) throw e
            // Adds the HTTP response code to the log when the failure is an HttpTransferException.
            val code = (e as? HttpTransferException)?.responseCode
            val msg = if (code != null) {
                "${e.message}, code=$code"
            } else {
                e.message
            }
            logger.error("Failed SoftwareUpdate check: $msg")
        }
    }

    override val name: String get() {
        return "GCDownloadAgent"
    }

    // With triggerSimulatedSync, runs the update check first with test updates allowed; that check
    // runs even when no callback is set.
    suspend fun refreshDownloadList(device: DeviceInfo, triggerSimulatedSync: Boolean) {
        if (triggerSimulatedSync) {
            forceGCCheckForSoftwareUpdates(device, true)
        }
        val callback = sourceChangedCallback.get()
            ?: return
        logger.debug("refreshDownloadList(${device.getDeviceKey()})")
        // This snapshot must be taken before getDownloadSources replaces the cache entry, because it is the
        // baseline for detecting removed files.
        val stored = synchronized(pendingFilesByConnection) {
            pendingFilesByConnection[device.connectionId]
        }
        // Always refetches, bypassing the cache.
        val files = getDownloadSources(device, false)
        // Figure out which files were removed
        stored?.let {
            // Each file in the old snapshot but not in the new list is reported failed with
            // CANCELLED_BY_APP; for example, old {A,B} and new {B,C} report A as failed, then B
            // and C as changed.
            files.map { it.first.fileId }.let { fileIds ->
                stored.filter { !fileIds.contains(it.first.fileId) }.forEach { i ->
                    callback.onDownloadFailed(
                        device.connectionId,
                        i.first.fileId,
                        CoreTransferException(CoreTransferFailure.CANCELLED_BY_APP, "Cancelled by agent", null),
                    )
                }
            }
        }
        // Every current file is reported as changed, including ones identical to the previous
        // listing.
        files.forEach { i ->
            callback.onDownloadSourceChanged(device.connectionId, i.first, i.second)
        }
    }

    // FIT_TYPE_5 and FIT_TYPE_7 each return the pair of both types; any other type returns its
    // metadata's associatedDataTypes.
    override fun getIgnoredPaths(metadata: FileMetadata, device: DeviceInfo): Set<String> {
        val dataType = metadata.dataType
        if (fitTypes.contains(dataType)) {
            return fitTypes
        }
        return metadata.associatedDataTypes
    }
}
