package com.garmin.device.filetransfer.core.data

import com.garmin.util.io.DataSink
import com.garmin.util.io.DataSource
import com.garmin.util.io.InMemoryDataSink

/**
 * Sealed, so every implementation lives in this module and package.
 */
sealed interface FileDataSink : DataSink {
    /**
     * Starts a new sink for writing data to.
     */
    fun rotate()

    /**
     * open source on data received so far
     */
    fun openSource(): DataSource

    /**
     * Resets the sink, discarding the data written so far.
     */
    fun reset(): Boolean

    companion object {

        /**
         * data must be set before the sink is first touched, because each new sink is seeded from
         * it. An empty array starts the sink empty.
         */
        fun createInMemory() = InMemoryFileDataSink { InMemoryDataSink() }.apply {
            data = byteArrayOf()
        }
    }
}
