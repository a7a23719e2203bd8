/*
 * Routes a Kotlin one-argument callback to one of two static handlers on
 * DeviceCalibrationFragment, chosen by kind, and always returns Unit.
 */
package com.garmin.android.apps.golf.ui.fragments.devices;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CalibrationCallback implements Function1 {

    public final int kind;
    public final DeviceCalibrationFragment fragment;

    public CalibrationCallback(DeviceCalibrationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 casts the value to a Boolean completion flag; every other kind, such as 1 or -1,
        // casts it to Unit for the error handler.
        switch (kind) {
            case 0:

                DeviceCalibrationFragment.onCalibrationCompleteChanged(fragment, (Boolean) value);
                return Unit.INSTANCE;
            default:
                DeviceCalibrationFragment.onCalibrationErrorShown(fragment, (Unit) value);
                return Unit.INSTANCE;
        }
    }
}
