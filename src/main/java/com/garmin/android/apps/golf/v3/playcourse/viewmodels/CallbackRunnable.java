/*
 * Adapts a PlayCourseDeferredAction to Runnable, so the deferred action runs when whatever holds
 * this Runnable calls run.
 */
package com.garmin.android.apps.golf.v3.playcourse.viewmodels;

import com.garmin.android.apps.golf.v3.playcourse.PlayCourseDeferredAction;

public final class CallbackRunnable implements Runnable {
    public final PlayCourseDeferredAction callback;
    public final int kind;

    public CallbackRunnable(PlayCourseDeferredAction playCourseDeferredAction, int i) {
        this.kind = i;
        this.callback = playCourseDeferredAction;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every kind takes the same path, including any value other than 0 or 1: one invoke on the
        // callback, with nothing returned or caught.
        switch (this.kind) {
            case 0:
                this.callback.invoke();
                return;
            case 1:
                this.callback.invoke();
                return;
            default:
                this.callback.invoke();
                return;
        }
    }
}
