/*
 * No-argument callback that calls startCalibration on the held DeviceCalibrationViewModel and
 * returns Unit; both switch branches make the same call, so the variant value does not change what
 * happens.
 */
package com.garmin.android.apps.golf.v3.device;

import com.garmin.android.apps.golf.ui.fragments.devices.DeviceCalibrationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CalibrationStartAction implements Function0 {
    /**
     * Selects the switch branch; any value other than 0 takes the default.
     */
    public final int variant;
    public final DeviceCalibrationViewModel viewModel;

    public CalibrationStartAction(DeviceCalibrationViewModel deviceCalibrationViewModel, int i) {
        this.variant = i;
        this.viewModel = deviceCalibrationViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.startCalibration();
                return Unit.INSTANCE;
            default:
                this.viewModel.startCalibration();
                return Unit.INSTANCE;
        }
    }
}
