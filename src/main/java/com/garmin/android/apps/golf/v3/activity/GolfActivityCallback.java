/*
 * Reports a click on a golf activity by passing a Long from the captured GolfActivityData to
 * onActivityClick. The variant decides whether that Long is the id or the timestamp.
 */
package com.garmin.android.apps.golf.v3.activity;

import com.garmin.android.apps.golf.v3.activity.data.GolfActivityData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GolfActivityCallback implements Function0 {
    public final int variant;
    public final GolfActivityData $this_AnimatedVisibility;
    public final Function1 $onActivityClick;

    /**
     * With the data first this constructor sets variant 1, which sends the timestamp; the
     * callback-first constructor sets variant 0, which sends the id, so argument order alone picks
     * the field sent.
     */
    public GolfActivityCallback(GolfActivityData activityData, Function1 onActivityClick) {
        this.variant = 1;
        this.$this_AnimatedVisibility = activityData;
        this.$onActivityClick = onActivityClick;
    }

    public GolfActivityCallback(Function1 onActivityClick, GolfActivityData activityData) {
        this.variant = 0;
        this.$onActivityClick = onActivityClick;
        this.$this_AnimatedVisibility = activityData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Long id = this.$this_AnimatedVisibility.id;
                this.$onActivityClick.invoke(id);
                return Unit.INSTANCE;
            default:
                Number timestamp = this.$this_AnimatedVisibility.timestamp;
                // A null timestamp skips the callback entirely, whereas variant 0 passes the id
                // even when it is null.
                if (timestamp != null) {
                    this.$onActivityClick.invoke(Long.valueOf(timestamp.longValue()));
                }
                return Unit.INSTANCE;
        }
    }
}
