/*
 * Reads a local file through a RandomAccessFile opened read-only on first use, with the file
 * pointer as the cursor that seek, read and readBytes move.
 */
package com.garmin.util.io

import java.io.File
import java.io.RandomAccessFile
import kotlin.math.min

/**
 * A [DataSource] that reads data from a local file.
 */
class LocalFileDataSource(file: File) : DataSource {

    private val file by lazy { RandomAccessFile(file, "r") }

    private val randomAccessFile get() = file

    /**
     * Clamps the target into 0..file length, like the in-memory source.
     */
    override fun seek(offset: Long) {
        when {
            offset < 0L -> randomAccessFile.seek(0L)
            offset < size -> randomAccessFile.seek(offset)
            else -> randomAccessFile.seek(size)
        }
    }

    override fun read(offset: Int, length: Int, destination: ByteArray): Int {
        // Limits the read to the bytes between the file pointer and the current length, so a read
        // at the end copies nothing and returns 0.
        val readLen = min((randomAccessFile.length() - randomAccessFile.filePointer).toInt(), length)
        randomAccessFile.readFully(destination, offset, readLen)
        return readLen
    }

    override fun hasRemaining(): Boolean {
        return randomAccessFile.filePointer < randomAccessFile.length()
    }

    override fun readBytes(count: Int): ByteArray {
        val dst = ByteArray(min(count, (randomAccessFile.length() - randomAccessFile.filePointer).toInt()))
        read(
            offset = 0,
            length = dst.size,
            destination = dst
        )
        return dst
    }

    override val size get() = randomAccessFile.length()
    override fun close() {
        randomAccessFile.close()
    }
}
