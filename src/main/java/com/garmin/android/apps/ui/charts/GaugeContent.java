/*
 * Restart function shared by ArcProgressGauge and DonutProgressGauge. The constructor that is used
 * fixes kind, and invoke calls the matching gauge with the stored values and the caller's
 * composer. The two constructors take the same types, but one puts enabled before the min and max
 * floats and the other after, which is what makes their signatures differ.
 */
package com.garmin.android.apps.ui.charts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

public final class GaugeContent implements Function2 {
    /**
     * Set only by the constructors: 0 for arc and 1 for donut; invoke treats any non-zero kind as
     * donut.
     */
    public final int kind;
    public final Modifier modifier;
    public final ImmutableList items;
    public final long color;
    public final float minValue;
    public final float maxValue;
    public final boolean enabled;
    public final Function3 content;
    public final int flags;

    public GaugeContent(Modifier modifier, ImmutableList items, long color, float minValue, float maxValue, boolean enabled, Function3 content, int changedFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.items = items;
        this.color = color;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.enabled = enabled;
        this.content = content;
        this.flags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both gauge calls pass min, max and color first, then modifier, content, items and
        // enabled, with the stored flags ORed with 1, so 0 becomes 1.
        switch (this.kind) {
            case 0:
                Composer arcComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                GaugeKt.ArcProgressGauge(this.minValue, this.maxValue, this.color, this.modifier, this.content, this.items, this.enabled, arcComposer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer donutComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                GaugeKt.DonutProgressGauge(this.minValue, this.maxValue, this.color, this.modifier, this.content, this.items, this.enabled, donutComposer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes the same fields as the arc constructor, but with enabled before minValue and maxValue;
     * an object built here draws a DonutProgressGauge on invoke.
     */
    public GaugeContent(Modifier modifier, ImmutableList items, long color, boolean enabled, float minValue, float maxValue, Function3 content, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.items = items;
        this.color = color;
        this.enabled = enabled;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.content = content;
        this.flags = changedFlags;
    }
}
