package com.garmin.gfdi

/**
 * Status byte of a GFDI response message; [value] is the byte on the wire.
 */
enum class ResponseStatus(val value: Int) {
    ACK(0),
    NAK(1),
    UNKNOWN_OR_NOT_SUPPORTED(2),
    COBS_DECODER_ERROR(3),
    CRC_ERROR(4),
    LENGTH_ERROR(5);

    companion object {
        /** The status with the given wire value; an unknown value reads as [NAK]. */
        @JvmStatic
        fun fromValue(value: Int): ResponseStatus = entries.firstOrNull { it.value == value } ?: NAK
    }
}
