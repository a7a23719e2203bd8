/*
 * Splits protobuf Smart messages into GFDI packets and rebuilds incoming packets into Smart
 * messages over one device connection. Outgoing messages go through send, which cuts the encoded
 * bytes into chunks behind a 14-byte header and checks each 8-byte acknowledgement.
 * sendAndAwaitReply also registers a ProtobufDataReceiver keyed by message type and request id,
 * then waits for onRequest to fill it. Incoming chunks reach onRequest, which finds or creates the
 * receiver for their key, appends the chunk in order and acknowledges it; a finished device
 * request is parsed and offered to the registered ProtobufRequestListeners. The receivers map,
 * guarded by lock, is shared by all these paths, and close cancels the scope and fails every
 * receiver still pending.
 */
package com.garmin.gfdi.protobuf

import com.garmin.android.apps.golf.biz.managers.newNamedScope
import com.garmin.gfdi.DispatcherResponder
import com.garmin.gfdi.Gfdi
import com.garmin.gfdi.GfdiCustomProtobufLogger
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.RequestListener
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.ResponseStatusException
import com.garmin.gfdi.UnexpectedResponseListener
import com.garmin.gfdi.core.Dispatcher
import com.garmin.gfdi.core.isProtocolTimeout
import com.garmin.gfdi.messages.MessageType
import com.garmin.gfdi.util.launchAndRespond
import com.garmin.gfdi.util.launchSupervised
import com.garmin.proto.generated.GDISmartProto.Smart
import com.garmin.util.coroutines.Clock
import com.garmin.util.io.readUInt16
import com.garmin.util.io.readUInt32
import com.garmin.util.io.readUInt8
import com.garmin.util.io.writeUInt16
import com.garmin.util.io.writeUInt32
import com.garmin.util.io.writeUInt8
import com.google.protobuf.Descriptors
import com.google.protobuf.ExtensionRegistryLite
import com.google.protobuf.InvalidProtocolBufferException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import org.slf4j.LoggerFactory
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.min

/**
 * This class provides a way to exchange protobuf with a device over an established connection.
 *
 * @param connectionId Identifier of the connection, used in the logger name
 * @param messenger A Dispatcher which will be used to send and receive GFDI messages
 * @param extensionRegistry An ExtensionRegistryLite configured for any messages from the device
 * that require extensions.
 * @param customLogger Optional logger that is told about the protobuf messages sent and received
 */
class ProtobufHandler(
    connectionId: String,
    messenger: Dispatcher,
    val extensionRegistry: ExtensionRegistryLite,
    val customLogger: GfdiCustomProtobufLogger?,
) : RequestListener, ProtobufMessenger, UnexpectedResponseListener {

    /**
     * Next outgoing request id, shared by send and sendAndAwaitReply and only read or changed
     * under lock; it wraps from 0xffff back to 0 so every id fits the 16-bit field in the packet
     * header.
     */
    var messageCounter = 0

    val messenger: Messenger = messenger
    /**
     * Limit, in milliseconds, on the gap between the request and the last chunk of a reply that
     * sendAndAwaitReply accepts before it gives up.
     */
    val timeoutMillis = 30_000L
    val clock = Clock.systemClock
    val scope = newNamedScope("ProtobufHandler")
    val logger = LoggerFactory.getLogger(Gfdi.formatTagFor(this, "ProtobufHandler", connectionId))
    /**
     * Copy-on-write so the completion callbacks can iterate the listeners while setRequestListener
     * adds to them, with no lock needed.
     */
    val listeners = CopyOnWriteArraySet<ProtobufRequestListener>()
    /**
     * Guards messageCounter and receivers; any code that reads or changes either one synchronizes
     * on this object.
     */
    val lock = Any()
    /**
     * Pending reassemblies, keyed by message type in the low 32 bits and request id in the high 32
     * bits, so a device request and a reply to one of our own requests can use the same id without
     * clashing.
     */
    val receivers = LinkedHashMap<Long, ProtobufDataReceiver>()

    /**
     * Registers for the three packet types that onRequest handles; any other type is never
     * delivered here.
     */
    init {
        messenger.apply {
            addRequestListener(PROTOBUF_REQUEST, this@ProtobufHandler)
            addRequestListener(PROTOBUF_RESPONSE, this@ProtobufHandler)
            addRequestListener(PROTOBUF_CANCELLATION, this@ProtobufHandler)
        }
    }

    /**
     * Handles one incoming packet. Request and response chunks must hold a 14-byte header (2-byte
     * request id, then 4-byte offset, total length and chunk length) followed by the chunk bytes.
     * The chunk goes to the matching receiver and is answered with an 8-byte ACK payload that
     * carries an error flag and a ProtobufStatus. A cancellation packet fails the pending reply
     * with the id it names.
     */
    override fun onRequest(type: Int, payload: ByteArray, responder: DispatcherResponder) {
        when (type) {
            PROTOBUF_REQUEST,
            PROTOBUF_RESPONSE,
            -> {
                // Anything shorter than the header is rejected with LENGTH_ERROR and never reaches
                // a receiver.
                if (payload.size < 14) {
                    logger.error("Received ${MessageType.toDisplayName(type)} with invalid length")
                    responder.launchAndRespond(scope, ResponseStatus.LENGTH_ERROR, ByteArray(0))
                    return
                }
                val requestId = payload.readUInt16(0)
                val offset = payload.readUInt32(2).toInt()
                val totalLength = payload.readUInt32(6).toInt()
                val dataLength = payload.readUInt32(10).toInt()
                // The declared chunk length must fit in what was received. For example, dataLength
                // 16 needs a payload of at least 30 bytes.
                val endIndex = 14 + dataLength
                if (payload.size < endIndex) {
                    logger.error(
                        "Received ${
                            MessageType.toDisplayName(type)
                        } [$requestId] with invalid data length",
                    )
                    responder.launchAndRespond(scope, ResponseStatus.LENGTH_ERROR, ByteArray(0))
                    return
                }
                val data = payload.copyOfRange(14, endIndex)
                // A receiver is only created for the first chunk of a device request (offset 0).
                // Later chunks, and reply chunks for our own requests, must find an existing
                // receiver, or else the status is UNKNOWN_REQUEST_ID.
                val status = getReceiver(
                    type,
                    requestId,
                    type == PROTOBUF_REQUEST && offset == 0,
                )?.run {
                    // Update last payload time to now
                    startMillis.set(clock.millis())
                    val stream = dataBuffer
                    // The bytes buffered so far must equal the chunk offset. A gap fails the whole
                    // transfer, while an offset already covered is treated as a resent chunk: it
                    // is acknowledged but not written again.
                    when {
                        stream.size() < offset -> {
                            complete(Result.failure(ProtobufException(
                                "Incoming data failed: Missing packet",
                            )))
                            ProtobufStatus.MISSING_PACKET
                        }
                        stream.size() > offset -> ProtobufStatus.DUPLICATE_PACKET
                        // A chunk that would run past the declared total fails the transfer. For
                        // example, 90 bytes buffered plus a 20-byte chunk against a total of 100.
                        stream.size() + data.size > totalLength -> {
                            complete(Result.failure(ProtobufException(
                                "Incoming data failed: Exceeded protobuf length",
                            )))
                            ProtobufStatus.EXCEEDED_PROTOBUF_LENGTH
                        }
                        else -> {
                            stream.write(data)
                            // Parsing only happens once the buffer holds exactly totalLength
                            // bytes. Earlier chunks are just acknowledged with NO_ERROR.
                            if (stream.size() == totalLength) {
                                try {
                                    // When complete reports false, nobody took the parsed message
                                    // (no listener handled the request, or the awaiting caller is
                                    // gone), and the device is told UNKNOWN_PROTOBUF_MESSAGE.
                                    if (complete(
                                            Result.success(
                                                Smart.parseFrom(
                                                    stream.toByteArray(),
                                                    extensionRegistry,
                                                ),
                                            ),
                                        )
                                    ) {
                                        ProtobufStatus.NO_ERROR
                                    } else {
                                        ProtobufStatus.UNKNOWN_PROTOBUF_MESSAGE
                                    }
                                } catch (e: InvalidProtocolBufferException) {
                                    complete(Result.failure(ProtobufException(
                                        "Incoming data failed: Parse error",
                                        e,
                                    )))
                                    ProtobufStatus.PARSE_ERROR
                                }
                            } else {
                                ProtobufStatus.NO_ERROR
                            }
                        }
                    }
                } ?: ProtobufStatus.UNKNOWN_REQUEST_ID
                // ACK layout: request id (2 bytes), the echoed offset (4), an error flag (1) and
                // the status value (1), giving the 8 bytes that send checks on its side.
                val responseBytes = ByteArrayOutputStream(8).also { stream ->
                    stream.writeUInt16(requestId)
                    stream.writeUInt32(offset)
                    // DUPLICATE_PACKET counts as success here, so a resent chunk gets flag 0 while
                    // still reporting its status.
                    if (status != ProtobufStatus.NO_ERROR && status != ProtobufStatus.DUPLICATE_PACKET) {
                        logger.warn(
                            "Received invalid ${
                                MessageType.toDisplayName(type)
                            } [$requestId]: ${status.name}",
                        )
                        when (status) {
                            ProtobufStatus.EXCEEDED_PROTOBUF_LENGTH,
                            ProtobufStatus.PARSE_ERROR,
                            -> logger.warn("Invalid protobuf bytes received from device")
                            ProtobufStatus.UNKNOWN_PROTOBUF_MESSAGE -> logger.warn("No app ProtobufRequestListener found for valid protobuf message from device")
                            else -> {}
                        }
                        stream.writeUInt8(0x01)
                    } else {
                        // Payload was valid
                        logger.debug(
                            "Received ${
                                MessageType.toDisplayName(
                                    type,
                                )
                            } [$requestId]: bytes $offset-${dataLength + offset - 1} of $totalLength",
                        )
                        stream.writeUInt8(0)
                    }
                    stream.writeUInt8(status.v)
                }.toByteArray()
                responder.launchAndRespond(scope, ResponseStatus.ACK, responseBytes)
            }
            // The payload's first two bytes name the request id of the reply the device is
            // abandoning; it is matched against the PROTOBUF_RESPONSE key and never creates a
            // receiver.
            PROTOBUF_CANCELLATION -> {
                if (payload.size < 2) {
                    logger.error("Received protobuf cancellation with invalid length")
                    responder.launchAndRespond(scope, ResponseStatus.LENGTH_ERROR, ByteArray(0))
                    return
                }
                val deviceRequestId = payload.readUInt16(0)
                logger.debug(
                    "Incoming ${
                        MessageType.toDisplayName(
                            PROTOBUF_RESPONSE,
                        )
                    } [$deviceRequestId] cancelled by device",
                )
                getReceiver(
                    PROTOBUF_RESPONSE,
                    deviceRequestId,
                    false,
                )?.complete(Result.failure(ProtobufException(
                    "Device cancelled protobuf",
                )))
                // The payload is echoed back as the acknowledgement, whether or not a pending
                // reply was found.
                responder.launchAndRespond(scope, ResponseStatus.ACK, payload)
            }
        }
    }

    /**
     * Listeners are kept as a set, so adding the same one twice has no effect; they are tried in
     * the set's order when a device request completes.
     */
    override fun setRequestListener(listener: ProtobufRequestListener) {
        listeners += listener
    }

    /**
     * Sends a one-way message. It takes the next request id under lock, then reuses the chunked
     * send, and registers no receiver, so any reply the device sends gets UNKNOWN_REQUEST_ID.
     */
    override suspend fun send(smart: Smart) {
        val requestId = synchronized(lock) {
            val id = messageCounter
            messageCounter++
            if (messageCounter > 0xffff) {
                messageCounter = 0
            }
            id
        }
        logger.debug("Sending Protobuf Notification [$requestId]: ${describeMessage(smart)}")
        customLogger?.onProtobufNotification(requestId, smart)
        send(PROTOBUF_REQUEST, requestId, smart)
    }

    /**
     * Sends a request and suspends until the device's full reply is parsed. A ProtobufException is
     * thrown on timeout, on device cancellation or refusal, or when the caller cancels while the
     * handler is still open. The receiver is always removed from the map on exit.
     */
    override suspend fun sendAndAwaitReply(smart: Smart): Smart = coroutineScope {
        val requestId = synchronized(this@ProtobufHandler.lock) {
            val id = messageCounter
            messageCounter++
            if (messageCounter > 0xffff) {
                messageCounter = 0
            }
            id
        }
        logger.debug("Sending ${
            MessageType.toDisplayName(
                PROTOBUF_REQUEST,
            )
        } [$requestId]: ${describeMessage(smart)}")
        customLogger?.onProtobufRequest(requestId, smart)
        // The key matches what getReceiver builds for incoming PROTOBUF_RESPONSE chunks. For
        // example, request id 7 gives (7 shl 32) or 5044.
        val key = PROTOBUF_RESPONSE.toLong() and 0xffffffffL or
            ((requestId.toLong() and 0xffffffffL) shl 32)
        lateinit var responseReceiver: ProtobufDataReceiver
        // Held until the response receiver has been registered
        val mutex = Mutex(true)
        val completion = async {
            suspendCancellableCoroutine<Smart> { cont ->
                try {
                    responseReceiver = ProtobufDataReceiver(
                        extensionRegistry,
                        clock,
                        { result ->
                            val active = cont.isActive && scope.isActive
                            cont.resumeWith(result)
                            active
                        },
                    )
                    synchronized(this@ProtobufHandler.lock) {
                        receivers[key] = responseReceiver
                    }
                } finally {
                    // Unlocks in finally so the sending side is released even if building or
                    // registering the receiver throws.
                    mutex.unlock()
                }
            }
        }
        try {
            mutex.withLock {
                send(PROTOBUF_REQUEST, requestId, smart)
            }
            var response: Smart?
            do {
                // Checks both the handler scope and the caller's scope on every pass, so close or
                // caller cancellation ends the wait.
                scope.ensureActive()
                ensureActive()
                // The elapsed time counts from the latest chunk, not from the request. Each time
                // withTimeoutOrNull runs out, the loop measures again, and if chunks arrived in
                // the meantime it keeps waiting for the rest of the 30 s window.
                val elapsed = clock.millis() - responseReceiver.startMillis.get()
                if (elapsed > timeoutMillis) {
                    throw ProtobufException(
                        "Timed out waiting for device response",
                    )
                }
                response = withTimeoutOrNull(timeoutMillis - elapsed) {
                    completion.await()
                }
            } while (response == null)
            logger.debug(
                "${
                    MessageType.toDisplayName(
                        PROTOBUF_RESPONSE,
                    )
                } [$requestId] complete: ${describeMessage(response)}",
            )
            customLogger?.onProtobufResponse(requestId, response)
            response
        } catch (e: ProtobufException) {
            // If the handler itself was closed, this throws the scope's cancellation in place of
            // the ProtobufException.
            scope.ensureActive()
            throw e
        } catch (e: CancellationException) {
            // Caller-side cancellation is turned into a ProtobufException, but only while the
            // handler scope is still active; otherwise the scope's cancellation is thrown.
            scope.ensureActive()
            throw ProtobufException(
                "App cancelled protobuf request while waiting for response",
                e,
            )
        } finally {
            synchronized(this@ProtobufHandler.lock) {
                receivers.remove(key)
            }
        }
    }

    /**
     * A NAK or UNKNOWN_OR_NOT_SUPPORTED reply to one of our request packets fails the pending
     * reply whose id is in the payload's first two bytes. Other types and statuses are ignored.
     */
    override fun onUnexpectedResponse(type: Int, status: ResponseStatus, payload: ByteArray) {
        if (type == PROTOBUF_REQUEST && (status == ResponseStatus.NAK || status == ResponseStatus.UNKNOWN_OR_NOT_SUPPORTED)) {
            if (payload.size < 2) {
                logger.error("Received protobuf unsupported cancellation with invalid length")
                return
            }
            val deviceRequestId = payload.readUInt16(0)
            logger.debug(
                "Incoming ${
                    MessageType.toDisplayName(
                        PROTOBUF_RESPONSE,
                    )
                } [$deviceRequestId] unsupported by device",
            )
            getReceiver(
                PROTOBUF_RESPONSE,
                deviceRequestId,
                false,
            )?.complete(Result.failure(ProtobufException(
                "Device doesn't support this protobuf message",
            )))
        }
    }

    /**
     * Cancels the scope first, which also stops pending sendAndAwaitReply loops. The receivers are
     * copied and cleared under lock and then failed outside it, so their callbacks (which take
     * lock and may call listeners) never run while this method holds it.
     */
    fun close() {
        scope.cancel("ProtobufHandler closed")
        val listeners: List<ProtobufDataReceiver>
        synchronized(lock) {
            listeners = receivers.values.toList()
            receivers.clear()
        }
        for (listener in listeners) {
            listener.complete(Result.failure(CancellationException("Connection closed")))
        }
    }

    /**
     * Looks up the receiver for a type and request id, creating and registering one only when
     * create is true. The returned null, from inside synchronized, leaves the lock at once. A
     * receiver made here handles a device request: its callback removes its own key, then offers
     * the parsed message to the listeners.
     */
    fun getReceiver(
        messageType: Int,
        requestId: Int,
        create: Boolean,
    ): ProtobufDataReceiver? {
        val key = messageType.toLong() and 0xffffffffL or
            ((requestId.toLong() and 0xffffffffL) shl 32)
        return synchronized(lock) {
            var listener = receivers[key]
            if (listener == null) {
                if (!create) {
                    return null
                }
                listener = ProtobufDataReceiver(
                    extensionRegistry,
                    clock,
                    { result ->
                        synchronized(lock) {
                            receivers.remove(key)
                        }
                        val error = result.exceptionOrNull()
                        if (error == null) {
                            val smart = result.getOrThrow()
                            // Each listener gets a responder bound to the device's request id, so
                            // it can answer that request.
                            val responder = ProtobufHandlerResponder(this@ProtobufHandler, requestId)
                            logger.debug("Incoming ${
                                MessageType.toDisplayName(
                                    PROTOBUF_REQUEST,
                                )
                            } [$requestId] complete: ${describeMessage(smart)}")
                            customLogger?.onProtobufEvent(requestId, smart)
                            // Listeners are tried in order until one returns true. A listener that
                            // throws is logged and skipped, and false is returned when none takes
                            // the message.
                            for (l in listeners) {
                                try {
                                    if (l.onProtobufRequest(smart, responder)) {
                                        return@ProtobufDataReceiver true
                                    }
                                } catch (e: Exception) {
                                    logger.error("Failed to notify listener", e)
                                }
                            }
                            false
                        } else {
                            logger.error(
                                "Incoming ${
                                    MessageType.toDisplayName(
                                        PROTOBUF_REQUEST,
                                    )
                                } [$requestId] failed",
                                error,
                            )
                            // True for a failed transfer, so no UNKNOWN_PROTOBUF_MESSAGE is
                            // reported for it; the failure status was already picked in onRequest.
                            true
                        }
                    },
                ).also { newListener ->
                    receivers[key] = newListener
                }
            }
            listener
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun describeMessage(smart: Smart): String {
        try {
            // Try by getAllFields() first
            allFieldsMethod?.let { method ->
                val fields = method.invoke(smart) as? Map<Descriptors.FieldDescriptor, *>
                val s = StringBuilder()
                for (key in fields?.keys ?: setOf()) {
                    if (s.isNotEmpty()) {
                        s.append(", ")
                    }
                    s.append(key.name)
                }
                return "[ $s ]"
            }
            // Fall back to the bit flags of Smart
            bitField0Field?.let { bitField0Field ->
                val bits = bitField0Field.getInt(smart)
                val ordinals = ArrayList<Int>()
                for (i in 0..31) {
                    if (bits.shr(i).and(0x01) == 1) {
                        ordinals += i
                    }
                }
                bitField1Field?.let { f ->
                    val bits1 = f.getInt(smart)
                    for (i in 0..31) {
                        if (bits1.shr(i).and(0x01) == 1) {
                            ordinals += 32 + i
                        }
                    }
                }
                val s = StringBuilder()
                for (ordinal in ordinals) {
                    if (s.isNotEmpty()) {
                        s.append(", ")
                    }
                    // Positions are named one-based. For example, bits 0b101 give positions 0 and
                    // 2, which print as "Calendar, CIQ Installed Apps". A position with no entry
                    // prints as "Unknown (n)".
                    val name = when (1 + ordinal) {
                        1 -> "Calendar"
                        2 ->
                            "CIQ Http"
                        3 ->
                            "CIQ Installed Apps"
                        4 ->
                            "CIQ App Settings"
                        5 ->
                            "International Golf"
                        6 ->
                            "Swing Sensor"
                        7 ->
                            "Data Transfer"
                        8 ->
                            "Device Status"
                        9 ->
                            "Incident Detection"
                        10 ->
                            "Audio Prompts"
                        11 ->
                            "Wifi Setup"
                        12 ->
                            "Find My Watch"
                        13 ->
                            "Core"
                        14 ->
                            "Group Live Track"
                        15 ->
                            "Express Pay Command"
                        16 ->
                            "SMS Notification"
                        17 ->
                            "Live Track Messaging"
                        18 ->
                            "Instant Input"
                        19 ->
                            "Sport Profile Setup"
                        20 ->
                            "HSA Data"
                        21 ->
                            "Live Track"
                        22 ->
                            "Explore Sync"
                        23 ->
                            "Waypoint Transfer"
                        24 ->
                            "Device Message"
                        25 ->
                            "LTE"
                        26 ->
                            "Anti-Theft Alarm"
                        27 ->
                            "Credentials"
                        28 ->
                            "InReach Tracking"
                        29 ->
                            "InReach Messaging"
                        30 ->
                            "Event Sharing"
                        31 ->
                            "Generic Item Transfer"
                        32 ->
                            "InReach Contact Sync"
                        33 ->
                            "Hand Calibration"
                        34 ->
                            "InReach Weather"
                        35 ->
                            "Wind"
                        36 ->
                            "Simple Setup"
                        37 ->
                            "Switcher"
                        38 ->
                            "Launch Monitor"
                        39 ->
                            "SaMD"
                        40 ->
                            "Navigation Sync"
                        else -> "Unknown ($ordinal)"
                    }
                    s.append(name)
                }
                return "[ $s ]"
            }
        } catch (e: Exception) {
            logger.error("Failed to print protobuf services: ${e.message}")
        }
        return ""
    }

    /**
     * Sends one message in order as chunks, each behind the 14-byte header, and waits for each
     * chunk's ACK before sending the next. A zero-byte message sends no packet at all. Any failure
     * ends in a ProtobufException, or the exception from handleException, which may also tell the
     * device to drop a partly sent message.
     */
    suspend fun send(
        messageType: Int,
        requestId: Int,
        smart: Smart,
    ) {
        // Counts only bytes whose chunk was acknowledged without error; handleException uses it to
        // decide whether a cancellation is needed.
        var sentBytes = 0
        try {
            val bytes = smart.toByteArray()
            // Each chunk is bounded by the messenger's getProtocolVersion value less the 14-byte
            // header. If that value were 100, a 200-byte message would go as 86, 86 and 28 bytes
            // at offsets 0, 86 and 172.
            val maxLength = messenger.getProtocolVersion() - 14
            var offset = 0
            while (offset < bytes.size) {
                val chunkLength = min(maxLength, bytes.size - offset)
                val messageLength = 14 + chunkLength
                val stream = ByteArrayOutputStream(messageLength).apply {
                    writeUInt16(requestId)
                    writeUInt32(offset)
                    writeUInt32(bytes.size)
                    writeUInt32(chunkLength)
                }
                logger.debug(
                    "Sending ${MessageType.toDisplayName(messageType)} [$requestId]:, bytes $offset-${offset + chunkLength - 1} of ${bytes.size}",
                )
                stream.write(bytes, offset, chunkLength)

                val response = try {
                    messenger.sendRequest(
                        messageType,
                        stream.toByteArray(),
                    )
                } catch (e: IOException) {
                    // handleException returns Nothing, so a failed send never reaches the ACK
                    // checks below.
                    handleException(sentBytes, messageType, requestId, smart, e)
                } catch (e: ResponseStatusException) {
                    handleException(sentBytes, messageType, requestId, smart, e)
                }

                // The ACK must hold at least the 8 bytes built by onRequest's counterpart on the
                // device: id, offset, error flag and status.
                if (response.size < 8) {
                    handleException(
                        sentBytes,
                        messageType,
                        requestId,
                        smart,
                        message = "Sending ${
                            MessageType.toDisplayName(
                                messageType,
                            )
                        } [$requestId] failed: invalid ACK length ${response.size} ${describeMessage(smart)}",
                    )
                }
                // A nonzero error flag at byte 6 stops the send. The status at byte 7 is named
                // when it matches a ProtobufStatus, and the exception is thrown directly, so no
                // cancellation packet is sent.
                if (response.readUInt8(6) != 0) {
                    val deviceStatus = response.readUInt8(7)
                    val statusName = ProtobufStatus.entries.firstOrNull { status -> status.v == deviceStatus }?.name
                        ?: "Unknown status ($deviceStatus)"
                    val s = "Sending ${
                        MessageType.toDisplayName(
                            messageType,
                        )
                    } [$requestId] cancelled by device: status=$statusName"
                    logger.warn(s)
                    throw ProtobufException(s)
                }
                sentBytes += chunkLength
                offset += chunkLength
            }
        } catch (e: CancellationException) {
            // A protocol timeout takes handleException's timeout message and sends no
            // cancellation; since that call never returns, the caller-cancelled message below is
            // only used otherwise.
            if (isProtocolTimeout(e)) {
                handleException(sentBytes, messageType, requestId, smart, e)
            }
            handleException(
                sentBytes,
                messageType,
                requestId,
                smart,
                e,
                "Sending ${MessageType.toDisplayName(messageType)} [$requestId] cancelled by caller",
            )
        }
    }

    /**
     * Logs and throws a send failure. When part of the message was already sent, the device is
     * told that the send is cancelled.
     */
    private fun handleException(
        sentBytes: Int,
        messageType: Int,
        requestId: Int,
        smart: Smart,
        exception: Exception? = null,
        message: String? = null,
    ): Nothing {
        // A cancellation is only sent when the device already holds part of the message and the
        // failure was not a protocol timeout. It is launched in the scope, so the error is thrown
        // without waiting for it, and it is skipped once the Dispatcher is closed.
        if (sentBytes != 0 && !isProtocolTimeout(exception)) {
            // Tell the device we're cancelling the protobuf send
            scope.launch {
                val cancellationPayload = ByteArray(2)
                cancellationPayload.writeUInt16(0, requestId)
                scope.launchSupervised {
                    if (!(messenger is Dispatcher && messenger.isClosed)) {
                        try {
                            messenger.sendRequest(
                                PROTOBUF_CANCELLATION,
                                cancellationPayload,
                            )
                        } catch (e: IOException) {
                            logger.warn("Failed to send protobuf cancellation", e)
                        } catch (e: ResponseStatusException) {
                            logger.warn("Failed to send protobuf cancellation", e)
                        } catch (e: Throwable) {
                            // Any other failure is ignored
                        }
                    }
                }
            }
        }
        // An explicit message wins. Otherwise a protocol timeout gets the timeout text and
        // anything else the general failure text, both with the message's described parts.
        val error = message ?: if (isProtocolTimeout(exception)) {
            "Timeout sending ${MessageType.toDisplayName(messageType)} [$requestId] ${describeMessage(
                smart,
            )}"
        } else {
            "Failed to send ${MessageType.toDisplayName(messageType)} [$requestId] ${describeMessage(
                smart,
            )}"
        }
        logger.error(error)
        throw ProtobufException(error, exception)
    }

    companion object {
        private const val PROTOBUF_REQUEST = 5043
        private const val PROTOBUF_RESPONSE = 5044
        private const val PROTOBUF_CANCELLATION = 5045

        /**
         * Reflection handles are looked up once per class load. Each is null when the generated
         * Smart class lacks that member, and describeMessage then falls back or returns an empty
         * string.
         */
        val allFieldsMethod: Method? =
            try {
                Smart::class.java.getMethod("getAllFields")
            } catch (e: Exception) {
                null
            }
        val bitField0Field: Field? =
            try {
                Smart::class.java.getDeclaredField("bitField0_").apply {
                    isAccessible = true
                }
            } catch (e: Exception) {
                null
            }
        /**
         * bitField1_ is only looked for when bitField0_ was found, since the fallback in
         * describeMessage starts from bitField0_.
         */
        val bitField1Field: Field? =
            bitField0Field?.let {
                try {
                    Smart::class.java.getDeclaredField("bitField1_").apply {
                        isAccessible = true
                    }
                } catch (e: Exception) {
                    null
                }
            }
    }
}
