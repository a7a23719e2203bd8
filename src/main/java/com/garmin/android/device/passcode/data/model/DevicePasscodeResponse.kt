package com.garmin.android.device.passcode.data.model

/**
 * Outcome of one passcode request to the device. The NFC response codes of the ResponseCode
 * entries are placeholders not taken from any device (kept clear of the codes the NFC handlers
 * report for other failures).
 */
data class DevicePasscodeResponse(
    val success: Boolean,
    val responseCode: ResponseCode,
    val remainingRetries: Int
) {
    enum class ResponseCode(val code: Int) {
        PASSCODE_NOT_SET(101),
        PASSCODE_ALREADY_SET(102),
        PASSCODE_MISMATCH(103),
        WALLET_BLOCKED(104),
        WALLET_LOCKED(105),
        NOT_RECOGNIZED(-1)
    }
}
