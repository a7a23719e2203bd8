/*
 * Formats bytes as lowercase two-digit hex inside square brackets, unseparated.
 */
package com.garmin.gfdi.util

import java.io.IOException

/**
 * Bytes 0x0A and 0xFF give "[0aff]"; an empty array gives "[]".
 */
@Throws(IOException::class)
fun ByteArray.hexString(): String = joinToString("", "[", "]") { "%02x".format(it) }
