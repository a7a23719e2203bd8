/*
 * Frames outgoing messages and writes them to the output stream as COBS frames. encodePacket
 * builds the bytes: a two-byte length, a type header, the payload and a CRC-16, then passes the
 * result through the current encryptor. sendRequest and sendResponse encode the packet and notify
 * the custom logger right away, then queue the actual write on an OperationQueue with a priority.
 * Each queued write runs on Dispatchers.IO and reports success or failure to the watchdog.
 */
package com.garmin.gfdi.messages

import com.garmin.fit.CRC
import com.garmin.gfdi.Gfdi
import com.garmin.gfdi.GfdiWatchdog
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.SafeGfdiCustomLogger
import com.garmin.gfdi.auth.MessageEncryptor
import com.garmin.gfdi.auth.NoAuthMessageEncryptor
import com.garmin.gfdi.util.OperationQueue
import com.garmin.io.cobs.CobsWriter
import com.garmin.util.io.readUInt16
import com.garmin.util.io.writeUInt16
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class MessageWriter(
    output: OutputStream,
    private val customLogger: SafeGfdiCustomLogger?,
    private val watchdog: GfdiWatchdog
) {

    private val logger: Logger = LoggerFactory.getLogger(Gfdi.makeLogger(this, "MessageWriter", null))

    /**
     * Every encoded packet goes out as one COBS frame through this writer, always from inside an
     * operation queued on operationQueue.
     */
    private val cobsWriter = CobsWriter(output)

    /**
     * Its open flag is read under a lock on pending to tell whether a failed write happened while
     * still connected.
     */
    private val operationQueue: OperationQueue =
        OperationQueue()

    /**
     * Builds a framed packet (length, type, payload, CRC) and encrypts it with the current encryptor.
     */
    fun encodePacket(
        id: TransactionId,
        type: Int,
        writePayload: (ByteArrayOutputStream) -> Unit
    ): ByteArray {
        val stream = ByteArrayOutputStream()
        // This is a placeholder for the total length, which is overwritten once the final size is
        // known.
        stream.writeUInt16(0)
        // With a transaction id, the type is written as one byte offset from 5000, followed by
        // 0x80 or'd with the id. For example, type 5033 with id 7 gives bytes 33 and 0x87. Without
        // an id, the full type is written as a UInt16.
        id.value?.let {
            stream.write(type - 5000)
            stream.write(0x80 or it.toInt())
        } ?: stream.writeUInt16(type)
        writePayload(stream)
        // The +2 accounts for the CRC still to be appended, so the whole packet must fit the
        // 16-bit length field.
        if (stream.size() + 2 > 0xffff) {
            throw IOException("Response payload is larger than 65535")
        }
        stream.writeUInt16(0)
        val packet = stream.toByteArray()
        // The length counts every byte, header and CRC included. For example, a 3-byte payload
        // without an id gives 2+2+3+2 = 9.
        packet.writeUInt16(0, packet.size)
        var messageCrc = 0
        // The CRC covers the length field too, which is why it is computed only after the length
        // is written.
        for (index in 0 until packet.size - 2) {
            messageCrc = CRC.get16(messageCrc, packet[index])
        }
        packet.writeUInt16(packet.size - 2, messageCrc)
        // In both header forms, bytes 4-5 of a response hold the requested type, so this matches
        // responses to 5111.
        return if (type == 5000 &&packet.readUInt16(4) == 5111) {
            // responses to message type 5111 are sent without encryption
            packet
        }else{
            encryptor.get().encrypt(packet)
        }
    }

    /**
     * Sends a response to a request of the given type, with the given status and payload.
     */
    suspend fun sendResponse(
        id: TransactionId,
        reqType: Int,
        respStatus: ResponseStatus,
        respPayload: ByteArray,
    ) {
        // A response payload is laid out as the request type (UInt16), a status byte and then the
        // caller's bytes.
        val packet = encodePacket(id, 5000) { writer ->
            writer.writeUInt16(reqType)
            writer.write(respStatus.value)
            writer.write(respPayload)
        }

        // This fires when the packet is encoded, before the queued write has run or succeeded.
        customLogger?.onRequestSent(id.value, reqType, respStatus, respPayload)

        val msg = "Sending response for ${
            MessageType.toDisplayName(reqType)
        } - $respStatus"

        // Responses use priority 2, while requests use 0 or 1.
        operationQueue.queue(2) {
            withContext(Dispatchers.IO) {
                try {
                    logger.debug(msg)
                    cobsWriter.writeFrame(packet.size, packet)
                } catch (e: Exception) {
                    val isStillConnected = synchronized(operationQueue.pending) {
                        operationQueue.open
                    }
                    if (isStillConnected) {
                        watchdog.recordFailure()
                        logger.error("Sending message failed", e)
                    } else {
                        logger.error("Sending message failed. Device disconnected: ${e.message}")
                    }
                    // The exception is rethrown after logging, so recordSuccess runs only when
                    // writeFrame completes.
                    throw e
                }
                watchdog.recordSuccess()
            }
        }
    }


    /**
     * Sends a request of the given type with the given payload.
     */
    suspend fun sendRequest(
        id: TransactionId,
        requestType: Int,
        msg: ByteArray,
    ) {

        val packet = encodePacket(id, requestType) { writer ->
            writer.write(msg)
        }

        customLogger?.onMessageSent(id.value, requestType, msg)

        // message types 5033 and 5049 are queued with priority 0, all others with priority 1
        val priority = when (requestType) {
            5033, 5049 -> 0

            else -> 1
        }
        val msgString = "Sending ${MessageType.toDisplayName(requestType)} request"

        operationQueue.queue(priority) {
            withContext(Dispatchers.IO) {
                try {
                    logger.debug(msgString)
                    cobsWriter.writeFrame(packet.size, packet)
                } catch (e: Exception) {
                    val isStillConnected = synchronized(operationQueue.pending) {
                        operationQueue.open
                    }
                    if (isStillConnected) {
                        watchdog.recordFailure()
                        logger.error("Sending message failed", e)
                    } else {
                        logger.error("Sending message failed. Device disconnected: ${e.message}")
                    }
                    throw e
                }
                watchdog.recordSuccess()
            }
        }
    }
    /**
     * This is read on every encode. It starts as NoAuthMessageEncryptor.
     */
    private val encryptor = AtomicReference<MessageEncryptor>(NoAuthMessageEncryptor())

}
