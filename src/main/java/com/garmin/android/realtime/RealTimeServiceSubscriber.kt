/*
 * Receives BLE characteristic notifications for one connected device and forwards packets that
 * pass checks to listeners registered with RealTimeDataManager. CREATOR builds one subscriber per
 * BleGatt. initialize records it by MAC address in the shared subscribers map and in the manager's
 * deviceCallbacks, and onDeviceDisconnect removes both entries and cancels the timer. Each
 * notification is mapped from its characteristic UUID to a data type and checked against that
 * type's byte layout. Only then is the type's listener set told about it. Packets with an unknown
 * UUID, no bytes, no listeners or a failing check are dropped without notice.
 */
package com.garmin.android.realtime

import android.content.Context
import com.garmin.android.deviceinterface.GdiClientConfiguration
import com.garmin.android.deviceinterface.connection.ble.BleSubscriber
import com.garmin.device.ble.BleGatt
import com.garmin.device.ble.CharacteristicChangedListener
import com.garmin.device.realtime.RealTimeAccelerometer
import com.garmin.device.realtime.RealTimeDataManager
import com.garmin.device.realtime.RealTimeDataType
import com.garmin.device.realtime.RealTimeHeartRate
import com.garmin.device.realtime.RealTimeIntensityMinutes
import com.garmin.device.realtime.RealTimeResult
import com.garmin.device.realtime.RealTimeTrainingReadiness
import com.garmin.device.realtime.listeners.RealTimeDataListener
import com.garmin.device.realtime.util.RealTimeUuidDefinition
import com.garmin.util.io.DumpByteUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.IntBuffer
import java.nio.ShortBuffer
import java.util.Timer
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import org.slf4j.LoggerFactory

class RealTimeServiceSubscriber(private val gatt: BleGatt) : BleSubscriber,
    CharacteristicChangedListener {

    /**
     * Factory the BLE layer can call to build a subscriber; it uses only the gatt, ignores context
     * and client configuration, and never returns null.
     */
    class CREATOR : BleSubscriber.Creator {
        override fun create(
            context: Context,
            clientConfiguration: GdiClientConfiguration,
            gatt: BleGatt
        ): BleSubscriber? {
            return RealTimeServiceSubscriber(gatt)
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger("RealTimeSubscriber")

        /**
         * The list of currently active devices
         */
        val subscribers = ConcurrentHashMap<String, RealTimeServiceSubscriber>()
    }

    /**
     * Cancelled and set to null on disconnect, so a second disconnect finds null and skips
     * cancellation.
     */
    private var timer: Timer? = Timer()

    /**
     * Read once at construction, so the add in initialize and the remove in onDeviceDisconnect use
     * the same key in both maps.
     */
    private val macAddress = gatt.macAddress

    /**
     * Called when the BLE sensor is connected and ready for communication; registers this
     * subscriber for its connection with the real-time data manager.
     *
     * @param majorServiceUuid the major service UUID that is associated to this device
     * @param characteristicUuids array of the requested characteristics
     * @return always true
     */
    override fun initialize(
        majorServiceUuid: UUID?,
        characteristicUuids: Array<out UUID>?
    ): Boolean {
        // The map holds one entry per key, so a later subscriber for the same MAC address replaces
        // an earlier one.
        subscribers[macAddress] = this

        val realTimeDataManager = RealTimeDataManager.instance
        RealTimeDataManager.logger.debug("Registering device that was connected.")
        // The manager's deviceCallbacks map uses the same MAC key, making this instance the
        // callback for that device.
        realTimeDataManager.deviceCallbacks[macAddress] = this
        return true
    }

    /**
     * Called when the BLE device is disconnected from, signifies that a clean up of the existing
     * characteristic can be made
     */
    override fun onDeviceDisconnect() {
        // Removal mirrors initialize: the shared map first, then the manager's callback entry,
        // then the timer.
        subscribers.remove(macAddress)

        val realTimeDataManager = RealTimeDataManager.instance
        RealTimeDataManager.logger.debug("Unregistering device that was disconnected.")
        realTimeDataManager.deviceCallbacks.remove(macAddress)
        timer?.cancel()
        timer = null
    }

    /**
     * Called when the characteristics are updated with new incoming data. The data is parsed
     * for its real-time data type and, if it is valid, the registered listeners are notified.
     *
     * @param gatt the BLE device instance that is calling this function
     * @param majorServiceUuid the major service UUID that is associated to this device
     * @param characteristicUuid the characteristic UUID that corresponds to the incoming data
     * @param bytes the new incoming data
     */
    override fun onCharacteristicChanged2(
        gatt: BleGatt?,
        majorServiceUuid: UUID?,
        characteristicUuid: UUID?,
        bytes: ByteArray?
    ) {
        // UUIDs missing from the definition table give null here, and the packet is ignored right
        // after logging.
        val type : RealTimeDataType? = RealTimeUuidDefinition.uuidToType[characteristicUuid]
        // Logged before any filtering, so unknown and empty packets still appear in the debug log.
        logger.debug("onBlePacketReceived: $type ${DumpByteUtil.toHexString(bytes)}")
        // Characteristics without a known real-time data type are ignored
        if (type == null) return

        val realTimeDataManager = RealTimeDataManager.instance
        // Uses the gatt argument rather than the field; the !! throws NullPointerException on a
        // null argument, and because this is outside the try below it propagates to the caller.
        val connectionId = gatt!!.macAddress

        if (bytes == null || bytes.isEmpty()) return
        // Listener sets are looked up per data type in a static map, and a missing or empty set
        // ends the call before any parsing work.
        val listeners: CopyOnWriteArraySet<RealTimeDataListener>? = RealTimeDataManager.realTimeDataListeners[type]
        if (listeners == null || listeners.isEmpty()) return

        // Listeners are only notified when the packet could be parsed for its data type
        val newResult = RealTimeResult()
        // Any exception from a length check, a buffer read past the end or a constructor is caught
        // and turns into null, which suppresses notification.
        val realTimeResult: RealTimeResult? = try {
            // Branches follow the enum ordinal, so reordering RealTimeDataType constants changes
            // which check runs for each type; ordinals above 13 give null and the packet is
            // dropped.
            when (type.ordinal) {
                0 -> {
                    // Example: a 3-byte packet throws here; a 6-byte packet passes and yields one
                    // little-endian int, because asIntBuffer covers only whole 4-byte groups.
                    if (bytes.size < 4) {
                        throw IllegalArgumentException("Invalid data length")
                    }
                    val buffer = ByteBuffer.wrap(bytes)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    val intBuffer: IntBuffer = buffer.asIntBuffer()
                    intBuffer.get(0)
                    // The second int is read only when at least 8 bytes are present, so get(1)
                    // never runs past the int view.
                    if (bytes.size >= 8) {
                        intBuffer.get(1)
                    }
                    System.currentTimeMillis()
                    newResult
                }
                1 -> {
                    // Same layout rule as ordinal 0: one int needs 4 bytes, a second one needs 8.
                    if (bytes.size < 4) {
                        throw IllegalArgumentException("Invalid data length")
                    }
                    val buffer = ByteBuffer.wrap(bytes)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    val intBuffer: IntBuffer = buffer.asIntBuffer()
                    intBuffer.get(0)
                    if (bytes.size >= 8) {
                        intBuffer.get(1)
                    }
                    System.currentTimeMillis()
                    newResult
                }
                2 -> {
                    val buffer = ByteBuffer.wrap(bytes)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    // No explicit length check here: a 1-byte packet gives a short view of
                    // capacity 0, so get(0) throws IndexOutOfBoundsException and the catch drops
                    // the packet.
                    buffer.asShortBuffer().get(0)
                    System.currentTimeMillis()
                    newResult
                }
                3 -> {
                    // Same 4- and 8-byte rule as ordinals 0 and 1.
                    if (bytes.size < 4) {
                        throw IllegalArgumentException("Invalid data length")
                    }
                    val buffer = ByteBuffer.wrap(bytes)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    val intBuffer: IntBuffer = buffer.asIntBuffer()
                    intBuffer.get(0)
                    if (bytes.size >= 8) {
                        intBuffer.get(1)
                    }
                    System.currentTimeMillis()
                    newResult
                }
                4 -> {
                    // Three little-endian shorts need 6 bytes; a 5-byte packet throws here, while
                    // 6 bytes give shorts at byte offsets 0, 2 and 4.
                    if (bytes.size < 6) {
                        throw IllegalArgumentException("Invalid data length")
                    }
                    val buffer = ByteBuffer.wrap(bytes)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    val shortBuffer: ShortBuffer = buffer.asShortBuffer()
                    shortBuffer.get(0)
                    shortBuffer.get(1)
                    shortBuffer.get(2)
                    System.currentTimeMillis()
                    newResult
                }
                5 -> {
                    // Checking is left to the constructor, and whatever it throws is caught and
                    // drops the packet; ordinals 6, 8 and 13 work the same way.
                    RealTimeIntensityMinutes(bytes)
                    newResult
                }
                6 -> {
                    RealTimeHeartRate(bytes)
                    newResult
                }
                7 -> {
                    val buffer = ByteBuffer.wrap(bytes)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    // These absolute reads need at least 3 bytes: a short at offsets 0 and 1 and a
                    // byte at offset 2. Shorter packets throw and are dropped.
                    buffer.getShort(0)
                    buffer.get(2)
                    System.currentTimeMillis()
                    newResult
                }
                8 -> {
                    RealTimeAccelerometer(bytes)
                    newResult
                }
                9 -> {
                    // A packet made only of 0xFF bytes is rejected before parsing, while one byte
                    // of any other value lets it through.
                    if (bytes.all { it == (-1).toByte() }) {
                        throw IllegalStateException("All data was invalid, reconnect packet.")
                    }
                    val buffer = ByteBuffer.wrap(bytes)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    buffer.get(0)
                    // getInt(1) reads bytes 1 through 4, so this type needs at least 5 bytes;
                    // shorter packets fall to the catch.
                    buffer.getInt(1)
                    newResult
                }
                10 -> {
                    val buffer = ByteBuffer.wrap(bytes)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    // Needs only one byte, which the empty check above already ensures, so this
                    // branch cannot fail on length.
                    buffer.get(0)
                    System.currentTimeMillis()
                    newResult
                }
                11 -> {
                    val buffer = ByteBuffer.wrap(bytes)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    // Same single-byte read as ordinal 10.
                    buffer.get(0)
                    System.currentTimeMillis()
                    newResult
                }
                12 -> {
                    // One little-endian int at offset 0, so 4 bytes are required and any extra
                    // bytes are not read.
                    if (bytes.size < 4) {
                        throw IllegalArgumentException("Invalid data length")
                    }
                    val buffer = ByteBuffer.wrap(bytes)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    buffer.asIntBuffer().get(0)
                    System.currentTimeMillis()
                    newResult
                }
                13 -> {
                    RealTimeTrainingReadiness(bytes)
                    newResult
                }
                else -> null
            }
        } catch (e: Exception) {
            null
        }

        // The loop walks a CopyOnWriteArraySet snapshot, so listeners added or removed during
        // onDataUpdate do not disturb this pass.
        if (realTimeResult != null) {
            for (listener in listeners) {
                listener.onDataUpdate()
            }
        }
    }
}
