/*
 * Receives music requests from a connected device and sends music entity updates back to it. start
 * stores the messenger and registers this object for IDs 5041 and 5042, so it must run before any
 * request arrives or any update is sent. Request 5041 carries a command byte that goes to the
 * MusicManager singleton's command listeners. Request 5042 carries capability flags that subscribe
 * or unsubscribe this connection with that manager, handing it a transport that wraps this
 * handler. The manager then calls back into sendMediaEntityUpdate. All work runs in one coroutine
 * scope, which close cancels.
 */
package com.garmin.android.music

import com.garmin.android.gncs.SmartNotificationsUtil
import com.garmin.android.util.GNCSCoreUtil
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.GfdiDataHandler
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.RequestListener
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.core.Dispatcher
import com.garmin.gfdi.core.DispatcherResponder
import com.garmin.gfdi.core.sendEmpty
import com.garmin.util.io.writeUInt8
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import scopes.createNamedScope

class MusicDataHandler(private val profile: DeviceInfo) : GfdiDataHandler, RequestListener {
    private lateinit var messenger: Messenger
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others; once close cancels the
     * scope, later launches do not run their bodies.
     */
    private val scope = createNamedScope("MusicDataHandler", Dispatchers.Default + SupervisorJob())

    override val configuration: Set<Int>
        get() = setOf(7, 52)

    override fun start(deviceInfo: DeviceInfo, messenger: Messenger) {
        this.messenger = messenger
        // If the messenger is not a Dispatcher the cast throws and no listener is registered,
        // although the messenger field is already set.
        val dispatcher = messenger as Dispatcher
        dispatcher.addRequestListener(
            5042,
            this
        )
        dispatcher.addRequestListener(
            5041,
            this
        )
    }

    override fun close(connectionId: String) {
        scope.cancel("MusicDataHandler closed")
    }

    // requests
    override fun onRequest(id: Int, payload: ByteArray, responder: DispatcherResponder) {
        // Only launches a coroutine on the caller's thread; the response is sent from inside it.
        // IDs other than the two registered ones get no response.
        when (id) {
            5041 -> {
                // remote device sends music control command to Android device
                scope.launch {
                    try {
                        GNCSCoreUtil.logDebug("MusicDataHandler.onMusicControlMessageReceived -> command: ${payload.firstOrNull() ?: "null"}")
                        val size = payload.size
                        // Only the first byte of a longer payload is read.
                        if (size == 0) {
                            responder.sendEmpty(ResponseStatus.LENGTH_ERROR)
                            return@launch
                        }

                        // The ACK goes out before the command is decoded, so an unknown command
                        // byte is still acknowledged; the IllegalArgumentException below is then
                        // only logged.
                        responder.sendEmpty(ResponseStatus.ACK)

                        // Notify the listeners of the received command. We run them on the calling
                        // thread here and ignore any exception a listener throws.
                        val manager = MusicManager.getInstance()
                        val commandId = payload[0]
                        val command = MusicControlCommand.values().firstOrNull { it.commandId.toInt() == commandId.toInt() }
                            ?: throw IllegalArgumentException("Unsupported ID: ${commandId.toInt()}")
                        manager.commandListeners.forEach {
                            try {
                                it.onMusicControlCommandReceived(command)
                            } catch (e: Throwable) {}
                        }
                    } catch (e: Exception) {
                        GNCSCoreUtil.logException("MusicDataHandler.onMusicControlMessageReceived", e)
                    }
                }
            }
            5042 -> {
                // remote device sends music control capabilities to Android device
                scope.launch {
                    try {
                        GNCSCoreUtil.logDebug("MusicDataHandler.onMusicControlCapabilitiesReceived -> capability flags: ${payload.firstOrNull() ?: "null"}")

                        // Check the payload. An empty payload is interpreted as 1111111b (all flags
                        // enabled).
                        val capabilityFlags = if (payload.isEmpty()) {
                            127
                        } else {
                            // The byte is sign-extended, so 0x80 gives -128, which is non-zero and
                            // subscribes; toByte() below restores the same byte.
                            payload[0].toInt()
                        }

                        // Send a success response
                        val byteOutputStream = ByteArrayOutputStream()
                        // The reply is a count byte of 5 followed by five bytes. It is sent before
                        // the connection ID check, so it goes out even when no subscription
                        // follows.
                        byteOutputStream.writeUInt8(5)
                        byteOutputStream.write(byteArrayOf(0, 1, 2, 3, 4))
                        val buffer = byteOutputStream.toByteArray()
                        responder.respond(ResponseStatus.ACK, buffer)

                        // Bail if there is no connection ID
                        val connectionIdentifier =
                            profile.connectionId.takeIf { it.isNotEmpty() } ?: return@launch

                        // Example: payload 0x06 subscribes with flags 6, which the manager reads
                        // as bits 2 and 4 set; payload 0x00 removes this connection's entry.
                        if (capabilityFlags != 0) {
                            // Subscribe the device to receive music updates
                            MusicManager.getInstance().subscribe(
                                connectionIdentifier,
                                capabilityFlags.toByte(),
                                GfdiMusicControlTransport(this@MusicDataHandler)
                            )
                        } else {
                            // Unsubscribe the device to stop receiving music updates
                            MusicManager.getInstance().unsubscribe(connectionIdentifier)
                        }
                    } catch (e: Exception) {
                        GNCSCoreUtil.logException("MusicDataHandler.onMusicControlCapabilitiesReceived", e)
                    }
                }
            }
        }
    }

    /**
     * The payload is built on the caller's thread and only the send runs in the scope. An empty
     * list still sends request 5049 with an empty payload.
     */
    fun sendMediaEntityUpdate(entityUpdates: List<AMSEntityUpdate>) {
        // each update is written as its length byte followed by the message
        val byteOutputStream = ByteArrayOutputStream()
        entityUpdates.forEach {
            val message = it.toMessage()
            // ByteArrayOutputStream.write(Int) keeps only the low eight bits, so the prefix is one
            // byte.
            byteOutputStream.write(message.size)
            byteOutputStream.write(message)
        }
        scope.launch {
            try {
                val msgBytes = byteOutputStream.toByteArray()
                // If start has not run, reading the lateinit messenger throws here and is logged
                // like a send failure.
                messenger.sendRequest(5049, msgBytes)
                GNCSCoreUtil.logDebug("MusicDataHandler.sendMediaEntityUpdate -> sent entity update(s), size: ${msgBytes.size} byte(s), payload: ${SmartNotificationsUtil.formatBytes(msgBytes)}")
            } catch (e: Exception) {
                GNCSCoreUtil.logException("MusicDataHandler.sendMediaEntityUpdate", e)
            }
        }
    }
}
