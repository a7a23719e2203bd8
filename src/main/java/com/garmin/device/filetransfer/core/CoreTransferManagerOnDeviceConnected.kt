package com.garmin.device.filetransfer.core

import kotlinx.coroutines.delay

/**
 * Waits briefly after the device connects before handling transfers.
 */
internal suspend fun CoreTransferManager.onDeviceConnectedDelay() {
    // Transfers are re-checked only after this 750 ms pause ends.
    delay(750)
    onTransfersChanged()
}
