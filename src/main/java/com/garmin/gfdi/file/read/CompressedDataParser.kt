/*
 * Receives a file as numbered chunks, each with an 8-byte header followed by deflate data. The
 * header holds a sequence byte, a flags byte, a 32-bit inflated size and a 16-bit CRC. Chunks are
 * inflated into the output through TrackingOutputStream, which keeps a running count and CRC and
 * checks the CRC once the count reaches the announced size. When flag 0x02 is set, the deflate
 * stream is finished and a new Inflater is started. Failures are returned rather than thrown, as a
 * FileException paired with a [sequence, status] response.
 */
package com.garmin.gfdi.file.read

import com.garmin.fit.CRC
import com.garmin.gfdi.Gfdi
import com.garmin.gfdi.file.FileException
import com.garmin.util.io.readUInt16
import com.garmin.util.io.readUInt32
import com.garmin.util.io.readUInt8
import org.slf4j.LoggerFactory
import java.io.FilterOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.zip.Inflater
import java.util.zip.InflaterOutputStream
import java.util.zip.ZipException

class CompressedDataParser(
    output: OutputStream,
    /** Expected total size; more data is expected while the inflated size stays below it. */
    private val maxSize: Int
) : FileDataParser {

    /**
     * Thrown by TrackingOutputStream and caught in processPayload, which turns it into status
     * 0x02.
     */
    class CRCMismatchException : IOException()
    
    // Use a custom output stream so we can track the size and crc of the file.
    class TrackingOutputStream(stream: OutputStream) : FilterOutputStream(stream) {
        /**
         * The cumulative byte count at which crc must equal expectedCrc; processPayload resets it
         * from each chunk header.
         */
        var checkOffset: Int = 0
            
        var expectedCrc: Int = 0
        /**
         * count and crc are never reset, so they span every chunk and every Inflater restart.
         */
        var count: Int = 0
            private set
        var crc: Int = 0
            private set
            
        override fun write(buffer: ByteArray?) {
            // A null buffer is written as zero bytes.
            write(buffer, 0, buffer?.size ?: 0)
        }

        override fun write(int: Int) {
            out.write(int)            
            crc = CRC.a(crc, int.toByte())
            count++
            if (checkOffset == count) {
                if (crc != expectedCrc) throw CRCMismatchException()
            }
        }

        override fun write(buffer: ByteArray?, offset: Int, length: Int) {
            // Bytes reach the underlying stream before their CRC is checked, so a mismatching byte
            // has already been written when the exception is thrown.
            out.write(buffer, offset, length)
            if (buffer != null) {
                for (i in offset until offset + length) {
                    crc = CRC.a(crc, buffer[i])
                    count++
                    if (checkOffset == count) {
                        // The check runs only when count lands exactly on checkOffset; a chunk
                        // whose output stops short of it is not checked.
                        if (crc != expectedCrc) throw CRCMismatchException()
                    }
                }
            }
        }
    }

    private val logger = LoggerFactory.getLogger(Gfdi.formatTagFor(this, "CompressedDataProcessor", null))
    private val trackingStream = TrackingOutputStream(output)
    /**
     * A var because it is replaced with a new Inflater after each finished deflate stream.
     */
    private var inflater = Inflater()
    private var inflaterStream: InflaterOutputStream = InflaterOutputStream(trackingStream, inflater)
    /**
     * The sequence number expected on the next chunk; it wraps from 255 to 0.
     */
    private var sequenceNumber = 0
    /**
     * Counts compressed body bytes consumed, while byteCount counts inflated bytes written.
     */
    override var bytesWritten = 0
    override val byteCount: Int
        get() = trackingStream.count

    private var hasMoreData = true
    override fun hasMoreData(): Boolean {
        return hasMoreData
    }

    override fun processPayload(payload: ByteArray): Pair<FileException?, ByteArray> {
        if (payload.isEmpty()) {
            logger.error("Empty compressed data payload")
            // An empty payload has no sequence byte, so the expected number is echoed with status
            // 0x01.
            return Pair(FileException(FileException.Reason.MALFORMED_GFDI_MESSAGE), byteArrayOf(sequenceNumber.toByte(), 0x01))
        }
        val chunkSequenceNumber = payload.readUInt8(0)
        if (payload.size < 8) {
            logger.error("Received malformed compressed data payload")
            return Pair(FileException(FileException.Reason.MALFORMED_GFDI_MESSAGE), byteArrayOf(chunkSequenceNumber.toByte(), 0x01))
        }
        if (chunkSequenceNumber != sequenceNumber) {
            // An out-of-order chunk is not an error: if 5 is expected and 7 arrives, the reply is
            // [7, 0x04, 5] and sequenceNumber stays at 5.
            return Pair(null, byteArrayOf(chunkSequenceNumber.toByte(), 0x04, sequenceNumber.toByte()))
        }
        // The number advances before inflation, so a chunk that then fails the CRC check or
        // inflation still uses up its number.
        sequenceNumber++
        if (sequenceNumber > 0xFF) {
            sequenceNumber = 0
        }
        val flags = payload.readUInt8(1)
        val inflatedSize = payload.readUInt32(2)
        val inflatedCRC = payload.readUInt16(6)
        trackingStream.checkOffset = inflatedSize.toInt()
        trackingStream.expectedCrc = inflatedCRC
        try {           
            // Inflated bytes pass through the tracking stream during this write, so the CRC check
            // can throw from here.
            inflaterStream.write(payload, 8, payload.size - 8)
            bytesWritten += payload.size - 8
            if (flags and 0x02 != 0) {
                // Finish the current inflation and reset for the next file.
                inflaterStream.finish()
                inflater.end()
                inflater = Inflater()
                inflaterStream = InflaterOutputStream(trackingStream, inflater)
                // With maxSize 1000, an announced total of 600 leaves hasMoreData true, and 1000
                // makes it false.
                hasMoreData = trackingStream.checkOffset < maxSize
            }          
        } catch (e: CRCMismatchException) {
            logger.error("Compressed data payload has incorrect CRC")
            return Pair(FileException(FileException.Reason.CRC_MISMATCH), byteArrayOf(chunkSequenceNumber.toByte(), 0x02))
        } catch (e: ZipException) {
            logger.error("Failed to inflate compressed payload", e)
            return Pair(FileException(FileException.Reason.COMPRESSION_ERROR, e), byteArrayOf(chunkSequenceNumber.toByte(), 0x03))
        } catch (e: IOException) {
            logger.error("Failed to write data to output")
            return Pair(FileException(FileException.Reason.INTERNAL_ERROR, e), byteArrayOf(chunkSequenceNumber.toByte(), 0x01))
        }

        return Pair(null, byteArrayOf(chunkSequenceNumber.toByte(), 0x00))
    }

}
