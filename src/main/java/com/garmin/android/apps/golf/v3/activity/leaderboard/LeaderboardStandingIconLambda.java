/*
 * Packages the arguments of one of two composable calls so they can be replayed with a Composer.
 * Variant 0 draws LeaderboardPlayerStandingIcon and variant 1 draws UserLocationMarker. The
 * constructor chosen fixes the variant and how the three Object slots are filled. invoke casts
 * each slot back to the type that constructor stored, so the constructors and the switch must stay
 * in step.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard;

import android.location.Location;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.playcourse.ActivityRoundScreenKt;
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel;
import com.garmin.camat.map.draw.MapViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LeaderboardStandingIconLambda implements Function2 {
    public final int variant;
    // Captured arguments; their types depend on the variant.
    public final Object firstArgument;
    public final float floatArgument;
    public final Object secondArgument;
    public final Object thirdArgument;
    public final int changed;

    /**
     * Fixes variant 0. It stores abbreviatedTeam in firstArgument, playerTag in secondArgument,
     * playerNumber in thirdArgument and the float in floatArgument.
     */
    public LeaderboardStandingIconLambda(String abbreviatedTeam, String playerTag, float floatValue, Integer playerNumber, int changed) {
        this.variant = 0;
        this.firstArgument = abbreviatedTeam;
        this.secondArgument = playerTag;
        this.floatArgument = floatValue;
        this.thirdArgument = playerNumber;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Arguments go out as first, second, float, third, which fits the callee's String,
                // String, float, Integer parameters. The changed mask gets its lowest bit set and
                // passes through updateChangedFlags.
                LeaderboardPlayerStandingIconKt.LeaderboardPlayerStandingIcon((String) this.firstArgument, (String) this.secondArgument, this.floatArgument, (Integer) this.thirdArgument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ActivityRoundScreenKt.UserLocationMarker((Location) this.firstArgument, this.floatArgument, (ActivityRoundViewModel) this.secondArgument, (MapViewModel) this.thirdArgument, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes variant 1. It stores the location, rotation, round view model and map view model in
     * the first, float, second and third slots, which the default branch casts back in that order.
     */
    public LeaderboardStandingIconLambda(Location userLocation, float userLocationRotation, ActivityRoundViewModel activityRoundViewModel, MapViewModel mapViewModel, int changed) {
        this.variant = 1;
        this.firstArgument = userLocation;
        this.floatArgument = userLocationRotation;
        this.secondArgument = activityRoundViewModel;
        this.thirdArgument = mapViewModel;
        this.changed = changed;
    }
}
