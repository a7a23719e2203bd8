package com.garmin.device.pairing.setup.callbacks

/**
 * Implementation of the {@link SetupHandshakeDelegate} that declines device reset requests.
 */
interface NoResetHandshakeDelegate : SetupHandshakeDelegate {
    override fun onRequestDeviceReset(callback: PairingResetCallback) {
        // Declines synchronously, so nothing is pending and cancelling needs no work.
        callback.onDeviceResetResponse(false)
    }

    override fun cancelRequestDeviceReset() {}
}
