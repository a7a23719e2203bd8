/*
 * Restart function that holds every argument of GaugeKt.ProgressGauge, with a non-null float value
 * and a color held as a long. Invoke calls ProgressGauge again with the caller's composer, passing
 * the arguments in the order the constructor received them.
 */
package com.garmin.android.apps.ui.charts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

public final class GaugeFullContent implements Function2 {
    public final Modifier modifier;
    public final ImmutableList items;
    public final float value;
    public final long color;
    public final boolean enabled;
    public final float minValue;
    public final float maxValue;
    public final boolean animated;
    public final float strokeWidth;
    public final float cornerRadius;
    public final Function3 content;
    /**
     * On invoke flags is ORed with 1, so 16 becomes 17; flags1 goes to updateChangedFlags
     * unchanged, so its lowest bit is never forced here.
     */
    public final int flags;
    public final int flags1;

    public GaugeFullContent(Modifier modifier, ImmutableList items, float value, long color, boolean enabled, float minValue, float maxValue, boolean animated, float strokeWidth, float cornerRadius, Function3 content, int changedFlags, int changedFlags1) {
        this.modifier = modifier;
        this.items = items;
        this.value = value;
        this.color = color;
        this.enabled = enabled;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.animated = animated;
        this.strokeWidth = strokeWidth;
        this.cornerRadius = cornerRadius;
        this.content = content;
        this.flags = changedFlags;
        this.flags1 = changedFlags1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The cast on the next line throws if the second argument is null or not an Integer; its
        // value is never read.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The arguments pass through in constructor order, so reordering a constructor parameter
        // needs the same reorder in this call.
        GaugeKt.ProgressGauge(this.modifier, this.items, this.value, this.color, this.enabled, this.minValue, this.maxValue, this.animated, this.strokeWidth, this.cornerRadius, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), RecomposeScopeImplKt.updateChangedFlags(this.flags1));
        return Unit.INSTANCE;
    }
}
