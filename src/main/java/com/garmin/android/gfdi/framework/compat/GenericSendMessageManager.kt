/*
 * Sends outgoing GFDI requests to the device and reports an empty set of message types for
 * incoming data. start must run before any send, because it sets the lateinit messenger and
 * logger. Each public method builds a byte payload and hands it to send. send queues the request
 * on a GlobalScope coroutine and returns at once. Failures are only logged and never reach the
 * caller.
 */
package com.garmin.android.gfdi.framework.compat

import android.content.Context
import com.garmin.android.deviceinterface.capabilities.impl.fit.FitDataMessage
import com.garmin.android.deviceinterface.capabilities.impl.fit.FitDefinitionMessage
import com.garmin.android.deviceinterface.utils.Tag
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.GfdiDataHandler
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.ResponseStatusException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.IOException

/**
 * Sends request, timeout and FIT messages to the device.
 */
class GenericSendMessageManager(context: Context) : GfdiDataHandler {

    companion object {
        private const val REQUEST_MESSAGE_ID = 5001
        private const val REQUEST_TIMEOUT_MESSAGE_ID = 5021
    }

    private lateinit var deviceInfo: DeviceInfo

    private lateinit var logger: Logger

    private lateinit var messenger: Messenger

    private val context: Context = context.applicationContext

    override fun close(connectionId: String) {
    }

    override val configuration: Set<Int> get() {
        return emptySet()
    }

    fun requestMessage(messageId: Int) {
        val mid = messageId
        // The id is packed as two little-endian bytes. For example, 5012 (0x1394) becomes [0x94,
        // 0x13]. Bits above 16 are dropped, so ids over 0xFFFF wrap.
        val data = byteArrayOf((mid and 0xFF).toByte(), (mid shr 8 and 0xFF).toByte())
        send(REQUEST_MESSAGE_ID, "Request", data)
    }

    fun sendFitDataMessage(dataMsg: FitDataMessage) {
        val data = dataMsg.buffer.toByteArray()
        // The buffer's bytes go out unchanged, under type 5012; definitions use 5011.
        send(5012, "FIT Data", data)
    }

    fun sendFitDefinitionMessage(defMsg: FitDefinitionMessage) {
        val data = defMsg.buffer.toByteArray()
        send(5011, "FIT Definition", data)
    }

    fun sendTimeout(messageId: Int) {
        val mid = messageId
        // The id is packed the same way as in requestMessage, but sent under the timeout message
        // type.
        val data = byteArrayOf((mid and 0xFF).toByte(), (mid shr 8 and 0xFF).toByte())
        send(REQUEST_TIMEOUT_MESSAGE_ID, "Timeout", data)
    }

    override fun start(deviceInfo: DeviceInfo, messenger: Messenger) {
        this.messenger = messenger
        this.deviceInfo = deviceInfo
        // The logger tag is rebuilt from the new unitId and connectionId on every start, so later
        // logs carry the latest connection.
        logger = LoggerFactory.getLogger(
            Tag.buildTag(
                deviceInfo.unitId,
                this,
                "GDI#",
                "FITHandlerCompat",
                deviceInfo.connectionId,
            )
        )
    }

    /**
     * Only IOException and ResponseStatusException are caught and logged with the message name.
     * Any other exception leaves the coroutine uncaught. No result or error goes back to the
     * caller.
     */
    private fun send(type: Int, name: String, data: ByteArray) {
        GlobalScope.launch {
            try {
                messenger.sendRequest(type, data)
            } catch (exception: IOException) {
                logger.warn("Failed to send $name message", exception)
            } catch (exception: ResponseStatusException) {
                logger.warn("Failed to send $name message", exception)
            }
        }
    }
}
