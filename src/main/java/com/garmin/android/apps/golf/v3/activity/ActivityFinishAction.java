/*
 * Wraps one of two actions on a GolfActivityDetailsScreenActivity as a no-argument function, with
 * the variant given at construction choosing which one runs.
 */
package com.garmin.android.apps.golf.v3.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityFinishAction implements Function0 {
    public final int variant;
    public final GolfActivityDetailsScreenActivity activity;

    public ActivityFinishAction(GolfActivityDetailsScreenActivity golfActivityDetailsScreenActivity, int i) {
        this.variant = i;
        this.activity = golfActivityDetailsScreenActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 only reads the activity's isLoading field and returns it, while every other
        // variant calls finish() and returns Unit, so the returned object depends on the variant.
        switch (this.variant) {
            case 0:
                return this.activity.isLoading;
            default:
                this.activity.finish();
                return Unit.INSTANCE;
        }
    }
}
