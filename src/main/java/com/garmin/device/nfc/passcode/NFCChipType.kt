package com.garmin.device.nfc.passcode

/**
 * NFC secure element chip types, indexed by the capabilities' chip type id; PassCodes picks the CA
 * modulus by ordinal. Names past INVALID and isMock are placeholders not taken from any device.
 */
enum class NFCChipType(val isMock: Boolean? = false) {
    INVALID,
    CHIP_TYPE_1,
    CHIP_TYPE_2,
    CHIP_TYPE_3,
    CHIP_TYPE_4,
    CHIP_TYPE_5,
    CHIP_TYPE_6,
    CHIP_TYPE_7,
    CHIP_TYPE_8,
    CHIP_TYPE_9,
    CHIP_TYPE_10,
    CHIP_TYPE_11,
    CHIP_TYPE_12
}
