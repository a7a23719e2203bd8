package com.garmin.device.pairing.setup.callbacks

import com.garmin.device.pairing.PairingException

/**
 * Receives the final outcome of device setup: success with a sync flag, or the failure exception.
 */
interface ISetupHandshakeDelegate {
    /**
     * Called when setup completes successfully
     *
     * @param shouldSync Whether the device should be synced.
     */
    fun onSetupSuccess(shouldSync: Boolean)

    /**
     * Called when device setup fails
     * @param e The exception that was thrown
     */
    fun onSetupFailure(e: PairingException)
}
