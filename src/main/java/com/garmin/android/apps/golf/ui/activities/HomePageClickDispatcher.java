/*
 * A home page click listener. Index 0 opens the nearby-devices permission dialog. Any other index
 * dismisses the outage snackbar and marks the outage as acknowledged.
 */
package com.garmin.android.apps.golf.ui.activities;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class HomePageClickDispatcher implements View.OnClickListener {
    public final HomePageActivity activity;
    public final int index;

    public HomePageClickDispatcher(HomePageActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View target) {
        if (this.index != 0) {
            Snackbar snackbar = this.activity.getOutageSnackbar();
            // The acknowledged flag below is set even when there is no snackbar, so the outage
            // counts as acknowledged either way.
            if (snackbar != null) {
                snackbar.dismiss();
            }
            this.activity.setGcOutageAcknowledged(true);
        } else {
            this.activity.openNearbyDevicesPermissionDialog();
        }
    }
}
