/*
 * Appends little-endian unsigned integers and length-prefixed UTF-8 strings to a byte stream.
 */
package com.garmin.util.io

import java.io.ByteArrayOutputStream

fun ByteArrayOutputStream.writeUInt8(value: Int) =
    write(value and 0xff)

/**
 * For 0x1234 this writes 34 then 12.
 */
fun ByteArrayOutputStream.writeUInt16(value: Int) {
    write(value and 0xff)
    write(value shr 8 and 0xff)
}

fun ByteArrayOutputStream.writeUInt32(value: Int) =
    writeUInt32(value.toLong())

/** Little-endian two's complement, the same bytes as [writeUInt32] of the same bits. */
fun ByteArrayOutputStream.writeInt32(value: Int) =
    writeUInt32(value)

fun ByteArrayOutputStream.writeUInt32(value: Long) {
    write((value and 0xff).toInt())
    write((value shr 8 and 0xff).toInt())
    write((value shr 16 and 0xff).toInt())
    write((value shr 24 and 0xff).toInt())
}

/**
 * Writes one length byte and then the bytes. An empty string gives a single zero byte, and
 * encodings longer than 255 bytes are cut to 255.
 */
fun ByteArrayOutputStream.writeUtf8String(value: String) {
    if (value.isEmpty()) {
        write(0)
        return
    }
    var bytes = value.toByteArray()
    if (bytes.size > 0xff) {
        bytes = bytes.copyOf(0xff)
    }
    write(bytes.size)
    write(bytes)
}
