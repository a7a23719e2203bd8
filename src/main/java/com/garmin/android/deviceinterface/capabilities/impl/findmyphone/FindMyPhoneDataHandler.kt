/*
 * Handles find-my-phone requests from a GFDI device: message 5039 starts it and 5040 cancels it.
 * Both are passed to Callback, and every request is then acknowledged. start must run first,
 * because it sets the logger and device info and registers this handler for both ids.
 */
package com.garmin.android.deviceinterface.capabilities.impl.findmyphone

import androidx.annotation.WorkerThread
import com.garmin.android.deviceinterface.capabilities.generic.AbstractGfdiDataHandler
import com.garmin.android.deviceinterface.utils.Tag
import com.garmin.android.gfdi.configuration.SupportedCapability
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.core.DispatcherResponder
import com.garmin.gfdi.core.sendEmpty
import com.garmin.glogger.Glogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Find My Phone GFDI request handler.
 */
internal class FindMyPhoneDataHandler(
    private val callback: Callback
) : AbstractGfdiDataHandler(Dispatchers.Default) {
    interface Callback {
        @WorkerThread
        fun onFindMyPhoneMessage(deviceInfo: DeviceInfo, duration: Int)

        @WorkerThread
        fun onCancelFindMyPhoneMessage(deviceInfo: DeviceInfo)
    }

    companion object {
        val capability = SupportedCapability.FIND_MY_PHONE
    }

    override val configuration: Set<Int> get() {
        // The capability is advertised by its enum ordinal, so reordering SupportedCapability
        // changes the number sent.
        return setOf(capability.ordinal)
    }

    override fun onRequest(id: Int, payload: ByteArray, responder: DispatcherResponder) {
        // Callbacks run synchronously on the calling thread, before the acknowledgement is queued.
        // Ids other than the two below get no callback but are still acknowledged.
        when (id) {
            // Begin find my phone
            5039 -> callback.onFindMyPhoneMessage(
                deviceInfo,
                payload[0].toUByte().toInt()
            )
            // Cancel find my phone
            5040 -> callback.onCancelFindMyPhoneMessage(
                deviceInfo
            )
        }

        // The ACK is sent asynchronously on the base scope, and a failure is only logged. After
        // close has cancelled the scope, no acknowledgement goes out.
        scope.launch {
            try {
                responder.sendEmpty(ResponseStatus.ACK)
            } catch (e: Exception) {
                logger.warn("Failed to send response", e)
            }
        }
    }

    override fun start(deviceInfo: DeviceInfo, messenger: Messenger) {
        // The log tag includes the connection id, so the logs of each connection can be told
        // apart.
        logger = Glogger.getLogger(
            Tag.buildTag(-1L, this@FindMyPhoneDataHandler, "GDI#", "FindMyPhoneDataHandler", deviceInfo.connectionId)
        )
        this.deviceInfo = deviceInfo

        messenger.addRequestListener(5039, this)
        messenger.addRequestListener(5040, this)
    }
}
