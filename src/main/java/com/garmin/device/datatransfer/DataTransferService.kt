/*
 * Tracks data transfers for one device connection under integer IDs and routes the device's
 * transfer requests to the matching task. start must run before send, receive, onProtobufRequest
 * or close, because it sets the scope and messenger they use. send registers a DataDownloadTask
 * under a generated ID and launches a coroutine that waits for it. The device's download and
 * file-access requests carrying that ID are then dispatched to that task. receive registers a
 * DataUploadTask under a caller-chosen ID and suspends in it while upload requests are dispatched
 * to it. close empties both maps, fails every pending task and cancels the scope.
 */
package com.garmin.device.datatransfer

import com.garmin.android.apps.golf.biz.managers.newNamedScope
import com.garmin.device.filetransfer.adhoc.AdHocLatency
import com.garmin.device.filetransfer.adhoc.AdHocTransferService
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.core.GfdiDeviceInfo
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.gfdi.protobuf.ProtobufFeatureDataHandler
import com.garmin.gfdi.protobuf.ProtobufHandler
import com.garmin.gfdi.protobuf.ProtobufHandlerResponder
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.gfdi.protobuf.ProtobufRequestListener
import com.garmin.gfdi.protobuf.ProtobufResponder
import com.garmin.proto.datatransfer.GDIDataTransferUtil
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDIDataTransferExtension
import com.garmin.proto.generated.GDIDataTransferProto
import com.garmin.proto.generated.GDISmartProto
import com.garmin.util.coroutines.Clock
import com.google.protobuf.ExtensionRegistryLite
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Manages data transfers between the phone and a device using the Protobuf data transfer extension.
 */
class DataTransferService @JvmOverloads constructor(
    private val adHocTransferService: AdHocTransferService? = null,
) : ProtobufFeatureDataHandler, ProtobufRequestListener {

    /**
     * Created in start. Reading it earlier throws UninitializedPropertyAccessException, so send,
     * onProtobufRequest and close all depend on start having run.
     */
    private lateinit var coroutineScope: CoroutineScope
    /**
     * Assigned in both prepareFeatureCapabilitiesRequest and start. Until then it is
     * uninitialized, which is why setDefaultLatency checks before logging.
     */
    private lateinit var logger: Logger
    /**
     * Set in start and passed to every DataUploadTask that receive creates.
     */
    private lateinit var messenger: ProtobufMessenger

    private val clock: Clock = Clock.DEFAULT
    /**
     * Every task, in either direction, is built with this 30-second timeout and the clock above.
     */
    private val timeoutMillis: Long = 30_000L

    /**
     * Both task maps are guarded by synchronizing on the map itself. Callers of send and receive
     * and the scope's coroutines reach them from different threads. An entry lives from
     * registration until its task finishes or close clears the map.
     */
    private val downloadTasks = LinkedHashMap<Int, DataDownloadTask>()
    private val uploadTasks = LinkedHashMap<Int, DataUploadTask>()
    /**
     * Starts at 0. getAndIncrement gives each send a distinct ID even under concurrent calls.
     * Upload IDs come from the caller of receive, not from here.
     */
    private val nextId = AtomicInteger()

    /**
     * Read only by send, and only when a sourceFeature is given.
     */
    private val defaultLatencies = HashMap<String, AdHocLatency>()

    /**
     * Returns the default configuration flags.
     */
    override val configuration: Set<Int> get() = setOf()

    /**
     * Registers a default [AdHocLatency] value for adHoc messages coming from the specified
     * [sourceFeature].
     */
    fun setDefaultLatency(sourceFeature: String) {
        // Whatever the feature, the value stored is IMMEDIATE.
        val latency = AdHocLatency.IMMEDIATE
        defaultLatencies[sourceFeature] = latency
        // This method may be called before either logger assignment, and reading an unset lateinit
        // would throw.
        if (::logger.isInitialized) {
            logger.debug("Registered default latency $latency for feature '$sourceFeature'")
        }
    }

    /**
     * Sends a data block to the current device.  Returns the ID number for the transfer.
     */
    fun send(
        data: ByteArray,
        onResult: ((Result<Unit>) -> Unit)?,
        progressCallback: ((Int, Int) -> Unit)?,
        sourceFeature: String?,
    ): Int {
        // We need to get the ID synchronously, so we can return it to the caller.  Then we spawn
        // a coroutine to send the content.
        val id = nextId.getAndIncrement()

        // A null sourceFeature, or a feature with no registered default, yields a null latency.
        val adHocLatency = sourceFeature?.let { defaultLatencies[it] }
        val task = DataDownloadTask(
            id,
            data,
            timeoutMillis,
            clock,
            progressCallback,
            sourceFeature,
            adHocLatency,
        )
        // The task is registered before the coroutine launches, so a device request for this ID
        // arriving at once still finds it.
        synchronized(downloadTasks) {
            downloadTasks[id] = task
        }
        // launch returns immediately, so the ID reaches the caller before the transfer has
        // progressed.
        coroutineScope.launch {
            supervisorScope {
                // Every Exception from awaitResult is turned into a failure Result instead of
                // propagating, so onResult receives both outcomes.
                val result = try {
                    task.awaitResult()
                    Result.success(Unit)
                } catch (e: Exception) {
                    Result.failure(e)
                } finally {
                    // Runs on success and failure alike. If close has already cleared the map, the
                    // remove finds nothing.
                    synchronized(downloadTasks) {
                        downloadTasks.remove(id)
                    }
                }
                // Called after the entry is removed and outside the lock, so the callback never
                // runs while downloadTasks is held.
                onResult?.invoke(result)
            }
        }
        return id
    }

    /**
     * Receives a data block from the current device.  Suspends until the transfer is complete, or
     * a failure occurs.
     */
    @Throws(DataTransferException::class)
    suspend fun receive(
        id: Int,
        expectedSize: Int,
        destination: ((Int, Int) -> Unit)?,
    ): ByteArray {
        // The ID is supplied by the caller. Registering an ID that is already present replaces the
        // earlier task in the map.
        val task = DataUploadTask(
            id,
            messenger,
            expectedSize,
            timeoutMillis,
            clock,
            destination,
        )

        synchronized(uploadTasks) {
            uploadTasks[id] = task
        }
        // run suspends until the upload finishes. The finally block unregisters the ID even if run
        // throws or the caller is cancelled.
        return try {
            task.run()
        } finally {
            synchronized(uploadTasks) {
                uploadTasks.remove(id)
            }
        }
    }

    /**
     * Prepares a FEATURE_CAPABILITIES_REQUEST message before it is sent to the device.
     */
    override fun prepareFeatureCapabilitiesRequest(
        deviceInfo: DeviceInfo,
        extensionRegistry: ExtensionRegistryLite,
        capabilitiesRequestBuilder: GDICore.FeatureCapabilitiesRequest.Builder,
    ) {
        // This logger is named from the connection ID; start replaces it with one built the same
        // way.
        val conId = deviceInfo.connectionId
        logger = LoggerFactory.getLogger("DT#${DataTransferService::class.java.simpleName} [$conId]")

        // Register our extensions first
        GDIDataTransferExtension.registerAllExtensions(extensionRegistry)
        // Both extension sets are registered so that messages carrying the data transfer
        // extensions can be parsed with this registry.
        GDIDataTransferProto.registerAllExtensions(extensionRegistry)

        // Configure our request
        val builder = GDIDataTransferProto.CapabilitiesRequest.newBuilder()
        // Version 1 is requested only when an ad-hoc service was supplied and the device's
        // configuration flags contain 90; any other case requests version 0.
        if ((adHocTransferService != null) && (deviceInfo.configurationFlags.contains(90))) {
            // Service version 1 needs the ad-hoc transfer service and configuration flag 90
            builder.setServiceVersion(1)
        } else {
            builder.setServiceVersion(0)
        }
        logger.debug("configure(serviceVersion=${builder.serviceVersion})")
        capabilitiesRequestBuilder.setExtension(
            GDIDataTransferProto.CapabilitiesRequest.dataXferRequest,
            builder.build(),
        )
    }

    /**
     * Reads the data transfer capabilities reported by the device; the value is not otherwise used.
     */
    override fun onFeatureCapabilitiesResponse(featureCapabilities: GDICore.FeatureCapabilitiesResponse) {
        if (featureCapabilities.hasExtension(GDIDataTransferProto.CapabilitiesResponse.dataXferResponse)) {
            val capabilities =
                featureCapabilities.getExtension(GDIDataTransferProto.CapabilitiesResponse.dataXferResponse)
        }
    }

    /**
     * Starts up the session.
     */
    override fun start(
        deviceInfo: DeviceInfo,
        messenger: ProtobufMessenger,
        extensionRegistry: ExtensionRegistryLite,
    ) {
        // The cast requires a GfdiDeviceInfo; any other DeviceInfo type throws ClassCastException.
        val conId = (deviceInfo as GfdiDeviceInfo).connectionId
        val scopeName = "DT#${DataTransferService::class.java.simpleName} [$conId]"
        // Each start creates a fresh scope; close cancels it.
        coroutineScope = newNamedScope(scopeName)
        logger = LoggerFactory.getLogger(scopeName)
        this.messenger = messenger

        // Register ourselves to handle requests from the device
        (messenger as ProtobufHandler).setRequestListener(this)
    }

    /**
     * Handles a protobuf request from the device.
     */
    override fun onProtobufRequest(smart: GDISmartProto.Smart, responder: ProtobufResponder): Boolean {
        // Check for a data transfer request.
        if (smart.hasExtension(GDIDataTransferExtension.dataTransferService)) {
            val dataXs = smart.getExtension(GDIDataTransferExtension.dataTransferService)

            // Only one sub-request is handled per message, checked in the order download, upload,
            // file access.
            if (dataXs.hasDataDownloadRequest()) {
                val req = dataXs.dataDownloadRequest
                // The responder is cast so it can answer later from the coroutine, after this
                // method has already returned true.
                val handlerResponder = responder as ProtobufHandlerResponder
                coroutineScope.launch {
                    supervisorScope {
                        var task: DataDownloadTask?
                        synchronized(downloadTasks) {
                            // The lookup is done under the lock, but the handling runs outside it,
                            // so a slow task does not block send, receive or close.
                            task = downloadTasks[req.id]
                        }
                        if (task != null) {
                            task?.handleDownloadRequest(req, handlerResponder)
                        } else {
                            logger.warn("Received data download request with unexpected ID ${req.id}")
                            // An unknown ID still gets a reply, with INVALID_ID and offset 0, so
                            // the device is not left without a response.
                            val resp = GDIDataTransferProto.DataDownloadResponse.newBuilder()
                                .setId(req.id)
                                .setOffset(0)
                                .setStatus(GDIDataTransferProto.DataDownloadResponse.Status.INVALID_ID)
                            val dataXsB = GDIDataTransferProto.DataTransferService.newBuilder()
                                .setDataDownloadResponse(resp)
                            val response = GDIDataTransferUtil.wrapDataTransferService(dataXsB)
                            // A failed reply is only logged; nothing retries it.
                            try {
                                handlerResponder.respond(response)
                            } catch (e: ProtobufException) {
                                logger.error("Failed to send protobuf response", e)
                            }
                        }
                    }
                }
                // Returning true claims the request at once, though the work finishes
                // asynchronously.
                return true
            } else if (dataXs.hasDataUploadRequest()) {
                val req = dataXs.dataUploadRequest
                val handlerResponder = responder as ProtobufHandlerResponder
                coroutineScope.launch {
                    supervisorScope {
                        var task: DataUploadTask?
                        synchronized(uploadTasks) {
                            task = uploadTasks[req.id]
                        }
                        if (task != null) {
                            // This reaches the task whose run call is suspended inside receive for
                            // the same ID.
                            task?.handle(req, handlerResponder)
                        } else {
                            logger.warn("Received data upload request with unexpected ID ${req.id}")
                            val resp = GDIDataTransferProto.DataUploadResponse.newBuilder()
                                .setId(req.id)
                                .setStatus(GDIDataTransferProto.DataUploadResponse.Status.INVALID_ID)
                            val dataXsB = GDIDataTransferProto.DataTransferService.newBuilder()
                                .setDataUploadResponse(resp)
                            val response = GDIDataTransferUtil.wrapDataTransferService(dataXsB)
                            try {
                                handlerResponder.respond(response)
                            } catch (e: ProtobufException) {
                                logger.error("Failed to send protobuf response", e)
                            }
                        }
                    }
                }
                return true
            } else if (dataXs.hasFileAccessItemRequest()) {
                val req = dataXs.fileAccessItemRequest
                // A file access request without a dataXferId skips this branch and ends in return
                // false.
                if (req?.hasDataXferId() == true) {
                    val handlerResponder = responder as ProtobufHandlerResponder
                    coroutineScope.launch {
                        supervisorScope {
                            var task: DataDownloadTask?
                            synchronized(downloadTasks) {
                                task = downloadTasks[req.dataXferId]
                            }
                            val svc = adHocTransferService
                            // Serving a file access request needs both a registered task and an
                            // ad-hoc service.
                            if ((svc != null) && (task != null)) {
                                task?.handleFileAccessRequest(req, svc, handlerResponder)
                            } else {
                                val resp = GDIDataTransferProto.FileAccessItemResponse.newBuilder()
                                    .setDataXferId(req.dataXferId)
                                // INVALID_ID wins whenever the ID is unknown, even if the service
                                // is also missing. UNKNOWN is sent only when the task exists but
                                // no ad-hoc service was supplied.
                                if (task == null) {
                                    logger.warn("Received file access request with unexpected ID ${req.dataXferId}")
                                    resp.setStatus(GDIDataTransferProto.FileAccessItemResponse.Status.INVALID_ID)
                                } else {
                                    logger.warn("Received file access request with no Sync 2 service available")
                                    resp.setStatus(GDIDataTransferProto.FileAccessItemResponse.Status.UNKNOWN)
                                }
                                val dataXsB = GDIDataTransferProto.DataTransferService.newBuilder()
                                    .setFileAccessItemResponse(resp)
                                val response = GDIDataTransferUtil.wrapDataTransferService(dataXsB)
                                try {
                                    handlerResponder.respond(response)
                                } catch (e: ProtobufException) {
                                    logger.error("Failed to send protobuf response", e)
                                }
                            }
                        }
                    }
                    return true
                }
            }
        }

        // Messages without the extension, and sub-requests not handled above, are reported as not
        // handled.
        return false
    }

    /**
     * Cancels all pending transfers and the session's coroutines.
     */
    override fun close(connectionId: String) {
        // Abort existing tasks
        val abortDownloadTasks = synchronized(downloadTasks) {
            // The tasks are copied and the map cleared under the lock, then completed outside it.
            // Any completion handling therefore runs without downloadTasks held.
            val tasks = downloadTasks.values.toList()
            downloadTasks.clear()
            tasks
        }
        abortDownloadTasks.forEach { task ->
            task.log.debug("transfer cancelled")
            // Each pending download's monitor is completed with a DataTransferException.
            task.monitor.completeExceptionally(DataTransferException("transfer cancelled", null))
        }
        val abortUploadTasks = synchronized(uploadTasks) {
            val tasks = uploadTasks.values.toList()
            uploadTasks.clear()
            tasks
        }
        abortUploadTasks.forEach { task ->
            task.logger.debug("transfer cancelled")
            // Each pending upload is failed in the same way.
            task.monitor.completeExceptionally(DataTransferException("Transfer cancelled", null))
        }

        // The scope is cancelled last, after the tasks have been failed, and cannot be reused;
        // only another start creates a new scope.
        coroutineScope.cancel("DataTransferService closed")
    }
}
