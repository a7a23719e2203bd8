/*
 * Stand-in for DecoView (com.hookedonplay.decoviewlib), a ring chart library that the registry does not
 * serve. Only the members the app calls, under the names its callers use. A plain view that draws each
 * series as an arc (its colour, line width and inset) over the angles set by configureAngles; an event
 * runs its listener after its delay and shows the series it names in full. No animation.
 */
package com.hookedonplay.decoviewlib.charts;

/** One drawn series: a is its item, position the value it shows now. */
public class ChartSeries {
    public final SeriesItem a;
    public float position;

    public ChartSeries(SeriesItem item) {
        this.a = item;
        this.position = item.initialValue;
    }

    /** Puts the series back to its starting value. */
    public void e() {
        position = a.initialValue;
    }
}
