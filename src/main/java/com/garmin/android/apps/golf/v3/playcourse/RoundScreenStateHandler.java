/*
 * Handles a Boolean callback for the round screen activity: variant 0 marks the route as loaded
 * and copies the value into isLoading, and any other variant finishes the activity whatever the
 * value.
 */
package com.garmin.android.apps.golf.v3.playcourse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RoundScreenStateHandler implements Function1 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ ActivityRoundScreenActivity activity;

    public /* synthetic */ RoundScreenStateHandler(ActivityRoundScreenActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        Boolean loading = (Boolean) value;
        // The value is cast and unboxed before the switch, so a null or non-Boolean argument
        // throws in every variant.
        loading.booleanValue();
        switch (this.variant) {
            case 0:
                this.activity.routeLoaded = true;
                this.activity.isLoading.setValue(loading);
                return Unit.INSTANCE;
            default:
                this.activity.finish();
                return Unit.INSTANCE;
        }
    }
}
