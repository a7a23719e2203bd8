/*
 * Implements the file-access side of a device connection: it uploads and downloads files through
 * transport factories, answers the device's file-access notifications and requests, and forwards
 * events to an optional callback. start must run first, because it creates the request helper and
 * the logger that every later call uses. Each upload or download builds a task, registers it in
 * activeTasks, and runs it in a coroutine that first negotiates the item with the device and then
 * streams the data. Device status requests are matched to tasks by handle, and their responders
 * are kept until updateCreationId answers them.
 */
package com.garmin.device.filetransfer

import androidx.annotation.VisibleForTesting
import com.garmin.device.filetransfer.compression.DeflaterDataSource
import com.garmin.device.filetransfer.compression.InflaterDataSink
import com.garmin.device.filetransfer.core.data.FileDataSink
import com.garmin.device.filetransfer.core.data.FileDataSource
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.core.GfdiDeviceInfo
import com.garmin.gfdi.protobuf.ProtobufFeatureDataHandler
import com.garmin.gfdi.protobuf.ProtobufHandler
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.gfdi.protobuf.ProtobufRequestListener
import com.garmin.gfdi.protobuf.ProtobufResponder
import com.garmin.proto.fileaccess.GDIFileAccessUtil
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDICoreExtension
import com.garmin.proto.generated.GDIFileAccess
import com.garmin.proto.generated.GDIFileAccessExtension
import com.garmin.proto.generated.GDISmartProto
import com.garmin.util.io.DataSource
import com.google.protobuf.ExtensionRegistryLite
import scopes.createNamedScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class FileTransferManager @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) constructor(
    private val callback: FileTransferHandlerCallback?,
) : ProtobufFeatureDataHandler, FileTransferHandler, ProtobufRequestListener {

    /**
     * Per-task timeout in milliseconds, passed to every TransferTaskImpl this class creates.
     */
    private val timeoutMillis = 30000L
    private var featureCapabilities: GDICore.FeatureCapabilitiesResponse? = null
    private var fileAccessCapabilities: GDIFileAccess.Capabilities? = null
    /**
     * IO dispatcher with a SupervisorJob, so a failing coroutine does not cancel the other
     * transfers or notification handlers launched here.
     */
    private val scope = createNamedScope("FileTransferManager", Dispatchers.IO + SupervisorJob())
    private lateinit var protobuf: FileTransferProtoRequests
    /**
     * Keyed by the transport id the device returns in a transfer item. All access in this class
     * synchronizes on the map itself.
     */
    internal val transportFactories = mutableMapOf<Int, FileTransportFactory>()
    /**
     * Tasks from registration until their completion callback. This class accesses the set only
     * while holding its monitor.
     */
    private val activeTasks = mutableSetOf<TransferTaskImpl>()
    /**
     * Concurrent because coroutines on the IO dispatcher write it while updateCreationId reads it.
     * It holds at most one pending responder per file id, and a later status request for the same
     * file replaces the earlier one.
     */
    private val responders = ConcurrentHashMap<UUID, ProtobufResponder>()
    // Configuration ids reported by this handler
    private val configurationIds = setOf(90)
    private lateinit var logger: Logger

    companion object {
        val FIXED_UUID: UUID = UUID.fromString("ffffffff-ffff-ffff-0000-000000000001")
        val ALT_UUID = UUID(42405, 42405) // 0xa5a5
        /**
         * Copies the keys while holding the map's lock, so the transport list offered to the
         * device cannot change while the request is built.
         */
        internal fun snapshotFactoryIds(m: FileTransferManager): List<Int> =
            synchronized(m.transportFactories) { m.transportFactories.keys.toList() }
    }

    override fun getFeatureCapabilities(): GDICore.FeatureCapabilitiesResponse? {
        return this.featureCapabilities
    }

    override fun prepareFeatureCapabilitiesRequest(
        deviceInfo: DeviceInfo,
        extensionRegistry: ExtensionRegistryLite,
        capabilitiesRequestBuilder: GDICore.FeatureCapabilitiesRequest.Builder
    ) {
        // No special request required
    }

    /**
     * Keeps the file-access capabilities only when the response carries that extension. When it is
     * absent, the field stays null and getFileSize later returns null.
     */
    override fun onFeatureCapabilitiesResponse(featureCapabilities: GDICore.FeatureCapabilitiesResponse) {
        this.featureCapabilities = featureCapabilities
        fileAccessCapabilities = if (featureCapabilities.hasExtension(GDIFileAccess.responseFileAccessCapabilities)) {
            featureCapabilities.getExtension(GDIFileAccess.responseFileAccessCapabilities)
        } else {
            null
        }
    }

    /**
     * Answers the status request stored for this file, if one exists. providerId is sent as the
     * next transfer priority. remove makes each stored responder get at most one answer.
     */
    override suspend fun updateCreationId(fileId: UUID, providerId: Int?) {
        responders.remove(fileId)?.let {
            sendTransferStatusResponse(it, fileId.toString(), providerId)
        }
    }

    /**
     * Empties the set under the lock and aborts outside it, so abort never runs while the monitor
     * is held. The tasks' own removal callbacks then find nothing left to remove.
     */
    override fun close(connectionId: String) {
        val copy = synchronized(activeTasks) {
            activeTasks.toList().also { activeTasks.clear() }
        }
        copy.forEach { it.abort(FileTransferException("Connection closed", null)) }
    }

    override fun startUpload(
        fileId: UUID,
        path: String,
        providerId: Int,
        source: FileDataSource,
        compress: Boolean,
    ): TransferTaskImpl = startWrite(true, fileId, path, providerId, source, compress)

    override fun startUploadAsync(
        fileId: UUID,
        dataType: String,
        providerId: Int,
        source: FileDataSource,
        compress: Boolean,
    ): TransferTaskImpl = startWrite(false, fileId, dataType, providerId, source, compress)

    /**
     * Shared by both upload entry points. The setup step negotiates the item and checks the
     * device's resume offset. The transfer step streams from that offset, compressed when the
     * device returned windowBits. For example, with a 1000-byte source and a device offset of 400,
     * it seeks to 400 and reports 400 of progress first.
     */
    private fun startWrite(
        isSoftwareUpdate: Boolean,
        fileId: UUID,
        dataType: String,
        providerId: Int,
        source: DataSource,
        compress: Boolean,
    ): TransferTaskImpl {
        // Runs concurrently with the transfer, so any status responder already stored for this
        // file is answered with providerId as the next priority.
        scope.launch { updateCreationId(fileId, providerId) }

        var deflaterSource: DeflaterDataSource? = null
        var sourceSize: Long? = null
        // The label prefixes every log line and exception message for this task.
        val label = if (isSoftwareUpdate) "WriteSoftware" else "Write"
        val task = TransferTaskImpl(label, fileId, providerId, protobuf, timeoutMillis)

        // Throws before writeItem when the source is empty. The recorded sourceSize is checked
        // again before and during sending to detect a source that changed.
        runTransfer(
            label, task,
            setup = {
                if (source.size == 0L) throw FileTransferException(
                    "$label failed: DataSource is empty", null)
                sourceSize = source.size
                val item = if (isSoftwareUpdate) {
                    protobuf.writeItem(
                        fileId,
                        GDIFileAccess.DataType.newBuilder().apply {
                            setSoftwareUpdatePath(dataType)
                            setFormat(GDIFileAccess.DataType.Format.SOFTWARE_UPDATE)
                        },
                        providerId, source.size, snapshotFactoryIds(this), compress
                    )
                } else {
                    protobuf.writeItem(
                        fileId,
                        when {
                            // Picks the data type from the string. "CounterByteTest" becomes the
                            // counter-byte special case, "GDXml" is rejected, "AD_HOC_x" becomes
                            // DATA_XFER, and any other value, such as "FIT", is sent as a GDXML
                            // data type string.
                            dataType == "CounterByteTest" -> GDIFileAccess.DataType.newBuilder().apply {
                                setFormat(GDIFileAccess.DataType.Format.SPECIAL_CASE)
                                setSpecialCase(GDIFileAccess.DataType.SpecialCase.COUNTER_BYTE_TEST)
                            }

                            dataType == "GDXml" -> throw FileTransferException(
                                "Write Garmin Device XML not supported", null)

                            dataType.startsWith("AD_HOC_") -> GDIFileAccess.DataType.newBuilder().apply {
                                setFormat(GDIFileAccess.DataType.Format.DATA_XFER)
                            }

                            else -> GDIFileAccess.DataType.newBuilder().apply {
                                setFormat(GDIFileAccess.DataType.Format.GDXML_DATA_TYPE)
                                setGdxmlString(dataType)
                            }
                        },
                        providerId, source.size, snapshotFactoryIds(this), compress
                    )
                }
                val responseOffset = item.offset ?: throw FileTransferException(
                    "$label failed: Device did not include an offset", null)
                if (responseOffset >= source.size) {
                    logger.info("$label: Partial item on device is larger than input item (${item.offset} >= ${source.size}).")
                    // An offset at or past the end means nothing is left to send. For a 1000-byte
                    // source, an offset of 1000 fails here with INVALID_OFFSET.
                    throw ItemAccessException(GDIFileAccess.ItemAccessResult.INVALID_OFFSET, "Write failed: Offset is larger than input")
                }
                item.windowBits?.let {
                    // The device chose compression, so the data is sent through a deflater built
                    // with the returned window bits.
                    deflaterSource = DeflaterDataSource(source, it)
                }
                item
            },
            transfer = { item, transport, progress ->
                val initialOffset = item.offset ?: throw FileTransferException(
                    "$label failed: Device did not include an offset", null)
                if (initialOffset >= source.size) {
                    logger.error("$label failed: Partial item on device is larger than input item (${item.offset} >= ${source.size})")
                    throw FileTransferException("$label failed: Partial item on device is larger than input item", null)
                }
                if (sourceSize == null || sourceSize != source.size) {
                    logger.error("$label failed: DataSource.size changed ($sourceSize != ${source.size})")
                    DataSourceModifiedException("$label failed: DataSource.size changed").also {
                        task.abort(it)
                        throw it
                    }
                }
                val dataSource = deflaterSource ?: source
                dataSource.seek(initialOffset)
                if (initialOffset > 0L) {
                    progress(initialOffset, dataSource.size)
                }
                try {
                    // Progress is shifted by the resume offset. A size change during sending only
                    // aborts the task and does not throw inside the callback.
                    transport.sendFromSource(item.transferHandle, dataSource) { sent, total ->
                        progress(initialOffset + sent, total)
                        if (sourceSize == null || sourceSize != source.size) {
                            logger.error("$label failed: DataSource.size changed while in progress ($sourceSize != ${source.size})")
                            task.abort(DataSourceModifiedException("$label failed: DataSource.size changed while in progress"))
                        }
                    }
                } finally {
                    // The deflater streams are closed whether sending succeeds or fails, and the
                    // number of compressed bytes delivered is recorded on the task. Without
                    // compression, the recorded value is null.
                    deflaterSource?.let {
                        it.deflaterStream.close()
                        it.compressedBuffer.close()
                    }
                    task.transferId = deflaterSource?.bytesDelivered
                }
            }
        )
        return task
    }

    /**
     * Mirrors the upload path. A returned windowBits value wraps the sink in an inflater, and the
     * transport writes into whichever sink is in effect.
     */
    override fun startDownload(
        fileId: UUID,
        providerId: Int,
        start: Long,
        end: Long,
        dataSink: FileDataSink,
        compress: Boolean,
    ): TransferTaskImpl {
        scope.launch { updateCreationId(fileId, providerId) }
        var inflaterSink: InflaterDataSink? = null
        val task = TransferTaskImpl("Read", fileId, providerId, protobuf, timeoutMillis)
        runTransfer(
            "Read", task,
            setup = {
                protobuf.readItem(fileId, providerId, end, start, snapshotFactoryIds(this), compress).also {
                    if (it.windowBits != null) inflaterSink = InflaterDataSink(dataSink)
                }
            },
            transfer = { item, transport, progress ->
                try {
                    transport.sendToSink(item.transferHandle, end, inflaterSink ?: dataSink, progress)
                } finally {
                    // Flushes any remaining decompressed data even after a failure and records the
                    // compressed byte count, which stays null when uncompressed.
                    inflaterSink?.finish()
                    task.transferId = inflaterSink?.compressedTotal
                }
            },
        )
        return task
    }

    override suspend fun cancelTransfer(fileId: UUID) {
        // The task's currentPriority is read under the task's own lock and used as the transfer
        // handle. A missing task or a null priority both end with only a warning.
        val task = synchronized(activeTasks) { activeTasks.find { it.fileId == fileId } }
        val handle = task?.let { synchronized(it.lock) { it.currentPriority } }
        if (handle == null) {
            logger.warn("Could not cancel unknown transfer $fileId")
            return
        }
        // The cancel request is sent once the task can be cancelled (it has reported progress or
        // ended, or the task timeout has passed). With several tasks for one file id, the first
        // found is used.
        task.canCancel()
        protobuf.cancelItem(fileId, handle)
    }

    /**
     * Sends a delete request for the given file with the PUSH direction and returns nothing.
     */
    override suspend fun getFile(fileId: UUID) {
        protobuf.deleteItem(fileId, GDIFileAccess.TransferDirection.PUSH)
    }

    override suspend fun listFiles(options: FilterOptions): ListFilesResult {
        return protobuf.listFiles(options)
    }

    /**
     * Returns the device's checksum result only when it advertises TRUNCATED_MD5 and the local
     * size fits its limit, and returns null otherwise. With no advertised limit, Int.MAX_VALUE
     * applies, so a device limit of 1048576 with a localSize of 2000000 gives null.
     */
    override suspend fun getFileSize(fileId: UUID, localSize: Long): Long? {
        // Check if device supports checksum
        val checksumMethod = fileAccessCapabilities?.takeIf { it.hasServerFileChecksumMethod() }?.serverFileChecksumMethod
        if (checksumMethod != GDIFileAccess.Capabilities.ChecksumMethod.TRUNCATED_MD5) {
            logger.warn("Device does not support truncated MD5 checksum, cannot request checksum for $fileId")
            return null
        }
        val maxSupportedSize = fileAccessCapabilities?.takeIf { it.hasChecksumMaxFileSizeByte() }?.checksumMaxFileSizeByte ?: Int.MAX_VALUE
        if (localSize > maxSupportedSize) {
            logger.warn("Device does not support checksum for files larger than $maxSupportedSize bytes, cannot request checksum for $fileId")
            return null
        }
        return protobuf.getItemChecksum(fileId)
    }

    /**
     * Passes the flags as the second argument of modifyFlags with an empty third. removeFlags
     * swaps the two.
     */
    override suspend fun listFlags(fileId: UUID, flags: Collection<UUID>) {
        protobuf.modifyFlags(fileId, flags, emptySet())
    }

    override suspend fun removeFlags(fileId: UUID, flags: Collection<UUID>) {
        protobuf.modifyFlags(fileId, emptySet(), flags)
    }

    /**
     * The extensions must be registered before any file-access messages are parsed. Both casts
     * assume the concrete GFDI types and throw ClassCastException on any other implementation.
     */
    override fun start(
        deviceInfo: DeviceInfo,
        messenger: ProtobufMessenger,
        extensionRegistry: ExtensionRegistryLite
    ) {
        GDIFileAccessExtension.registerAllExtensions(extensionRegistry)
        GDIFileAccess.registerAllExtensions(extensionRegistry)
        GDICoreExtension.registerAllExtensions(extensionRegistry)
        GDICore.registerAllExtensions(extensionRegistry)
        logger = LoggerFactory.getLogger("FT#FileTransferManager[${(deviceInfo as GfdiDeviceInfo).connectionId}]")
        protobuf = FileTransferProtoRequests(messenger, logger)
        (messenger as ProtobufHandler).setRequestListener(this)
    }

    /**
     * The callback is optional, so a null callback simply drops the event.
     */
    override fun onConnectionReady(notification: GDICore.ConnectionReadyNotification) {
        callback?.onTransfersChanged()
    }

    override val configuration: Set<Int> get() = configurationIds

    /**
     * The task is registered before the coroutine starts, so cancelTransfer and device status
     * requests can find it at once. The completion lambda removes the task when startTransfer
     * finishes it.
     */
    private fun runTransfer(
        label: String,
        task: TransferTaskImpl,
        setup: suspend () -> TransferItemResponse,
        transfer: suspend (TransferItemResponse, FileTransportFactory, (Long, Long) -> Unit) -> Unit,
    ) {
        synchronized(activeTasks) {
            activeTasks.add(task)
        }
        // Wraps the caller's transfer step with the transport lookup. An id missing from
        // transportFactories fails the task with an unsupported-transport error.
        val fullTransfer: suspend (item: TransferItemResponse, progress: (Long, Long) -> Unit) -> Unit = { item, progress ->
            val t = synchronized(transportFactories) { transportFactories[item.transport] }
                ?: throw FileTransferException("$label failed: device returned unsupported transport", null)
            transfer(item, t, progress)
        }
        scope.launch {
            task.startTransfer(setup, fullTransfer) {
                synchronized(activeTasks) {
                    activeTasks.remove(task)
                }
            }
        }
    }

    /**
     * Returns false when the message is not a file-access service, which lets other listeners take
     * it. Each recognised notification is handled in its own coroutine, and true is returned at
     * once. The try only covers reading the message before launch, so errors inside the launched
     * blocks are not caught there.
     */
    override fun onProtobufRequest(smart: GDISmartProto.Smart, responder: ProtobufResponder): Boolean {
        val service = GDIFileAccessUtil.getFileAccessService(smart) ?: return false
        try {
            if (service.hasResourceUpdateNotification()) {
                val notification = service.resourceUpdateNotification
                scope.launch {
                    val currentPriority = if (notification.hasCurrentPriority()) { notification.currentPriority } else { null }
                    // A notification without a status is logged and dropped. A missing current
                    // priority is passed on as null.
                    val update = if (!notification.hasStatus()) {
                        logger.warn("Received incomplete resource update notification")
                        return@launch
                    } else {
                        ResourceUpdateEvent(notification.status, currentPriority)
                    }
                    callback?.onResourceUpdated(update)
                }
                return true
            }
            if (service.hasTransferStatusRequest()) {
                val statusRequest = service.transferStatusRequest
                scope.launch {
                    if (!statusRequest.hasTransferHandle()) {
                        return@launch
                    }
                    val handle = statusRequest.transferHandle
                    // A task is found by matching its current priority against the handle in the
                    // request. An unknown handle is answered at once with no next priority.
                    val task = synchronized(activeTasks) {
                        activeTasks.find { synchronized(it.lock) { it.currentPriority } == handle }
                    } ?: run {
                        logger.warn("transfer status request for unknown handle: $handle")
                        sendTransferStatusResponse(responder, "handle: $handle", null)
                        return@launch
                    }
                    // The responder is stored without being answered. The reply comes later, from
                    // updateCreationId for this file id.
                    responders[task.fileId] = responder
                    // A failure reason aborts the task with the device's details. Without one, the
                    // transfer counts as confirmed, and completing statusNotification lets the
                    // task proceed.
                    if (statusRequest.hasFailureReason()) {
                        val uid = if (statusRequest.hasUid()) statusRequest.uid.toUuid() else null
                        val transportErrorCode = statusRequest.takeIf { it.hasTransportErrorCode() }?.transportErrorCode
                        val providerId = statusRequest.takeIf { it.hasTransportProviderId() }?.transportProviderId
                        val transportStatus = statusRequest.takeIf { it.hasTransportStatus() }?.transportStatus
                        val status = statusRequest.failureReason
                        val errorMsg = "Transfer failed: uid=${uid}, status=$status, " +
                                "code=$transportErrorCode, provider=$providerId, transportStatus=$transportStatus"
                        task.logger.error(errorMsg)
                        task.abort(TransferStatusException(status, errorMsg, null))
                    } else {
                        task.statusNotification.complete(Unit)
                    }
                }
                return true
            }
            if (service.hasItemAddedNotification()) {
                val notification = service.itemAddedNotification
                scope.launch {
                    // Items that do not convert to file info are dropped, and each conversion uses
                    // a fresh map.
                    val files = notification.itemsList.mapNotNull {
                        it.toFileInfo(mutableMapOf(), null)
                    }
                    callback?.onFilesListed(ArrayList(files))
                }
                return true
            }
            if (service.hasItemUpdatedNotification()) {
                val notification = service.itemUpdatedNotification
                scope.launch {
                    val update = if (!notification.hasUid()) {
                            logger.warn("Received incomplete flags update notification")
                            return@launch
                        } else {
                            // Flag ids that do not convert are skipped. A uid that does not
                            // convert drops the whole notification without a log line.
                            val flagsSet: Set<UUID> = notification.changedFlagsSetList?.mapNotNull { it.toUuid() }?.toSet() ?: emptySet()
                            val flagsCleared: Set<UUID> = notification.changedFlagsClearList?.mapNotNull { it.toUuid() }?.toSet() ?: emptySet()
                            val fileId = notification.uid.toUuid() ?: return@launch
                            FlagsUpdateEvent(fileId, flagsSet, flagsCleared)
                        }
                    callback?.onFlagsUpdated(update)
                }
                return true
            }
            if (service.hasSyncButtonNotification()) {
                // The sync button notification carries no data and only triggers onReady.
                scope.launch {
                    callback?.onReady()
                }
                return true
            }
        } catch (ex: Exception) {
            logger.error("Error parsing notification", ex)
            return false
        }
        return false
    }

    /**
     * The nextTransferPriority field is set only when a value is given. Send failures are logged
     * and not rethrown, so callers in coroutines keep running.
     */
    private suspend fun sendTransferStatusResponse(responder: ProtobufResponder, fileId: String, creationId: Int?) {
        try {
            logger.trace("sendTransferStatusResponse $fileId next: $creationId")
            responder.respond(GDISmartProto.Smart.newBuilder().apply {
                setExtension(GDIFileAccessExtension.fileAccessService, GDIFileAccess.Service.newBuilder().apply {
                    setTransferStatusResponse(GDIFileAccess.TransferStatusResponse.newBuilder().apply {
                        creationId?.let { setNextTransferPriority(it) }
                    })
                }.build())
            }.build())
        } catch (ex: Exception) {
            logger.error("Could not respond to transfer $fileId completion: ${ex.message}")
        }
    }
}
