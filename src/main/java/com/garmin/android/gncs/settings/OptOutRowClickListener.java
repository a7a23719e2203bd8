/*
 * Row click handler for the opt-out fragment, where the int fixed at construction picks one of
 * three actions.
 */
package com.garmin.android.gncs.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.golfsimulator.setup.DismissDialogClickListener;

public final class OptOutRowClickListener implements View.OnClickListener {

    public final int i;

    public final GNCSOptOutSettingsFragment optoutfragment;

    public OptOutRowClickListener(GNCSOptOutSettingsFragment fragment, int i) {
        this.i = i;
        this.optoutfragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.i) {
            // Value 0 opens the system notification-listener settings directly.
            case 0: {
                GNCSOptOutSettingsFragment m = this.optoutfragment;
                m.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                return;
            }
            case 1: {
                GNCSOptOutSettingsFragment m = this.optoutfragment;
                Activity fragmentActivity = m.getActivity();
                // Value 1 shows the dialog only while the host activity exists and is not
                // finishing. Its positive button uses DialogButtonListener with 1, which opens the
                // same settings screen and dismisses the dialog.
                if ((fragmentActivity != null) && !(fragmentActivity.isFinishing())) {
                    new AlertDialog.Builder(fragmentActivity)
                            .setMessage(R.string.notification_access_terminated_popup_message)
                            .setPositiveButton(R.string.open_settings, new DialogButtonListener(m, 1))
                            .setNegativeButton(android.R.string.cancel, new DismissDialogClickListener(25))
                            .show();
                }
                return;
            }
            default: {
                // Any other value flips the all-apps switch. setChecked notifies the switch's
                // checked-change listener, if one is set, only when the state actually changes.
                SwitchCompat switchCompat = this.optoutfragment.allAppsToggleSwitch;
                boolean z = switchCompat.isChecked();
                switchCompat.setChecked(!z);
                return;
            }
        }
    }
}
