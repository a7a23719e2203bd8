/*
 * Dialog click handler whose behavior is chosen by the int passed in at construction. With 0 it
 * finishes the object as a FragmentActivity; with any other value it treats the object as
 * GNCSOptOutSettingsFragment.
 */
package com.garmin.android.gncs.settings;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final int i;

    public final java.lang.Object object;

    public DialogButtonListener(java.lang.Object object, int i) {
        this.i = i;
        this.object = object;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.i) {
            case 0:
                ((FragmentActivity) this.object).finish();
                return;
            default:
                // A non-zero value opens the system notification-listener settings and then
                // dismisses the dialog.
                GNCSOptOutSettingsFragment m = (GNCSOptOutSettingsFragment) this.object;
                m.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                dialogInterface.dismiss();
        }
    }
}
