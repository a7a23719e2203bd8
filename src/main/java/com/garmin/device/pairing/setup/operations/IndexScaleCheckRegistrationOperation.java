/*
 * Evaluates a server registration lookup during setup. A missing response is not treated as an
 * error and the step simply completes. A registration showing a previous association with another
 * account sets the pairing state's paired flag before completing.
 */
package com.garmin.device.pairing.setup.operations;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.device.pairing.PairingState;
import com.garmin.device.pairing.devices.DeviceRegistrationDTO;
import com.garmin.device.pairing.setup.callbacks.DeviceSetupProgressListener;
import com.garmin.device.pairing.setup.callbacks.SetupHandshakeDelegate;

public class IndexScaleCheckRegistrationOperation extends CheckRegistrationOperation {
    public IndexScaleCheckRegistrationOperation(
            @NonNull Context context,
            @NonNull PairingState pairingState,
            @Nullable DeviceSetupProgressListener deviceSetupProgressListener,
            SetupHandshakeDelegate delegate) {
        super(context, pairingState, deviceSetupProgressListener, delegate);
    }

    /**
     * Every path in this override ends in setCompleted and none fails the operation. The paired
     * flag is only ever set to true here, never cleared. So a response with
     * previousAssociationWithOther false leaves any earlier value in place.
     */
    @Override
    public void evaluateDeviceRegistrationStatus(@Nullable DeviceRegistrationDTO deviceRegistrationDTO) {
        if (deviceRegistrationDTO == null) {
            // Unable to get a response, move on
            setCompleted();
            return;
        }

        if (deviceRegistrationDTO.previousAssociationWithOther) {
            mPairingState.paired = true;
        }

        setCompleted();
    }
}
