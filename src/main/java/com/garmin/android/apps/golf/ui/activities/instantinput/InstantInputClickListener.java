/*
 * Serves several dialog buttons with one listener class: the type fixed at construction selects
 * which method of the activity's userCallback runs on a click. The callback is read from the
 * activity at click time, so a click made while it is null does nothing. The button index passed
 * to onClick is ignored.
 */
package com.garmin.android.apps.golf.ui.activities.instantinput;

import android.content.DialogInterface;

import com.garmin.android.apps.golf.instantinput.interfaces.InstantInputUserCallback;

public final class InstantInputClickListener implements DialogInterface.OnClickListener {
    /**
     * The values are 0 for close, 1 and 2 for switching reply on and off, and any other value for
     * dismissing the device-busy dialog.
     */
    public final int type;
    public final InstantInputActivity activity;

    public InstantInputClickListener(InstantInputActivity instantInputActivity, int i) {
        this.type = i;
        this.activity = instantInputActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // For example, a listener built with type 2 calls onUserReplySwitch(false), while type 7
        // falls to the default branch.
        switch (this.type) {
            case 0:
                InstantInputUserCallback instantInputUserCallback = this.activity.userCallback;
                if (instantInputUserCallback != null) {
                    instantInputUserCallback.onUserClose();
                    return;
                }
                return;
            case 1:
                InstantInputUserCallback instantInputUserCallback2 = this.activity.userCallback;
                if (instantInputUserCallback2 != null) {
                    instantInputUserCallback2.onUserReplySwitch(true);
                    return;
                }
                return;
            case 2:
                InstantInputUserCallback instantInputUserCallback3 = this.activity.userCallback;
                if (instantInputUserCallback3 != null) {
                    instantInputUserCallback3.onUserReplySwitch(false);
                    return;
                }
                return;
            // Any type outside 0 to 2 lands here, so an unexpected value still dismisses the
            // device-busy dialog and does not fail.
            default:
                InstantInputUserCallback instantInputUserCallback4 = this.activity.userCallback;
                if (instantInputUserCallback4 != null) {
                    instantInputUserCallback4.onUserDismissDeviceBusyDialog();
                    return;
                }
                return;
        }
    }
}
