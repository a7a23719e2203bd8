/*
 * Routes protobuf Smart messages between the app and connected devices. start stores each device's
 * messenger under its connection id, which the address-based methods take as their mac address,
 * and installs a request listener. Incoming requests that pass the validator get a request id, and
 * their responder is kept until respondToRequest takes it out and replies. Outgoing notifications
 * and requests look up the messenger and send on GlobalScope coroutines. The devices and
 * responders maps each use their own lock, and subclasses supply unit-id-to-address lookup and
 * request handling.
 */
package com.garmin.device.protobuf.handler

import android.content.Context
import ch.qos.logback.classic.Logger
import com.garmin.android.gfdi.configuration.SupportedCapability
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.protobuf.ProtobufDataHandler
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.gfdi.protobuf.ProtobufRequestListener
import com.garmin.gfdi.protobuf.ProtobufResponder
import com.garmin.glogger.Glogger
import com.garmin.proto.generated.GDISmartProto
import com.google.protobuf.ExtensionRegistryLite
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

@Deprecated("")
abstract class AbstractProtobufRequestManager(
    context: Context,
    private val validator: (GDISmartProto.Smart, Set<SupportedCapability>) -> Boolean
) : ProtobufDataHandler {

    /**
     * The application context is kept instead of the passed one so this long-lived handler does
     * not hold a shorter-lived context; it is handed to handleRequestMessage.
     */
    private val context: Context = context.applicationContext
    /**
     * Capabilities are loaded once at construction and passed to the validator for every incoming
     * request.
     */
    private val capabilities: Set<SupportedCapability> = SupportedCapability.loadAppCapabilities(context)
    /**
     * Responders for inbound requests waiting on an answer, keyed by generated request id; an
     * entry leaves only when answered or when the handler declines the request.
     */
    private val responders: MutableMap<Int, ProtobufResponder> = linkedMapOf()
    private val devices: MutableMap<String, ProtobufMessenger> = linkedMapOf()
    /**
     * Last id handed out; starting at 0 makes the first id 1.
     */
    private var nextRequestId = 0

    @Deprecated("")
    fun initiateNotification(message: GDISmartProto.Smart, remoteDeviceUnitID: Long) {
        // Uses the BLE-preferred address; when the subclass finds none, the notification is
        // dropped after a warning.
        getMacAddressPreferBLE(remoteDeviceUnitID)?.run {
            initiateNotification(message, this)
        } ?: run {
            LOGGER.warn("no mac address for $remoteDeviceUnitID")
        }
    }

    @Deprecated("")
    fun initiateRequest(message: GDISmartProto.Smart, remoteDeviceUnitID: Long, listener: ProtobufResponseListener?) {
        getMacAddressPreferBLE(remoteDeviceUnitID)?.run {
            initiateRequest(message, this, listener)
        } ?: run {
            LOGGER.warn("no mac address for $remoteDeviceUnitID")
        }
    }

    fun respondToRequest(requestId: Int, macAddress: String, message: GDISmartProto.Smart) {
        // Removing under the lock lets only one call obtain the responder, so a second reply with
        // the same id finds nothing and does nothing.
        val responder = synchronized(responders) {
            responders.remove(requestId)
        }
        if (responder != null) {
            // The reply is sent off the caller's thread; a ProtobufException is only logged, and
            // since the responder is already removed the reply cannot be retried by id.
            GlobalScope.launch {
                supervisorScope {
                    try {
                        responder.respond(message)
                    } catch (e: ProtobufException) {
                        LOGGER.error("failed to send protobuf response: " + e.message)
                    }
                }
            }
        }
    }

    fun initiateNotification(message: GDISmartProto.Smart, macAddress: String) {
        val messenger = synchronized(devices) {
            devices[macAddress]
        }
        // An address with no connected messenger drops the notification without any log.
        if (messenger != null) {
            GlobalScope.launch {
                supervisorScope {
                    try {
                        messenger.send(message)
                    } catch (e: ProtobufException) {
                        LOGGER.error("failed to send protobuf notification: " + e.message)
                    }
                }
            }
        }
    }

    fun initiateRequest(message: GDISmartProto.Smart, macAddress: String, listener: ProtobufResponseListener?) {
        val messenger: ProtobufMessenger?
        synchronized(devices) {
            messenger = devices[macAddress]
        }
        if (messenger != null) {
            GlobalScope.launch {
                supervisorScope {
                    // This id comes from the same counter as inbound request ids and only tags the
                    // listener callbacks.
                    val requestId = generateNextRequestId()
                    try {
                        // Suspends until the device replies; only ProtobufException turns into
                        // onResponseFailed, other exceptions are not caught here.
                        val response = messenger.sendAndAwaitReply(message)
                        listener?.onResponseReceived(requestId, response)
                    } catch (e: ProtobufException) {
                        LOGGER.error("failed to send protobuf request: " + e.message)
                        listener?.onResponseFailed(requestId)
                    }
                }
            }
        }
    }

    @Deprecated("")
    fun handleResponseMessage(requestId: Int, message: GDISmartProto.Smart) {
        LOGGER.warn("app does not need to call 'handleResponseMessage'")
    }

    @Deprecated("")
    fun handleResponseError(requestId: Int) {
        LOGGER.warn("app does not need to call 'handleResponseError'")
    }

    @Deprecated("")
    fun handleCancelRequestMessage(requestId: Int) {
        LOGGER.warn("app does not need to call 'handleCancelRequestMessage'")
    }

    @Deprecated("")
    fun respondToRequest(requestId: Int, remoteDeviceUnitID: Long, message: GDISmartProto.Smart) {
        // Unlike the unit-id notification and request methods, which prefer BLE, responses look up
        // the BTC-preferred address.
        getMacAddressPreferBTC(remoteDeviceUnitID)?.run {
            respondToRequest(requestId, this, message)
        } ?: run {
            LOGGER.warn("no mac address for $remoteDeviceUnitID")
        }
    }

    @Deprecated("")
    abstract fun getMacAddressPreferBTC(unitId: Long): String?

    @Deprecated("")
    abstract fun getMacAddressPreferBLE(unitId: Long): String?

    /**
     * Initialize this handler by providing a messenger to
     * send messages from the devices.
     * The handler manages multiple device connections by keeping a map
     * accessed by connectionId.
     */
    override fun start(deviceInfo: DeviceInfo, messenger: ProtobufMessenger, extensionRegistry: ExtensionRegistryLite) {
        synchronized(devices) {
            // A second start with the same connection id replaces the earlier messenger.
            devices[deviceInfo.connectionId] = messenger
        }
        // The listener captures this deviceInfo, so each request is handled with the unit id and
        // connection id of the device it came from.
        messenger.setRequestListener(object : ProtobufRequestListener {
            override fun onProtobufRequest(smart: GDISmartProto.Smart, responder: ProtobufResponder): Boolean {
                return this@AbstractProtobufRequestManager.onProtobufRequest(deviceInfo, smart, responder)
            }
        })
    }

    /**
     * Close this handler as all messages are delivered.
     * This handler must not invoke [com.garmin.gfdi.protobuf.ProtobufMessenger] after this call just to avoid unnecessary exception.
     */
    override fun close(connectionId: String) {
        // Responders already stored for requests from this connection stay in responders until
        // answered.
        synchronized(devices) {
            devices.remove(connectionId)
        }
    }

    /**
     * A new empty set is returned on every read.
     */
    override val configuration: Set<Int> get() {
        return setOf()
    }

    /**
     * Parses the message and does something about it.
     * The gfdi wrapper around the message gives us a way to respond,
     * so we should make sure to deliver a message if one is expected.
     */
    abstract fun handleRequestMessage(
            context: Context,
            deviceId: Long,
            macAddress: String,
            requestId: Int,
            message: GDISmartProto.Smart
    ): Boolean

    @Synchronized
    internal fun generateNextRequestId(): Int {
        // Ids run 1 to 65535 and never 0: after 65535 the increment gives 65536, which resets to
        // 1. The method is synchronized, so concurrent callers never get the same fresh value.
        if (++nextRequestId > 0xFFFF) {
            nextRequestId = 1
        }
        return nextRequestId
    }

    private fun isValidRequest(proto: GDISmartProto.Smart, capabilities: Set<SupportedCapability>): Boolean {
        return validator(proto, capabilities)
    }

    private fun onProtobufRequest(deviceInfo: DeviceInfo, smart: GDISmartProto.Smart, responder: ProtobufResponder): Boolean {
        // Rejected requests return false without using an id or storing the responder.
        return if (!isValidRequest(smart, capabilities)) {
            false
        } else {
            val requestId = generateNextRequestId()
            // The responder is stored before the handler runs so the handler can call
            // respondToRequest with this id before it returns.
            synchronized(responders) {
                responders[requestId] = responder
            }
            handleRequestMessage(context, deviceInfo.unitId, deviceInfo.connectionId, requestId, smart)
                    .also { handled ->
                        if (!handled) {
                            // A declined request's responder is removed so it does not linger, and
                            // the handler's result is returned to the messenger.
                            synchronized(responders) {
                                responders.remove(requestId)
                            }
                        }
                    }
        }
    }

    companion object {
        @JvmStatic
        val TAG = "ProtobufRequestManager"

        /**
         * One logger shared by all instances and subclasses.
         */
        @JvmStatic
        val LOGGER: Logger = Glogger.getLogbackLogger("ProtobufRequestManager")
    }
}
