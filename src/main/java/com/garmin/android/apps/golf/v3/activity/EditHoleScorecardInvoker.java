/*
 * Holds every argument of one EditHoleScorecard call so the composable can be called again with a
 * fresh Composer. invoke passes the captured values back in their original order, adds the
 * Composer it receives and derives the flags from the stored ones.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.activity.data.PlayerHoleScoreData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditHoleScorecardInvoker implements Function2 {
    public final int $holeIndex;
    public final int $pos;
    public final PlayerHoleScoreData $playerScore;
    public final boolean $isEditable;
    public final boolean $clearUiOverrides;
    public final Function1 $onValueChange;
    public final Function0 $onDismiss;
    /**
     * Kept as given and read only in invoke, where bit 0 is set before
     * RecomposeScopeImplKt.updateChangedFlags adjusts the value.
     */
    public final int $flags;

    public EditHoleScorecardInvoker(int holeIndex, int pos, PlayerHoleScoreData playerScore, boolean isEditable, boolean clearUiOverrides, Function1 onValueChange, Function0 onDismiss, int flags) {
        this.$holeIndex = holeIndex;
        this.$pos = pos;
        this.$playerScore = playerScore;
        this.$isEditable = isEditable;
        this.$clearUiOverrides = clearUiOverrides;
        this.$onValueChange = onValueChange;
        this.$onDismiss = onDismiss;
        this.$flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument of invoke is ignored, so only the stored flags reach the call.
        EditHoleScorecardKt.EditHoleScorecard(this.$holeIndex, this.$pos, this.$playerScore, this.$isEditable, this.$clearUiOverrides, this.$onValueChange, this.$onDismiss, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1));
        return Unit.INSTANCE;
    }
}
