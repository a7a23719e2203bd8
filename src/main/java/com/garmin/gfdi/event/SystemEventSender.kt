/*
 * Sends one system event to the device by passing 5030 and the two-byte payload [event code, 0] to
 * the messenger, and returns the first response byte, or -1 when the response is empty. start must
 * run before send, because it sets the lateinit messenger and logger. Transport failures and
 * device rejections are both rethrown as GfdiException, so callers catch a single type.
 */
package com.garmin.gfdi.event

import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.Gfdi
import com.garmin.gfdi.GfdiDataHandler
import com.garmin.gfdi.GfdiException
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.ResponseStatusException
import com.garmin.gfdi.core.GfdiDeviceInfo
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.IOException

class SystemEventSender(private val hostConfig: Set<Int>) : GfdiDataHandler {

    private lateinit var messenger: Messenger
    private lateinit var logger: Logger
    var syncMessageManager: SyncMessageManager? = null

    suspend fun send(event: SystemEvent): Int {
        try {
            logger.info("Sending System Event ${event.name}")
            val resp = messenger.sendRequest(5030, byteArrayOf(event.code, 0))
            return resp.firstOrNull()?.toInt() ?: -1
        } catch (e: IOException) {
            logger.warn("Failed to send system event: $event", e)
            throw GfdiException("Failed to send system event $event", e)
        } catch (e: ResponseStatusException) {
            logger.warn("Device rejected system event $event: ${e.status}", e)
            throw GfdiException("Device rejected system event $event: ${e.status}", e)
        } finally {
            // Once the handshake is complete, notify the sync message manager if the host configuration enables it
            if (event == SystemEvent.HANDSHAKE_COMPLETE && 3 in hostConfig) {
                // Because this runs in finally, the sync message manager is also notified when
                // sending HANDSHAKE_COMPLETE threw.
                syncMessageManager?.notifyListenerIfNeeded()
            }
        }
    }

    override val configuration: Set<Int>
        get() = setOf()

    override fun start(deviceInfo: DeviceInfo, messenger: Messenger) {
        // The cast throws if the connection supplies a different DeviceInfo type.
        val gfdiDeviceInfo = deviceInfo as GfdiDeviceInfo
        this.logger = LoggerFactory.getLogger(Gfdi.formatTagFor(this, "SystemEventSender", gfdiDeviceInfo.connectionId))
        this.messenger = messenger
    }

    override fun close(connectionId: String) {
    }
}
