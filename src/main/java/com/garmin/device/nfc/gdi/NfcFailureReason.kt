package com.garmin.device.nfc.gdi

/** Why the NFC service could not be set up on a device. */
enum class NfcFailureReason {
    UNKNOWN,
    CAPABILITIES_REQUEST_TIMED_OUT,
    DEVICE_MISSING_NFC_CAPABILITIES,
    CAPABILITIES_PAYLOAD_SIZE_MISMATCH,
}
