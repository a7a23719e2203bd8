@file:JvmName("TransferItemKt")

package com.garmin.device.filetransfer.core.data

import com.garmin.device.filetransfer.core.queue.TransferItemImpl
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest

/**
 * Converts a byte array to a Long using little-endian order.
 * The byte array must be exactly 8 bytes long.
 * @param bytes The byte array to convert.
 * @return The Long representation of the bytes.
 * @throws IllegalArgumentException if the byte array is not 8 bytes long.
 */
internal fun bytesToLong(bytes: ByteArray): Long {
    // Fails on any other length, so callers must trim a longer digest to 8 bytes first.
    require(bytes.size == 8) { "Byte array must be exactly 8 bytes long to convert to a Long." }

    val buffer = ByteBuffer.wrap(bytes)
    // Little-endian means the first byte is the lowest, e.g. 01 00 00 00 00 00 00 00 gives 1.
    buffer.order(ByteOrder.LITTLE_ENDIAN)

    return buffer.long
}

/**
 * Calculates the checksum of a [TransferItem].
 */
internal suspend fun TransferItem.checksum(): Long? =
    (this as? TransferItemImpl)?.dataSink
        ?.let { sink ->
            sink.openSource().takeIf { it.size > 0 }?.let { source ->
                MessageDigest.getInstance("MD5")
                    .digest(source.readBytes(source.size.toInt())).copyOfRange(0, 8)
                    .let { bytesToLong(it) }
            }
        }

/**
 * Checks if the checksum of a [TransferItem] matches an expected checksum.
 */
internal suspend fun TransferItem.checksumMatches(expectedChecksum: Long?): Boolean? {
    // Null means "could not compare", not "mismatch". It is returned when no checksum is expected
    // or when checksum() is null, e.g. for an empty sink or an item that is not a
    // TransferItemImpl.
    return expectedChecksum?.let {
        checksum()?.let { actualChecksum ->
            actualChecksum == it
        }
    }
}
