/*
 * Captures the inputs of either the shot scatter plot or a loading gauge and replays them in
 * invoke(composer, changed). The first constructor takes a ScatterPlotChartData and an explicit
 * kind. The second takes a ProgressIndicator and always sets kind 2. The data field holds
 * whichever object was given, and invoke casts it back according to kind. Two flag words are kept:
 * changedFlags gets its lowest bit set before updateChangedFlags, while extraChangedFlags is
 * passed through exactly as stored.
 */
package com.garmin.android.apps.golf.v3.activity.solrino;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.ui.charts.ScatterPlotChartData;
import com.garmin.android.apps.ui.ProgressIndicator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScatterPlotChartLambda implements Function2 {
    public final int changedFlags;
    // A ScatterPlotChartData for kinds 0 and 1, a ProgressIndicator for kind 2.
    public final Object data;
    public final boolean highlighted;
    public final int kind;
    public final Modifier modifier;
    public final float size;

    public final int extraChangedFlags;

    /**
     * Only kinds 0 and 1 fit this constructor, because any other kind sends invoke to the default
     * branch, where the ScatterPlotChartData would be cast to ProgressIndicator and throw.
     */
    public ScatterPlotChartLambda(ScatterPlotChartData data, boolean highlighted, float size, Modifier modifier, int changedFlags, int extraChangedFlags, int kind) {
        this.kind = kind;
        this.data = data;
        this.highlighted = highlighted;
        this.size = size;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
    }

    public ScatterPlotChartLambda(ProgressIndicator indicator, float size, Modifier modifier, boolean highlighted, int changedFlags, int extraChangedFlags) {
        this.kind = 2;
        this.data = indicator;
        this.size = size;
        this.modifier = modifier;
        this.highlighted = highlighted;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // Kind, flags and size are read into locals once and shared by all three branches.
        int changedFlags = this.changedFlags;
        float size = this.size;
        switch (kind) {
            case 0: {
                ScatterPlotChartData chartData = (ScatterPlotChartData) this.data;
                ((Integer) changedArg).getClass();
                SolriNoShotScatterPlotKt.SolriNoShotScatterPlot(chartData, this.highlighted, size, this.modifier, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.extraChangedFlags);
                return Unit.INSTANCE;
            }
            // Kind 1 makes exactly the same SolriNoShotScatterPlot call, with the same arguments,
            // as kind 0.
            case 1: {
                ScatterPlotChartData chartData = (ScatterPlotChartData) this.data;
                ((Integer) changedArg).getClass();
                SolriNoShotScatterPlotKt.SolriNoShotScatterPlot(chartData, this.highlighted, size, this.modifier, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.extraChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                ProgressIndicator progressIndicator = (ProgressIndicator) this.data;
                ((Integer) changedArg).getClass();
                ProgressIndicator instance = ProgressIndicator.INSTANCE;
                // The gauge call takes size first and puts the modifier before highlighted, an
                // order that differs from the scatter plot call. It still receives the same two
                // flag words.
                progressIndicator.LoadingGauge(size, this.modifier, this.highlighted, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.extraChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
