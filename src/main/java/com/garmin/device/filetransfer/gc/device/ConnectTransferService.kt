/*
 * Handles the Connect protobuf service on one device connection. It answers check-download-queue
 * requests, reacts to wellness-threshold notifications by asking the device to cut wellness files,
 * and builds the client capability request. start must run before any message arrives, because it
 * sets the lateinit logger, deviceInfo and messenger and registers this object as the messenger's
 * request listener. Accepted requests run on a private IO scope, and lastCheckMillis throttles
 * download-list refreshes across them. close cancels that scope and stops in-flight work.
 */
package com.garmin.device.filetransfer.gc.device

import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.filetransfer.gc.ConnectTransferConfiguration
import com.garmin.device.filetransfer.gc.util.asConnectConfiguration
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.core.GfdiDeviceInfo
import com.garmin.gfdi.protobuf.ProtobufFeatureDataHandler
import com.garmin.gfdi.protobuf.ProtobufHandler
import com.garmin.gfdi.protobuf.ProtobufHandlerResponder
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.gfdi.protobuf.ProtobufRequestListener
import com.garmin.gfdi.protobuf.ProtobufResponder
import com.garmin.proto.generated.GDICore.ConnectionReadyNotification
import com.garmin.proto.generated.GDICore.FeatureCapabilitiesRequest
import com.garmin.proto.generated.GDICore.FeatureCapabilitiesResponse
import com.garmin.proto.generated.GDIGarminConnect
import com.garmin.proto.generated.GDIGarminConnect.CheckDownloadQueueRequest
import com.garmin.proto.generated.GDIGarminConnect.CheckDownloadQueueResponse
import com.garmin.proto.generated.GDIGarminConnect.CheckDownloadQueueResponse.Status
import com.garmin.proto.generated.GDIGarminConnect.ClientFeatureCapabilities
import com.garmin.proto.generated.GDIGarminConnect.CutWellnessFilesRequest
import com.garmin.proto.generated.GDIGarminConnect.CutWellnessFilesResponse
import com.garmin.proto.generated.GDIGarminConnect.Priority
import com.garmin.proto.generated.GDIGarminConnect.Service
import com.garmin.proto.generated.GDIGarminConnect.responseGarminConnectCapabilites
import com.garmin.proto.generated.GDIGarminConnectExtension
import com.garmin.proto.generated.GDIGarminConnectExtension.garminConnectService
import com.garmin.proto.generated.GDISmartProto.Smart
import com.garmin.util.coroutines.Clock
import com.google.protobuf.ExtensionRegistryLite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import scopes.NamedScopes

/**
 * The delegate defaults to the shared TransferHelper seen through asConnectConfiguration. It
 * supplies the upload and download agents and the service-enabled check.
 */
class ConnectTransferService(
    private val delegate: ConnectTransferConfiguration =
            TransferHelper.getInstance().asConnectConfiguration()
) : ProtobufFeatureDataHandler,
    ProtobufRequestListener {

    lateinit var logger: Logger
    lateinit var deviceInfo: DeviceInfo
    lateinit var messenger: ProtobufMessenger

    /**
     * Epoch millis from Clock.system of the last accepted refresh. Zero means none yet, so the
     * first request is never throttled.
     */
    private var lastCheckMillis = 0L

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings or the scope.
     */
    private val scope = NamedScopes.createNamedScope("ConnectTransferService",
            Dispatchers.IO + SupervisorJob())

    /**
     * Null unless the delegate also implements ProtobufEventLogger. In that case each received and
     * sent message is reported to it.
     */
    private val eventLogger = delegate as? ProtobufEventLogger
    private val messageIds = setOf(90, 97)

    override val configuration: Set<Int> get() = messageIds

    override fun onProtobufRequest(
        smart: Smart,
        responder: ProtobufResponder
    ): Boolean {
        // Returns true only when the message carries the garminConnectService extension with one
        // of the two handled payloads. The work runs later on scope, so true means accepted, not
        // completed. A message without the extension, or with any other payload, yields false.
        return smart
                .takeIf { it.hasExtension(garminConnectService) }
                ?.getExtension(garminConnectService)
                ?.let { service ->
                    return try {
                        when {
                            service.hasCheckDownloadQueueRequest() -> {
                                val checkDownloadQueueRequest = service.checkDownloadQueueRequest
                                // If responder is not a ProtobufHandlerResponder, this cast
                                // throws, and the catch below turns that into false.
                                val handlerResponder = responder as ProtobufHandlerResponder
                                scope.launch {
                                    eventLogger?.onMessageReceived()
                                    handleCheckDownloadQueueRequest(
                                            checkDownloadQueueRequest,
                                            handlerResponder)
                                }
                                true
                            }
                            // No field of the notification is read. It only triggers a
                            // standard-priority cut request, and the returned status is discarded.
                            service.hasWellnessThresholdMetNotification() -> {
                                scope.launch {
                                    eventLogger?.onMessageReceived()
                                    sendCutWellnessFilesRequest(Priority.STANDARD)
                                }
                                true
                            }
                            else -> false
                        }
                    } catch (e: Throwable) {
                        logger.error("Error parsing notification", e)
                        false
                    }
                }
                ?: false
    }

    /**
     * Replies with FAIL_NO_CONNECTIVITY when the network or the Connect response is unavailable.
     * Otherwise it replies with SUCCESS, even when the refresh is skipped by throttling. The
     * refresh runs in its own coroutine, so the reply never waits for it. Any failure while
     * building or sending the reply is logged, and no reply is sent.
     */
    private suspend fun handleCheckDownloadQueueRequest(
        checkDownloadQueue: CheckDownloadQueueRequest,
        responder: ProtobufHandlerResponder
    ) {
        try {
            val uploadAgent = delegate.gcUpload
            val status = when {
                !uploadAgent.uploadManager.isNetworkConnected() ||
                        !uploadAgent.uploadManager.isGcResponseAvailable() ->
                    Status.FAIL_NO_CONNECTIVITY
                else -> {
                    // User-initiated requests allow a refresh once a minute, others once every ten
                    // minutes. Example: the last check was at 100000 ms and a background request
                    // comes at 400000 ms. Since 100000 + 600000 > 400000, the refresh is skipped.
                    val throttleDuration = if (checkDownloadQueue.priority == Priority.USER_INITIATED)
                        USER_SYNC_THROTTLE_DURATION
                    else
                        BACKGROUND_SYNC_THROTTLE_DURATION

                    val clock = Clock.system
                    if (lastCheckMillis != 0L && lastCheckMillis + throttleDuration > clock.millis()) {
                        logger.debug("Skip CheckDownloadRequest since last check within " + throttleDuration / 1000 + " seconds")
                    } else {
                        // The time is stamped before the refresh is launched, so a refresh that
                        // fails still counts against the throttle window.
                        lastCheckMillis = clock.millis()

                        scope.launch {
                            try {
                                delegate.gcDownload.refreshDownloadList(
                                        deviceInfo,
                                        checkDownloadQueue.forceBetaSoftwareUpdateCheck)
                            } catch (e: Exception) {
                                // Errors are only logged, and the reply status is not changed.
                                logger.error("Failed refreshDownloadList", e)
                            }
                        }
                    }


                    Status.SUCCESS
                }
            }
            val checkDownloadQueueResponse = CheckDownloadQueueResponse.newBuilder().setStatus(status)
            val service = Service.newBuilder()
                    .setCheckDownloadQueueResponse(checkDownloadQueueResponse)
            val smart = Smart.newBuilder()
                    .setExtension(garminConnectService, service.build())
                    .build()

            eventLogger?.onMessageSent()

            responder.respond(smart)
        } catch (e: Exception) {
            logger.error("Failed to respond to CheckDownloadQueueRequest", e)
        }
    }

    /**
     * Returns the status the device reports. It returns null when the delegate service is
     * disabled, when the reply is absent or lacks a cut response, or when any exception occurs. It
     * suspends until sendAndAwaitReply returns, and it needs start to have set messenger and
     * logger.
     */
    suspend fun sendCutWellnessFilesRequest(priority: Priority): CutWellnessFilesResponse.Status? {
        if (!delegate.isServiceEnabled()) {
            return null
        }

        val wellnessFiles = Service.newBuilder()
                .setCutWellnessFilesRequest(
                        CutWellnessFilesRequest.newBuilder().setPriority(priority))
        return try {
            val smart = Smart.newBuilder()
                    .setExtension(garminConnectService, wellnessFiles.build())
                    .build()

            eventLogger?.onMessageSent()

            val response = messenger.sendAndAwaitReply(smart)
                    ?.takeIf { it.hasExtension(garminConnectService) }
                    ?.getExtension(garminConnectService)
            if (response != null && response.hasCutWellnessFilesResponse()) {
                logger.debug("sendCutWellnessFilesRequest status=${response.cutWellnessFilesResponse.status}")
                response.cutWellnessFilesResponse.status
            } else {
                logger.warn("sendCutWellnessFilesRequest missing response status")
                null
            }
        } catch (e: Exception) {
            logger.error("Failed sendCutWellnessFilesRequest", e)
            null
        }
    }

    override fun start(
        deviceInfo: DeviceInfo,
        messenger: ProtobufMessenger,
        extensionRegistry: ExtensionRegistryLite
    ) {
        // The cast assumes a GfdiDeviceInfo. Its connectionId tags every log line with this
        // connection.
        logger = LoggerFactory.getLogger("GCFT#ConnectTransferService[${(deviceInfo as GfdiDeviceInfo).connectionId}]")
        this.deviceInfo = deviceInfo
        // These assignments come before the listener registration that follows, so
        // onProtobufRequest never runs with unset fields.
        this.messenger = messenger

        (messenger as ProtobufHandler).setRequestListener(this)
    }

    override fun close(connectionId: String) {
        // Cancels every coroutine launched on scope, including pending refreshes. A cancelled
        // scope cannot launch new work, so later requests are accepted but never run.
        scope.cancel("ConnectTransferService closed")
    }

    override fun onConnectionReady(notification: ConnectionReadyNotification) {
        super.onConnectionReady(notification)
    }

    override fun onFeatureCapabilitiesResponse(featureCapabilities: FeatureCapabilitiesResponse) {
        if (featureCapabilities.hasExtension(responseGarminConnectCapabilites)) {
            val connectCapabilities = featureCapabilities.getExtension(responseGarminConnectCapabilites)
        }
    }

    /**
     * Registers both Connect extension sets in the registry, so that garminConnectService and the
     * capability extensions can be parsed from incoming messages. It then advertises client
     * capabilities version 2 without wellness-threshold support.
     */
    override fun prepareFeatureCapabilitiesRequest(
        deviceInfo: DeviceInfo,
        extensionRegistry: ExtensionRegistryLite,
        capabilitiesRequestBuilder: FeatureCapabilitiesRequest.Builder
    ) {
        GDIGarminConnectExtension.registerAllExtensions(extensionRegistry)
        GDIGarminConnect.registerAllExtensions(extensionRegistry)

        val gcCapabilities = ClientFeatureCapabilities.newBuilder()
                .setVersion(2)
                .setWellnessThresholdMetSupport(false)

        capabilitiesRequestBuilder.setExtension(
                GDIGarminConnect.requestGarminConnectCapabilites,
                gcCapabilities.build())
    }

    /**
     * An optional hook that the delegate may implement. onMessageReceived fires at the start of
     * each launched handler, and onMessageSent fires just before each outgoing message.
     */
    interface ProtobufEventLogger {
        fun onMessageSent()
        fun onMessageReceived()
    }

    companion object {
        const val BACKGROUND_SYNC_THROTTLE_DURATION = 10 * 60 * 1000L // 10 minutes
        const val USER_SYNC_THROTTLE_DURATION = 60 * 1000L // 1 minute
    }
}
