/*
 * Wraps an OnEndResponseListener and an index in a Runnable. Running it tells the listener
 * onEndResponse(false).
 */
package app.callbacks;

import com.garmin.android.apps.golf.instantinput.biz.OnEndResponseListener;

public final class ListenerNotifier implements Runnable {
    public final int targetIndex;
    public final OnEndResponseListener listener;

    public ListenerNotifier(OnEndResponseListener onDone, int index) {
        this.targetIndex = index;
        this.listener = onDone;
    }

    @Override
    public final void run() {
        // The index only picks a branch, and both branches pass false, so every index gives the
        // same result.
        switch (targetIndex) {
            case 0:
                listener.onEndResponse(false);
                break;
            default:
                listener.onEndResponse(false);
                break;
        }
    }
}
