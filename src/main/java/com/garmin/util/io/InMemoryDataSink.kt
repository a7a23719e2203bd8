package com.garmin.util.io

import java.io.ByteArrayOutputStream

/**
 * Simple in-memory data sink implementation.
 */
class InMemoryDataSink : DataSink {
    private val buffer = ByteArrayOutputStream()
    /** The bytes written so far. */
    val output: ByteArrayOutputStream get() = buffer
    override val size: Long get() = buffer.size().toLong()
    override fun write(data: ByteArray) {
        buffer.write(data)
    }
    override fun close() {
        // Closing a ByteArrayOutputStream has no effect, so writes and size still work afterwards.
        buffer.close()
    }
}
