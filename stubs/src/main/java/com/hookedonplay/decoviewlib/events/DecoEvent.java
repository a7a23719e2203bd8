/*
 * Stand-in for DecoView (com.hookedonplay.decoviewlib), a ring chart library that the registry does not
 * serve. Only the members the app calls, under the names its callers use. A plain view that draws each
 * series as an arc (its colour, line width and inset) over the angles set by configureAngles; an event
 * runs its listener after its delay and shows the series it names in full. No animation.
 */
package com.hookedonplay.decoviewlib.events;

/** Something to do to the chart after a delay: c the series index, b the delay in ms, f the listener. */
public class DecoEvent {
    public final int index;
    public final long delay;
    public final ExecuteEventListener listener;

    public DecoEvent(Builder builder) {
        this.index = builder.c;
        this.delay = builder.b;
        this.listener = builder.f;
    }

    /** Told when the event runs. */
    public interface ExecuteEventListener {
        void a();
    }

    public static class Builder {
        public int c;
        public long b;
        public ExecuteEventListener f;
    }
}
