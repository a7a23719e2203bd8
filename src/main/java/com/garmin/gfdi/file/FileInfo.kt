/*
 * Describes one device file by its type, subtype, identifier bytes, flags, size and optional name.
 */
package com.garmin.gfdi.file

import com.garmin.util.io.readUInt16
import com.garmin.util.io.readUInt8

class FileInfo(
    val dataType: Int,
    val subType: Int,
    val identifier: ByteArray,
    val flags: LinkedHashSet<FileFlag>,
    val fileSize: Int,
    val fileName: String? = null
) {
    /**
     * The first identifier byte, read as unsigned.
     */
    val identifierKey = identifier.readUInt8(0)

    init {
        identifier.readUInt16(1)
    }
}
