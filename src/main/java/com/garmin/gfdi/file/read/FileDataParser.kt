/*
 * Contract for parsers that turn file-data payloads into an error and response bytes.
 */
package com.garmin.gfdi.file.read

import com.garmin.gfdi.file.FileException

interface FileDataParser {
    val byteCount: Int
    val bytesWritten: Int
    fun hasMoreData(): Boolean
    fun processPayload(payload: ByteArray): Pair<FileException?, ByteArray>
}
