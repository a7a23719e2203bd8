/*
 * Links several connected devices through a registry shared by every instance, so each device
 * hears which of its tracked devices are also connected. The expected call order is
 * prepareFeatureCapabilitiesRequest, which sets the unit id and logger, then
 * onFeatureCapabilitiesResponse, which lists the handler in handlersByUnitId when the device
 * reports itself, then start, which stores the messenger. When a device registers for connection
 * alerts, its tracked set goes into trackedDevicesByUnitId. It is then told which tracked devices
 * have handlers, and the handlers tracking it are asked to resend their own lists. On close, those
 * tracking handlers send a disconnected request instead.
 */
package com.garmin.gfdi.connecteddevices

import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.Gfdi
import com.garmin.gfdi.protobuf.ProtobufDataHandler
import com.garmin.gfdi.protobuf.ProtobufFeatureDataHandler
import com.garmin.gfdi.protobuf.ProtobufHandler
import com.garmin.gfdi.protobuf.ProtobufHandlerResponder
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.gfdi.protobuf.ProtobufRequestListener
import com.garmin.gfdi.protobuf.ProtobufResponder
import com.garmin.proto.connecteddevices.asConnectedDevicesService
import com.garmin.proto.generated.GDIConnectedDevicesReporting
import com.garmin.proto.generated.GDIConnectedDevicesReportingExtension
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDISmartProto
import com.garmin.util.common.AndroidLogger
import com.garmin.util.common.AndroidLoggerFactory
import com.garmin.util.common.async.ThreadSafeHashMap
import com.google.protobuf.ExtensionRegistryLite
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Handles Comm ID 117 messages
 */
class ConnectedDevicesHandler : ProtobufFeatureDataHandler, ProtobufDataHandler, ProtobufRequestListener {
    lateinit var logger: AndroidLogger
    lateinit var messenger: ProtobufMessenger
    /**
     * Runs registration work and responses; SupervisorJob keeps one failed child from cancelling
     * the others, and close cancels the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineName("ConnectedDevicesHandler"))

    /**
     * Stays -1 until prepareFeatureCapabilitiesRequest sets it, so map lookups made earlier use -1
     * as the key.
     */
    private var unitId: Long = -1
    /**
     * A null value here makes sendRequest return null, so this device never receives requests
     * until it has reported a self device.
     */
    private var capabilitiesResponse: GDIConnectedDevicesReporting.CapabilitiesResponse? = null

    /**
     * Claims only protobuf requests under this single id.
     */
    override val configuration: Set<Int> get() = setOf(117)

    private val selfDevice: GDIConnectedDevicesReporting.ConnectedDevice?
        get() {
            // Prefers the device's own reported entry; otherwise builds one holding only the unit
            // id narrowed with toInt, or gives null if building throws.
            return capabilitiesResponse?.self ?: runCatching {
                GDIConnectedDevicesReporting.ConnectedDevice.newBuilder().setUnitId(unitId.toInt()).build()
            }.getOrNull()
        }

    /**
     * List of handlers that are related to this one.
     * A handler is related to this one if it is tracking this device.
     */
    private val relatedHandlers: List<ConnectedDevicesHandler>
        get() =
            handlersByUnitId
                .filter { (unitId, _) ->
                    trackedDevicesByUnitId[unitId]?.any { it.toUnsignedUnitId() == this.unitId } ?: false
                }
                .map { it.value }

    /**
     * Companion state is shared by all handler instances in the process, which is how one device's
     * handler finds and calls another's.
     */
    companion object {
        /**
         * A combined list of all the [GDIConnectedDevicesReporting.ConnectedDevice]s for which handlers are tracking.
         * Key is unit id.
         */
        val trackedDevicesByUnitId = ThreadSafeHashMap<Long, Set<GDIConnectedDevicesReporting.ConnectedDevice>>()

        /**
         * List of all the handlers whose device reported itself in the feature capabilities.
         * Key is unit id.
         */
        val handlersByUnitId = ThreadSafeHashMap<Long, ConnectedDevicesHandler>()
    }

    override fun onFeatureCapabilitiesResponse(featureCapabilities: GDICore.FeatureCapabilitiesResponse) {
        // Store the connected devices capabilities, if present
        capabilitiesResponse = with(GDIConnectedDevicesReporting.CapabilitiesResponse.featuresResponse) {
            // The extension is read only when present, so a device without it leaves
            // capabilitiesResponse null.
            if (featureCapabilities.hasExtension(this)) {
                featureCapabilities.getExtension(this)
            } else {
                null
            }
        }

        logger.info("Received feature capabilities: device[${capabilitiesResponse?.self}]")

        if (capabilitiesResponse?.self != null) {
            // Uses the unitId stored by prepareFeatureCapabilitiesRequest, which must therefore
            // run first; a later handler with the same unit id replaces the earlier entry.
            handlersByUnitId[unitId] = this
        }
    }

    /**
     * Returns true at once for a registration request while the work runs on the IO scope, and
     * false for anything else so other listeners can handle it.
     */
    override fun onProtobufRequest(smart: GDISmartProto.Smart, responder: ProtobufResponder): Boolean =
        smart.asConnectedDevicesService?.run {
            if (hasConnectionAlertRegistrationRequest()) {
                // The responder must be a ProtobufHandlerResponder; the cast throws for any other
                // type.
                val handlerResponder = responder as ProtobufHandlerResponder
                scope.launch {
                    onConnectionAlert(this@run, handlerResponder)
                }
                true
            } else {
                false
            }
        } ?: false

    private suspend fun onConnectionAlert(
        service: GDIConnectedDevicesReporting.Service,
        responder: ProtobufHandlerResponder
    ) {
        service.connectionAlertRegistrationRequest.run {
            // Replaces, rather than merges, any set stored earlier for this unit id, and duplicate
            // devices collapse in the set.
            trackedDevicesByUnitId[unitId] = trackedDevicesList.toSet()
            logger.info("onConnectionAlert: Registered for devices: [${trackedDevicesList.toLogString(null)}]")
        }

        // Send response
        scope.launch {
            // Builds an empty registration response wrapped in a Service and a Smart extension;
            // any failure to build or send is only logged.
            runCatching {
                GDIConnectedDevicesReporting.ConnectionAlertRegistrationResponse.newBuilder().also {
                    val serviceBuilder = GDIConnectedDevicesReporting.Service.newBuilder()
                        .setConnectionAlertRegistrationResponse(it)
                    GDISmartProto.Smart.newBuilder()
                        .setExtension(
                            GDIConnectedDevicesReportingExtension.connectedDevicesReportingService,
                            serviceBuilder.build()
                        )
                        .build()
                        .also { responseSmart ->
                            responder.respond(responseSmart)
                        }
                }
            }.onFailure {
                logger.error("onConnectionAlert: Failed to send response: ${it.message}", null)
            }
        }

        // Notify related devices that this device has arrived.
        notifyConnectedDevices(notifyRelated = true)
    }

    override fun prepareFeatureCapabilitiesRequest(
        deviceInfo: DeviceInfo,
        extensionRegistry: ExtensionRegistryLite,
        capabilitiesRequestBuilder: GDICore.FeatureCapabilitiesRequest.Builder
    ) {
        logger = AndroidLoggerFactory.createLogger(
            Gfdi.formatTag(deviceInfo.unitId, null, "ConnectedDevicesHandler", deviceInfo.connectionId) + "]"
        )

        unitId = deviceInfo.unitId

        // Both extension sets are registered so the capabilities and service extensions in replies
        // can be parsed.
        GDIConnectedDevicesReportingExtension.registerAllExtensions(extensionRegistry)
        GDIConnectedDevicesReporting.registerAllExtensions(extensionRegistry)
        // Tells the device that connection alerts are supported.
        capabilitiesRequestBuilder.setExtension(
            GDIConnectedDevicesReporting.CapabilitiesRequest.featuresRequest,
            GDIConnectedDevicesReporting.CapabilitiesRequest.newBuilder()
                .setDeviceConnectionAlertsSupported(true)
                .build()
        )
    }

    override fun start(
        deviceInfo: DeviceInfo,
        messenger: ProtobufMessenger,
        extensionRegistry: ExtensionRegistryLite
    ) {
        // The messenger must also be a ProtobufHandler, since the cast throws otherwise;
        // registering as listener is what routes requests to onProtobufRequest.
        this.messenger = messenger
        (this.messenger as ProtobufHandler).setRequestListener(this)
    }

    /**
     * Send [GDIConnectedDevicesReporting.Service.getDeviceConnectedRequest]
     * Output message:
     *      [GDIConnectedDevicesReporting.DevicesConnectedRequest.getOtherList] are the devices tracked by this
     *      handler that currently have a handler.
     *
     * @param notifyRelated whether [GDIConnectedDevicesReporting.Service.getDeviceConnectedRequest] should be sent to
     * relevant handlers.
     */
    private suspend fun notifyConnectedDevices(notifyRelated: Boolean) {
        // Keeps only tracked devices that currently have a handler; an unregistered device, or no
        // tracked set at all, gives an empty list.
        val relatedTrackedHandlers = trackedDevicesByUnitId[unitId]?.mapNotNull {
            handlersByUnitId[it.toUnsignedUnitId()]
        } ?: emptyList()

        if (relatedTrackedHandlers.isEmpty()) {
            logger.debug("notifyConnectedDevices: No devices relevant to this device")
        } else {
            sendRequest(
                GDIConnectedDevicesReporting.Service.newBuilder().setDeviceConnectedRequest(
                    GDIConnectedDevicesReporting.DevicesConnectedRequest.newBuilder().addAllOther(
                        relatedTrackedHandlers.map { it.selfDevice }
                    )
                )
            )?.also {
                // Status is null when the reply lacks a connected response, and it is passed to
                // the log formatter as is.
                val status = it.asConnectedDevicesService
                    ?.takeIf { service -> service.hasDeviceConnectedResponse() }
                    ?.deviceConnectedResponse?.statusList
                logger.info("notifyConnectedDevices: ${relatedTrackedHandlers.mapNotNull { it.selfDevice }.toLogString(status)}")
            }
        }

        // Example: B (unit 2) already tracks A (unit 1) and A registers tracking B; A's device is
        // sent [B], then B, which tracks 1, runs with false and its device is sent [A]. Passing
        // false stops the calls bouncing back, and the filter skips this handler if it tracks its
        // own unit id.
        if (notifyRelated) {
            relatedHandlers.filterNot { it.unitId == unitId }.forEach {
                it.notifyConnectedDevices(false)
            }
        }
    }

    override fun close(connectionId: String) {
        // Remove returns null when no handler sat under this unit id, and then nobody is notified.
        handlersByUnitId.remove(unitId)?.also {
            val self = it.selfDevice
            if (self != null) {
                // Computed after the removal, from the handlers that track this unit id.
                val relatedHandlers = relatedHandlers
                if (relatedHandlers.isEmpty()) {
                    logger.debug("notifyDisconnectedDevices: No devices track this device")
                } else {
                    relatedHandlers.forEach {
                        // Each notification gets its own new scope because this handler's scope is
                        // cancelled a few lines later, which would stop sends launched on it.
                        CoroutineScope(
                            Dispatchers.Default + SupervisorJob() + CoroutineName("ConnectedDevicesHandler-disconnect")
                        ).launch {
                            // Sent through the tracking handler's messenger, so the request
                            // reaches that device and tells it this device has gone.
                            it.sendRequest(
                                GDIConnectedDevicesReporting.Service.newBuilder().setDeviceDisconnectedRequest(
                                    GDIConnectedDevicesReporting.DevicesDisconnectedRequest.newBuilder()
                                        .addOther(self)
                                )
                            )?.also { responseSmart ->
                                val status = responseSmart.asConnectedDevicesService
                                    ?.takeIf { service -> service.hasDeviceDisconnectedResponse() }
                                    ?.deviceDisconnectedResponse?.statusList
                                it.logger.info("notifyDisconnection: ${listOf(self).toLogString(status)}")
                            }
                        }
                    }
                }
            }
        }
        // Cancels any registration or notification work still running on this handler's scope.
        scope.cancel("ConnectedDevicesHandler closed")
    }

    private suspend fun sendRequest(
        serviceBuilder: GDIConnectedDevicesReporting.Service.Builder
    ): GDISmartProto.Smart? {
        // Returns null until the device has reported a self device, whether or not the messenger
        // has been set.
        if (capabilitiesResponse?.self == null) {
            return null
        }

        // Building the Smart message and waiting for the reply are wrapped together, so a failure
        // in either is logged and returns null.
        return runCatching {
            GDISmartProto.Smart.newBuilder()
                .setExtension(
                    GDIConnectedDevicesReportingExtension.connectedDevicesReportingService,
                    serviceBuilder.build()
                )
                .build()
                .let { messenger.sendAndAwaitReply(it) }
        }.getOrElse {
            logger.error("sendRequest: Failed to send: ${it.message}", null)
            null
        }
    }
}
