package com.garmin.device.pairing.setup;

import androidx.annotation.NonNull;

import com.garmin.device.pairing.setup.operations.DeviceResetOperation;
import com.garmin.device.pairing.setup.operations.PairingOperation;

/**
 * Setup strategy for the vivomove HR that gives the device reset 120 seconds to complete.
 */
public class VivomoveHRSetupStrategy extends BleSetupStrategy {

    @Override
    @NonNull
    public PairingOperation createResetOperation() {
        // Only the reset step is overridden. 120 is the number of seconds the device reset is
        // given to complete.
        return new DeviceResetOperation(mContext, mPairingState, mDeviceSetupListener, mDelegate, 120);
    }
}
