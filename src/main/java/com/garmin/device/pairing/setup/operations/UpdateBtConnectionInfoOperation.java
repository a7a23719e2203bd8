/*
 * Sends the device's capability flags, connection type and optional handshake values to the
 * pairing server as Base64 strings during device setup. runWithAccess reads deviceInfo and the
 * stored certificate, challenge and response from the shared pairing state. It skips the server
 * call when there are no capability flags, and otherwise hands everything to the server delegate.
 * The operation marks itself completed whether the server call succeeds or fails, so a server
 * error is only logged and never becomes a PairingException.
 */
package com.garmin.device.pairing.setup.operations;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.device.pairing.GdiConnectionData;
import com.garmin.device.pairing.PairingException;
import com.garmin.device.pairing.PairingState;
import com.garmin.device.pairing.SetupFailureType;
import com.garmin.device.pairing.devices.DeviceInfoDTO;
import com.garmin.device.pairing.impl.retrofit.PairingRetrofitServerDelegate;
import com.garmin.device.pairing.initializer.PairingInitializer;
import com.garmin.device.pairing.initializer.PairingServerDelegate;
import com.garmin.device.pairing.setup.callbacks.DeviceSetupProgressListener;

import org.json.JSONObject;

public class UpdateBtConnectionInfoOperation extends PairingOperation {

    public UpdateBtConnectionInfoOperation(@NonNull Context context, @NonNull PairingState pairingState, @Nullable DeviceSetupProgressListener setupProgressListener) {
        super(context, pairingState, setupProgressListener, UpdateBtConnectionInfoOperation.class.getSimpleName());
    }

    @Override
    public void runWithAccess() throws PairingException {
        DeviceInfoDTO dto = mPairingState.deviceInfo;
        if (dto == null) {
            mLogger.error(".updateBtConnectionInfo() -- deviceInfo is null");
            // Missing device info is the only case that throws, and it is checked before any flags
            // are read.
            throw new PairingException(this, SetupFailureType.DEVICE_INFO_NULL, DeviceInfoDTO.class.getSimpleName() + " is null");
        } else {
            mLogger.debug(".updateBtConnectionInfo()");
            byte[] capabilityFlags = null;
            if (dto.getConfiguration() !=null) {
                capabilityFlags = dto.getConfiguration().getCapabilityFlags();
            }

            // Both a null configuration and null flags end here, completing the operation without
            // any network call.
            if (capabilityFlags == null) {
                // If there's nothing to send, skip this call.
                this.setCompleted();
            } else {
                byte[] certificate = mPairingState.certificate;
                byte[] dhePublicValue = mPairingState.challenge;
                byte[] response = mPairingState.response;
                // The three handshake values are sent all together or not at all: if any one of
                // them is null, all three go out as null.
                if (certificate == null || dhePublicValue == null || response == null) {
                    certificate = null;
                    dhePublicValue = null;
                    response = null;
                }

                // The cast below needs the registered delegate to be a
                // PairingRetrofitServerDelegate, or it throws ClassCastException.
                final PairingServerDelegate serverDelegate = PairingInitializer.getServerDelegate();
                // Flag 0 is Base64.DEFAULT, so each encoded string includes the line breaks that
                // mode writes.
                final String b64CapabilityFlags = new String(Base64.encode(capabilityFlags, 0));
                // A connection type of 1 is sent as true, and every other value is sent as false.
                final boolean transportStatus = dto.getConnectionType() == 1;
                final String b64Certificate = certificate != null ? new String(Base64.encode(certificate, 0)) : null;
                final String b64DhePublicValue = dhePublicValue != null ? new String(Base64.encode(dhePublicValue, 0)) : null;
                final String b64Response = response != null ? new String(Base64.encode(response, 0)) : null;

                ((PairingRetrofitServerDelegate) serverDelegate).updateConnectionInfo(new GdiConnectionData(dto, null), b64CapabilityFlags, transportStatus, b64Certificate, b64DhePublicValue, b64Response, new PairingServerDelegate.PairingServerCallback<JSONObject>() {
                    @Override
                    public void onComplete(@Nullable JSONObject response) {
                        UpdateBtConnectionInfoOperation.this.mLogger.debug(".updateBtConnectionInfoOperation - Success");
                        UpdateBtConnectionInfoOperation.this.setCompleted();
                    }

                    @Override
                    public void onFailure(@NonNull Throwable throwable) {
                        UpdateBtConnectionInfoOperation.this.mLogger.error(".updateBtConnectionInfoOperation()", throwable);
                        // Failure completes the operation exactly as success does, so the caller
                        // sees no error from this step.
                        UpdateBtConnectionInfoOperation.this.setCompleted();
                    }
                });
            }
        }
    }
}
