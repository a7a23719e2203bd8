package com.garmin.gfdi

import com.garmin.gfdi.auth.StubAuthHandler
import com.garmin.gfdi.core.Dispatcher
import com.garmin.gfdi.core.QueuingOutgoingStrategy
import com.garmin.gfdi.event.SyncMessageManager
import com.garmin.gfdi.event.SystemEvent
import com.garmin.gfdi.event.SystemEventSender
import com.garmin.gfdi.fit.FITHandler
import com.garmin.gfdi.handshake.HandshakeHandler
import com.garmin.gfdi.legacy.LegacyFitClient
import com.garmin.gfdi.messages.MessageReader
import com.garmin.gfdi.messages.MessageWriter
import com.garmin.gfdi.protobuf.ProtobufDataHandler
import com.garmin.gfdi.protobuf.ProtobufFeatureDataHandler
import com.garmin.gfdi.protobuf.ProtobufHandler
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDICoreExtension
import com.garmin.proto.generated.GDISmartProto
import com.google.protobuf.ExtensionRegistry
import com.google.protobuf.ExtensionRegistryLite
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import org.slf4j.LoggerFactory

/**
 * One GFDI connection to a device, from the end of its handshake (then the feature capabilities exchange) until
 * [disconnect]: the device as the handshake left it, the messenger, and the data handlers (the host configuration's and the connection's own), which callers
 * look up by type with [getCapability].
 */
class GfdiDevice private constructor(
    @JvmField val deviceInfo: DeviceInfo,
    val watchdog: GfdiWatchdog,
    private val reader: MessageReader,
    private val dispatcher: Dispatcher,
    private val handlers: List<GfdiDataHandler>,
    private val protobufHandlers: List<ProtobufDataHandler>,
    /** The connection's protobuf messenger, the one its protobuf handlers were started with. */
    val protobufMessenger: ProtobufMessenger,
    private val extensionRegistry: ExtensionRegistryLite,
) {
    /** What to do when the device reports another customer GUID than the host's. */
    enum class GuidMismatchCheck {
        NOTIFY_MISMATCH,
        IGNORE_MISMATCH,
    }

    val messenger: Messenger get() = dispatcher

    /** The data handler of the given type on this connection, or null. */
    fun <T> getCapability(capabilityClass: Class<T>): T? =
        (handlers + protobufHandlers).firstOrNull { capabilityClass.isInstance(it) }?.let { capabilityClass.cast(it) }

    /**
     * Asks the device for its feature capabilities on behalf of [handler]: the handler fills in the request, and the
     * core service answer goes to its onFeatureCapabilitiesResponse.
     */
    suspend fun sendFeatureCapabilitiesRequest(messenger: ProtobufMessenger, handler: ProtobufFeatureDataHandler) =
        sendFeatureCapabilitiesRequest(deviceInfo, extensionRegistry, messenger, listOf(handler))

    /** Closes the connection: the reader, the dispatcher and every data handler. */
    fun disconnect() {
        reader.close()
        handlers.forEach { it.close(deviceInfo.connectionId) }
        protobufHandlers.forEach { it.close(deviceInfo.connectionId) }
    }

    companion object {
        /**
         * Asks the device for its feature capabilities on behalf of [handlers]: each fills in the request, and the core
         * service answer goes to each one's onFeatureCapabilitiesResponse.
         */
        private suspend fun sendFeatureCapabilitiesRequest(
            deviceInfo: DeviceInfo,
            extensionRegistry: ExtensionRegistryLite,
            messenger: ProtobufMessenger,
            handlers: List<ProtobufFeatureDataHandler>,
        ) {
            val request = GDICore.FeatureCapabilitiesRequest.newBuilder()
            handlers.forEach { it.prepareFeatureCapabilitiesRequest(deviceInfo, extensionRegistry, request) }
            val smart = GDISmartProto.Smart.newBuilder()
                .setExtension(
                    GDICoreExtension.coreService,
                    GDICore.CoreService.newBuilder().setFeatureCapabilitiesRequest(request).build()
                )
                .build()
            val reply = messenger.sendAndAwaitReply(smart)
            if (reply.hasExtension(GDICoreExtension.coreService)) {
                val core = reply.getExtension(GDICoreExtension.coreService)
                if (core.hasFeatureCapabilitiesResponse()) {
                    handlers.forEach { it.onFeatureCapabilitiesResponse(core.featureCapabilitiesResponse) }
                }
            }
        }

        /**
         * Opens GFDI on the streams, runs the handshake and starts the data handlers.
         *
         * @throws GfdiException if the handshake fails or the connection closes during it.
         */
        suspend fun create(
            input: InputStream,
            output: OutputStream,
            macAddress: String,
            host: HostConfiguration,
            guidMismatchCheck: GuidMismatchCheck,
            config: GfdiConfig,
        ): GfdiDevice {
            val logger = LoggerFactory.getLogger(Gfdi.formatTagFor(this, "GfdiDevice", macAddress))
            // Adds the connection's own handlers (current time, connected devices) to the host's.
            val hostConfiguration = ConfigAggregatorHostConfiguration(host)
            val watchdog = GfdiWatchdog()
            val customLogger = when (val hostLogger = hostConfiguration.createCustomLogger(macAddress)) {
                null -> null
                is GfdiCustomProtobufLogger -> SafeGfdiCustomProtobufLogger(hostLogger)
                else -> SafeGfdiCustomLogger(hostLogger, Dispatchers.Default)
            }
            val writer = MessageWriter(output, customLogger, watchdog)
            val dispatcher = Dispatcher(writer, QueuingOutgoingStrategy(), config, watchdog, customLogger, 1, macAddress)
            val reader = MessageReader(input, watchdog)
            reader.delegate = dispatcher

            val fitHandler = FITHandler(dispatcher)
            val authHandler = StubAuthHandler(dispatcher)
            val handshake = HandshakeHandler(dispatcher, fitHandler, macAddress, hostConfiguration) { messageType ->
                if ((messageType as Number).toInt() == HandshakeHandler.DEVICE_INFORMATION) authHandler.completeSession()
            }
            reader.start()
            val device = try {
                handshake.deviceInfo.await().also { authHandler.getSession().await() }
            } catch (e: Exception) {
                handshake.close()
                reader.close()
                throw e as? GfdiException ?: GfdiException("Handshake failed", e)
            }
            logger.info("Handshake complete with ${device.deviceName} (guid check $guidMismatchCheck)")

            val extensionRegistry = ExtensionRegistry.newInstance().also { GDICoreExtension.registerAllExtensions(it) }
            val protobufHandler = ProtobufHandler(macAddress, dispatcher, extensionRegistry, customLogger as? GfdiCustomProtobufLogger)
            val systemEventSender = SystemEventSender(setOf(3))
            val handlers = listOf(fitHandler, authHandler, systemEventSender) + hostConfiguration.createDataHandlers(device)
            systemEventSender.syncMessageManager = handlers.filterIsInstance<SyncMessageManager>().firstOrNull()
            handlers.forEach { handler ->
                if (handler is LegacyFitClient) handler.setFitHandler(fitHandler)
                if (handler is SyncMessageManager) handler.protobufMessenger = protobufHandler
                handler.start(device, dispatcher)
            }
            val protobufHandlers = hostConfiguration.createProtobufHandlers(device)
            protobufHandlers.forEach { it.start(device, protobufHandler, extensionRegistry) }
            // The feature handlers learn the device's feature capabilities (and register the messages of their features).
            val featureHandlers = protobufHandlers.filterIsInstance<ProtobufFeatureDataHandler>()
            try {
                if (featureHandlers.isNotEmpty()) {
                    sendFeatureCapabilitiesRequest(device, extensionRegistry, protobufHandler, featureHandlers)
                }
            } catch (e: Exception) {
                logger.warn("Device did not answer the feature capabilities request", e)
            }
            try {
                systemEventSender.send(SystemEvent.HANDSHAKE_COMPLETE)
            } catch (e: GfdiException) {
                logger.warn("Device did not take the handshake complete event", e)
            }
            return GfdiDevice(device, watchdog, reader, dispatcher, handlers, protobufHandlers, protobufHandler, extensionRegistry)
        }
    }
}
