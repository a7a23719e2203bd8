/*
 * Reads and writes little-endian unsigned integers at a byte offset in an array, low byte first,
 * with static wrappers that take the array last.
 */
package com.garmin.util.io

fun ByteArray.readUInt8(offset: Int): Int = this[offset].toInt() and 0xff

fun ByteArray.readUInt16(offset: Int): Int =
    (this[offset].toInt() and 0xff) or ((this[offset + 1].toInt() and 0xff) shl 8)

/**
 * Each byte is masked after shifting because toLong sign-extends; bytes ff ff ff ff give
 * 4294967295 rather than -1.
 */
fun ByteArray.readUInt32(offset: Int): Long =
    (this[offset].toLong() and 0xff) or
    ((this[offset + 1].toLong() shl 8) and 0xff00) or
    ((this[offset + 2].toLong() shl 16) and 0xff0000) or
    ((this[offset + 3].toLong() shl 24) and 0xff000000)

fun ByteArray.writeUInt16(offset: Int, value: Int) {
    this[offset] = (value and 0xff).toByte()
    this[offset + 1] = ((value shr 8) and 0xff).toByte()
}

/**
 * Takes the value before the offset, the reverse of writeUInt16; only the low 32 bits of value are
 * stored.
 */
fun ByteArray.writeUInt32(value: Long, offset: Int) {
    this[offset] = (value and 0xff).toByte()
    this[offset + 1] = ((value shr 8) and 0xff).toByte()
    this[offset + 2] = ((value shr 16) and 0xff).toByte()
    this[offset + 3] = ((value shr 24) and 0xff).toByte()
}

/*
 * The same helpers in the static form many callers use: the array comes after the offset (and
 * value).
 */
fun readUInt8(offset: Int, buf: ByteArray): Int = buf.readUInt8(offset)

fun readUInt16(offset: Int, buf: ByteArray): Int = buf.readUInt16(offset)

fun readUInt32(offset: Int, buf: ByteArray): Long = buf.readUInt32(offset)

fun writeUInt16(offset: Int, value: Int, buf: ByteArray) = buf.writeUInt16(offset, value)
