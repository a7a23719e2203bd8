/*
 * Replays one of three composables that each take a single int and a changed mask: case 0 calls
 * WinnerStatus, case 1 TournamentSettingsHeader, and any other index PlaceholderContent from the
 * catalog examples. The same value and mask are used whichever is picked.
 */
package com.garmin.android.apps.golf.v3.activity.tournament;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.ui.catalog.library.examples.TabExamplesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabContentLambda implements Function2 {
    /**
     * Single int argument shared by all three targets.
     */
    public final int value;
    public final int changed;
    public final int caseIndex;

    public TabContentLambda(int value, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.value = value;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Number number = (Number) changedArg;
        // Every branch ORs the mask with 1 before updateChangedFlags, so a captured 0 becomes 1;
        // the incoming number is read only for its cast.
        switch (this.caseIndex) {
            case 0:
                number.intValue();
                int winnerFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MultiPlayerViewKtKt.WinnerStatus(this.value, composer, winnerFlags);
                break;
            case 1:
                number.getClass();
                int headerFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TournamentSettingsScreenKt.TournamentSettingsHeader(this.value, composer, headerFlags);
                break;
            // Covers every index but 0 and 1.
            default:
                number.intValue();
                int placeholderFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TabExamplesKt.PlaceholderContent(this.value, composer, placeholderFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
