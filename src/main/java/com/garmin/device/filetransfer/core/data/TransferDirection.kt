package com.garmin.device.filetransfer.core.data

/**
 * Which way a file moves. [label] names the kind of agent that serves the direction in logs:
 * upload destinations take device files, download sources give files to the device.
 */
enum class TransferDirection(val label: String) {
    DEVICE_TO_PHONE("Upload"),
    PHONE_TO_DEVICE("Download"),
}
