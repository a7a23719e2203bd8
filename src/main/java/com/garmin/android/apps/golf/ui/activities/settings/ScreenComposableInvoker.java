/*
 * Acts as a two-argument Compose function object that calls a single composable with stored
 * callbacks and a stored changed mask. The constructor fixes which composable through variant, and
 * invoke supplies only the Composer. Every branch passes onAction first and onBack second, builds
 * the mask the same way and returns Unit.INSTANCE. The branches differ only in which composable
 * they call.
 */
package com.garmin.android.apps.golf.ui.activities.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.activity.GolfActivityDetailsMenuButtonKt;
import com.garmin.android.apps.golf.v3.activity.ShotListBottomSheetKt;
import com.garmin.android.apps.golf.v3.activity.solrino.SolriNoDetailsMenuButtonKt;
import com.garmin.android.apps.golf.v3.activity.solrino.SummaryCardKt;
import com.garmin.android.apps.golf.v3.activity.scorecard.EmptyScorecardViewKt;
import com.garmin.android.apps.golf.v3.activity.tournament.CommentRowKt;
import com.garmin.android.apps.golf.v3.profile.devices.DevicesHelpScreenKt;
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.AppDiagnosticsScreenKt;
import com.garmin.android.apps.golf.v3.profile.userprofile.UserProfileScreenKt;
import com.garmin.android.apps.golf.v3.startActivity.SolriNoIntroScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes one of several composables with the same two callbacks and a stored changed mask.
 * variant picks the composable, and any value above 11 falls through to SolriNoIntroScreen.
 */
public final class ScreenComposableInvoker implements Function2 {
    /**
     * Selects the composable in invoke; it is read on every call and cannot change after
     * construction.
     */
    public final int variant;
    public final Function0 onAction;
    public final Function0 onBack;
    /**
     * The changed mask is captured at construction; invoke derives the mask it passes down from
     * this field, not from its own second argument.
     */
    public final int changed;

    /**
     * The parameter order differs from the field order: the callbacks come first, then the mask,
     * with variant last.
     */
    public ScreenComposableInvoker(Function0 onAction, Function0 onBack, int changed, int variant) {
        this.variant = variant;
        this.onAction = onAction;
        this.onBack = onBack;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The cast throws ClassCastException if the first argument is not a Composer.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Each case repeats the mask computation instead of sharing it, so adding a branch means
        // copying all three steps: mask, call and return of Unit.
        switch (this.variant) {
            case 0:
                // The lowest bit is forced on before updateChangedFlags: a stored changed of 6
                // becomes 7, a stored 1 stays 1, and the result is what the composable receives as
                // its own changed parameter.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // UpdateBirthdateViewKt is referenced without an import, so it resolves from this
                // same package.
                UpdateBirthdateViewKt.snackBar(this.onAction, this.onBack, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                GolfActivityDetailsMenuButtonKt.golfActivityDetailsMenuButton(this.onAction, this.onBack, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                GolfActivityDetailsMenuButtonKt.deleteScorecardDialog(this.onAction, this.onBack, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ShotListBottomSheetKt.TopMenuBar(this.onAction, this.onBack, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SolriNoDetailsMenuButtonKt.solriNoDetailsMenuButton(this.onAction, this.onBack, composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SolriNoDetailsMenuButtonKt.deleteSolriNoSessionDialog(this.onAction, this.onBack, composer, updateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SummaryCardKt.SummaryListActions(this.onAction, this.onBack, composer, updateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EmptyScorecardViewKt.EmptyScorecardView(this.onAction, this.onBack, composer, updateChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CommentRowKt.DeleteCommentDialog(this.onAction, this.onBack, composer, updateChangedFlags9);
                return Unit.INSTANCE;
            case 9:
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DevicesHelpScreenKt.DevicesHelpScreen(this.onAction, this.onBack, composer, updateChangedFlags10);
                return Unit.INSTANCE;
            case 10:
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AppDiagnosticsScreenKt.NoWifiConnectionAlertDialog(this.onAction, this.onBack, composer, updateChangedFlags11);
                return Unit.INSTANCE;
            case 11:
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UserProfileScreenKt.Logout(this.onAction, this.onBack, composer, updateChangedFlags12);
                return Unit.INSTANCE;
            // The default catches every variant not matched above, negative values included.
            default:
                int updateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SolriNoIntroScreenKt.SolriNoIntroScreen(this.onAction, this.onBack, composer, updateChangedFlags13);
                return Unit.INSTANCE;
        }
    }
}
