/*
 * A click listener that passes the activity and the clicked view to one of two static
 * BaseGolfActivity handlers, chosen by the construction index.
 */
package com.garmin.android.apps.golf.ui.activities;

import android.view.View;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final BaseGolfActivity activity;
    public final int index;

    public ViewClickDispatcher(BaseGolfActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View target) {
        // Index 0 selects the broadcast action handler; every other index selects the subscription
        // unavailable handler.
        if (this.index != 0) {
            BaseGolfActivity.handleSubscriptionUnavailableClick(this.activity, target);
        } else {
            BaseGolfActivity.handleBroadcastActionClick(this.activity, target);
        }
    }
}
