/*
 * Reads unsigned values and fixed-length strings from a buffer, in the buffer's own byte order.
 */
package com.garmin.util.io

import java.nio.ByteBuffer

fun ByteBuffer.getUInt8() = get().toInt() and 0xff

fun ByteBuffer.getUInt16() = short.toInt() and 0xffff

fun ByteBuffer.getUtf8String(length: Int) = if (length != 0) {
    val array = ByteArray(length)
    get(array)
    String(array)
} else {
    ""
}
