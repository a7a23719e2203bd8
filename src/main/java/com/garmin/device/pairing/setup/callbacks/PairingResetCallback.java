package com.garmin.device.pairing.setup.callbacks;

/**
 * Receives the user's choice asked for by SetupHandshakeDelegate.onRequestDeviceReset.
 */
public interface PairingResetCallback {
    /**
     * @param shouldReset whether or not the device should be allowed to reset
     */
    void onDeviceResetResponse(boolean shouldReset);
}
