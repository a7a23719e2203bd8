package com.garmin.gfdi.file.write

/**
 * Provider of the data to be transferred
 */
interface DataProvider {

    /**
     * Read up to [length] bytes into [dest] starting at [offset]
     * @return number of bytes stored in [dest]
     */
    fun read(offset: Int, length: Int, dest: ByteArray): Int

    /**
     * Seek [amount] into the data set
     */
    fun seek(amount: Int)

    /**
     * Close the data set
     */
    fun close()

    /**
     * Size of the data set in bytes
     */
    val size: Int
}
