/*
 * Forwards a view click to one of three static handlers on DeviceCalibrationFragment, selected by
 * the kind fixed at construction.
 */
package com.garmin.android.apps.golf.ui.fragments.devices;

import android.view.View;

public final class CalibrationClickListener implements View.OnClickListener {

    public final int kind;
    public final DeviceCalibrationFragment fragment;

    public CalibrationClickListener(DeviceCalibrationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 reaches onStartClick and kind 1 reaches onLearnMoreClick; any other kind, say 2
        // or -1, falls through to onBackClick.
        switch (kind) {
            case 0:

                DeviceCalibrationFragment.onStartClick(fragment, view);
                return;
            case 1:
                DeviceCalibrationFragment.onLearnMoreClick(fragment, view);
                return;
            default:
                DeviceCalibrationFragment.onBackClick(fragment, view);
        }
    }
}
