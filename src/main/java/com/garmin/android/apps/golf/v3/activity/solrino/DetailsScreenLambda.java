/*
 * Calls one of two legend-style composables again with a captured label, long value and modifier.
 * The constructor that runs fixes kind: the (Modifier, long, String, int) overload sets 0 and the
 * (String, long, Modifier, int) overload sets 1. Parameter order alone therefore decides which
 * composable invoke draws.
 */
package com.garmin.android.apps.golf.v3.activity.solrino;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.activity.scorecard.ScorecardChartKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DetailsScreenLambda implements Function2 {
    public final int changedFlags;
    public final int kind;
    public final String label;
    public final long longValue;
    public final Modifier modifier;

    public DetailsScreenLambda(Modifier modifier, long longValue, String label, int changedFlags) {
        this.kind = 0;
        this.label = label;
        this.longValue = longValue;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    public DetailsScreenLambda(String label, long longValue, Modifier modifier, int changedFlags) {
        this.kind = 1;
        this.label = label;
        this.longValue = longValue;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                ((Integer) changedArg).getClass();
                Modifier modifier = this.modifier;
                // Kind 0 calls ColoredCircleAndDescription with arguments in the order flags, long
                // value, composer, modifier, label. The flags have their lowest bit set first.
                SolriNoDetailsScreenKtKt.ColoredCircleAndDescription(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.longValue, composer, modifier, this.label);
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).getClass();
                // Any other kind calls ScorecardChartLegendItem with the same argument order and
                // the same flag handling.
                ScorecardChartKt.ScorecardChartLegendItem(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.longValue, composer, this.modifier, this.label);
                return Unit.INSTANCE;
        }
    }
}
