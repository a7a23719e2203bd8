/*
 * Serves reads from a byte array through one cursor that seek, read and readBytes share and
 * advance.
 */
package com.garmin.util.io

import kotlin.math.min

/**
 * Simple in-memory data source implementation.
 */
class InMemoryDataSource(private val data: ByteArray) : DataSource {
    private var position: Int = 0
    /**
     * Clamps the offset into 0..size, so out-of-range seeks never throw.
     */
    override fun seek(offset: Long) {
        position = when {
            offset < 0L -> 0
            offset > size -> size.toInt()
            else -> offset.toInt()
        }
    }

    override fun read(offset: Int, length: Int, destination: ByteArray): Int {
        // Copies at most the bytes left after the cursor; at the end it returns 0 without touching
        // destination.
        val readLen = min(data.size - position, length)
        if (readLen == 0) {
            return 0
        }
        data.copyInto(
            destination = destination,
            destinationOffset = offset,
            startIndex = position,
            endIndex = position + readLen
        )
        position += readLen
        return readLen
    }

    override fun hasRemaining() = position < data.size
    override fun readBytes(count: Int): ByteArray {
        // Shortens the result to what remains: with size 10, position 8 and count 5, it gives 2
        // bytes.
        val dst = ByteArray(min(count, (size - position).toInt()))
        read(
            offset = 0,
            length = dst.size,
            destination = dst
        )
        return dst
    }
    override val size = data.size.toLong()
    override fun close() { }
}
