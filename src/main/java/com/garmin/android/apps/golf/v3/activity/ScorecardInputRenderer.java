/*
 * Replays one of two input-row composables with the same arguments: kind 0 calls PuttsInputRow and
 * any other kind calls PenaltiesInputRow. Both receive the modifier, the nullable selected value,
 * the hole index, the editable flag, the change handler and the composer. They also receive the
 * changed mask with bit 0 set through updateChangedFlags.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScorecardInputRenderer implements Function2 {
    /**
     * Only 0 is singled out. Any other value, such as 1 or 7, selects the penalties row.
     */
    public final int kind;
    public final Modifier modifier;
    /**
     * May be null. It is passed unchanged to either row.
     */
    public final Integer selectedValue;
    public final int holeIndex;
    public final boolean editable;
    public final Function1 onValueChange;
    public final int changedFlags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ScorecardInputKt.PuttsInputRow(this.modifier, this.selectedValue, this.holeIndex, this.editable, this.onValueChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ScorecardInputKt.PenaltiesInputRow(this.modifier, this.selectedValue, this.holeIndex, this.editable, this.onValueChange, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * kind is the last parameter, after the changed mask.
     */
    public ScorecardInputRenderer(Modifier modifier, Integer selectedValue, int holeIndex, boolean editable, Function1 onValueChange, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.selectedValue = selectedValue;
        this.holeIndex = holeIndex;
        this.editable = editable;
        this.onValueChange = onValueChange;
        this.changedFlags = changedFlags;
    }
}
