/*
 * Holds the arguments of a ball speed composable so that invoke(composer, changed) can call it
 * again with the same values. The kind field picks the target: 0 calls BallSpeedCard, and every
 * other value calls BallSpeedChart. Both targets get the same five captured values in the same
 * order, followed by the composer and the recomputed flags.
 */
package com.garmin.android.apps.golf.v3.activity.solrino;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.activity.data.SolriNoBallSpeedChartAnnotationData;
import com.garmin.android.apps.golf.v3.ui.charts.CandlestickChartData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BallSpeedCardLambda implements Function2 {
    public final SolriNoBallSpeedChartAnnotationData annotationData;
    public final boolean enabled;
    public final CandlestickChartData chartData;
    public final int changedFlags;
    public final List items;
    public final Function1 onClick;
    public final int kind;

    public BallSpeedCardLambda(boolean enabled, List items, CandlestickChartData chartData, SolriNoBallSpeedChartAnnotationData annotationData, Function1 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.items = items;
        this.chartData = chartData;
        this.annotationData = annotationData;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                ((Integer) changedArg).intValue();
                // ORing 1 into the stored flags sets their lowest bit before updateChangedFlags,
                // which Compose reads as a forced call rather than one it may skip.
                BallSpeedCardKtKt.BallSpeedCard(this.enabled, this.items, this.chartData, this.annotationData, this.onClick, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).intValue();
                BallSpeedCardKtKt.BallSpeedChart(this.enabled, this.items, this.chartData, this.annotationData, this.onClick, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
