package com.garmin.device.nfc

/** Device-initiated message types the dispatcher answers; value is the message type's code. */
enum class RequestCallbackType(val value: Int) {
    APDU_TRANSFER_STATUS_NOTIFICATION(NfcCommandHandler.MessageType.APDU_TRANSFER_STATUS_NOTIFICATION.code)
}
