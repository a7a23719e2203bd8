package com.garmin.device.pairing.setup.callbacks;

import androidx.annotation.Nullable;

/**
 * Receives the passkey asked for by SetupHandshakeDelegate.onRequestPasskey.
 */
public interface PairingPasskeyCallback {

    /**
     * @param passkey passkey as string, null if canceled
     */
    void onPasskeyResponse(@Nullable String passkey);
}
