/*
 * Stand-in for DecoView (com.hookedonplay.decoviewlib), a ring chart library that the registry does not
 * serve. Only the members the app calls, under the names its callers use. A plain view that draws each
 * series as an arc (its colour, line width and inset) over the angles set by configureAngles; an event
 * runs its listener after its delay and shows the series it names in full. No animation.
 */
package com.hookedonplay.decoviewlib.events;

import android.os.Handler;
import android.os.Looper;

/** Runs the chart's events on the main thread; a is the handler that holds the pending ones. */
public class DecoEventManager {
    public final Handler a = new Handler(Looper.getMainLooper());

    /** Runs the action after the event's delay. */
    public void post(DecoEvent event, Runnable action) {
        a.postDelayed(action, Math.max(0L, event.delay));
    }
}
