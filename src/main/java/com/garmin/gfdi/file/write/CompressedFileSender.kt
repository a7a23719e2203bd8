/*
 * Streams a data provider's bytes to a device as deflate-compressed GFDI file data messages.
 * sendChunk reads the input in 32 KiB blocks and deflates each one with a sync flush. It slices
 * that output into pieces of up to chunkSize bytes, and sendCompressedData wraps each piece in an
 * 8-byte header and sends it as request 5054. A piece shorter than chunkSize stays in the output
 * stream until more input is compressed, except at the end of input. The running CRC of the
 * uncompressed bytes is carried from block to block and returned at the end, while packetCounter
 * and bytesSent persist across sends.
 */
package com.garmin.gfdi.file.write

import scopes.createNamedScope

import com.garmin.fit.CRC
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.file.FileException
import com.garmin.util.io.readUInt8
import com.garmin.util.io.writeUInt16
import com.garmin.util.io.writeUInt32
import com.jcraft.jzlib.Deflater
import com.jcraft.jzlib.DeflaterOutputStream
import com.jcraft.jzlib.GZIPException
import com.jcraft.jzlib.JZlib

import java.io.ByteArrayOutputStream

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.slf4j.LoggerFactory

/**
 * [FileSender] which deflate compresses a file while sending it
 *
 * @property [messenger] messenger to send data over
 * @property [dataProvider] input data to feed in for transfer
 * @property [windowBits] raw size of the compression window in bits (between 9 and 15 are valid)
 */
class CompressedFileSender(
    private val messenger: Messenger,
    private val dataProvider: DataProvider,
    private val windowBits: Int,
) : FileSender {

    /**
     * Sequence number written into byte 0 of each packet; it advances after each accepted reply
     * and wraps from 255 back to 0 so it fits in one byte.
     */
    var packetCounter = 0
        private set
    /**
     * Running total of compressed bytes sent, increased at the end of each input block by the
     * number of compressed bytes that went out for it.
     */
    var bytesSent = 0
        private set

    /**
     * Scope for the fire-and-forget progress callbacks; the SupervisorJob keeps one failing child
     * from cancelling the others.
     */
    private val scope = createNamedScope("CompressedFileSender", Dispatchers.IO.plus(SupervisorJob()))

    /**
     * Payload bytes per packet: the messenger's value minus the 8-byte header that
     * sendCompressedData prepends.
     */
    private val chunkSize = messenger.getProtocolVersion() - 8

    // 32 KiB input buffer for uncompressed data
    private val buffer = ByteArray(32768)

    init {
        // Accepts 9 through 15 only; for example, 8 or 16 throws IllegalArgumentException at
        // construction.
        require(9 <= windowBits && windowBits < 16) { "windowBits must be in valid range" }
    }

    /**
     * Reads length bytes from the provider's current position in chunkSize pieces into slot 0 of a
     * scratch buffer, passing each byte and the running value to CRC.a from a start of 0; a length
     * of 0 returns 0.
     */
    override fun computeCrc(length: Int): Int {
        val buf = ByteArray(chunkSize)
        var crc = 0
        var offset = 0
        while (offset < length) {
            val read = min(chunkSize, length - offset)
            dataProvider.read(0, read, buf)
            repeat(read) {
                crc = CRC.a(crc, buf[it])
            }
            offset += read
        }
        return crc
    }

    override fun getRemaining(): Int = bytesSent

    override suspend fun sendChunk(
        offset: Int,
        crc: Int,
        last: Boolean,
        callback: ((sent: Int, total: Int) -> Unit)?,
    ): Triple<Int?, Int, Boolean> {
        // Uncompressed offset reached so far; it only advances once all of a block's compressed
        // output has been sliced.
        var currentOffset = offset
        var currentCrc = crc
        var isLast = last
        try {
            // ByteArrayOutputStream is the perfect solution to build a dynamically sized array.
            val outBuffer = ByteArrayOutputStream().use { byteArrayOutputStream ->
                // We use a streaming deflate implementation because we won't know how large the
                // compressed buffer is until the compression has completed.  So, we build it into
                // a dynamic buffer which can then be sent.
                DeflaterOutputStream(byteArrayOutputStream, Deflater(JZlib.Z_DEFAULT_COMPRESSION, windowBits)).use { deflate ->
                    deflate.syncFlush = true

                    // Each pass reads the next block from the provider's current position, and the
                    // loop stops once the offset covers the whole provider size.
                    while (currentOffset < dataProvider.size) {
                        val bufLen: Int = dataProvider.read(0, min(buffer.size, dataProvider.size - currentOffset), buffer)

                        logger.debug("Compressing bytes $currentOffset-${currentOffset + bufLen}")
                        deflate.write(buffer, 0, bufLen)

                        // With syncFlush set, this pushes all compressed output for the block into
                        // the byte stream now, so it can be sliced before the next read.
                        deflate.flush()
                        // On the final block, finish() writes the end of the deflate stream so
                        // nothing stays buffered inside the deflater.
                        if (currentOffset + bufLen == dataProvider.size) {

                            logger.debug("End of uncompressed file. Finishing deflater")

                            // Finish the deflater so all remaining compressed data is written
                            deflate.finish()
                        }

                        // Fetch the compressed buffer
                        var compressedOffset = 0
                        // Contains any compressed bytes held back from the previous block,
                        // followed by this block's output.
                        var compressedBuffer = byteArrayOutputStream.toByteArray()

                        // keep sending chunks until we have no more room
                        // or we have no more data left to send
                        while (compressedOffset < compressedBuffer.size) {
                            var bytesSent = currentOffset
                            val size =
                                min(compressedBuffer.size - compressedOffset, chunkSize)

                            // this chunk reaches the end of the compressed data, so account for
                            // the uncompressed bytes and accumulate the crc
                            if (compressedOffset + size == compressedBuffer.size) {
                                // The offset and CRC advance only on the slice that reaches the
                                // end of the compressed data, so the packet carrying that slice
                                // reports the position after the whole block.
                                currentOffset += bufLen
                                for (i in 0 until bufLen) {
                                    currentCrc = CRC.a(currentCrc, buffer[i])
                                }
                            }

                            // hold back a partial chunk until more data has been compressed
                            if (size != chunkSize && currentOffset < dataProvider.size) {
                                // Example: with chunkSize 100 and 250 compressed bytes from a
                                // block that is not the last, slices of 100 and 100 go out and the
                                // final 50 wait for the next block.
                                break
                            }

                            logger.debug("Sending compressed $compressedOffset-${compressedOffset + size}")
                            // The header offset is the block's start for earlier slices and the
                            // block's end for the slice that completes it.
                            val sent = sendCompressedData(
                                currentOffset,
                                currentCrc,
                                isLast,
                                compressedBuffer,
                                compressedOffset,
                                false,
                            )

                            // This equals size, because sendCompressedData either returns size or
                            // throws.
                            compressedOffset += sent

                            // The caller's last flag is set only on the first packet of this call;
                            // every later packet clears bit 0.
                            isLast = false

                            val sentOffset = compressedOffset
                            scope.launch {
                                try {
                                    // Adds the compressed offset, limited to this block's length,
                                    // then caps the sum at the provider size so the reported
                                    // progress never exceeds the total.
                                    bytesSent += min(sentOffset, bufLen)
                                    bytesSent = min(bytesSent, dataProvider.size)
                                    callback?.invoke(bytesSent, dataProvider.size)
                                } catch (e: Exception) {
                                    // Ignore
                                }
                            }
                        }

                        // Resetting and writing back the unsent tail puts the held-back bytes in
                        // front of the next block's compressed output.
                        byteArrayOutputStream.reset()
                        if (compressedOffset < compressedBuffer.size) {
                            byteArrayOutputStream.write(
                                compressedBuffer,
                                compressedOffset,
                                compressedBuffer.size - compressedOffset,
                            )
                        }

                        this.bytesSent += compressedOffset
                    }
                    // The CRC after all uncompressed bytes becomes outBuffer.
                    currentCrc
                }
            }
            // The middle element is the CRC over the whole input; the other two are always null
            // and false.
            return Triple(null, outBuffer, false)
        } catch (e: GZIPException) {
            logger.error("Failed to compress data", e)
            // jzlib failures are rethrown as COMPRESSION_ERROR, so callers deal with a single
            // exception type.
            throw FileException(FileException.Reason.COMPRESSION_ERROR, e)
        }
    }

    /**
     * Sends one slice starting at compressedOffset and returns its length; it throws on short
     * replies and on any status other than 0 or 4.
     */
    private suspend fun sendCompressedData(
        offset: Int,
        crc: Int,
        last: Boolean,
        compressed: ByteArray,
        compressedOffset: Int,
        retry: Boolean,
    ): Int {
        val size = min(compressed.size - compressedOffset, chunkSize)
        require(size > 0) { "Invalid compressedOffset supplied" }

        // Layout: byte 0 counter, byte 1 flags, bytes 2-5 offset, bytes 6-7 CRC, then the payload;
        // with chunkSize 100, a full packet is 108 bytes.
        val buf = ByteArray(size + 8)
        buf[0] = packetCounter.toByte() // packet counter
        buf[1] = (if (last) 1 else 0).toByte() // last packet
        if (compressedOffset + size >= compressed.size) {
            // Bit 1 marks the slice that ends the current compressed buffer and combines with bit
            // 0 from last, giving 3 when both hold.
            buf[1] = ((if (last) 1 else 0) or 2).toByte()
        }
        buf.writeUInt32(offset.toLong(), 2)
        writeUInt16(6, crc, buf)
        System.arraycopy(compressed, compressedOffset, buf, 8, size)

        val reply = messenger.sendRequest(5054, buf)

        // Reply byte 0 echoes the packet counter and byte 1 is the status.
        if (reply.size < 2) {
            throw FileException(
                FileException.Reason.MALFORMED_GFDI_MESSAGE,
                "File data response is too short: ${reply.size}",
            )
        }
        val packetCount = readUInt8(0, reply)
        val status = reply[1].toInt()
        if (status == 0) {
            // On status 0, a counter mismatch resends the same slice once with retry set, and a
            // second mismatch throws.
            if (packetCount != packetCounter) {
                if (retry) {
                    logger.error("Packet counter still wrong after retry. Transfer cannot continue")
                    throw FileException(FileException.Reason.UNEXPECTED_PACKET_COUNTER)
                } else {
                    logger.warn("Unexpected packet counter received $packetCount expected $packetCounter. Retrying message.")
                    return sendCompressedData(
                        offset,
                        crc,
                        last,
                        compressed,
                        compressedOffset,
                        true,
                    )
                }
            }
        } else if (status == 1) {
            logger.error("ABORT_TRANSFER response received")
            throw FileException(FileException.Reason.CANCELLED_BY_DEVICE)
        } else if (status == 2) {
            logger.error("INCORRECT_CRC response received")
            throw FileException(FileException.Reason.CRC_MISMATCH)
        } else if (status == 3) {
            logger.error("DECOMPRESS_FAILURE response received")
            throw FileException(FileException.Reason.COMPRESSION_ERROR)
        } else if (status == 4) {
            if (reply.size < 3) {
                throw FileException(
                    FileException.Reason.MALFORMED_GFDI_MESSAGE,
                    "File data response is too short: ${reply.size}",
                )
            }
            val next = readUInt8(2, reply)
            // Status 4 carries a third byte that must be the echoed counter plus one, wrapped at
            // 256; for example, a counter of 255 must be followed by 0.
            if (next != (packetCount + 1) and 0xFF) {
                throw FileException(FileException.Reason.UNEXPECTED_PACKET_COUNTER)
            }
            if (packetCount != packetCounter) {
                throw FileException(FileException.Reason.UNEXPECTED_PACKET_COUNTER)
            }
        } else {
            throw FileException(
                FileException.Reason.MALFORMED_GFDI_MESSAGE,
                "Invalid file data status $status",
            )
        }
        // The counter advances only after an accepted reply, so a retried slice reuses the same
        // counter.
        packetCounter++
        if (packetCounter > 255) {
            packetCounter = 0
        }
        return size
    }

    companion object {
        private val logger = LoggerFactory.getLogger("GFDI#CompressedFileSender")
    }
}
