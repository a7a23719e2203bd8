/*
 * Adapts a Kotlin no-argument callback to an Android dialog button listener, sending each click to
 * one of two static handlers on ShotMapBaseFragment chosen by mode.
 */
package com.garmin.android.apps.golf.ui.fragments.scorecards;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Function0 callback;

    public DialogClickListener(Function0 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Mode 0 goes to the positive-button handler; any other value, not only 1, goes to the
        // negative one.
        switch (this.mode) {
            case 0:
                ShotMapBaseFragment.onPositiveButtonClick(this.callback, dialogInterface, which);
                return;
            default:
                ShotMapBaseFragment.onNegativeButtonClick(this.callback, dialogInterface, which);
                return;
        }
    }
}
