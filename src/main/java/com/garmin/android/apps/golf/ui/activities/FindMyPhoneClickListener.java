package com.garmin.android.apps.golf.ui.activities;

import android.view.View;

public final class FindMyPhoneClickListener implements View.OnClickListener {
    public final FindMyPhoneActivity activity;
    public final int index;

    public FindMyPhoneClickListener(FindMyPhoneActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View target) {
        // Both index values call stopFindMyPhone, so the index does not change what happens.
        if (this.index != 0) {
            this.activity.stopFindMyPhone();
        } else {
            this.activity.stopFindMyPhone();
        }
    }
}
