/*
 * Supplies one of four values from a GolfSimWeeklyTournamentLandingViewModel, chosen by kind: 0
 * gives isLoading, 1 gives loadingProgress, 2 gives isSummaryEmpty, and any other value gives
 * isRefreshing. Each call reads the field again from the captured view model and returns it
 * unchanged.
 */
package com.garmin.android.apps.golf.v3.startActivity;

import com.garmin.android.apps.golf.v3.startActivity.viewmodels.GolfSimWeeklyTournamentLandingViewModel;

import kotlin.jvm.functions.Function0;

public final class StartActivityLandingValueGetter implements Function0 {
    /**
     * Values outside 0 to 2, such as 7 or -1, fall to the default branch and return isRefreshing.
     */
    public final int kind;

    public final GolfSimWeeklyTournamentLandingViewModel viewModel;

    public StartActivityLandingValueGetter(GolfSimWeeklyTournamentLandingViewModel golfSimWeeklyTournamentLandingViewModel, int i) {
        this.kind = i;
        this.viewModel = golfSimWeeklyTournamentLandingViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The unused reads make sure the screen's file class is initialised.
                float coverHeight = GolfSimWeeklyTournamentLandingScreen2xKt.coverHeight;
                return this.viewModel.isLoading;
            case 1:
                float coverHeight1 = GolfSimWeeklyTournamentLandingScreen2xKt.coverHeight;
                return this.viewModel.loadingProgress;
            case 2:
                float coverHeight2 = GolfSimWeeklyTournamentLandingScreen2xKt.coverHeight;
                return this.viewModel.isSummaryEmpty;
            default:
                float coverHeight3 = GolfSimWeeklyTournamentLandingScreen2xKt.coverHeight;
                return this.viewModel.isRefreshing;
        }
    }
}
