/*
 * Stand-in for DecoView (com.hookedonplay.decoviewlib), a ring chart library that the registry does not
 * serve. Only the members the app calls, under the names its callers use. A plain view that draws each
 * series as an arc (its colour, line width and inset) over the angles set by configureAngles; an event
 * runs its listener after its delay and shows the series it names in full. No animation.
 */
package com.hookedonplay.decoviewlib.charts;

import android.animation.TimeInterpolator;
import android.graphics.PointF;

/** The look and range of one series. */
public class SeriesItem {
    public final int color;
    public final float lineWidth;
    public final float maxValue;
    public final float initialValue;
    public final boolean clockwise;
    public final boolean roundCap;
    public final PointF inset;
    public final TimeInterpolator interpolator;

    public SeriesItem(Builder builder) {
        this.color = builder.a;
        this.lineWidth = builder.c;
        this.maxValue = builder.d;
        this.initialValue = builder.e;
        this.clockwise = !builder.h;
        this.roundCap = builder.g;
        this.inset = builder.m;
        this.interpolator = builder.k;
    }

    /**
     * Settings of a series: a colour, c line width in px, d and e the range's top and starting value (set
     * by a), h true to draw counter-clockwise, g true for round line ends, m the inset, k the interpolator.
     */
    public static class Builder {
        public int a;
        public float c = 30f;
        public float d = 100f;
        public float e;
        public boolean h;
        public boolean g = true;
        public PointF m;
        public TimeInterpolator k;

        public Builder(int color) {
            this.a = color;
        }

        /** Sets the range 0..max and the value the series starts at (clamped to the range). */
        public Builder a(float max, float initial) {
            this.d = max;
            this.e = Math.max(0f, Math.min(max, initial));
            return this;
        }
    }
}
