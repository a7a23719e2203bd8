/*
 * Wraps an InstantInputEndListener in a Runnable so an end notification can be handed to whatever
 * runs it later. Running it calls onEndResponse(false) on that listener.
 */
package app.callbacks;

import app.golf.factory.InstantInputEndListener;

public final class CallbackNotifier implements Runnable {
    public final int targetIndex;
    public final InstantInputEndListener callback;

    public CallbackNotifier(InstantInputEndListener receiver, int index) {
        this.targetIndex = index;
        this.callback = receiver;
    }

    @Override
    public final void run() {
        // Both branches make the same call, so every targetIndex reports false.
        switch (targetIndex) {
            case 0:
                callback.onEndResponse(false);
                break;
            default:
                callback.onEndResponse(false);
                break;
        }
    }
}
