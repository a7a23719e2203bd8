package com.garmin.device.filetransfer.core.data

/** Which way a file moves. */
enum class TransferDirection {
    DEVICE_TO_PHONE,
    PHONE_TO_DEVICE,
}
