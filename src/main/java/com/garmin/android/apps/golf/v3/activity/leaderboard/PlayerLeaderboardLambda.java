/*
 * Replays one of three label composables with captured arguments: LeaderboardHeaderLabel for
 * variant 0, LeaderboardRowLabel for variant 1, and BadgeName for any other variant. Each branch
 * passes the captured modifier, int, title and defaults. The changed mask always has its lowest
 * bit set and goes through updateChangedFlags. Only the argument order differs: title comes first
 * for the header and last for the other two.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.badge.BadgeViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerLeaderboardLambda implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final int number;
    public final String title;
    public final int changed;
    public final int defaults;

    /**
     * Always builds variant 0. It takes title first, unlike the other constructor, which takes
     * modifier first plus an explicit variant.
     */
    public PlayerLeaderboardLambda(String title, Modifier modifier, int number, int changed, int defaults) {
        this.variant = 0;
        this.title = title;
        this.modifier = modifier;
        this.number = number;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch uses the same changed and defaults values.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The header label takes title, modifier and the text alignment (number); the row
                // label and the badge name take modifier, alignment and title.
                PlayerLeaderboardHeaderKt.LeaderboardHeaderLabel(this.title, this.modifier, this.number, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Uses the same argument order as the BadgeName call below.
                PlayerLeaderboardRowKt.LeaderboardRowLabel(this.modifier, this.number, this.title, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                float badgeWidth = BadgeViewKt.getBadgeWidth();
                BadgeViewKt.BadgeName(this.modifier, this.number, this.title, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes the variant explicitly, so 0 gives the header label, 1 gives the row label, and any
     * other value gives BadgeName.
     */
    public PlayerLeaderboardLambda(Modifier modifier, int number, String title, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.number = number;
        this.title = title;
        this.changed = changed;
        this.defaults = defaults;
    }
}
