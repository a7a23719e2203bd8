package com.garmin.android.apps.golf.v3.playcourse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Variant 0 records that a result arrived and copies the Boolean into isLoading. Any other variant
 * ignores the value and finishes the activity.
 */
public final class RoundScreenStateHandler implements Function1 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ ActivityRoundScreenActivity activity;

    public /* synthetic */ RoundScreenStateHandler(ActivityRoundScreenActivity activityRoundScreenActivity, int i) {
        this.variant = i;
        this.activity = activityRoundScreenActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        Boolean bool = (Boolean) obj;
        // Unboxing here means a null argument throws for every variant, including the finishing
        // one.
        bool.booleanValue();
        switch (i) {
            case 0:
                ActivityRoundScreenActivity activityRoundScreenActivity = this.activity;
                activityRoundScreenActivity.routeLoaded = true;
                activityRoundScreenActivity.isLoading.setValue(bool);
                return Unit.INSTANCE;
            default:
                this.activity.finish();
                return Unit.INSTANCE;
        }
    }
}
