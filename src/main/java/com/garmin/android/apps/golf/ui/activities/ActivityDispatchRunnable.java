/*
 * A Runnable that, when run, calls one of four static BaseGolfActivity handlers on the stored
 * activity. The index fixed at construction picks the handler, so one class covers several
 * deferred actions.
 */
package com.garmin.android.apps.golf.ui.activities;

public final class ActivityDispatchRunnable implements Runnable {
    public final BaseGolfActivity activity;
    public final int index;

    public ActivityDispatchRunnable(BaseGolfActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.index;
        if (i == 0) {
            BaseGolfActivity.handleNetworkDisconnected(this.activity);
        } else if (i == 2) {
            BaseGolfActivity.runDeferredAction(this.activity);
        } else if (i != 1) {
            // Reached for every index other than 0, 1 and 2, so both 3 and -1 end up here.
            BaseGolfActivity.handleNetworkConnected(this.activity);
        } else {
            BaseGolfActivity.handleResumeRoundOptions(this.activity);
        }
    }
}
