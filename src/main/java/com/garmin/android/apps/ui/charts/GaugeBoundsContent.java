/*
 * Restart function that stores every argument of GaugeKt.Gauge, including the nullable Float value
 * and target. On each invoke it calls Gauge again with the composer supplied by the caller. Both
 * change-flag words are carried over, so the new call gets the values it was first given.
 */
package com.garmin.android.apps.ui.charts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

public final class GaugeBoundsContent implements Function2 {
    public final Modifier modifier;
    public final ImmutableList items;
    public final Float value;
    public final Float target;
    public final float minValue;
    public final float maxValue;
    public final boolean enabled;
    public final boolean animated;
    public final float strokeWidth;
    public final float cornerRadius;
    public final Function3 content;
    /**
     * First change-flag word; invoke sets its lowest bit before passing it on, while flags1 goes
     * through updateChangedFlags without that bit.
     */
    public final int flags;
    public final int flags1;

    public GaugeBoundsContent(Modifier modifier, ImmutableList items, Float value, Float target, float minValue, float maxValue, boolean enabled, boolean animated, float strokeWidth, float cornerRadius, Function3 content, int changedFlags, int changedFlags1) {
        this.modifier = modifier;
        this.items = items;
        this.value = value;
        this.target = target;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.enabled = enabled;
        this.animated = animated;
        this.strokeWidth = strokeWidth;
        this.cornerRadius = cornerRadius;
        this.content = content;
        this.flags = changedFlags;
        this.flags1 = changedFlags1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The unnamed cast on the next line only type-checks the second argument; a null or a
        // non-Integer throws, and otherwise its value is ignored.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // For example, flags of 8 becomes 9 after the OR, while flags1 of 8 stays 8 going into
        // updateChangedFlags.
        GaugeKt.Gauge(this.modifier, this.items, this.value, this.target, this.minValue, this.maxValue, this.enabled, this.animated, this.strokeWidth, this.cornerRadius, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), RecomposeScopeImplKt.updateChangedFlags(this.flags1));
        return Unit.INSTANCE;
    }
}
