package com.garmin.sync.gc

import java.util.Locale

/**
 * Type of a device message queued on the server for a device; [code] is its bit in a download
 * bitmask (8 for software updates, the bit a software-only sync sets).
 * The codes of GOLF_CLUB and DEVICE_SETTINGS are placeholders, not taken from any device or server.
 */
enum class MessageType(val code: Int) {
    SOFTWARE_UPDATE(8),
    GOLF_CLUB(9),
    DEVICE_SETTINGS(10),
    UNKNOWN_TYPE(-1);

    /** Golf club messages are FIT files (TransferableItem gives them the FIT data type). */
    val isFitFile: Boolean
        get() = this == GOLF_CLUB

    companion object {
        /** Types by their lower-cased name, as the server's messageType is looked up. */
        @JvmField
        val valueMap: Map<String, MessageType> = entries.associateBy { it.name.lowercase(Locale.US) }
    }
}
