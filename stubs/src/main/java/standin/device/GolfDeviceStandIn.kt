/*
 * Stand-in for a golf device on the other end of a GFDI connection (no Bluetooth hardware here). It is not a
 * library stand-in: the app talks to it through the app's own Messenger interface, the way the GFDI code talks to
 * a connected device, and it answers as a device does:
 *  - file data (5004) chunks from the app are checked (offset, running CRC-16) and stored; the answer gives the
 *    next offset, or asks for a resend on a bad CRC or offset;
 *  - settings (5026) messages of type 3 (setting id, size, value ...) are applied to its settings;
 *  - it sends a stored file to the app as file data (5004) requests, to the listener the app registered, and
 *    follows the app's answers (next offset, resend, abort).
 * Other requests are answered UNKNOWN_OR_NOT_SUPPORTED, as a device that lacks the feature does.
 */
package standin.device

import com.garmin.fit.CRC
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.RequestListener
import com.garmin.gfdi.Responder
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.ResponseStatusException
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred

class GolfDeviceStandIn(
    /** The largest message the device takes; a file data chunk carries this less 7 bytes of header. */
    private val maxMessageSize: Int = 64,
) : Messenger {

    private val listeners = ConcurrentHashMap<Int, RequestListener>()

    /** Files kept on the device, by file index. */
    val files = ConcurrentHashMap<Int, ByteArray>()

    /** The device's settings, by setting id, as last set by the app. */
    val settings = ConcurrentHashMap<Int, Int>()

    private val incoming = ByteArrayOutputStream()
    private var incomingCrc = 0

    /** The bytes of the file the app is sending, as far as received. */
    fun receivedFile(): ByteArray = synchronized(incoming) { incoming.toByteArray() }

    /** Starts a new incoming file (the device's answer to an upload request). */
    fun expectUpload() = synchronized(incoming) {
        incoming.reset()
        incomingCrc = 0
    }

    override fun addRequestListener(messageType: Int, requestListener: RequestListener) {
        listeners[messageType] = requestListener
    }

    override fun getProtocolVersion(): Int = maxMessageSize

    override suspend fun sendRequest(messageType: Int, payload: ByteArray): ByteArray = when (messageType) {
        FILE_DATA -> receiveChunk(payload)
        SET_SETTINGS -> applySettings(payload)
        else -> throw ResponseStatusException(ResponseStatus.UNKNOWN_OR_NOT_SUPPORTED, ByteArray(0))
    }

    private fun receiveChunk(payload: ByteArray): ByteArray = synchronized(incoming) {
        if (payload.size < 7) throw ResponseStatusException(ResponseStatus.LENGTH_ERROR, ByteArray(0))
        val crc = u16(payload, 1)
        val offset = u32(payload, 3)
        if (offset != incoming.size()) return dataStatus(STATUS_OFFSET_MISMATCH, incoming.size())
        var running = incomingCrc
        for (i in 7 until payload.size) running = CRC.get16(running, payload[i])
        if (running != crc) return dataStatus(STATUS_CRC_MISMATCH, incoming.size())
        incoming.write(payload, 7, payload.size - 7)
        incomingCrc = running
        dataStatus(STATUS_OK, incoming.size())
    }

    private fun applySettings(payload: ByteArray): ByteArray {
        if (payload.isEmpty() || payload[0].toInt() != 3) {
            throw ResponseStatusException(ResponseStatus.NAK, ByteArray(0))
        }
        var i = 1
        while (i + 2 <= payload.size) {
            val id = payload[i].toInt() and 0xff
            val size = payload[i + 1].toInt() and 0xff
            if (i + 2 + size > payload.size) throw ResponseStatusException(ResponseStatus.LENGTH_ERROR, ByteArray(0))
            var value = 0
            for (b in 0 until size) value = value or ((payload[i + 2 + b].toInt() and 0xff) shl (8 * b))
            settings[id] = value
            i += 2 + size
        }
        return ByteArray(0)
    }

    /**
     * Sends the stored file [index] to the app in file data requests, to the listener the app registered for them,
     * following each answer; returns true when the app took the whole file.
     */
    suspend fun sendFile(index: Int): Boolean {
        val data = files[index] ?: throw IOException("No file $index on the device")
        val listener = listeners[FILE_DATA] ?: throw IOException("The app does not take file data")
        val chunkSize = maxMessageSize - 7
        var offset = 0
        var crcBefore = 0
        var attempts = 0
        while (offset < data.size) {
            if (++attempts > data.size / chunkSize + 10) return false
            val length = minOf(chunkSize, data.size - offset)
            var crc = crcBefore
            for (i in offset until offset + length) crc = CRC.get16(crc, data[i])
            val payload = ByteArray(7 + length)
            payload[0] = if (offset + length == data.size) 1 else 0
            put16(payload, 1, crc)
            put32(payload, 3, offset)
            data.copyInto(payload, 7, offset, offset + length)
            val answer = CompletableDeferred<Pair<ResponseStatus, ByteArray>>()
            listener.onRequest(FILE_DATA, payload, object : Responder {
                override suspend fun respond(status: ResponseStatus, payload: ByteArray) {
                    answer.complete(status to payload)
                }
            })
            val (status, reply) = answer.await()
            if (status != ResponseStatus.ACK || reply.size < 5) return false
            when (reply[0].toInt()) {
                STATUS_OK -> {
                    val next = u32(reply, 1)
                    if (next == offset + length) crcBefore = crc
                    offset = next
                }
                STATUS_CRC_MISMATCH, STATUS_OFFSET_MISMATCH -> offset = u32(reply, 1).also {
                    if (it != offset) return false
                }
                else -> return false
            }
        }
        return true
    }

    private fun dataStatus(status: Int, nextOffset: Int): ByteArray =
        ByteArray(5).also { it[0] = status.toByte(); put32(it, 1, nextOffset) }

    private companion object {
        const val FILE_DATA = 5004
        const val SET_SETTINGS = 5026
        const val STATUS_OK = 0
        const val STATUS_CRC_MISMATCH = 3
        const val STATUS_OFFSET_MISMATCH = 4

        fun u16(b: ByteArray, o: Int) = (b[o].toInt() and 0xff) or ((b[o + 1].toInt() and 0xff) shl 8)
        fun u32(b: ByteArray, o: Int) = u16(b, o) or (u16(b, o + 2) shl 16)
        fun put16(b: ByteArray, o: Int, v: Int) { b[o] = v.toByte(); b[o + 1] = (v shr 8).toByte() }
        fun put32(b: ByteArray, o: Int, v: Int) { put16(b, o, v); put16(b, o + 2, v ushr 16) }
    }
}
