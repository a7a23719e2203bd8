package com.garmin.gfdi.core

import com.garmin.android.apps.golf.biz.managers.newNamedScope
import com.garmin.gfdi.Gfdi
import com.garmin.gfdi.GfdiConfig
import com.garmin.gfdi.GfdiWatchdog
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.RequestListener
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.SafeGfdiCustomLogger
import com.garmin.gfdi.UnexpectedResponseListener
import com.garmin.gfdi.messages.MessageReadFailure
import com.garmin.gfdi.messages.MessageWriter
import com.garmin.gfdi.messages.TransactionId
import com.garmin.util.io.readUInt16
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The GFDI messenger of one connection: sends requests through [messageWriter] under the [strategy]'s transaction
 * ids and retries, hands each decoded incoming message either to the task waiting for that response or to the
 * [RequestListener] registered for its message type, and answers message types that nobody listens to with
 * UNKNOWN_OR_NOT_SUPPORTED.
 */
class Dispatcher internal constructor(
    internal val messageWriter: MessageWriter,
    private val strategy: OutgoingMessageStrategy,
    private val config: GfdiConfig,
    private val watchdog: GfdiWatchdog?,
    val customLogger: SafeGfdiCustomLogger?,
    protocolVersion: Int,
    connectionId: String?,
) : Messenger {

    internal val logger: Logger = LoggerFactory.getLogger(Gfdi.formatTagFor(this, "Dispatcher", connectionId))

    private val listeners = ConcurrentHashMap<Int, RequestListener>()
    private val scope = newNamedScope("Dispatcher")

    /** Receives responses that no outgoing request waits for. */
    @Volatile
    var unexpectedResponseListener: UnexpectedResponseListener? = null

    @Volatile
    var isClosed: Boolean = false
        private set

    fun isStopped(): Boolean = isClosed

    override fun addRequestListener(messageType: Int, requestListener: RequestListener) {
        listeners[messageType] = requestListener
    }

    override suspend fun sendRequest(messageType: Int, payload: ByteArray): ByteArray {
        if (isClosed) throw IOException("Connection closed")
        val task = SendMessageTask(messageWriter, strategy.createTransactionId(), messageType, payload, config, watchdog)
        return strategy.execute(task)
    }

    /** The largest message the device takes, known once the handshake has read its device information. */
    @Volatile
    internal var protocolVersion: Int = protocolVersion

    override fun getProtocolVersion(): Int = protocolVersion

    /**
     * Handles one decoded message. A response (5000) carries the request's message type (uint16), the status byte
     * and the response payload.
     */
    fun onMessage(transactionId: TransactionId, messageType: Int, payload: ByteArray) {
        if (isClosed) return
        if (messageType == 5000) {
            if (payload.size < 3) {
                logger.warn("Dropping response with invalid length ${payload.size}")
                return
            }
            val requestType = payload.readUInt16(0)
            val status = ResponseStatus.fromValue(payload[2].toInt() and 0xff)
            val data = payload.copyOfRange(3, payload.size)
            onResponse(transactionId, requestType, status, data)
            return
        }
        onRequest(transactionId, messageType, payload)
    }

    /** Hands a parsed response to the request waiting for it, or else to [unexpectedResponseListener]. */
    fun onResponse(transactionId: TransactionId, requestType: Int, status: ResponseStatus, data: ByteArray) {
        if (isClosed) return
        if (!strategy.handleResponse(transactionId, requestType, status, data)) {
            unexpectedResponseListener?.onUnexpectedResponse(requestType, status, data)
                ?: logger.warn("Unexpected response to $requestType: $status")
        }
    }

    /** Hands a request from the device to the listener registered for its type, or answers UNKNOWN_OR_NOT_SUPPORTED. */
    fun onRequest(transactionId: TransactionId, messageType: Int, payload: ByteArray) {
        if (isClosed) return
        val listener = listeners[messageType]
        scope.launch {
            if (listener != null) {
                dispatchRequest(listener, messageType, payload, transactionId)
            } else {
                sendUnknownOrNotSupportedResponse(transactionId, messageType)
            }
        }
    }

    /** A frame that could not be read is dropped; it is logged, and told to the custom logger as MessageReader tells it. */
    fun onReadFailure(failure: MessageReadFailure) {
        logger.warn("Dropping message: $failure")
        customLogger?.log("Message read failure: $failure")
    }

    /** Stops the connection: pending requests fail and no further message is handled. */
    fun close() {
        if (isClosed) return
        isClosed = true
        strategy.close()
        scope.cancel("Dispatcher closed")
    }
}
