package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.activity.data.PlayerHoleScoreData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs EditHoleScorecard with the captured arguments when its scope recomposes. The second
 * invoke argument is ignored.
 */
public final class EditHoleScorecardInvoker implements Function2 {
    public final int $holeIndex;
    public final int $pos;
    public final PlayerHoleScoreData $playerScore;
    public final boolean $isEditable;
    public final boolean $clearUiOverrides;
    public final Function1 $onValueChange;
    public final Function0 $onDismiss;
    public final int $flags;

    public EditHoleScorecardInvoker(int i, int i2, PlayerHoleScoreData playerHoleScoreData, boolean z, boolean z2, Function1 function1, Function0 function0, int i3) {
        this.$holeIndex = i;
        this.$pos = i2;
        this.$playerScore = playerHoleScoreData;
        this.$isEditable = z;
        this.$clearUiOverrides = z2;
        this.$onValueChange = function1;
        this.$onDismiss = function0;
        this.$flags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Setting bit 0 of the changed mask makes the call run again rather than skip. The other
        // bits are remapped for the new pass.
        EditHoleScorecardKt.EditHoleScorecard(this.$holeIndex, this.$pos, this.$playerScore, this.$isEditable, this.$clearUiOverrides, this.$onValueChange, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1));
        return Unit.INSTANCE;
    }
}
