/*
 * Passes a tilt-calibration status from a Kotlin one-argument callback to one of two static
 * handlers on DeviceCalibrationViewModel, chosen by kind, and returns Unit.
 */
package com.garmin.android.apps.golf.ui.fragments.devices;

import com.garmin.proto.generated.GDILaunchMonitorProto;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CalibrationViewModelCallback implements Function1 {

    public final int kind;
    public final DeviceCalibrationViewModel model;

    public CalibrationViewModelCallback(DeviceCalibrationViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object value) {
        // The value must match the kind: kind 0 needs a
        // StartTiltCalibrationResponse.CalibrationStatus and any other kind a
        // ResetTiltCalibrationResponse.Status, otherwise the cast throws ClassCastException before
        // the handler runs.
        switch (kind) {
            case 0:

                DeviceCalibrationViewModel.onStartCalibrationStatus(model, (GDILaunchMonitorProto.StartTiltCalibrationResponse.CalibrationStatus) value);
                return Unit.INSTANCE;
            default:
                DeviceCalibrationViewModel.onResetCalibrationStatus(model, (GDILaunchMonitorProto.ResetTiltCalibrationResponse.Status) value);
                return Unit.INSTANCE;
        }
    }
}
