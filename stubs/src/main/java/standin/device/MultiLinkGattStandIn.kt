/*
 * Stand-in for a golf watch's Multi-Link GATT service (no Bluetooth hardware here): the app's own BleGatt interface,
 * on which the app's MultiLinkCommunicator runs as it runs on a watch's GATT. It is not a library stand-in. It answers
 * as the watch's side of the Multi-Link protocol that the app's code speaks:
 *  - the info characteristic (6A4E2803) gives the page last selected by a write: page 0, its supported services (a
 *    bitmap), and any other page "unsupported" (0xFF, page);
 *  - commands written to the write characteristic (6A4E2820; byte 0 is 0, byte 1 the command, then the client's
 *    session, the service id ...) are answered on the notify characteristic (6A4E2810): register (0) with success and
 *    a handle (0x80 and up, reliable, when the app asks for reliable mode; 1 and up otherwise), close handle (2) and
 *    close all handles (5) with success;
 *  - data packets (byte 0 the handle) on a Multi-Link Transport Pipe service (ids 8216, 16408 ...): a configure
 *    (0, command 0 read, the transfer handle as UInt32) is answered [0, 0, 0], then the bytes that [pipeRead] gives for
 *    that transfer handle follow on the handle, and the watch closes the handle; [onPipeRead] is told. A configure to
 *    write (1) or for a transfer the watch does not know is answered "unknown transfer handle" (0, 0, 1).
 * Reliable mode (the native reliable-ml library) is not run: a reliable packet here is its handle's header byte
 * (0x80 | the handle's low three bits, shifted four) and the payload, as the host's stand-in for the app's
 * MLRConnectionHelper frames it (stubs/host MLRConnectionHelperStandIn). Notifications go out in order on one thread.
 */
package standin.device

import com.garmin.device.ble.BleGatt
import com.garmin.device.ble.CharacteristicChangedListener
import com.garmin.device.ble.io.BleCharacteristicInputStream
import com.garmin.device.ble.io.BleCharacteristicOutputStream
import com.garmin.device.multilink.MultiLinkConstants
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class MultiLinkGattStandIn(
    private val address: String,
    /** The bytes of the item being read under a transfer handle, or null for a transfer the watch does not know. */
    private val pipeRead: (Int) -> ByteArray?,
    /** Told the transfer handle once its bytes have gone out and the handle is closed. */
    private val onPipeRead: (Int) -> Unit,
) : BleGatt {

    private val listeners = CopyOnWriteArrayList<CharacteristicChangedListener>()
    private val out = Executors.newSingleThreadExecutor { Thread(it, "Multi-Link stand-in $address").apply { isDaemon = true } }
    @Volatile private var page = 0
    /** The open handles: their service ids. */
    private val services = ConcurrentHashMap<Int, Int>()

    override fun getMacAddress() = address
    override fun getName() = "Golf device stand-in"
    override fun getServices(): List<UUID> = listOf(SERVICE)
    override fun getCharacteristics(serviceUuid: UUID): List<UUID> = listOf(INFO, NOTIFY, WRITE)
    override fun getMtu() = 247

    override fun addCharacteristicListener(listener: CharacteristicChangedListener, serviceUuid: UUID, characteristicUuid: UUID) {
        listeners.add(listener)
    }
    override fun addNotificationListener(listener: CharacteristicChangedListener, serviceUuid: UUID, chlUuid: UUID) {
        listeners.add(listener)
    }
    override fun removeCharacteristicListener(listener: CharacteristicChangedListener) {
        listeners.remove(listener)
    }
    override fun setNotificationEnabled(serviceUuid: UUID, characteristicUuid: UUID, enable: Boolean): ListenableFuture<Void> =
        done(null)

    override fun readCharacteristic(serviceUuid: UUID, charUuid: UUID): ListenableFuture<ByteArray> =
        done(if (page == 0) byteArrayOf(0, SUPPORTED) else byteArrayOf(-1, page.toByte()))

    override fun writeCharacteristicBytes(uuid: UUID, uuid2: UUID, value: ByteArray): ListenableFuture<Void> {
        if (uuid2 != INFO) return writeCharacteristic(uuid, uuid2, value)
        page = value[0].toInt()
        return done(null)
    }

    override fun writeCharacteristic(serviceUuid: UUID, charUuid: UUID, value: ByteArray): ListenableFuture<Void> {
        val first = value[0].toInt() and 0xff
        if (first == 0) command(value) else if (first and 0x80 != 0) data(handleOf(first), value.copyOfRange(1, value.size))
        return done(null)
    }

    /** A GATT operation's completion, which comes on the link's thread after what it sent before. */
    private fun <T> done(value: T?): ListenableFuture<T> = SettableFuture.create<T>().also { out.execute { it.set(value) } }

    private fun command(value: ByteArray) {
        val request = ByteBuffer.wrap(value, 2, value.size - 2).order(ByteOrder.LITTLE_ENDIAN)
        val session = request.long.also { this.session = it }
        val serviceId = request.short.toInt() and 0xffff
        when (value[1].toInt()) {
            0 -> {
                val reliable = request.get().toInt() and 0x02 != 0
                val handle = (if (reliable) 0x80 else 1).let { base -> (base until base + 7).first { !services.containsKey(it) } }
                services[handle] = serviceId
                notify(frame(1, session, serviceId, 0, handle, if (reliable) 1 else 0, 0))
            }
            2 -> {
                val handle = request.get().toInt() and 0xff
                services.remove(handle)
                notify(frame(3, session, serviceId, handle, 0))
            }
            5 -> {
                services.clear()
                notify(frame(6, session, 0, 0))
            }
        }
    }

    /** A packet on an open handle: a transport pipe's configure starts the read of its transfer. */
    private fun data(handle: Int, payload: ByteArray) {
        val serviceId = services[handle] ?: return
        if (serviceId !in PIPE_SERVICES || payload.size < 6 || payload[0].toInt() != 0) return
        val transfer = ByteBuffer.wrap(payload, 2, 4).order(ByteOrder.LITTLE_ENDIAN).int
        val bytes = if (payload[1].toInt() == 0) pipeRead(transfer) else null
        val header = header(handle)
        if (bytes == null) {
            notify(byteArrayOf(header, 0, 0, 1))
            return
        }
        notify(byteArrayOf(header, 0, 0, 0))
        val chunk = mtu - 3
        for (offset in bytes.indices step chunk) {
            notify(byteArrayOf(header) + bytes.copyOfRange(offset, minOf(bytes.size, offset + chunk)))
        }
        out.execute {
            // The last packets reach the app's service before the close does, as on a radio link.
            Thread.sleep(300)
            services.remove(handle)
            send(frame(3, session, serviceId, handle, 0))
            onPipeRead(transfer)
        }
    }

    /** The session of the app's Multi-Link client, from its last command. */
    @Volatile private var session = 0L

    /** A command answer: 0, the answer's type, the session, the service id and the rest. */
    private fun frame(type: Int, session: Long, serviceId: Int, vararg rest: Int): ByteArray {
        val buffer = ByteBuffer.allocate(12 + rest.size).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put(0).put(type.toByte()).putLong(session).putShort(serviceId.toShort())
        rest.forEach { buffer.put(it.toByte()) }
        return buffer.array()
    }

    private fun notify(value: ByteArray) = out.execute { send(value) }

    private fun send(value: ByteArray) = listeners.forEach { it.onCharacteristicChanged2(this, SERVICE, NOTIFY, value) }

    override fun openInputStream(serviceUuid: UUID, characteristicUuid: UUID) =
        BleCharacteristicInputStream(this, serviceUuid, characteristicUuid)

    override fun openOutputStream(serviceUuid: UUID, characteristicUuid: UUID) =
        BleCharacteristicOutputStream(this, serviceUuid, characteristicUuid)

    companion object {
        val SERVICE: UUID = MultiLinkConstants.SERVICE_UUID
        val INFO: UUID = MultiLinkConstants.CHARACTERISTIC_UUID
        val NOTIFY: UUID = UUID.fromString("6A4E2810-667B-11E3-949A-0800200C9A66")
        val WRITE: UUID = UUID.fromString("6A4E2820-667B-11E3-949A-0800200C9A66")
        /** Supported services bitmap: registration (4), the service the app registers its Multi-Link client on. */
        const val SUPPORTED: Byte = 0x10
        val PIPE_SERVICES = setOf(8216, 16408, 24600, 32792, 40984, 49176, 57368)

        /** A reliable packet's header byte for a handle: 0x80 | the handle's low three bits, shifted four. */
        @JvmStatic
        fun header(handle: Int): Byte = (0x80 or (handle and 0x07 shl 4)).toByte()

        /** The reliable handle of a packet whose header byte is [first]. */
        @JvmStatic
        fun handleOf(first: Int): Int = 0x80 or (first and 0x70 shr 4)
    }
}
