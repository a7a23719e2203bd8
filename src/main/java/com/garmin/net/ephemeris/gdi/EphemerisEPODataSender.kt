package com.garmin.net.ephemeris.gdi

import androidx.core.util.Consumer
import com.garmin.util.io.writeUInt16
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor
import org.slf4j.Logger

/**
 * Sends the queued EPO files to the device as GPS ephemeris EPO data messages, one packet at a
 * time: the file's gps hours, its size as the segment size, the CRC and offset of the packet's
 * data, then the data. The device's answer (a [GpsEphemerisEpoDataResponseType] code in its first
 * byte) decides whether the next packet, the same packet again or the next file follows.
 * [maxPacketSize] and the retry limit are placeholders, not taken from any device.
 */
class EphemerisEPODataSender(
    private val executor: Executor,
    val dataSource: EphemerisDataHandler.EphemerisEPODataSourceDelegate,
    @JvmField val logger: Logger,
) {
    enum class Failure {
        FILE_NOT_FOUND,
        CAN_NOT_READ_FROM_FILE,
        DATA_TRANSFER_FAILED
    }

    /** One EPO file to send; segmentLength stays -1 until its first packet is built. */
    class TransferItem {
        var segmentIndex = -1
        var segmentLength = -1
        var gpsHours = 0L
        var file: File? = null
        var offset = 0
        var retryCount = 0
    }

    val transferQueue: Queue<TransferItem> = ConcurrentLinkedQueue()

    /** Told of each file that could not be sent. */
    @Volatile
    var callback: Consumer<Failure>? = null

    val maxPacketSize = 256

    @Volatile
    private var stopped = false

    /** Data bytes of the packet last sent, which a TRANSFER_SUCCESSFUL answer moves the offset past. */
    private var lastDataLength = 0

    /** Builds and sends the packet of the head file that starts at [offset]; [crc] seeds its data CRC. */
    fun transferNext(offset: Int, crc: Int) {
        executor.execute {
            val item = transferQueue.peek() ?: return@execute
            if (stopped) return@execute
            try {
                val file = item.file!!
                if (item.segmentLength < 0) {
                    item.segmentLength = file.length().toInt()
                    item.segmentIndex = 0
                }
                item.offset = offset
                val message = GpsEphemerisEpoDataMessage(maxPacketSize)
                message.setGpsHours(item.gpsHours)
                writeUInt16(8, item.segmentLength, message.data)
                writeUInt16(12, offset, message.data)
                lastDataLength = BufferedInputStream(FileInputStream(file)).use {
                    message.readData(it, offset, crc, maxPacketSize)
                }
                logger.debug("transferNext: $message")
                dataSource.send(message.data.copyOf(message.length), Consumer { onResponse(it) })
            } catch (e: Exception) {
                logger.error("transferNext: failed to read ${item.file}", e)
                onFailure(Failure.CAN_NOT_READ_FROM_FILE)
            }
        }
    }

    /** The device's answer to the last packet, or null when it could not be sent. */
    fun onResponse(response: ByteArray?) {
        EpoDataSendConsumer(this, 0).accept(response)
    }

    fun handleResponse(response: ByteArray) {
        val item = transferQueue.peek() ?: return
        val type = GpsEphemerisEpoDataResponseType.CODE_TO_TYPE.get(response[0].toInt() and 0xFF)
        logger.debug("handleResponse: $type for gps hours ${item.gpsHours}, offset ${item.offset}")
        when (type) {
            GpsEphemerisEpoDataResponseType.TRANSFER_SUCCESSFUL -> {
                item.retryCount = 0
                item.segmentIndex++
                val next = item.offset + lastDataLength
                if (next < item.segmentLength) {
                    transferNext(next, 0)
                } else {
                    transferQueue.poll()
                    transferNext(0, 0)
                }
            }
            GpsEphemerisEpoDataResponseType.RESEND_LAST_DATA_PACKET,
            GpsEphemerisEpoDataResponseType.ERROR_CRC_MISMATCH,
            GpsEphemerisEpoDataResponseType.ERROR_DATA_OFFSET_MISMATCH -> {
                if (++item.retryCount > 3) onFailure(Failure.DATA_TRANSFER_FAILED) else transferNext(item.offset, 0)
            }
            GpsEphemerisEpoDataResponseType.ABORT_EPHEMERIS_REQUEST, null -> {
                transferQueue.clear()
                callback?.accept(Failure.DATA_TRANSFER_FAILED)
            }
        }
    }

    /** Reports [failure] for the head file and goes on with the next one. */
    fun onFailure(failure: Failure) {
        callback?.accept(failure)
        transferQueue.poll()
        transferNext(0, 0)
    }

    /** No packet is sent after this. */
    fun stop() {
        stopped = true
    }
}
