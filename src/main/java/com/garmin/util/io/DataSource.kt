package com.garmin.util.io

/**
 * A simple interface for accessing data that may be in memory or hosted on disk.
 */
interface DataSource {

    /**
     * Both implementations clamp the offset into 0..size.
     */
    fun seek(offset: Long)

    /**
     * Copies up to length bytes from the current position into destination at offset. Returns the
     * count, which is 0 at the end.
     */
    fun read(offset: Int, length: Int, destination: ByteArray): Int

    fun hasRemaining(): Boolean

    fun readBytes(count: Int): ByteArray

    /**
     * Returns the size (in bytes) of this data.
     */
    val size: Long

    fun close()
}
