/*
 * Serves a file's bytes through a read-only RandomAccessFile, reading sequentially from its file
 * pointer, which seek repositions.
 */
package com.garmin.gfdi.file.write

import java.io.File
import java.io.RandomAccessFile

import kotlin.math.min

/**
 * Simple implementation for providing data out of a [File] over a RandomAccessFile
 */
class FileDataProvider(file: File) : DataProvider {
    private val file = RandomAccessFile(file, "r")

    override fun read(offset: Int, length: Int, dest: ByteArray): Int {
        // offset indexes dest, not the file; reading starts at the file pointer, is clamped to the
        // bytes left, and loops until that many bytes arrive or end of file.
        val bytesAvailable: Int = (file.length() - file.filePointer).toInt()
        val read = min(bytesAvailable, length)
        var totalRead = 0
        while (totalRead < read) {
            val bytesRead = file.read(dest, offset + totalRead, read - totalRead)
            if (bytesRead == -1) break

            totalRead += bytesRead
        }

        return totalRead
    }

    override fun seek(amount: Int) {
        // Positions at or past the size are ignored, which leaves the pointer unchanged.
        if (amount < size) {
            file.seek(amount.toLong())
        }
    }

    override fun close() {
        file.close()
    }

    override val size: Int
        get() = file.length().toInt()
}
