/*
 * Whatever value kind holds, invoke makes the same call with the same captured list and boolean,
 * so kind never changes what is drawn.
 */
package com.garmin.android.apps.golf.v3.activity.solrino;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Restarts solriNoShotScatterPlotLabels with the captured points and legend switch.
 */
public final class ScatterPlotLambda implements Function2 {
    public final int changedFlags;
    public final ImmutableList points;
    public final boolean showLegend;
    public final int kind;

    public ScatterPlotLambda(ImmutableList points, boolean showLegend, int changedFlags, int kind) {
        this.kind = kind;
        this.points = points;
        this.showLegend = showLegend;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                // The stored flags get their lowest bit set before updateChangedFlags, which
                // Compose reads as forcing the call to run rather than be skipped.
                SolriNoShotScatterPlotKt.SolriNoShotScatterPlotLabels(this.points, this.showLegend, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                SolriNoShotScatterPlotKt.SolriNoShotScatterPlotLabels(this.points, this.showLegend, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
