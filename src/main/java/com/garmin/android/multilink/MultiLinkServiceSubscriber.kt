/*
 * Opens a Multi-Link channel over a device's BLE GATT link and starts one handler for each service
 * that both the device and this client support. initialize creates the communicator and registers
 * a DeviceManager right away. It also asynchronously reads the Multi-Link info, and on success
 * records the device's services in the shared map by MAC address. It then builds handlers: GFDI
 * through a legacy shim, other ids through the subscriber factory's creators, and all real-time
 * types through one grouped shim. onDeviceDisconnect drops the map entry, closes the communicator,
 * notifies every handler, then terminates the DeviceManager and disconnects the device.
 */
package com.garmin.android.multilink

import android.content.Context
import androidx.annotation.NonNull
import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.deviceinterface.GdiClientConfiguration
import com.garmin.android.deviceinterface.connection.ConnectionCallback
import com.garmin.android.deviceinterface.connection.ConnectionEvent
import com.garmin.android.deviceinterface.connection.ConnectionFailureEvent
import com.garmin.android.deviceinterface.connection.DisconnectionEvent
import com.garmin.android.deviceinterface.connection.ble.BleSubscriber
import com.garmin.android.deviceinterface.connection.ble.BleSubscriberFactory
import com.garmin.android.deviceinterface.connection.ble.BleUuidDefinition
import com.garmin.android.deviceinterface.utils.Tag
import com.garmin.android.gfdi.framework.DeviceManager
import com.garmin.android.gfdi.framework.GfdiServiceSubscriber
import com.garmin.device.ble.BleGatt
import com.garmin.device.multilink.MultiLinkCommunicator
import com.garmin.device.multilink.MultiLinkInfo
import com.garmin.device.multilink.MultiLinkService
import com.garmin.device.realtime.RealTimeDataManager
import com.garmin.device.realtime.RealTimeDataType
import com.garmin.device.realtime.util.RealTimeUuidDefinition
import com.garmin.gfdi.GfdiDevice
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.MoreExecutors
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * BLE subscriber that opens a Multi-Link channel and starts a handler for each supported service on it.
 */
class MultiLinkServiceSubscriber(context: Context?, clientConfiguration: GdiClientConfiguration?, gatt: BleGatt?) : BleSubscriber {

    /**
     * Assigned the application context of the given context, not the context itself.
     */
    val context: Context
    val clientConfiguration: GdiClientConfiguration
    val gatt: BleGatt
    val logger: Logger
    /**
     * Copy-on-write, so onDeviceDisconnect can iterate it while the Multi-Link info callback may
     * still be adding handlers.
     */
    val handlers: MutableList<MultiLinkServiceHandler>
    /**
     * Set in initialize before the info read starts; onDeviceDisconnect closes it and sets it back
     * to null.
     */
    var communicator: MultiLinkCommunicator? = null
    /**
     * Null until registration in initialize, and stays null if DeviceManager.register returns
     * null.
     */
    var deviceManager: DeviceManager? = null
    /**
     * Copied into each GfdiServiceSubscriber when createHandler builds it; changing it later does
     * not reach handlers that already exist.
     */
    var guidMismatchCheck: GfdiDevice.GuidMismatchCheck = GfdiDevice.GuidMismatchCheck.NOTIFY_MISMATCH

    /**
     * Each requireNotNull throws IllegalArgumentException with its message, and smart-casts the
     * parameter so the non-null fields below can be assigned.
     */
    init {
        handlers = CopyOnWriteArrayList<MultiLinkServiceHandler>()
        requireNotNull(context) { "context is null" }
        requireNotNull(gatt) { "gatt is null" }
        requireNotNull(clientConfiguration) { "config is null" }
        // The tag includes the device MAC address, so log lines can be told apart per device.
        logger = LoggerFactory.getLogger(Tag.buildTag(-1L, this, "GDI#", "MultiLinkSubscriber", gatt.macAddress))
        this.context = context.applicationContext
        this.gatt = gatt
        this.clientConfiguration = clientConfiguration
    }

    /**
     * Wraps the communicator in a MultiLinkLegacyShim and asks the factory for a subscriber for
     * the service UUID, passing the shim to it. It then links the shim back to that subscriber.
     * Returns null when the factory has no subscriber for the UUID, and the shim is then dropped.
     */
    fun createHandler(communicator: MultiLinkCommunicator, serviceUuid: UUID, characteristicUuids: Array<UUID>): MultiLinkServiceHandler? {
        val shim = MultiLinkLegacyShim(communicator, serviceUuid, characteristicUuids)
        val subscriber = BleSubscriberFactory.createSubscriber(context, serviceUuid, clientConfiguration, shim) ?: return null
        // Only GFDI subscribers take the GUID mismatch setting.
        if (subscriber is GfdiServiceSubscriber) {
            subscriber.guidMismatchCheck = guidMismatchCheck
        }

        shim.subscriber = subscriber
        return shim
    }

    /**
     * Returns false only when DeviceManager registration fails. Handlers are set up later in the
     * info callback, so true does not mean any handler has started.
     */
    override fun initialize(serviceUuid: UUID, characteristicUuids: Array<UUID>): Boolean {
        val multiLinkCommunicator = MultiLinkCommunicator(gatt, clientConfiguration.clientId)
        if (GfdiServiceSubscriber.ENABLE_NO_RESPONSE_WATCHDOG) {
            // With the watchdog enabled, the communicator resets the device's connection when it
            // asks for a reset.
            multiLinkCommunicator.setOnResetNeeded { Gdi.requireInstance().connectionManager.resetConnection(gatt.macAddress) }
        }
        // Stored in the field so the success callback and onDeviceDisconnect can reach it.
        communicator = multiLinkCommunicator

        // With directExecutor the callback runs on the thread that completes the future. A failure
        // is only logged, so no handlers start and the return value is unaffected.
        Futures.addCallback(multiLinkCommunicator.readMultiLinkInfo(characteristicUuids), object : FutureCallback<MultiLinkInfo> {
            override fun onFailure(t: Throwable) {
                logger.error("Failed to start Multi-Link channel", t)
            }

            override fun onSuccess(result: MultiLinkInfo) {
                logger.info("MLInfo:${result}")

                // If the future is already done, the callback runs inside addCallback before
                // DeviceManager.register below, so deviceManager is still null and the capability
                // is not set.
                deviceManager?.setGenericCapability(MultiLinkCommunicator::class.java, communicator)
                // Overwritten on each successful read for this MAC address and removed on
                // disconnect.
                multiLinkInfoByAddress[gatt.macAddress] = result._supportedServices

                val services = mutableListOf<RealTimeDataType>()
                val supportedServiceIds = result.supportedServiceIds

                // Starts from the ids the factory can create, then adds GFDI, every real-time data
                // type code and each client-configured service type that has a Multi-Link code.
                val interestedServiceIds = HashSet<Int>(MultilinkSubscriberFactory.creators.keys).apply {
                    // Service 1 is GFDI
                    add(1)
                    addAll(RealTimeDataManager.realTimeDataTypes.map { it.code })
                    addAll((clientConfiguration.supportedServiceTypes ?: emptySet()).mapNotNull { it.multiLinkService?.code })
                }
                interestedServiceIds.forEach {
                    // A null list of supported ids skips every service.
                    if (supportedServiceIds == null || !supportedServiceIds.contains(it)) {
                        logger.trace("Device does not support $it")
                        return@forEach // continue
                    }

                    // Check support for non-Subscriber classes
                    val rtType = RealTimeUuidDefinition.typeByKey[it]
                    if (rtType != null) {
                        services.add(rtType)
                        return@forEach // continue
                    }

                    // Create and initialize handler
                    val handler = when (it) {
                        1 -> {
                            // Intersects the device's GATT services with the configured dedicated
                            // GFDI UUIDs; any match means GFDI runs over its own service instead
                            // of Multi-Link.
                            var disableCompanionGfdi = false
                            gatt.services.toHashSet().apply {
                                retainAll(clientConfiguration.dedicatedGfdiServiceUuids)
                                if (!isEmpty()) {
                                    // Disable support for the companion GFDI channel if the device has its own dedicated GFDI service.
                                    logger.info("Device has dedicated GFDI service for ${first()}. Disabling GFDI over Multi-Link")
                                    disableCompanionGfdi = true
                                }
                            }

                            if (!disableCompanionGfdi) {
                                val gfdiCharacteristicUuids = arrayOf(BleUuidDefinition.gfdiServiceUuid, BleUuidDefinition.gfdiCharacteristicUuid)
                                createHandler(communicator!!, BleUuidDefinition.gfdiCompanionServiceUuid, gfdiCharacteristicUuids)
                            } else {
                                null
                            }
                        }
                        else -> {
                            // Throws if onDeviceDisconnect has already cleared the communicator.
                            val handlerCommunicator = communicator ?: throw IllegalArgumentException("communicator is null")
                            // Null when no creator is registered for this id, or when the creator
                            // returns null.
                            MultilinkSubscriberFactory.creators[it]?.create(context, handlerCommunicator)
                        }
                    }

                    if (handler != null) {
                        val handlerId = it
                        handlers.add(handler)
                        // Such handlers start once the connection manager reports this MAC address
                        // connected. The callback removes itself when connecting fails or the
                        // device disconnects.
                        if (handler.delayStartUntilAfterHandshake()) {
                            val macAddress = gatt.macAddress
                            val connectionManager = Gdi.requireInstance().connectionManager
                            logger.trace("Delaying start of handler for service $handlerId until handshake completes")
                            connectionManager.addConnectionCallback(object : ConnectionCallback {
                                override fun onDeviceConnected(connectionEvent: ConnectionEvent) {
                                    // Connection callbacks fire for every device, so each event is
                                    // matched against this device's MAC address.
                                    if (macAddress == connectionEvent.profile.macAddress) {
                                        logger.trace("Initializing delayed handler for service $handlerId")
                                        handler.startService(handlerId)
                                    }
                                }

                                override fun onDeviceConnectingFailure(connectionFailureEvent: ConnectionFailureEvent) {
                                    if (macAddress == connectionFailureEvent.macAddress) {
                                        connectionManager.removeConnectionCallback(this)
                                    }
                                }

                                override fun onDeviceDisconnected(disconnectionEvent: DisconnectionEvent) {
                                    if (macAddress == disconnectionEvent.profile.macAddress) {
                                        connectionManager.removeConnectionCallback(this)
                                    }
                                }
                            })
                        } else {
                            // Started with the service id taken from the loop.
                            handler.startService(handlerId)
                        }
                    } else {
                        logger.info("No Multi-Link handler for $it")
                    }
                }

                if (services.isNotEmpty()) {
                    // Handle real-time service data if desired
                    val handler = if (gatt.services.contains(BleUuidDefinition.realTimeUuid)) {
                        logger.debug("Device has dedicated Real-Time service. Disabling Real-Time over Multi-Link")
                        null
                    } else {
                        val characteristics: MutableList<UUID> = mutableListOf()
                        // Maps each collected type to its characteristic UUID and skips types that
                        // have none.
                        services.forEach { s: RealTimeDataType ->
                            if (RealTimeUuidDefinition.typeToUuid[s] != null) {
                                characteristics.add(RealTimeUuidDefinition.typeToUuid[s]!!)
                            }
                        }
                        createHandler(communicator!!, BleUuidDefinition.realTimeUuid, characteristics.toTypedArray())
                    }

                    if (handler != null) {
                        handlers.add(handler)
                        // One shim serves all collected types, but it is started with the code of
                        // the first type the loop added.
                        val serviceType = services[0]
                        (handler as MultiLinkLegacyShim).startService(serviceType.code)
                    }
                }
            }
        }, MoreExecutors.directExecutor())

        // Register device and connection subscriber
        val deviceManager = DeviceManager.register(context, gatt.macAddress, 1)
        // The callback may already have run by now; see the note at the capability call.
        this.deviceManager = deviceManager
        if (deviceManager == null) {
            return false
        }
        deviceManager.setSupportsMultiLink(true)
        return true
    }

    /**
     * This subscriber itself starts at once; only its Multi-Link handlers may wait for the
     * handshake.
     */
    override fun delayStartUntilAfterHandshake() = false

    override fun onDeviceDisconnect() {
        val macAddress = gatt.macAddress
        multiLinkInfoByAddress.remove(macAddress)

        // Runs only if a communicator is present; it is closed before being cleared.
        communicator?.run {
            close()
            communicator = null
        }

        // A failing handler is logged and skipped, so the remaining handlers still get the
        // disconnect.
        handlers.forEach {
            try {
                it.onDeviceDisconnect()
            } catch (e: Throwable) {
                logger.error("Failed to disconnect handler", e)
            }
        }

        // Runs only when a manager was registered. It clears the field, terminates the manager,
        // and asks the connection manager to disconnect this MAC address.
        deviceManager?.run {
            deviceManager = null
            terminate()
            Gdi.getInstance(context).connectionManager.disconnectDevice(gatt.macAddress)
        }
    }

    /** Creator */
    class Creator : BleSubscriber.Creator {
        /**
         * The constructor's null checks still apply to these arguments.
         */
        override fun create(@NonNull context: Context, @NonNull clientConfiguration: GdiClientConfiguration, @NonNull gatt: BleGatt): BleSubscriber {
            return MultiLinkServiceSubscriber(context, clientConfiguration, gatt)
        }
    }

    companion object {

        /**
         * Shared by every subscriber and keyed by MAC address. Concurrent because the info
         * callback writes to it and onDeviceDisconnect removes from it.
         */
        val multiLinkInfoByAddress: MutableMap<String, Collection<MultiLinkService>> = ConcurrentHashMap()

    }

}
