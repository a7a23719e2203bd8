package com.garmin.gfdi.messages

/**
 * Why a message read from the device could not be taken: its framing did not decode, it did not decrypt, its
 * length did not match, or its checksum failed.
 */
enum class MessageReadFailure {
    COBS_DECODE_ERROR,
    DECRYPTION_ERROR,
    INVALID_LENGTH,
    CRC_ERROR
}
