/*
 * Decodes FIT definition and data payloads that arrive as requests 5011 and 5012, and encodes
 * outgoing FIT messages into those same two request types. Incoming payloads go through one Decode
 * wrapped in a MesgBroadcaster. Each payload is answered with an ACK carrying a one-byte status,
 * sent from a coroutine in the handler's own scope. Outgoing messages are split into definitions
 * and data, packed into buffers no larger than the size read from the messenger, and sent with
 * definitions ahead of the data that needs them. The scope lives until close cancels it.
 */
package com.garmin.gfdi.fit

import com.garmin.android.apps.golf.biz.managers.newNamedScope
import com.garmin.fit.Bool
import com.garmin.fit.ConnectivityMesg
import com.garmin.fit.Decode
import com.garmin.fit.Factory
import com.garmin.fit.FitRuntimeException
import com.garmin.fit.Mesg
import com.garmin.fit.MesgBroadcaster
import com.garmin.fit.MesgDefinition
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.Gfdi
import com.garmin.gfdi.GfdiDataHandler
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.RequestListener
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.ResponseStatusException
import com.garmin.gfdi.core.Dispatcher
import com.garmin.gfdi.core.DispatcherResponder
import com.garmin.gfdi.util.launchSupervised
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import org.slf4j.LoggerFactory

class FITHandler(
    messenger: Dispatcher,
) : RequestListener, GfdiDataHandler {
    /**
     * Holds the Dispatcher typed as Messenger for outgoing requests; the init block registers
     * listeners on the constructor parameter itself.
     */
    private val messenger: Messenger = messenger

    private val logger = LoggerFactory.getLogger(Gfdi.formatTagFor(this, "FITHandler", null))

    /**
     * Shared by both incoming ids, so all decoding goes through the single Decode built in init.
     */
    private val broadcaster: MesgBroadcaster
    /**
     * Runs the response coroutines and is cancelled by close.
     */
    private val scope: CoroutineScope

    init {
        val decode = Decode()
        broadcaster = MesgBroadcaster(decode)
        scope = newNamedScope("FITHandler")
        // Set the incompleteStream option before the decoder starts reading.
        decode.g()
        // Construction fails with FitRuntimeException if decode.v is already non-null at this
        // point.
        if (decode.v != null) {
            throw FitRuntimeException("Can't set incompleteStream option after Decode started!")
        }
        decode.w = false
        // 5011 carries FIT definitions, 5012 carries FIT data.
        messenger.addRequestListener(5011, this)
        messenger.addRequestListener(5012, this)
    }

    override val configuration: Set<Int>
        get() = emptySet()

    override fun start(
        deviceInfo: DeviceInfo,
        messenger: Messenger,
    ) {
        // Listeners are registered in the constructor; nothing to do here.
    }

    override fun onRequest(
        messageId: Int,
        payload: ByteArray,
        responder: DispatcherResponder,
    ) {
        // Any other message id is ignored and gets no response at all.
        when (messageId) {
            5011,
            5012,
            -> {
                // Status byte returned to the device: 0 when decoded, 3 when decoding failed.
                val status =
                    try {
                        // Decoding runs synchronously on the caller's thread before the reply is
                        // launched, so the status reflects this payload; only FitRuntimeException
                        // is caught, and other exceptions propagate out of onRequest.
                        broadcaster.c(payload.inputStream())
                        0
                    } catch (e: FitRuntimeException) {
                        logger.error("FIT Runtime Exception", e)

                        3
                    }

                // The reply is ACK whatever the decode result, so a failure shows only in the
                // status byte; an IOException while responding is logged and dropped.
                scope.launchSupervised {
                    try {
                        responder.respond(ResponseStatus.ACK, byteArrayOf(status.toByte()))
                    } catch (e: IOException) {
                        logger.error("Failed to send FIT response ($messageId)", e)
                    }
                }
            }

            else -> Unit
        }
    }

    override fun close(connectionId: String) {
        // Cancelling the scope's job also cancels any response coroutine still running in it as a
        // child; the listeners added in init are not removed here.
        scope.cancel("FITHandler closed")
    }

    @Throws(FITHandlerException::class)
    private suspend fun send(
        messageId: Int,
        payload: ByteArray,
    ) {
        // Used only for error text: 5012 reads as "message" and every other id as "definition".
        val dataType =
            when (messageId) {
                5012 -> "message"

                else -> "definition"
            }

        // A transport failure, a rejected status and a cancellation are each rewrapped as
        // FITHandlerException, keeping the original as cause.
        val response =
            try {
                messenger.sendRequest(messageId, payload)
            } catch (e: IOException) {
                throw FITHandlerException("Failed to send $dataType", e)
            } catch (e: ResponseStatusException) {
                throw FITHandlerException("Device failed to receive $dataType", e)
            } catch (e: CancellationException) {
                throw FITHandlerException("$dataType send cancelled", e)
            }

        // The status is the first byte of the response.
        val responseStatus = response.firstOrNull()?.toInt()
        // An empty response yields null, which also fails this check, giving the text "status:
        // null".
        if (responseStatus != 0) {
            throw FITHandlerException("Invalid FIT $dataType response status: $responseStatus", null)
        }
    }

    /**
     * Builds one ConnectivityMesg and sends it through sendFitMesg, so its definition goes out as
     * 5011 before the data as 5012. Fields 0, 1, 2, 8, 9 and 10 get fixed values; the flags map to
     * fields 7 (LTE), 4 (CS), 5 (mobile paired), 6 (Wi-Fi reachable) and 13 (IS), each with
     * subfield index 65535.
     */
    suspend fun sendConnectivityStatus(
        isLTEConnected: Boolean,
        isCSConnected: Boolean,
        isISConnected: Boolean,
        isReachableWifi: Boolean,
        isMobilePaired: Boolean,
    ) {
        val mesg: Mesg =
            ConnectivityMesg(Factory.b(127)).apply {
                q(0)
                p(
                    /* num = */ 0,
                    /* subfieldIndex = */
                    65535,
                    /* value = */
                    1.toShort(),
                )
                p(
                    /* num = */ 1,
                    /* subfieldIndex = */
                    65535,
                    /* value = */
                    1.toShort(),
                )
                p(
                    /* num = */ 2,
                    /* subfieldIndex = */
                    65535,
                    /* value = */
                    255.toShort(),
                )
                p(
                    /* num = */ 8,
                    /* subfieldIndex = */
                    65535,
                    /* value = */
                    1.toShort(),
                )
                p(
                    /* num = */ 9,
                    /* subfieldIndex = */
                    65535,
                    /* value = */
                    1.toShort(),
                )
                p(
                    /* num = */ 10,
                    /* subfieldIndex = */
                    65535,
                    /* value = */
                    1.toShort(),
                )
                // Each flag becomes the a value of Bool.TRUE or Bool.FALSE.
                p(
                    /* num = */ 7,
                    /* subfieldIndex = */
                    65535,
                    /* value = */
                    (if (isLTEConnected) Bool.TRUE else Bool.FALSE).a,
                )
                p(
                    /* num = */ 4,
                    /* subfieldIndex = */
                    65535,
                    /* value = */
                    (if (isCSConnected) Bool.TRUE else Bool.FALSE).a,
                )
                p(
                    /* num = */ 5,
                    /* subfieldIndex = */
                    65535,
                    /* value = */
                    (if (isMobilePaired) Bool.TRUE else Bool.FALSE).a,
                )
                p(
                    /* num = */ 6,
                    /* subfieldIndex = */
                    65535,
                    /* value = */
                    (if (isReachableWifi) Bool.TRUE else Bool.FALSE).a,
                )
                p(
                    /* num = */ 13,
                    /* subfieldIndex = */
                    65535,
                    /* value = */
                    (if (isISConnected) Bool.TRUE else Bool.FALSE).a,
                )
            }

        sendFitMesg(listOf(mesg))
    }

    /**
     * An empty collection sends nothing and only logs a warning.
     */
    suspend fun sendFitMesg(mesg: Collection<Mesg>) {
        if (mesg.isEmpty()) {
            logger.warn("No FIT messages provided")
            return
        }
        val definitions = mutableListOf<MesgDefinition>()
        val messages = mutableListOf<Mesg>()
        mesg.forEach {
            messages.add(it)
            // Keeps one definition per distinct message c value, matched against the definition's
            // b, so messages sharing c send one definition; messages keep their input order.
            if (definitions.firstOrNull { item -> item.b == it.c } == null) {
                definitions.add(MesgDefinition(it))
            }
        }
        // Caps every definition buffer and data buffer, in bytes.
        val messageSize = messenger.getProtocolVersion()
        val sendDefinitions = mutableSetOf<Int>()
        // Each pass sends as many definitions as fit, then the leading messages whose definitions
        // are already sent. With a cap of 100 and three 40-byte definitions, the first two fill 80
        // bytes. The third would make 120, so 80 bytes go out as 5011 and the loop breaks. The
        // data loop then sends messages for those two, and the next pass sends the third
        // definition.
        while (definitions.isNotEmpty() || messages.isNotEmpty()) {
            // Fill the buffer with definitions until we run out of space or definitions.
            val definitionBuffer = ByteArrayOutputStream()
            while (definitions.isNotEmpty()) {
                val definitionBytes =
                    ByteArrayOutputStream().use {
                        definitions.first().c(it)
                        it.toByteArray()
                    }

                if (definitionBuffer.size() + definitionBytes.size > messageSize) {
                    // A single definition larger than the cap can never fit, so the whole call
                    // fails.
                    if (definitionBuffer.size() == 0) {
                        throw FITHandlerException("FIT definition is too large to send", null)
                    }
                    logger.debug("FIT definitions reached max payload length. Splitting into multiple 5011 messages.")

                    send(5011, definitionBuffer.toByteArray())
                    definitionBuffer.reset()
                    break
                }

                // Recorded when its bytes enter the buffer; that buffer is always sent before the
                // data loop runs, so data never precedes its definition.
                sendDefinitions += definitions.removeAt(0).b

                definitionBuffer.write(definitionBytes)
            }

            // Send the last definition buffer if there are no more definitions and some bytes were written.
            if (definitions.isEmpty() && definitionBuffer.size() > 0) {
                send(5011, definitionBuffer.toByteArray())
            }

            // Fill the buffer with data until we run out of space or data.
            val dataBuffer = ByteArrayOutputStream()
            while (messages.isNotEmpty()) {
                // Stops at the first message whose definition has not gone out, keeping order; the
                // rest wait for a later pass.
                if (messages.first().c !in sendDefinitions) {
                    break
                }

                val mesgBytes =
                    ByteArrayOutputStream().use {
                        messages.first().s(it, null)
                        it.toByteArray()
                    }

                // Same packing rule as definitions: a lone oversized message throws, otherwise the
                // full buffer is sent, and reset keeps the final flush from repeating those bytes.
                if (dataBuffer.size() + mesgBytes.size > messageSize) {
                    if (dataBuffer.size() == 0) {
                        throw FITHandlerException("FIT data is too large to send", null)
                    }
                    logger.debug("FIT data reached max payload length. Splitting into multiple 5012 messages.")

                    send(5012, dataBuffer.toByteArray())
                    dataBuffer.reset()
                    break
                }

                messages.removeAt(0)

                dataBuffer.write(mesgBytes)
            }

            // Flushes whatever data remains from this pass.
            if (dataBuffer.size() > 0) {
                send(5012, dataBuffer.toByteArray())
            }
        }
    }
}
