/*
 * Routes Multi-Link traffic for one BLE GATT connection. readMultiLinkInfo picks a data
 * characteristic and reads the info pages. On success it builds the CommandManager,
 * RoundRobinWriter and optional MLRConnectionHelper that later calls rely on. registerService asks
 * the device for a handle per service ID and records the resulting agent in agentsByHandle and
 * agentsByServiceId. onDataReceived then dispatches incoming packets by handle to those agents.
 * The maps are guarded by lock, while agent disconnects, future completion and command sends
 * happen outside it.
 */
package com.garmin.device.multilink

import android.os.SystemClock
import android.util.Log
import com.garmin.device.ble.BleCommunicationException
import com.garmin.device.ble.BleGatt
import com.garmin.device.multilink.command.AcceptAllPredicate
import com.garmin.device.multilink.command.CloseAllHandlesResponse
import com.garmin.device.multilink.command.CommandManager
import com.garmin.device.multilink.command.CommandNotificationListener
import com.garmin.device.multilink.command.RegisterResponse
import com.garmin.device.multilink.reliable.MLRConnectionHelper
import com.garmin.device.multilink.reliable.MLRInitializer
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture
import java.io.Closeable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.Random
import java.util.UUID
import kotlin.concurrent.withLock
import org.slf4j.LoggerFactory

/**
 * Implements the Multi-Link protocol by communicating with a Multi-Link characteristic. All calls
 * are asynchronous and thread safe.
 */
public class MultiLinkCommunicator(gatt: BleGatt?, private val commandTimeout: Long): Closeable,
    CommandNotificationListener
{
    // A null gatt fails construction at once, so every later member uses gatt without checks.
    @JvmField internal val gatt: BleGatt = gatt ?: throw IllegalArgumentException("gatt is null")
    @JvmField internal val logger = LoggerFactory.getLogger(MultiLinkConstants.buildLogTag(this, "MultiLinkCommunicator", this.gatt.macAddress))
    private val gattCallback = MultiLinkDataListener(this)
    private val connectionListener = MultiLinkPacketConsumer(this)
    // An empty array used only as a monitor for the synchronized blocks over the maps below; it is
    // internal, so other classes in the module can lock on it too.
    @JvmField internal val lock = ByteArray(0)
    // Live agents keyed by the device-assigned handle from RegisterResponse.index; filled by
    // registerService, emptied by removeAgent, closeHandle and clearAllHandles.
    private val agentsByHandle = HashMap<Int, MultiLinkServiceAgentImpl>()
    // Per-handle buffers for packets that arrive while some registration is pending but before
    // their handle has an agent.
    private val unknownHandles = HashMap<Int, UnknownHandle>()

    // Map incoming service ID to a pending registration
    private val pendingRegistrations = HashMap<Int, ListenableFuture<MultiLinkServiceAgent>>()
    // Holds the same agents as agentsByHandle keyed by service ID; both maps are changed together
    // under lock.
    @JvmField internal val agentsByServiceId = HashMap<Int, MultiLinkServiceAgentImpl?>()

    @JvmField internal var characteristicUuid: UUID? = null
    // commandManager, writer and connectionHelper stay null until readMultiLinkInfo succeeds;
    // registerService, closeHandle and clearAllHandles use commandManager with !!, so calling them
    // earlier throws NullPointerException.
    private var commandManager: CommandManager? = null
    private var writer: RoundRobinWriter? = null
    @JvmField internal var connectionHelper: MLRConnectionHelper? = null
    private var onResetNeeded: Runnable? = null
    var info: MultiLinkInfo? = null

    // Reserves one more byte when connected: with an MTU of 23 this gives 21 when connected and 22
    // otherwise.
    public fun getMaxPayloadSize(connected: Boolean): Int {
        return if (connected) gatt.mtu - 2 else gatt.mtu - 1
    }

    // Only detaches the listener and closes the helpers; the agent maps and pending registrations
    // are left untouched.
    override fun close() {
        gatt.removeCharacteristicListener(gattCallback)
        commandManager?.close()
        writer?.close()
        connectionHelper?.close()
    }

    // Stored so that a watchdog is built if readMultiLinkInfo finishes later, and attached at once
    // to the watchdog of an existing connectionHelper; if that helper has no watchdog, only the
    // stored value changes.
    public fun setOnResetNeeded(onResetNeeded: Runnable) {
        this@MultiLinkCommunicator.onResetNeeded = onResetNeeded
        connectionHelper?.watchDog?.apply {
            this.logger.debug("enableOnResetNeeded")
            this.onResetNeeded = {
                onResetNeeded.run()
            }
        }
    }

    // The maps are updated under lock, but disconnect() runs after the lock is released, so the
    // agent's own work never runs while the communicator lock is held. An unknown handle does
    // nothing.
    public fun removeAgent(handle: Int) {
        var agent: MultiLinkServiceAgentImpl? = null

        synchronized(lock) {
            agent = agentsByHandle.remove(handle)
            agent?.let {
                agentsByServiceId.remove(it.info.serviceId)
            }
        }

        agent?.disconnect()
    }

    // Both command notifications end in removeAgent, so a closed or invalid handle drops its agent
    // and disconnects it.
    override fun onHandleClosed(handle: Int) {
        removeAgent(handle)
    }

    override fun onInvalidHandle(handle: Int) {
        removeAgent(handle)
    }

    // With an agent, data goes to its callback on the agent's executor, or into its queue if no
    // callback is set yet; data must then be non-null, or !! throws. Without an agent, data is
    // dropped unless a registration is pending, in which case it is buffered for 3000 ms counted
    // from the handle's first packet.
    public fun onDataReceived(handle: Int, data: ByteArray?) {
        var agent: MultiLinkServiceAgentImpl?

        synchronized(lock) {
            agent = agentsByHandle[handle]
            if (agent == null) {
                if (pendingRegistrations.isEmpty()) {
                    logger.trace("onCharacteristicChanged: No callback for handle {}. " + "Probably sharing a characteristic", handle)
                    return
                }

                var unknownState = unknownHandles[handle]
                if (unknownState == null) {
                    unknownState = UnknownHandle()
                    unknownHandles[handle] = unknownState
                }

                // timestampMs is fixed when the UnknownHandle is created, so the window counts
                // from the first packet, not the latest.
                val isExpired = SystemClock.elapsedRealtime() - unknownState.timestampMs >= 3000L

                // A fresh UnknownHandle starts with an empty list, so its first packet is
                // buffered; after expiry the list is nulled and stays null, and the handle buffers
                // nothing more until registerService removes its entry.
                if (isExpired || unknownState.pendingData == null) {
                    unknownState.pendingData = null
                } else {
                    unknownState.pendingData?.add(data)
                    return
                }
            }
        }

        agent?.let {
            val received = data!!
            // The agent's own lock, not the communicator's, guards the callback check and the
            // queuedMessages update.
            synchronized(it.lock) {
                val callback = it.callback
                if (callback != null) {
                    it.executor.submit(MultiLinkRunnable(callback, it, received, 2))
                } else {
                    val queued = it.queuedMessages
                    if (queued == null) {
                        it.queuedMessages = ArrayList<ByteArray?>().apply {
                            add(received)
                        }
                    } else {
                        queued.add(received)
                    }

                    // Trims from the oldest end while more than one message is queued and the
                    // total exceeds 1024 bytes. Example: sizes 600, 300, 400 total 1300, so the
                    // 600-byte message is dropped, leaving 700. A lone message is kept even above
                    // 1024 bytes.
                    while (true) {
                        val queued2 = it.queuedMessages
                        if (queued2 != null && queued2.size > 1) {
                            val totalBytes = queued2.fold(0) { acc, bytes ->
                                acc + bytes!!.size
                            }
                            if (totalBytes > 1024) {
                                val droppedBytes = queued2.removeFirstOrNull()
                                it.logger.warn("Dropping ${droppedBytes?.size ?: 0} bytes from service ID ${it.info.serviceId}")
                            } else {
                                break
                            }
                        } else {
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Register to send/receive data on a service specified by the [serviceId]. Data will not be
     * sent/received until the registration is complete.
     *
     * @return A future containing the ServiceAgent. The future will fail if the service was not
     * found.
     */
    public fun registerService(serviceId: Int, requestReliable: Boolean): ListenableFuture<MultiLinkServiceAgent> {
        val result = SettableFuture.create<MultiLinkServiceAgent>()

        // Deduplicates calls: an existing agent is returned as an already completed future, and an
        // in-flight registration returns its same future, so only the first caller sends a
        // register command.
        synchronized(lock) {
            for (agent in agentsByHandle.values) {
                if (agent.info.serviceId == serviceId) return Futures.immediateFuture(agent)
            }

            val pending = pendingRegistrations[serviceId]
            if (pending != null) return pending

            pendingRegistrations[serviceId] = result
        }

        logger.debug("Registering Multi-Link service: {} requestReliable: {}", serviceId, requestReliable)

        // Bit 0x02 is requested only when a connectionHelper exists; bit 0x01 of the response then
        // decides how the handle is treated.
        val flags = when {
            requestReliable && connectionHelper != null -> 0x02
            else -> 0x00
        }

        // The callback runs on directExecutor, that is, on whichever thread completes
        // registerResponse.
        val registerResponse = commandManager!!.register(serviceId, flags)
        Futures.addCallback(
            registerResponse, object : FutureCallback<Any?> {
                override fun onSuccess(someResponse: Any?) {
                    val response = someResponse as RegisterResponse?
                    if (response != null && response.status == 0) {
                        val mlrHelper = connectionHelper
                        // useReliable needs both the helper and bit 0x01, whereas isReliable below
                        // checks only the bit.
                        val useReliable = mlrHelper != null && (response.flags and 0x01) != 0

                        if (useReliable) {
                            // A nonzero status closes the newly assigned handle on the device and
                            // fails result through onFailure, which also clears the pending entry.
                            val status = mlrHelper!!.onOpenHandle(response.index, serviceId, gatt.mtu)
                            if (status != 0) {
                                closeHandle(serviceId, response.index)
                                onFailure(MultiLinkException("onOpenHandle failed: $status"))
                                return
                            }
                        }

                        val info = MultiLinkServiceInfo(
                            serviceId = serviceId,
                            isReliable = (response.flags and 0x01) != 0,
                            handle = response.index
                        )
                        
                        val agent: MultiLinkServiceAgentImpl
                        synchronized(lock) {
                            // Packets that reached this handle before registration finished go to
                            // the agent only if its UnknownHandle is under 3000 ms old; the entry
                            // is removed either way.
                            val unknownHandle = unknownHandles.remove(response.index)
                            val pendingData: MutableList<ByteArray?>? = if (unknownHandle != null && SystemClock.elapsedRealtime() - unknownHandle.timestampMs < 3000L) {
                                unknownHandle.pendingData
                            } else null

                            agent = MultiLinkServiceAgentImpl(
                                gatt.macAddress,
                                info,
                                this@MultiLinkCommunicator,
                                writer!!,
                                connectionHelper,
                                pendingData
                            )

                            // Agent insertion and pending removal share one locked block, so a
                            // concurrent registerService for the same ID sees either the pending
                            // future or the agent.
                            agentsByHandle[response.index] = agent
                            agentsByServiceId[serviceId] = agent
                            pendingRegistrations.remove(serviceId)
                        }

                        // Completed after the lock is released, so listeners on result do not run
                        // while lock is held.
                        result.set(agent)
                        logger.debug("Multi-Link service {} communicating on handle {}, isReliable: {}", serviceId, response.index, (response.flags and 0x1) != 0)
                    } else {
                        synchronized(lock) {
                            pendingRegistrations.remove(serviceId)
                        }
                        // A null response is reported as status -1.
                        val status = response?.status ?: -1
                        logger.debug("Registration for {} failed: {}", serviceId, status)

                        result.setException(MultiLinkException(
                            "Register returned a bad status: ${RegisterResponse.statusToString(status)}"
                        ))
                    }
                }

                // Also reached from onSuccess when onOpenHandle fails.
                override fun onFailure(throwable: Throwable) {
                    synchronized(lock) {
                        pendingRegistrations.remove(serviceId)
                    }
                    result.setException(throwable)
                }
            },
            MoreExecutors.directExecutor()
        )

        return result
    }

    public fun closeHandle(serviceId: Int, handle: Int): ListenableFuture<Void?> {
        synchronized(lock) {
            // Unlike removeAgent, the agent is dropped from the maps without disconnect().
            agentsByHandle.remove(handle)
            agentsByServiceId.remove(serviceId)
        }

        val manager = commandManager!!
        manager.logger.trace("Closing handle {} on {}", handle, serviceId)
        // Request: two header bytes, client ID, service ID and handle
        val request = ByteBuffer.allocate(13)
        // The layout is 1+1+8+2+1 = 13 bytes, little-endian; serviceId keeps its low 16 bits and
        // handle its low 8, so handle 300 is sent as 44.
        request.order(ByteOrder.LITTLE_ENDIAN)
        request.put(0.toByte())
        request.put(2.toByte())
        request.putLong(manager.sessionId)
        request.putShort(serviceId.toShort())
        request.put(handle.toByte())
        // Any reply is accepted; the result is only passed through CloseHandleLogger.
        // CloseHandleLogger is a raw Function that yields null.
        return Futures.transform(
            manager.sendCommand(CommandManager.makeKey(3, serviceId), request.array(), AcceptAllPredicate(), 5),
            CloseHandleLogger(this, handle),
            MoreExecutors.directExecutor()) as ListenableFuture<Void?>
    }

    /** Clears the Multi-Link registrations on the server.  */
    public fun clearAllHandles() {
        // The local maps are cleared before the command is sent, and its outcome is only logged;
        // existing agents are not disconnected.
        synchronized(lock) {
            agentsByHandle.clear()
            agentsByServiceId.clear()
        }

        Futures.addCallback(commandManager!!.closeAllHandles(), object : FutureCallback<Any?> {
            override fun onSuccess(result: Any?) {
                val res = result as CloseAllHandlesResponse?
                if (res != null) {
                    logger.debug("Closed all ML handles with status {}", res.status)
                }
            }

            override fun onFailure(t: Throwable) {
                Log.e(TAG, "Failed to close all ML handles.", t)
            }
        }, MoreExecutors.directExecutor())
    }

    /**
     * Finds the multi-link GATT service and performs the requested vendor-specific tasks for a
     * Multi-Link communicator, such as registering the server characteristic callbacks.
     */
    public fun readMultiLinkInfo(characteristics: Array<UUID>?): ListenableFuture<out MultiLinkInfo?> {
        // Pages are requested in this order; ServiceRevision(2) asks for the revision of service
        // ID 2.
        val readProps = ArrayList<MultiLinkInfoPage>().apply {
            add(MultiLinkInfoPage.SupportedProtocols)
            add(MultiLinkInfoPage.AdvertisingData)
            add(MultiLinkInfoPage.MultiLinkVersion)
            add(MultiLinkInfoPage.ProductNumber)
            add(MultiLinkInfoPage.IdentityAddress)
            add(MultiLinkInfoPage.ServiceRevision(2))
        }

        val registerCharacteristicTask = RegisterCharacteristicTask(gatt, commandTimeout)
        val characteristicSet = characteristics ?: throw IllegalArgumentException("characteristics is null")
        val charList = ArrayList(characteristicSet.toList())

        var registerFuture: ListenableFuture<RegisterCharacteristicTask.Result?>

        // Builds ten candidate UUIDs that differ only in the hex field after the prefix, 0x2810
        // through 0x2819, then keeps those the device lists.
        val mlrCharacteristics = run {
            val list = ArrayList<UUID>()
            for (index in 0 until 10) {
                list.add(UUID.fromString(String.format(Locale.US, "6A4E%04X-667B-11E3-949A-0800200C9A66", 0x2810 + index)))
            }
            list.retainAll(charList)
            list
        }

        if (mlrCharacteristics.size == 0) {
            registerFuture = Futures.immediateFailedFuture(BleCommunicationException(
                "Device has no multi-link data characteristics"
            ))
        } else {
            // When several candidates match, one is picked at random.
            val serverUuid = mlrCharacteristics[Random().nextInt(mlrCharacteristics.size)]
            // The alternate UUID is used only if the device also lists it; otherwise serverUuid is
            // passed as both arguments of registerCharacteristic.
            var serviceUuid = RegisterCharacteristicTask.toAltUuid(serverUuid)
            if (!listOf(*characteristicSet).contains(serviceUuid)) {
                registerCharacteristicTask.logger.warn("Using {} for ML read and write", serverUuid)
                serviceUuid = serverUuid
            }
            registerFuture = registerCharacteristicTask.registerCharacteristic(serverUuid, serviceUuid)
        }

        // Step 0 runs after registration and step 1 after step 0; a failure at any stage fails
        // infoFuture and skips the later steps.
        var result = Futures.transformAsync(
            registerFuture,
            MultiLinkStepFunction(0, this, readProps),
            MoreExecutors.directExecutor()
        )

        // The step function is a raw AsyncFunction; step 1 yields the MultiLinkInfo.
        @Suppress("UNCHECKED_CAST")
        val infoFuture = Futures.transformAsync(result, MultiLinkStepFunction(1, this, readProps), MoreExecutors.directExecutor()) as ListenableFuture<MultiLinkInfo?>
        Futures.addCallback<MultiLinkInfo?>(infoFuture, object : FutureCallback<MultiLinkInfo?> {
            // All setup below runs only on this path; if registration or either step fails,
            // commandManager, writer and connectionHelper remain null.
            override fun onSuccess(info: MultiLinkInfo?) {
                this@MultiLinkCommunicator.info = info

                // infoFuture derives from registerFuture, so it has already succeeded here and
                // getUnchecked does not block.
                val registeredCharacteristic = Futures.getUnchecked(registerFuture)!!

                characteristicUuid = registeredCharacteristic.serviceUuid
                gatt.addCharacteristicListener(gattCallback, MultiLinkConstants.SERVICE_UUID, registeredCharacteristic.serviceUuid)
                logger.debug("Multi-Link registered on characteristic for handle {}", registeredCharacteristic.flags)

                commandManager = CommandManager(
                    gatt,
                    registeredCharacteristic.serviceUuid,
                    registeredCharacteristic.characteristicUuid,
                    commandTimeout).apply {
                    listener.set(this@MultiLinkCommunicator)
                }

                val roundRobinWriter = RoundRobinWriter(gatt, registeredCharacteristic.characteristicUuid)
                writer = roundRobinWriter
                // Start the writer thread only once
                roundRobinWriter.lock.withLock {
                    if (roundRobinWriter.state.compareAndSet(0, 1)) {
                        Thread(RoundRobinWriterTask(roundRobinWriter, 0), "Multi-Link Writer: " + roundRobinWriter.gatt.macAddress)
                            .also { roundRobinWriter.writerThread = it }
                            .start()
                    }
                }

                // Reliable mode is set up only when the MLR library reports loaded, and a watchdog
                // exists only if setOnResetNeeded was called before this point.
                MLRInitializer.initialize(MLRInitializer.isDebug())
                if (MLRInitializer.isLoaded()) {
                    val watchDog = onResetNeeded?.let {
                        MLRWatchdog(gatt.macAddress, onResetNeeded!!)
                    }
                    connectionHelper = MLRConnectionHelper(
                        writer!!,
                        gatt.macAddress,
                        hashCode(),
                        connectionListener,
                        watchDog)
                } else {
                    logger.warn("MLRInitializer not setup. Reliable multilink unsupported")
                    connectionHelper = null
                }
            }

            override fun onFailure(t: Throwable) {
                Log.e(TAG, "Multi-Link character registration failed.", t)
            }
        }, MoreExecutors.directExecutor())

        return infoFuture
    }

    // Created on the first unmatched packet for a handle; its pendingData starts empty, so
    // buffering is on until the 3000 ms window ends.
    class UnknownHandle {
        val timestampMs = SystemClock.elapsedRealtime()
        var pendingData: ArrayList<ByteArray?>? = ArrayList()
    }

    public companion object {
        private const val TAG = "ContentValues"
    }
}
