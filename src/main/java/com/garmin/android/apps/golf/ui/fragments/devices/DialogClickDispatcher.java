/*
 * Routes dialog button clicks, passing the dialog and button index on unchanged, to one of two
 * static handlers.
 */
package com.garmin.android.apps.golf.ui.fragments.devices;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0 expects a DeviceCalibrationFragment target for the retry dialog; any other kind
        // expects a Function0 that DeviceDashboardViewModel.dismissAndInvoke receives.
        switch (kind) {
            case 0:

                DeviceCalibrationFragment.onRetryDialogClick((DeviceCalibrationFragment) target, dialog, which);
                return;
            default:
                DeviceDashboardViewModel.dismissAndInvoke((Function0) target, dialog, which);
        }
    }
}
