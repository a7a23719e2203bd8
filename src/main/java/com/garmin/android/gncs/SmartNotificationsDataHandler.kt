/*
 * Connects one device's GFDI link to the ANCSMessageManager for smart notifications, in both
 * directions. start(Messenger) registers for two request ids and must run before any request
 * arrives or anything is sent, because messenger and dataSourceSender are set there. Incoming
 * subscription and control-point requests are parsed on the handler's coroutine scope, answered,
 * and only then passed to the manager. Outgoing payloads are encrypted with the session key once
 * onEncryptionData has supplied one, and both send paths share dataSourceRunner. Protobuf media
 * requests go through mediaRunner, are resolved by the manager and sent back through
 * DataTransferService; close cancels the scope and removes the service listener.
 */
package com.garmin.android.gncs

import android.content.Context
import android.provider.Telephony
import android.telecom.TelecomManager
import androidx.core.content.ContextCompat
import com.garmin.android.ancs.ANCSGetAppAttributesRequest
import com.garmin.android.ancs.ANCSGetNotificationAttributesRequest
import com.garmin.android.ancs.ANCSInvalidCommandException
import com.garmin.android.ancs.ANCSInvalidFormatException
import com.garmin.android.ancs.ANCSInvalidParameterException
import com.garmin.android.ancs.ANCSMessageBase.AncsError
import com.garmin.android.ancs.ANCSMessageBase.CommandID
import com.garmin.android.ancs.ANCSMessageManager
import com.garmin.android.ancs.ANCSPerformAndroidAction
import com.garmin.android.ancs.ANCSPerformNotificationAction
import com.garmin.android.ancs.DeviceCapability
import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.framework.util.inject.Injector
import com.garmin.android.gncs.datasource.GncsDataSourceSender
import com.garmin.android.gncs.messages.`GncsControlPointResponseMessage$ResponseType`
import com.garmin.android.gncs.messages.NotificationServiceSubscriptionMessage
import com.garmin.android.gncs.messages.NotificationServiceSubscriptionResponseMessage
import com.garmin.android.gncs.mms.GNCSMediaRequest
import com.garmin.android.gncs.mms.GNCSMediaResponse
import com.garmin.android.util.GNCSCoreUtil
import com.garmin.device.datatransfer.DataTransferService
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.GfdiDevice
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.RequestListener
import com.garmin.gfdi.Responder
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.auth.EncryptionUtil
import com.garmin.gfdi.core.Dispatcher
import com.garmin.gfdi.core.sendEmpty
import com.garmin.gfdi.legacy.LegacyEncryptionClient
import com.garmin.gfdi.protobuf.ProtobufFeatureDataHandler
import com.garmin.gfdi.protobuf.ProtobufHandler
import com.garmin.gfdi.protobuf.ProtobufHandlerResponder
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.gfdi.protobuf.ProtobufRequestListener
import com.garmin.gfdi.protobuf.ProtobufResponder
import com.garmin.gfdi.protobuf.respondSilently
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDIDataTypes
import com.garmin.proto.generated.GDIGNCS
import com.garmin.proto.generated.GDIGNCSExtension
import com.garmin.proto.generated.GDISmartProto
import com.garmin.util.coroutines.SingleRunner
import com.google.protobuf.ExtensionRegistryLite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import scopes.createNamedScope
import gncs.transfer.ResponseConsumer
import java.io.ByteArrayOutputStream

/**
 * Implements a local agent for Smart Notifications as a data handler.
 *
 * @param appContext application context
 * @param profile device this handler serves
 */
internal class SmartNotificationsDataHandler(
    private val appContext: Context,
    private val profile: DeviceInfo,
) : LegacyEncryptionClient,
    RequestListener,
    ProtobufFeatureDataHandler,
    ProtobufRequestListener {
    /**
     * Its deviceInfo.connectionId is the key this handler passes on every ANCSMessageManager call,
     * and the object itself is handed to subscribe.
     */
    private val transport = GfdiAncsMessageTransport(appContext, profile)
    private val logPrefix = "SmartNotifDataHandler(${profile.connectionId}) "
    private val mmsLogPrefix = "MMS# $logPrefix"
    /**
     * Both sendGncsDataSource and sendGncsNotificationSource queue their work on this one runner,
     * so the two kinds of outgoing traffic are chained together rather than on separate runners.
     */
    private val dataSourceRunner = SingleRunner()
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others; close cancels the
     * whole scope, and later launches on it do not run their bodies.
     */
    private val scope = createNamedScope("SmartNotifDataHandler", Dispatchers.Default + SupervisorJob())
    /**
     * Kept apart from dataSourceRunner so media requests are chained only with each other and
     * never wait behind notification traffic.
     */
    private val mediaRunner = SingleRunner()

    /**
     * Assigned in start(Messenger); any send before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var messenger: Messenger
    /**
     * Stays null until onEncryptionData runs. While it is null, control-point payloads are
     * validated as received and notification-source payloads are sent in plain form.
     */
    private var sessionKey: ByteArray? = null
    /**
     * Also touched by close and processControlPointMessage, so start(Messenger) must have run
     * before either of them.
     */
    private lateinit var dataSourceSender: GncsDataSourceSender
    /**
     * Both service events lead to the same step, a fresh capabilities request. The disabled reason
     * built in prepareFeatureCapabilitiesRequest depends on GNCSListenerService.isConnected, so it
     * can change when the service starts or stops.
     */
    private val smartNotifOSServiceLifecycleCallback = object : SmartNotifOSServiceLifecycleCallback {
        override fun onServiceStart() { scope.launch { sendGarminDeviceUpdatedCapabilities() } }

        override fun onServiceStop() { scope.launch { sendGarminDeviceUpdatedCapabilities() } }
    }

    init {
        GNCSCoreUtil.logDebug("${logPrefix}instantiated")
    }

    override fun start(deviceInfo: DeviceInfo, messenger: Messenger) {
        GNCSCoreUtil.logDebug("${logPrefix}start")
        // The cast throws ClassCastException if the messenger is not a Dispatcher;
        // addRequestListener is only reachable through Dispatcher.
        val dispatcher = messenger as Dispatcher
        // 5036: subscription requests, 5034: control point requests
        dispatcher.addRequestListener(5036, this)
        dispatcher.addRequestListener(5034, this)
        this.messenger = dispatcher

        // The delegate is an inner object, so the sender always reads this handler's current
        // sessionKey rather than a copy taken here.
        dataSourceSender = GncsDataSourceSender(logPrefix, dispatcher, GncsDataSourceDelegate())

        val listeners = GNCSListenerService.listeners
        // The contains check means a second start on the same handler does not register the
        // callback twice, which would launch a duplicate capabilities request for each service
        // event.
        if (listeners.contains(smartNotifOSServiceLifecycleCallback).not()) listeners.add(smartNotifOSServiceLifecycleCallback)
    }

    /**
     * Registers for protobuf Smart requests, which arrive in onProtobufRequest; the extension
     * registry is not used on this path.
     */
    override fun start(
        deviceInfo: DeviceInfo, messenger: ProtobufMessenger,
        extensionRegistry: ExtensionRegistryLite,
    ) {
        (messenger as ProtobufHandler).setRequestListener(this)
    }

    override val configuration: Set<Int> get() = setOf(6)

    override fun prepareFeatureCapabilitiesRequest(
        info: DeviceInfo,
        extensionRegistry: ExtensionRegistryLite,
        capabilitiesRequestBuilder: GDICore.FeatureCapabilitiesRequest.Builder,
    ) {
        val debugBuilder = StringBuilder().append("${logPrefix}configure")
        // Stays null when every check passes, and then no disabled reason is set in the request.
        var notificationDisabledReason: GDIGNCS.NotificationDisabledReason? = null
        // Only the first failing check is reported: low RAM is tested first, then notification
        // access, then whether the listener service is connected.
        if (!GNCSListenerService.isSupported(appContext)) {
            notificationDisabledReason = GDIGNCS.NotificationDisabledReason.LOW_RAM_MOBILE_DEVICE
        } else {
            if (!SmartNotificationsUtil.isNotificationAccessEnabled(appContext)) {
                notificationDisabledReason = GDIGNCS.NotificationDisabledReason.PERMISSION_NOT_GRANTED
            } else if (!GNCSListenerService.isConnected())
                notificationDisabledReason = GDIGNCS.NotificationDisabledReason.SERVICE_NOT_BOUND
        }

        GDIGNCS.CapabilitiesRequest.newBuilder().apply {
            // Encode "major.minor.patch" as major << 16 | minor << 8 | patch
            val versionName = "7.4.8"
            // Worked example for "7.4.8": (7 shl 16) or (4 shl 8) or 8 = 458752 + 1024 + 8 =
            // 459784. substringBefore('-') drops any suffix after a dash, and a blank name or
            // "0.0.0" becomes Int.MAX_VALUE.
            val npVersion = if (versionName.isNotBlank() && versionName != "0.0.0") {
                val parts = versionName.substringBefore('-').split('.').map { it.toInt() }
                (parts[0] shl 16) or (parts[1] shl 8) or parts[2]
            } else {
                Int.MAX_VALUE
            }
            setNpVersion(npVersion)
            debugBuilder.append("\n* npVersion:$npVersion")

            notificationDisabledReason?.let {
                setNotificationDisabledReason(it)
                debugBuilder.append("\n* notificationDisabledReason:${it.name}")
                // The disabled state is logged with the text gathered so far, and only when a
                // reason exists.
                SmartNotificationsUtil.logDisabledState(debugBuilder.toString())
            }

            // Any Throwable, as well as a null package from orEmpty, gives an empty id instead of
            // aborting the request.
            val defaultMessagingAppId = try {
                Telephony.Sms.getDefaultSmsPackage(appContext.applicationContext).orEmpty()
            } catch (e: Throwable) {
                ""
            }
            setDefaultMessagingAppId(defaultMessagingAppId)
            debugBuilder.append("\n* defaultMessagingAppId:$defaultMessagingAppId")

            val defaultDialerAppId = try {
                // getSystemService may return null, and the safe call plus orEmpty then gives an
                // empty id.
                ContextCompat.getSystemService(appContext, TelecomManager::class.java)
                    ?.defaultDialerPackage.orEmpty()
            } catch (e: Throwable) {
                ""
            }
            setDefaultDialerAppId(defaultDialerAppId)
            debugBuilder.append("\n* defaultDialerAppId:$defaultDialerAppId")

        }.let {
            // Both extension sets are registered into the shared registry before the extension is
            // attached. This lets protobuf parse these extensions, such as the response extension
            // read in onFeatureCapabilitiesResponse.
            GDIGNCS.registerAllExtensions(extensionRegistry)
            GDIGNCSExtension.registerAllExtensions(extensionRegistry)
            capabilitiesRequestBuilder.setExtension(GDIGNCS.CapabilitiesRequest.gncs, it.build())
        }

        GNCSCoreUtil.logDebug(debugBuilder.toString())
    }

    /**
     * Returns at once and does the work on the scope. Ids other than the two registered ones are
     * ignored, and no response is sent for them.
     */
    override fun onRequest(messageId: Int, payload: ByteArray, responder: Responder) {
        when (messageId) {
            5034 -> {
                scope.launch {
                    processControlPointMessage(responder, payload)
                }
            }

            5036 -> {
                scope.launch {
                    processSubscriptionMessage(responder, payload)
                }
            }

            else -> Unit
        }
    }

    override fun close(connectionId: String) {
        // The callback is read before the try so the finally block can remove it even when
        // stopping the sender throws.
        val callback = smartNotifOSServiceLifecycleCallback

        GNCSCoreUtil.logDebug("${logPrefix}close")
        try {
            dataSourceSender.stop()
            dataSourceSender.queue.clear()
            // Cancelling the scope also stops pending request handling and any queued send
            // coroutines.
            scope.cancel("SmartNotificationsDataHandler closed")
        } finally {
            // The finally block makes sure the listener is removed even if stop, clear or cancel
            // throws.
            GNCSListenerService.listeners.remove(callback)
        }
    }

    override fun onFeatureCapabilitiesResponse(featureCapabilities: GDICore.FeatureCapabilitiesResponse) {
        scope.launch {
            val extensionSet = GDIGNCS.CapabilitiesResponse.gncs
            // If the response lacks the GNCS extension, the coroutine ends and nothing is updated.
            val extension: GDIGNCS.CapabilitiesResponse =
                (if (featureCapabilities.hasExtension(extensionSet)) {
                    featureCapabilities.getExtension(extensionSet)
                } else {
                    null
                }) ?: return@launch

            val deviceLists: MutableList<DeviceCapability> = ArrayList()
            if (extension.hasNcVersion()) {
                val ncVersion = extension.ncVersion
                GNCSCoreUtil.logDebug("${logPrefix}receiveCapabilities, ncVersion=$ncVersion")
                // For example, ncVersion 0 adds nothing, so the list stays empty and
                // updateDeviceLists is not called; 1 or higher adds
                // MODIFIED_NOTIFICATIONS_AFTER_ADDED.
                if (ncVersion >= 1) {
                    deviceLists.add(DeviceCapability.MODIFIED_NOTIFICATIONS_AFTER_ADDED)
                }
            } else {
                GNCSCoreUtil.logDebug("{$logPrefix}receiveCapabilities")
            }

            if (deviceLists.isNotEmpty()) {
                GNCSCoreUtil.logDebug("GfdiAncsMsgTransport.onCapabilitiesReceived -> calling 'ANCSMessageManager.setDeviceCapabilities'...")
                val connectionId: String = transport.deviceInfo.connectionId
                // The manager receives a fresh ArrayList copy rather than the local list.
                Injector.getInstance(ANCSMessageManager::class.java)
                    .updateDeviceLists(connectionId, ArrayList(deviceLists))
            }
        }
    }

    /**
     * Works in three stages. Parse the request, and answer LENGTH_ERROR if that fails. Answer with
     * ACK. Only then subscribe or unsubscribe. A failure while responding returns before the
     * manager is called.
     */
    private suspend fun processSubscriptionMessage(responder: Responder, payload: ByteArray) {
        val subscriptionMessage = try {
            NotificationServiceSubscriptionMessage(payload).also {
                GNCSCoreUtil.logDebug("${logPrefix}processSubscriptionMessage, received request $it")
            }
        } catch (e: Exception) {
            GNCSCoreUtil.logException(
                "${logPrefix}processSubscriptionMessage, failed to parse 'NotificationServiceSubscriptionMessage'",
                e
            )
            null
        }

        try {
            if (subscriptionMessage == null) {
                responder.sendEmpty(ResponseStatus.LENGTH_ERROR)
                return
            }
            // The response echoes the request: byte 0 is 0, then the first payload byte, then the
            // second or 0. A payload [1] gives [0, 1, 0]. An empty payload throws on payload[0],
            // and that exception is logged with no response sent.
            val responsePayload = NotificationServiceSubscriptionResponseMessage().apply {
                data[0] = 0
                data[1] = subscriptionMessage.payload[0]
                data[2] = if (subscriptionMessage.payload.size > 1) subscriptionMessage.payload[1] else 0
            }.data
            responder.respond(ResponseStatus.ACK, responsePayload)
        } catch (e: Exception) {
            GNCSCoreUtil.logException(
                "${logPrefix}processSubscriptionMessage, failed to respond to 'NotificationServiceSubscriptionMessage'",
                e
            )
            return
        }

        try {
            subscriptionMessage?.let {
                // A first byte of 1 subscribes; every other value unsubscribes.
                if (it.payload[0].toInt() == 1) {
                    val deviceInfo = transport.deviceInfo

                    // Only these three product numbers start with the capability at subscribe
                    // time. The others subscribe with an empty list, which
                    // onFeatureCapabilitiesResponse may later extend through updateDeviceLists.
                    val capabilities = when (deviceInfo.productNumber) {
                        3851, 4017, 4125 -> listOf(DeviceCapability.MODIFIED_NOTIFICATIONS_AFTER_ADDED)
                        else -> emptyList()
                    }

                    Injector.getInstance(ANCSMessageManager::class.java).subscribe(
                        deviceInfo.connectionId,
                        capabilities,
                        transport
                    )
                } else {
                    Injector.getInstance(ANCSMessageManager::class.java)
                        .unsubscribe(transport.deviceInfo.connectionId)
                }
            }
        } catch (e: Exception) {
            GNCSCoreUtil.logException("${logPrefix}processSubscriptionMessage, callback failed", e)
        }
    }

    /**
     * Decrypts the payload when a key exists and validates it. It answers with two bytes, a
     * response type code and the AncsError value, and forwards the message to the manager only if
     * it was valid. If decryption or validation throws, responsePayload stays null, the device
     * gets LENGTH_ERROR and nothing is forwarded.
     */
    private suspend fun processControlPointMessage(responder: Responder, payload: ByteArray) {
        var responsePayload: ByteArrayOutputStream? = null
        var error: AncsError? = null
        var encryptionBytes: ByteArray? = null

        try {
            val key = dataSourceSender.delegate.sessionKey
            encryptionBytes = payload
            if (key != null) {
                encryptionBytes = EncryptionUtil.decrypt(payload, 0, payload.size, key, true)
            }

            // encryptionBytes was set to the payload just above, so the non-null assertion holds
            // whether or not decryption ran.
            val validation = validateControlPointMessage(encryptionBytes!!)
            error = validation
            responsePayload = ByteArrayOutputStream().apply {
                write(
                    when (validation) {
                        AncsError.NO_ERROR -> `GncsControlPointResponseMessage$ResponseType`.SUCCESSFUL.code
                        else -> `GncsControlPointResponseMessage$ResponseType`.ANCS_ERROR_OCCURRED.code
                    }.toInt()
                )
                // For example, an invalid parameter yields [ANCS_ERROR_OCCURRED code,
                // INVALID_ANCS_PARAMETER value], while a valid message yields [SUCCESSFUL code,
                // NO_ERROR value].
                write(validation.value.toInt())
            }
        } catch (e: Exception) {
            GNCSCoreUtil.logException(
                "${logPrefix}failed to parse 'NotificationControlPointMessage'",
                e
            )
        }

        try {
            val response = responsePayload
            if (response == null) {
                responder.sendEmpty(ResponseStatus.LENGTH_ERROR)
                return
            }
            responder.respond(ResponseStatus.ACK, response.toByteArray())
        } catch (e: Exception) {
            GNCSCoreUtil.logException("${logPrefix}failed to respond to 'NotificationControlPointMessage'", e)
            return
        }

        // Forward valid messages to the ANCS message manager
        try {
            // error stays null when an exception came before validation finished, so such messages
            // are never forwarded; a unitId of -1 also blocks forwarding.
            if (error == AncsError.NO_ERROR && profile.unitId != -1L) {
                // The decrypted bytes are forwarded, not the raw payload.
                val message = encryptionBytes!!
                try {
                    Injector.getInstance(ANCSMessageManager::class.java)
                        .handleMessage(transport.deviceInfo.connectionId, message)
                } catch (e: Throwable) {
                    GNCSCoreUtil.logError("GfdiAncsMsgTransport.onGncsMessageReceived", e)
                }
            }
        } catch (e: Exception) {
            GNCSCoreUtil.logException("${logPrefix}processControlPointMessage callback failed", e)
        }
    }

    /**
     * Queued on dataSourceRunner and handed to the sender with a no-op completion callback, so the
     * caller never learns the outcome.
     */
    internal fun sendGncsDataSource(payload: ByteArray) {
        scope.launch {
            dataSourceRunner.afterPrevious {
                dataSourceSender.send(payload) { }
            }
        }
    }

    internal fun sendGncsNotificationSource(payload: ByteArray) {
        scope.launch {
            try {
                // The key is captured before queuing, so a key that arrives while this send waits
                // on the runner is not used for it.
                val key = dataSourceSender.delegate.sessionKey
                dataSourceRunner.afterPrevious {
                    sendNotificationSourcePayload(key, payload)
                }
            } catch (e: Exception) {
                GNCSCoreUtil.logException(
                    "${logPrefix}failed to send 5033 message",
                    e
                )
            }
        }
    }

    /**
     * Returns the reply bytes from sendRequest; sendGncsNotificationSource discards them.
     */
    private suspend fun sendNotificationSourcePayload(
        key: ByteArray?,
        payload: ByteArray,
    ): ByteArray? {
        return if (key == null) {
            messenger.sendRequest(5033, payload)
        } else {
            val target = messenger
            // Encrypts over the whole payload with the same boolean flag that
            // processControlPointMessage passes to decrypt.
            val encryption = EncryptionUtil.encrypt(payload, payload.size, key, true)
            target.sendRequest(5033, encryption)
        }
    }

    /**
     * Looks up the GfdiDevice for this connection and asks it for a new feature capabilities
     * exchange, passing this handler. If the device is gone, an error is logged and nothing is
     * sent.
     */
    private suspend fun sendGarminDeviceUpdatedCapabilities() {
        val deviceCore = Gdi.requireInstance().getCapability(
            profile.connectionId, GfdiDevice::class.java
        )
        if (deviceCore == null) {
            GNCSCoreUtil.logException(
                "${logPrefix}sendGarminDeviceUpdatedCapabilities",
                Exception("device with connectionId [${profile.connectionId}] not found")
            )
            return
        } else {
            GNCSCoreUtil.logDebug("${logPrefix}sendGarminDeviceUpdatedCapabilities")
            try {
                deviceCore.sendFeatureCapabilitiesRequest(
                    deviceCore.protobufMessenger,
                    this@SmartNotificationsDataHandler
                )
            } catch (e: Exception) {
                GNCSCoreUtil.logException(
                    "${logPrefix}sendGarminDeviceUpdatedCapabilities", e
                )
            }
        }
    }

    override fun onConnectionReady(notification: GDICore.ConnectionReadyNotification) {
        // Picks the default implementation from ProtobufFeatureDataHandler explicitly among the
        // supertypes.
        super<ProtobufFeatureDataHandler>.onConnectionReady(notification)
    }

    override fun onEncryptionData(sessionKey: ByteArray) {
        // The key is not used here but read each time through GncsDataSourceDelegate.sessionKey,
        // so later sends and control-point decryption pick it up.
        this.sessionKey = sessionKey
    }

    /**
     * Returns false for Smart messages without the GNCS service extension or without a media
     * request, leaving them for other handlers. It returns true as soon as the work is queued,
     * before the media is produced.
     */
    override fun onProtobufRequest(
        smart: GDISmartProto.Smart,
        responder: ProtobufResponder,
    ): Boolean {
        val extensionSet = GDIGNCSExtension.gncsService
        val serviceObj = if (smart.hasExtension(extensionSet)) {
            smart.getExtension<GDIGNCS.Service>(extensionSet)
        } else {
            null
        }

        if (serviceObj == null || serviceObj.hasMediaRequest().not()) return false

        GNCSCoreUtil.logDebug("$mmsLogPrefix onProtobufRequest => service.hasMediaRequest() ${serviceObj.hasMediaRequest()}")
        val notificationId = serviceObj.mediaRequest.notificationUid

        val index = serviceObj.mediaRequest.index
        val outputHeightPixel = serviceObj.mediaRequest.attributes.heightPx
        val outputWidthPixel = serviceObj.mediaRequest.attributes.widthPx
        val budget = serviceObj.mediaRequest.attributes.maxByteSize
        val supportedTypesList = serviceObj.mediaRequest.supportedTypesList
        // Only the first supported type counts: PNG maps to PNG, any other first type to JPEG, and
        // an empty list to PNG.
        val mediaTypeResponse = if (supportedTypesList.isNotEmpty()) {
            when (supportedTypesList[0]) {
                GDIGNCS.MediaType.PNG -> GNCSMediaRequest.MediaType.PNG
                else -> GNCSMediaRequest.MediaType.JPEG
            }
        } else {
            GNCSMediaRequest.MediaType.PNG
        }
        val quality = serviceObj.mediaRequest.attributes.quality
        val request = GNCSMediaRequest(
            notificationId,
            index,
            outputHeightPixel,
            outputWidthPixel,
            budget,
            mediaTypeResponse,
            quality
        )

        // The cast is needed for respondSilently, which is used later when the answer is sent.
        val handlerResponder = responder as ProtobufHandlerResponder
        scope.launch {
            mediaRunner.afterPrevious {
                processMediaRequest(request, handlerResponder)
            }
        }

        return true
    }

    /**
     * Asks the manager for the media. If the call throws or returns null, the response falls back
     * to the same notification id and index with status UNKNOWN. It then attaches transfer info
     * when image data exists and replies on the original responder.
     */
    private suspend fun processMediaRequest(
        mediaRequest: GNCSMediaRequest,
        responder: ProtobufHandlerResponder,
    ) {
        GNCSCoreUtil.logDebug("GfdiAncsMsgTransport.onGncsMessageReceived")
        val response: GNCSMediaResponse? = try {
            Injector.getInstance(ANCSMessageManager::class.java)
                .processMediaRequest(mediaRequest, transport.deviceInfo.connectionId)
        } catch (e: Throwable) {
            GNCSCoreUtil.logError("GfdiAncsMsgTransport.onGncsMessageReceived", e)
            null
        }

        val effectiveResponse = response ?: GNCSMediaResponse(
            mediaRequest.notificationId,
            mediaRequest.index
        ).apply {
            status = GNCSMediaResponse.Status.UNKNOWN
        }

        GNCSCoreUtil.logDebug("$mmsLogPrefix sendImage -> $effectiveResponse")
        val mediaResponse = GDIGNCS.MediaResponse.newBuilder()
            .setNotificationUid(effectiveResponse.notificationId)
            .setIndex(effectiveResponse.index)
            .setType(GDIGNCS.MediaType.valueOf(effectiveResponse.mediaType.name))
            .setStatus(GDIGNCS.MediaResponse.Status.valueOf(effectiveResponse.status!!.name))

        val imageBytes = effectiveResponse.data

        try {
            // With no image data, or with no DataTransferService, the response is still sent but
            // carries no transfer info.
            imageBytes?.let { bytes ->
                val dataTransferService = Gdi.getInstance(appContext)
                    .getCapability(profile.connectionId, DataTransferService::class.java)

                if (dataTransferService != null) {
                    val transferId = dataTransferService.send(bytes, null, null, null)
                    GNCSCoreUtil.logDebug("$mmsLogPrefix sendImage -> transferId is $transferId")

                    // The transfer id from DataTransferService and the byte count are placed in
                    // the response alongside its status.
                    mediaResponse.setTransferInfo(
                        GDIDataTypes.DataTransferItem.newBuilder()
                            .setId(transferId)
                            .setSize(bytes.size)
                    )
                } else {
                    GNCSCoreUtil.logWarning("$mmsLogPrefix sendImage , DataTransferService is not available.")
                }
            }

            val serviceBuilder = GDIGNCS.Service.newBuilder().setMediaResponse(mediaResponse.build())
            val smartResponse = GDISmartProto.Smart.newBuilder()
                .setExtension(GDIGNCSExtension.gncsService, serviceBuilder.build())
                .build()

            // Sent in a new coroutine, so the mediaRunner block ends without waiting for the reply
            // to go out.
            scope.launch {
                GNCSCoreUtil.logDebug("$mmsLogPrefix sendImage -> Responding to MMS image Request .")
                responder.respondSilently(smartResponse)
            }
        } catch (e: Exception) {
            GNCSCoreUtil.logException("$mmsLogPrefix sendImage -> Exception in send Image .", e)
        }
    }

    /**
     * Being an inner class gives GncsDataSourceSender access to this handler's current session
     * key, its messenger and its scope.
     */
    inner class GncsDataSourceDelegate {
        val sessionKey: ByteArray?
            get() = this@SmartNotificationsDataHandler.sessionKey

        /**
         * Each call runs in its own coroutine. The listener receives the reply bytes, or null when
         * sending throws.
         */
        fun send(payload: ByteArray, listener: ResponseConsumer) {
            scope.launch {
                try {
                    listener.accept(messenger.sendRequest(5035, payload))
                } catch (e: Exception) {
                    GNCSCoreUtil.logException("${logPrefix}failed to send message", e)
                    listener.accept(null)
                }
            }
        }
    }

    private fun validateControlPointMessage(ancsMessage: ByteArray): AncsError {
        // An empty message, a first byte that CommandID.fromByte rejects, and any command outside
        // the four handled below all give UNKNOWN_ANCS_COMMAND.
        if (ancsMessage.isEmpty()) return AncsError.UNKNOWN_ANCS_COMMAND

        val commandId = try {
            CommandID.fromByte(ancsMessage[0])
        } catch (e: IllegalArgumentException) {
            return AncsError.UNKNOWN_ANCS_COMMAND
        }

        return when (commandId) {
            CommandID.GET_NOTIFICATION_ATTRIBUTES -> validateNotificationAttributes(ancsMessage)
            CommandID.GET_APP_ATTRIBUTES -> validateAppAttributes(ancsMessage)
            CommandID.PERFORM_NOTIFICATION_ACTION -> validatePerformNotificationAction(ancsMessage)
            CommandID.PERFORM_ANDROID_ACTION -> validatePerformAndroidAction(ancsMessage)
            else -> AncsError.UNKNOWN_ANCS_COMMAND
        }
    }

    /**
     * Building the request object is what parses and checks the bytes; logDetails only logs.
     * Format and command errors map to INVALID_ANCS_COMMAND and parameter errors to
     * INVALID_ANCS_PARAMETER.
     */
    private fun validateNotificationAttributes(ancsMessage: ByteArray): AncsError {
        return try {
            ANCSGetNotificationAttributesRequest(ancsMessage).run {
                logDetails()
            }
            AncsError.NO_ERROR
        } catch (e: ANCSInvalidFormatException) {
            GNCSCoreUtil.logException("ANCSMessageValidator: validateNotificationAttributes()", e)
            AncsError.INVALID_ANCS_COMMAND
        } catch (e: ANCSInvalidCommandException) {
            GNCSCoreUtil.logException("ANCSMessageValidator: validateNotificationAttributes()", e)
            AncsError.INVALID_ANCS_COMMAND
        } catch (e: ANCSInvalidParameterException) {
            GNCSCoreUtil.logException("ANCSMessageValidator: validateNotificationAttributes()", e)
            AncsError.INVALID_ANCS_PARAMETER
        }
    }

    private fun validateAppAttributes(ancsMessage: ByteArray): AncsError {
        return try {
            ANCSGetAppAttributesRequest(ancsMessage).logDetails()
            AncsError.NO_ERROR
        } catch (e: ANCSInvalidFormatException) {
            GNCSCoreUtil.logException("ANCSMessageValidator: validateAppAttributes()", e)
            AncsError.INVALID_ANCS_COMMAND
        } catch (e: ANCSInvalidCommandException) {
            GNCSCoreUtil.logException("ANCSMessageValidator: validateAppAttributes()", e)
            AncsError.INVALID_ANCS_COMMAND
        } catch (e: ANCSInvalidParameterException) {
            GNCSCoreUtil.logException("ANCSMessageValidator: validateAppAttributes()", e)
            AncsError.INVALID_ANCS_PARAMETER
        }
    }

    /**
     * Only format and command exceptions are caught here. Any other exception reaches
     * processControlPointMessage's catch, which leaves the response empty so the device gets
     * LENGTH_ERROR.
     */
    private fun validatePerformNotificationAction(ancsMessage: ByteArray): AncsError {
        return try {
            ANCSPerformNotificationAction(ancsMessage).run {
                logDetails()
            }
            AncsError.NO_ERROR
        } catch (e: ANCSInvalidFormatException) {
            GNCSCoreUtil.logException("ANCSMessageValidator: validatePerformNotificationAction()", e)
            AncsError.INVALID_ANCS_COMMAND
        } catch (e: ANCSInvalidCommandException) {
            GNCSCoreUtil.logException("ANCSMessageValidator: validatePerformNotificationAction()", e)
            AncsError.INVALID_ANCS_COMMAND
        }
    }

    /**
     * Same mapping as validatePerformNotificationAction: the constructor does the checking, and
     * any exception not caught here is turned into a LENGTH_ERROR reply by the caller.
     */
    private fun validatePerformAndroidAction(ancsMessage: ByteArray): AncsError {
        return try {
            ANCSPerformAndroidAction(ancsMessage).run {
                logDetails()
            }
            AncsError.NO_ERROR
        } catch (e: ANCSInvalidFormatException) {
            GNCSCoreUtil.logException("ANCSMessageValidator: validatePerformAndroidAction()", e)
            AncsError.INVALID_ANCS_COMMAND
        } catch (e: ANCSInvalidCommandException) {
            GNCSCoreUtil.logException("ANCSMessageValidator: validatePerformAndroidAction()", e)
            AncsError.INVALID_ANCS_COMMAND
        }
    }
}
