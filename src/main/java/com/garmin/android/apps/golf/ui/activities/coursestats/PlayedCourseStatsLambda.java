/*
 * Holds an untyped target whose type depends on variant. Variant 0 treats it as a
 * PlayedCourseStatsDetailsActivity and builds a prepareSummaryDTOAndRedirect block for it, variant
 * 1 treats it as a function to call, and any other variant treats it as a
 * ShotMapSnapshotterViewModel whose hole selection is cleared.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats;

import com.garmin.android.apps.golf.v3.ui.common.ShotMapSnapshotterViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class PlayedCourseStatsLambda implements Function0 {
    // Selects which lambda body runs.
    public final int variant;
    public final Object target;

    public PlayedCourseStatsLambda(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // A target that does not match the variant causes a ClassCastException in its
                // branch, but only once the function is invoked.
                PlayedCourseStatsDetailsActivity playedCourseStatsDetailsActivity = (PlayedCourseStatsDetailsActivity) this.target;
                int i = PlayedCourseStatsDetailsActivity.DEFAULT_MODE;
                BuildersKt.c(playedCourseStatsDetailsActivity, null, null, new PlayedCourseStatsDetailsActivity$prepareSummaryDTOAndRedirect$1(playedCourseStatsDetailsActivity, null), 3);
                return Unit.INSTANCE;
            case 1:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            default:
                ((ShotMapSnapshotterViewModel) this.target).holeSelected.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
