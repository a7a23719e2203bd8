/*
 * Narrows the setup strategy contract to SetupHandshakeDelegate as the activity listener. It adds
 * passkey-request handling from an Intent and an initialize step that receives the pairing state,
 * context, progress listener and delegate.
 */
package com.garmin.device.pairing.setup

import android.content.Context
import android.content.Intent

import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.setup.callbacks.DeviceSetupProgressListener
import com.garmin.device.pairing.setup.callbacks.SetupHandshakeDelegate

interface SetupHandshakeStrategy : ISetupHandshakeStrategy<SetupHandshakeDelegate> {
    fun handlePairingPasskeyRequired(intent: Intent)

    /**
     * Prepare the Strategy for an activity to create. (e.g. Initialize private variables)
     */
    fun initialize(
        pairingState: PairingState,
        context: Context,
        deviceSetupListener: DeviceSetupProgressListener,
        pairingDelegate: SetupHandshakeDelegate
    )
}
