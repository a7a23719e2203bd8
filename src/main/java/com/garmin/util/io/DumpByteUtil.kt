package com.garmin.util.io

/**
 * Byte dumps for log lines, under the names the device code calls them by; both give the hex
 * dump of com.garmin.gfdi.util.DumpByteUtil.
 */
object DumpByteUtil {
    @JvmStatic
    fun dump(bytes: ByteArray?): String = com.garmin.gfdi.util.DumpByteUtil.toHexString(bytes)

    @JvmStatic
    fun toHexString(bytes: ByteArray?): String = com.garmin.gfdi.util.DumpByteUtil.toHexString(bytes)
}
