package com.garmin.android.apps.golf.v3.activity;

import com.garmin.android.apps.golf.v3.activity.data.GolfActivityData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Parameter order chooses the variant: data first gives variant 1, and callback first gives
 * variant 0.
 */
public final class GolfActivityCallback implements Function0 {
    public final int variant;
    public final GolfActivityData $this_AnimatedVisibility;
    public final Function1 $onActivityClick;

    public GolfActivityCallback(GolfActivityData golfActivityData, Function1 function1) {
        this.variant = 1;
        this.$this_AnimatedVisibility = golfActivityData;
        this.$onActivityClick = function1;
    }

    public GolfActivityCallback(Function1 function1, GolfActivityData golfActivityData) {
        this.variant = 0;
        this.$onActivityClick = function1;
        this.$this_AnimatedVisibility = golfActivityData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Long id = this.$this_AnimatedVisibility.id;
                // The id is passed even when it is null.
                this.$onActivityClick.invoke(id);
                return Unit.INSTANCE;
            default:
                Number timestamp = this.$this_AnimatedVisibility.timestamp;
                // A null timestamp skips the callback entirely. A fractional value is truncated by
                // longValue.
                if (timestamp != null) {
                    Long l = Long.valueOf(timestamp.longValue());
                    this.$onActivityClick.invoke(l);
                }
                return Unit.INSTANCE;
        }
    }
}
