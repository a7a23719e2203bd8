/*
 * Calls again one of two composables that take two ints, one reference value and flags. Kind 0
 * calls CircleChart with target as a Modifier, and any other kind calls BadgeDetailContent with
 * target as a Function0. In both calls firstValue comes first, target second, the composer third
 * and secondValue fourth.
 */
package com.garmin.android.apps.golf.v3.activity.solrino;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.badge.BadgeDetailPageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SolriNoSummaryLambda implements Function2 {
    public final int firstValue;

    public final int secondValue;

    // Selects the composable that invoke() calls again.
    public final int kind;
    // A Modifier for kind 0, a Function0 otherwise.
    public final Object target;

    public final int changedFlags;

    /**
     * target must match kind, because invoke casts it without a check and a mismatch throws
     * ClassCastException.
     */
    public SolriNoSummaryLambda(int firstValue, Object target, int secondValue, int changedFlags, int kind) {
        this.kind = kind;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Modifier modifier = (Modifier) this.target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The stored flags get their lowest bit set before updateChangedFlags so that
                // Compose treats this as a forced call.
                SummaryCardKt.CircleChart(this.firstValue, modifier, composer, this.secondValue, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Function0 callback = (Function0) this.target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                float spacing = BadgeDetailPageKt.defaultSpacing;
                BadgeDetailPageKt.BadgeDetailContent(this.firstValue, callback, composer, this.secondValue, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
