package com.garmin.util.io

/**
 * A simple sink that data can be written to.
 */
interface DataSink {
    /**
     * Both implementations append after the data already written.
     */
    fun write(data: ByteArray)
    /**
     * Returns the current size of the sink.
     */
    val size: Long
    fun close()
}
