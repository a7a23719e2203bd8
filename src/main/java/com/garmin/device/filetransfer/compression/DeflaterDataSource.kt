package com.garmin.device.filetransfer.compression

import com.garmin.util.io.DataSource
import com.jcraft.jzlib.Deflater
import com.jcraft.jzlib.DeflaterOutputStream

import java.io.ByteArrayOutputStream

import kotlin.math.min

import org.slf4j.LoggerFactory

/**
 * A [DataSource] which compresses the contents of another [DataSource].
 */
class DeflaterDataSource(
    private val original: DataSource,
    private val level: Int,
) : DataSource {
    private val logger = LoggerFactory.getLogger("FT#DeflaterDataSource")

    private val inputBuffer = ByteArray(BUFFER_SIZE)

    /**
     * Used to accumulate the compressed output of [inputBuffer] read from [original] until it has been delivered by
     * [read].
     */
    internal val compressedBuffer = ByteArrayOutputStream()
    private val deflater = Deflater(level)
    internal val deflaterStream = DeflaterOutputStream(compressedBuffer, deflater).apply {
        syncFlush = true
    }
    /**
     * Counts uncompressed bytes of original, not compressed bytes delivered. It advances by a
     * whole chunk only after that chunk's compressed output is fully drained.
     */
    private var position = 0L

    /**
     * The size of [original] before compression.
     */
    override val size = original.size

    override fun read(offset: Int, length: Int, destination: ByteArray): Int {
        if (position >= size) return 0

        // If we have leftover bytes, read them into the destination first
        val bytesDelivered = drainBuffer(offset, length, destination)

        // If that wasn't enough, read and compress the next buffer of uncompressed data from the original source
        if (bytesDelivered < length && position < size) {
            // Reads up to 32768 bytes. lastReadCount is added to position only after this chunk's
            // compressed bytes have all been delivered.
            lastReadCount = original.read(0, inputBuffer.size, inputBuffer)
            logger.debug("Compressing bytes $position-${position + lastReadCount} out of ${original.size}")

            deflaterStream.write(inputBuffer, 0, lastReadCount)
            // Flushing puts this chunk's compressed bytes into compressedBuffer so they can be
            // drained in this same call.
            deflaterStream.flush()
            // This chunk ends original, so the deflater is finished here to put its trailing
            // output into compressedBuffer before the last drain.
            if (position + lastReadCount == size) {
                logger.debug("End of uncompressed file. Finishing deflater")
                deflaterStream.finish()
            }

            // At most one new chunk is compressed per call, so the result can be less than length.
            return drainBuffer(offset + bytesDelivered, length - bytesDelivered, destination) + bytesDelivered
        }

        return bytesDelivered
    }

    private var lastReadCount = 0
    internal var bytesDelivered = 0L
    private var outputBuffer: ByteArray? = null
    private var outputOffset = 0

    /**
     * Clears out all stored data and seeks to [position].
     */
    override fun seek(position: Long) {
        // position is in uncompressed bytes and is passed to original unchanged.
        this.position = position
        lastReadCount = 0
        outputBuffer = null
        outputOffset = 0
        compressedBuffer.reset()
        deflater.init(level)
        original.seek(position)
    }

    /**
     * Fills [destination] using as many available bytes as possible from [compressedBuffer], if any bytes are
     * available.
     *
     * Returns an [Int] no greater than [length] representing how many bytes have been copied, or zero if no compressed
     * bytes are buffered. Only if the entire buffer is consumed does the position advance.
     */
    private fun drainBuffer(offset: Int, length: Int, destination: ByteArray): Int {
        if (outputBuffer == null && compressedBuffer.size() == 0) return 0 // nothing to add

        // A new snapshot is taken when no buffer exists or the current one is used up.
        // Int.MIN_VALUE makes a null buffer count as used up.
        if ((outputBuffer?.size ?: Int.MIN_VALUE) <= outputOffset) { // get new buffer
            outputBuffer = compressedBuffer.toByteArray()
            outputOffset = 0
        }

        // Copy data from buffer to user
        val bytesDelivered = min(outputBuffer!!.size - outputOffset, length)
        System.arraycopy(outputBuffer!!, outputOffset, destination, offset, bytesDelivered)
        this.bytesDelivered += bytesDelivered
        outputOffset += bytesDelivered

        // If entire buffer was delivered in this drain, clear it.
        // Otherwise, just get rid of processed data
        compressedBuffer.reset()
        if (outputOffset >= outputBuffer!!.size) {
            outputBuffer = null
            // Advancing only here keeps position from passing size while compressed bytes are
            // still pending.
            position += lastReadCount
            lastReadCount = 0
        } else {
            if (outputBuffer != null) compressedBuffer.write(
                outputBuffer!!,
                outputOffset,
                outputBuffer!!.size - outputOffset
            )
        }

        return bytesDelivered
    }

    /**
     * Returns true if there are remaining bytes in the uncompressed [original], or if there are bytes in
     * [outputBuffer] waiting to be sent to [read]; `false` otherwise.
     */
    override fun hasRemaining(): Boolean {
        return original.hasRemaining() || (outputBuffer?.size ?: Int.MIN_VALUE) > outputOffset
    }

    override fun readBytes(count: Int): ByteArray {
        if (position >= size) return ByteArray(0)

        // For example, with size 100000, position 98304 and count 4096, readSize is 1696.
        val readSize = min(count, (size - position).toInt())
        val destination = ByteArray(readSize)
        val bytesRead = read(0, readSize, destination)

        // Trimmed when read delivered fewer compressed bytes than asked.
        return if (bytesRead >= readSize) destination
        else destination.copyOf(bytesRead)
    }

    override fun close() {
        original.close()
        deflaterStream.close()
        compressedBuffer.close()
    }

    companion object {
        /**
         * The size of the intermediate buffer used to hold uncompressed data read from [original] before sending it to
         * [compressedBuffer].
         */
        private const val BUFFER_SIZE = 32768
    }
}
