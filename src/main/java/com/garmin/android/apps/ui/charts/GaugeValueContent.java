/*
 * Restart function for GaugeKt.DonutGauge that captures a modifier, items, an optional Float
 * value, width, height and content, then calls DonutGauge again with them and the caller's
 * composer on each invoke.
 */
package com.garmin.android.apps.ui.charts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

public final class GaugeValueContent implements Function2 {
    public final Modifier modifier;
    public final ImmutableList items;
    public final Float value;
    public final float width;
    public final float height;
    public final Function3 content;
    public final int flags;
    public final int flags1;

    public GaugeValueContent(Modifier modifier, ImmutableList items, Float value, float width, float height, Function3 content, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.items = items;
        this.value = value;
        this.width = width;
        this.height = height;
        this.content = content;
        this.flags = changedFlags;
        // Passed to DonutGauge as it is on invoke, without updateChangedFlags, unlike flags, which
        // is ORed with 1 and then updated.
        this.flags1 = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The cast on the next line only checks that the argument is a non-null Integer; its value
        // is dropped.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        GaugeKt.DonutGauge(this.modifier, this.items, this.value, this.width, this.height, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.flags1);
        return Unit.INSTANCE;
    }
}
