/*
 * Replays either a LabelValueRow call or a fairwayInputRow call with the Composer given to invoke,
 * using arguments captured by one of two constructors. The untyped fields first and second hold
 * two Strings for one call and a GolfFairwayType and a Function1 for the other, so each
 * constructor also sets the variant that makes the casts in invoke match.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.fit.GolfFairwayType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScorecardInputInvoker implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final Object first;
    public final boolean enabled;
    public final Object second;
    public final int changedFlags;

    public ScorecardInputInvoker(Modifier modifier, GolfFairwayType fairwayType, boolean enabled, Function1 onFairwayChange, int changedFlags) {
        this.variant = 1;
        this.modifier = modifier;
        this.first = fairwayType;
        this.enabled = enabled;
        this.second = onFairwayChange;
        this.changedFlags = changedFlags;
    }

    /**
     * Sets variant 0, with first holding the label and second holding the value; invoke casts both
     * back to String.
     */
    public ScorecardInputInvoker(String label, String value, boolean enabled, Modifier modifier, int changedFlags) {
        this.variant = 0;
        this.first = label;
        this.second = value;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                EditHoleScorecardKt.LabelValueRow((String) this.first, (String) this.second, this.enabled, this.modifier, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Variant 1: the casts to GolfFairwayType and Function1 depend on the first
            // constructor having filled these fields.
            default:
                ScorecardInputKt.fairwayInputRow(this.modifier, (GolfFairwayType) this.first, this.enabled, (Function1) this.second, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
