package com.garmin.device.pairing.setup.callbacks;

import androidx.annotation.NonNull;

/**
 * Requests that the client answers during the setup handshake.
 */
public interface SetupHandshakeDelegate extends ISetupHandshakeDelegate {

    /**
     * Requests a passkey from the client
     * @param length length of the expected passkey
     * @param callback callback that receives the passkey
     */
    void onRequestPasskey(final int length, @NonNull PairingPasskeyCallback callback);

    /**
     * Informs the client, that we wish to cancel a previous request for passkey
     */
    void cancelRequestPasskey();

    /**
     * Requests a reset from the client - this must be an option the user chooses
     * @param callback callback that receives the user's choice
     */
    void onRequestDeviceReset(@NonNull PairingResetCallback callback);

    /**
     * Cancels a previous request to reset the device.
     */
    void cancelRequestDeviceReset();

    /**
     * An option to replace the currently active activity tracker with this device
     *
     * @param activeTrackerName activity tracker name
     * @param callback callback to trigger after user has chosen whether to replace or not
     */
    void onRequestReplaceActivityTracker(@NonNull String activeTrackerName, @NonNull PairingActivityTrackerCallback callback);

    /**
     * Cancel a previous request to replace an existing activity tracker
     */
    void cancelRequestReplaceActivityTracker();

    /**
     * The client should perform the first sync.
     * @param cIQAppIdPreLoad preloaded app id
     * @param wifiEnabled true, if this is enabled
     * @param fitnessSyncRequest callback to run when the first sync has finished
     */
    void onFirstSyncRequest(long cIQAppIdPreLoad, boolean wifiEnabled, @NonNull PairingFirstSyncCallback fitnessSyncRequest);
}
