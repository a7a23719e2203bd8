/*
 * Swaps two factory methods of BleSetupStrategy for Index Scale pairing: a scale-specific
 * registration check, and device XML retrieval built with the database delegate and 1. The base
 * strategy supplies every other operation.
 */
package com.garmin.device.pairing.setup;

import androidx.annotation.NonNull;

import com.garmin.device.pairing.setup.operations.IndexScaleCheckRegistrationOperation;
import com.garmin.device.pairing.setup.operations.PairingOperation;
import com.garmin.device.pairing.setup.operations.RetrieveDeviceXmlOperation;

/**
 * A setup strategy for Index Scale.
 */
public class IndexScaleSetupStrategy extends BleSetupStrategy {
    
    @Override
    @NonNull
    public PairingOperation createCheckRegistrationOperation() {
        return new IndexScaleCheckRegistrationOperation(mContext, mPairingState, mDeviceSetupListener, mDelegate);
    }

    @Override
    @NonNull
    public PairingOperation createRetrieveDeviceXmlOperation() {
        return new RetrieveDeviceXmlOperation(mContext, mPairingState, mDeviceSetupListener, mDbDelegate,
                1);
    }
}
