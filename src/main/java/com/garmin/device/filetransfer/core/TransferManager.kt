/*
 * TransferManager implements ITransferManager by passing work to a CoreTransferManager. Sync
 * requests go to coreManager.requestSync, and their results come back through
 * EventNotifier.dispatchToMain. Device XML is read with the DeviceXmlReadAgent from the
 * configuration: cached XML is preferred when allowed, and it is also returned when listing or
 * reading fails. Sending a file wraps a FileDataSource in a TransferItem, enqueues it, and turns
 * listener callbacks into suspend results through continuations. The agent's per-connection
 * listeners and pendingReads maps are changed only while holding xmlReadAgent.lock.
 */
package com.garmin.device.filetransfer.core

import androidx.annotation.VisibleForTesting
import com.garmin.device.filetransfer.FileTransferException
import com.garmin.device.filetransfer.FilterOptions
import com.garmin.device.filetransfer.ListFilesResult
import com.garmin.device.filetransfer.core.agent.xml.DeviceXmlReadAgent
import com.garmin.device.filetransfer.core.data.FileDataSource
import com.garmin.device.filetransfer.core.data.FileMetadata
import com.garmin.device.filetransfer.core.data.TransferItem
import com.garmin.device.filetransfer.core.data.TransferSource
import com.garmin.device.filetransfer.core.queue.TransferItemImpl
import com.garmin.device.filetransfer.core.result.BatchTransferEvent
import com.garmin.device.filetransfer.core.result.BatchTransferEventDetails
import com.garmin.device.filetransfer.core.result.EventNotifier
import com.garmin.device.filetransfer.core.result.FileTransferEvent
import com.garmin.device.filetransfer.core.result.FileTransferEventDetails
import com.garmin.device.filetransfer.core.result.FileTransferListener
import com.garmin.device.filetransfer.core.result.NestedFileTransferListener
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.device.filetransfer.core.util.DeviceNotConnectedException
import com.garmin.device.filetransfer.core.util.toDeviceToPhoneMetadata
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class TransferManager(
    val coreManager: CoreTransferManager
) : ITransferManager {
    override val transferType: TransferType?
        get() = coreManager.transferType

    /**
     * This implementation reports itself as active unconditionally.
     */
    override fun isActive(): Boolean = true

    override fun checkDownloadQueue() {
        coreManager.checkDownloadQueue()
    }

    /**
     * Turns startBatch's callback into a suspend result. An exception thrown synchronously while
     * starting the batch resumes the caller with that exception instead.
     */
    override suspend fun sync(fileTransferOptions: SyncOptions): BatchTransferEventDetails {
        return suspendCoroutine { continuation ->
            try {
                startBatch(fileTransferOptions) {
                    continuation.resume(it)
                }
            } catch (e: Exception) {
                continuation.resumeWithException(e)
            }
        }
    }

    override fun startBatch(options: SyncOptions, callback: ((BatchTransferEventDetails) -> Unit)?) {
        // The default is a general user-initiated sync. Setting any of types, deviceToPhoneFilter
        // or phoneToDeviceFilter switches to PREFERRED_TRANSFER_TYPE; for example, options with
        // only types set run as the preferred type.
        var syncType = TransferType.USER_INITIATED_GENERAL
        if (options.types != null || options.deviceToPhoneFilter != null || options.phoneToDeviceFilter != null) {
            syncType = CoreTransferManager.PREFERRED_TRANSFER_TYPE
        }
        coreManager.logger.info("requestUserSync($syncType)")
        // The chosen type is carried into the request through a new SyncOptions built from a
        // builder seeded with the caller's options.
        val builder = SyncOptions.Builder(options)
        builder.transferType = syncType
        coreManager.requestSync(SyncOptions(builder)) { status, error ->
            // Report the type that is actually running, falling back to the requested one
            val type = if (status == BatchTransferEvent.STARTED) {
                coreManager.transferType ?: TransferType.AUTOMATIC_ALLOWED
            } else {
                coreManager.transferType ?: syncType
            }
            // The running type is added to the log only when it differs from the requested
            // syncType.
            if (syncType == type) {
                coreManager.logger.info("requestUserSync($syncType) - $status - $error")
            } else {
                coreManager.logger.info("requestUserSync($syncType) - $type - $status - $error")
            }
            EventNotifier.dispatchToMain {
                callback?.invoke(BatchTransferEventDetails(coreManager.deviceInfo, type, status, error))
            }
        }
    }

    /**
     * Unlike startBatch, the options are passed through without overriding the transfer type, and
     * the handler is posted to the main thread only when one is given.
     */
    override fun requestBackgroundSync(syncOptions: SyncOptions, completionHandler: ((BatchTransferEvent, CoreTransferException?) -> Unit)?) {
        coreManager.requestSync(syncOptions) { e, error ->
            if (completionHandler != null) {
                EventNotifier.dispatchToMain {
                    completionHandler(e, error)
                }
            }
        }
    }

    @Throws(FileTransferException::class)
    override suspend fun removeItems(deviceId: UUID, items: List<UUID>) {
        coreManager.logger.debug("removeFlags for $deviceId [${items.joinToString(", ")}]")
        // An empty list skips the handler lookup. When no handler exists for the connection, the
        // call does nothing.
        if (items.isNotEmpty()) {
            coreManager.appHandlerDelegate.getFileTransferHandler(coreManager.deviceInfo.connectionId)
                ?.removeFlags(deviceId, items)
        }
    }

    @Throws(CoreTransferException::class)
    override suspend fun requestDeviceXml(
        useCache: Boolean,
        listener: FileTransferListener?
    ): Pair<ByteArray?, UUID?> = supervisorScope {
        doRequestDeviceXml(useCache, listener)
    }

    /**
     * Order of checks: agent present, cache loaded, cache returned if allowed, device listing,
     * GDXml entry found, cache reused if the id and size match, otherwise a read is enqueued and
     * awaited. Each failure path goes through handleFailure, so usable cached XML is returned
     * instead of an exception.
     */
    suspend fun doRequestDeviceXml(
        useCache: Boolean,
        listener: FileTransferListener?
    ): Pair<ByteArray?, UUID?> {
        // When several agents match, the first DeviceXmlReadAgent in configuration.agents is used.
        val xmlReadAgent = coreManager.appHandlerDelegate.configuration.agents.firstOrNull { it is DeviceXmlReadAgent } as? DeviceXmlReadAgent
            ?: throw CoreTransferException(
                CoreTransferFailure.AGENT_INTERNAL_ERROR,
                "DeviceXmlReadAgent required to read device xml through TransferManager",
                null
            )

        val deviceId = coreManager.deviceInfo

        // Populate xml from cache just in case.
        xmlReadAgent.load(deviceId)
        // `load` must run first so this lookup can see xml stored from earlier sessions.
        var (cachedXml, cachedXmlId) = xmlReadAgent.getCachedXml(coreManager.deviceInfo)
        // A non-null but empty cached array counts as no cache.
        if (useCache && cachedXml != null && cachedXml.isNotEmpty()) {
            return Pair(cachedXml, cachedXmlId)
        }

        // A missing handler means the device is not connected; cached XML is returned if present,
        // otherwise DeviceNotConnectedException is thrown.
        val handler = coreManager.appHandlerDelegate.getFileTransferHandler(coreManager.deviceInfo.connectionId)
            ?: return handleFailure(DeviceNotConnectedException(), cachedXml, cachedXmlId)

        // The first attempt uses the agent's filter. If it fails, usable cache is returned at
        // once; otherwise the listing is retried with an empty filter set before giving up.
        val listFilesResult: ListFilesResult = try {
            handler.listFiles(xmlReadAgent.filterOptions)
        } catch (listFileException: Exception) {
            coreManager.logger.warn(
                "listFiles failed: ${listFileException.message} CacheAvailable:${cachedXml != null}"
            )
            if (cachedXml != null && cachedXml.isNotEmpty()) {
                return Pair(cachedXml, cachedXmlId)
            }
            try {
                handler.listFiles(FilterOptions(emptySet()))
            } catch (anyFileException: Exception) {
                return handleFailure(
                    CoreTransferException(
                        CoreTransferFailure.DEVICE_LIST_FILES_FAILED,
                        "Unable to lookup Device XML id: ${anyFileException.message}",
                        anyFileException
                    ),
                    cachedXml,
                    cachedXmlId
                )
            }
        }

        val files = listFilesResult.files
        // The listing must contain at least one entry whose dataType is GDXml.
        if (files.isEmpty() || files.none { it.dataType == "GDXml" }) {
            return handleFailure(
                CoreTransferException(
                    CoreTransferFailure.DEVICE_LIST_FILES_FAILED,
                    "XML file not in listing",
                    null
                ),
                cachedXml,
                cachedXmlId
            )
        }

        // Only the first GDXml entry in the listing is used.
        val fileMetadata = files.first { it.dataType == "GDXml" }.toDeviceToPhoneMetadata()

        // we have a cached xml, and its the one we're looking for, return that
        if (fileMetadata.fileId == cachedXmlId && cachedXml != null && cachedXml.isNotEmpty() &&
            cachedXml.size.toLong() == fileMetadata.mutableTotalSize) {
            // Both id and byte length must match. For example, cached 2048 bytes with
            // mutableTotalSize 2048 is reused; with 2000 cached bytes the file is read again.
            coreManager.logger.debug("Skipping xmlRead, $cachedXmlId is already cached locally")
            return Pair(cachedXml, cachedXmlId)
        }

        val sourceIdentifier = coreManager.deviceInfo
        // Any event already recorded for this file id is fetched before the item is built, so it
        // can be replayed below.
        val transferEvent = coreManager.getFileEvent(fileMetadata.fileId)
        // Building the item, registering the listener and creating the pending read happen under
        // the agent's lock, so other users of that lock see all three together.
        val item = synchronized(xmlReadAgent.lock) {
            TransferItem.createFromSink(
                metadata = fileMetadata,
                data = xmlReadAgent.createDataSink(fileMetadata, sourceIdentifier),
                transferType = DeviceXmlReadAgent.transferType,
                source = TransferSource.APP_UPLOAD,
                agent = xmlReadAgent
            ).apply {
                listener?.let { listener ->
                    if (xmlReadAgent.listeners[sourceIdentifier.connectionId]?.add(listener) == null) {
                        xmlReadAgent.listeners[sourceIdentifier.connectionId] = mutableListOf(listener)
                    }
                }
                // A known non-failed, non-rejected event is passed to the agent at once for this
                // new item, so it does not wait for the next event.
                if (transferEvent != null && !transferEvent.isFailed && transferEvent != FileTransferEvent.REJECTED) {
                    xmlReadAgent.onFileTransferEvent(
                        FileTransferEventDetails(
                            sourceIdentifier,
                            this,
                            transferEvent
                        ))
                }
                // An existing deferred for the connection is kept rather than replaced.
                if (xmlReadAgent.pendingReads[sourceIdentifier.connectionId] == null) {
                    xmlReadAgent.pendingReads[sourceIdentifier.connectionId] = CompletableDeferred()
                }
            }
        }
        coreManager.enqueue(item, true, null)

        return try {
            // Exceptions from awaiting the read fall back to cached XML through handleFailure.
            xmlReadAgent.awaitXml(coreManager.deviceInfo)
        } catch (fileFailed: Exception) {
            handleFailure(fileFailed, cachedXml, cachedXmlId)
        }
    }

    /**
     * Returns the cached pair when bs is non-empty and rethrows originalException otherwise. The
     * log line reports the cache as available whenever bs is non-null.
     */
    fun handleFailure(originalException: Exception, bs: ByteArray?, uuid: UUID?): Pair<ByteArray?, UUID?> {
        coreManager.logger.warn("${originalException.message} CacheAvailable:${bs != null}")
        if (bs == null || bs.isEmpty()) {
            throw originalException
        }
        return Pair(bs, uuid)
    }

    /**
     * Send a file to the device.
     *
     * @param fileId the file id to assign to this file.
     * @param dataType the file dataType
     * @param data the [FileDataSource]
     * @param listener [FileTransferListener]
     *
     * @return The result [FileTransferEventDetails]
     */
    internal suspend fun sendFileToDeviceWithResult(
        fileId: UUID,
        dataType: String,
        data: FileDataSource,
        listener: FileTransferListener?
    ): FileTransferEventDetails = coroutineScope {
        // The outer continuation is handed to the nested listener as the final-result
        // continuation. When sendFileToDevice reports the transfer started, resuming is left to
        // that listener.
        suspendCoroutine { continuation ->
            launch {
                try {
                    val nestedFileTransferListener = NestedFileTransferListener(
                        listener?.let { listOf(it) } ?: emptyList(),
                        null,
                        continuation
                    )
                    val started = sendFileToDevice(fileId, dataType, data, nestedFileTransferListener)
                    // Not started means the item is waiting in the queue: the caller gets a QUEUED
                    // result built from the queued item, or INTERNAL_ERROR if fileId is not in the
                    // queue.
                    if (!started) {
                        coreManager.queue.get(fileId)?.let { transferItem ->
                            continuation.resume(
                                FileTransferEventDetails(
                                    coreManager.deviceInfo,
                                    transferItem,
                                    FileTransferEvent.QUEUED
                                )
                            )
                        } ?: run {
                            continuation.resumeWithException(
                                CoreTransferException(
                                    CoreTransferFailure.INTERNAL_ERROR,
                                    "Item $fileId not found",
                                    null
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }
        }
    }

    suspend fun sendFileToDevice(
        fileId: UUID,
        fileDataType: String,
        source: FileDataSource,
        listener: NestedFileTransferListener
    ): Boolean = suspendCoroutine { startContinuation ->
        try {
            // The listener completes the start continuation
            var itemListener = listener
            // A listener whose start continuation is still empty takes this one. Otherwise it is
            // wrapped in a new NestedFileTransferListener, so the existing continuation is not
            // overwritten.
            if (listener.startContinuation == null) {
                listener.startContinuation = startContinuation
            } else {
                itemListener = NestedFileTransferListener(listOf(listener), startContinuation, null)
            }
            val item = createDownloadItem(fileId, fileDataType, source, itemListener)
            // The start continuation is resumed through the listener, not here. Only an exception
            // thrown while building or enqueuing resumes it directly.
            coreManager.enqueue(item, true, null)
        } catch (e: Exception) {
            startContinuation.resumeWithException(e)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun createDownloadItem(
        fileId: UUID,
        dataType: String,
        data: FileDataSource,
        listener: NestedFileTransferListener?
    ): TransferItemImpl {
        // The metadata is built from the caller's fileId and dataType, the source's size and no
        // extra attributes.
        val metadata = FileMetadata.create(fileId, dataType, data.size, mapOf())
        // Items sent from the app use the highest transfer type and the batch's clock. The
        // listener, if any, becomes the item's agent after passing through
        // EventNotifier.guaranteeMain; a null listener leaves the item with no agent.
        return TransferItem.createFromSource(
            metadata = metadata,
            data = data,
            transferType = CoreTransferManager.HIGHEST_TRANSFER_TYPE,
            source = TransferSource.APP_DOWNLOAD,
            clock = coreManager.batch.clock,
            agent = listener?.let { EventNotifier.guaranteeMain(it) }
        )
    }
}
