/*
 * Gives the round screen activity one of two no-argument actions chosen by variant: variant 0
 * stops hole detection and then finishes the activity, and any other variant returns the
 * activity's isLoading value.
 */
package com.garmin.android.apps.golf.v3.playcourse;

import com.garmin.android.apps.golf.util.RangefinderCourseLocationUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RoundScreenFinisher implements Function0 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ ActivityRoundScreenActivity activity;

    public /* synthetic */ RoundScreenFinisher(ActivityRoundScreenActivity activityRoundScreenActivity, int i) {
        this.variant = i;
        this.activity = activityRoundScreenActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.variant != 0) {
            // Non-zero variants return the isLoading object itself rather than Unit, and change
            // nothing.
            return this.activity.isLoading;
        }
        RangefinderCourseLocationUtil.Companion.getInstance().stopHoleDetection();
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
