package com.garmin.util.io

import java.io.File
import java.io.RandomAccessFile

/**
 * A sink for writing data to a local file.
 */
class LocalFileDataSink(file: File) : DataSink {
    /**
     * Opened on first use, including size or close. "rw" creates a missing file, and seeking to
     * its length keeps existing content so writes append.
     */
    private val output by lazy {
        RandomAccessFile(file, "rw").apply {
            seek(length())
        }
    }
    override val size: Long
        get() = output.length()
    override fun write(data: ByteArray) {
        output.write(data)
    }
    override fun close() {
        output.close()
    }
}
