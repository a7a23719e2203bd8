/*
 * Defers delivery of an ActivityData to a nullable callback. When invoked, it converts the stored
 * data according to the selector, hands the result to the callback and returns Unit.INSTANCE.
 */
package com.garmin.android.apps.golf.v3.activity;

import com.garmin.android.apps.golf.v3.activity.data.ActivityData;
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataPractice;
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataScorecard;
import com.garmin.android.apps.golf.v3.activity.data.ActivityExtensionsKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActivityDataCallback implements Function0 {
    // 0: scorecard data, other: practice data
    public final int selector;
    public final Function1 callback;
    /**
     * Must be an ActivityDataScorecard for selector 0 and an ActivityDataPractice for every other
     * selector. The cast happens only after the null check on the callback, so a mismatched type
     * raises ClassCastException only when a callback is present.
     */
    public final ActivityData data;

    public ActivityDataCallback(final Function1 callback, final ActivityData data, final int selector) {
        this.selector = selector;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                final Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(ActivityExtensionsKtKt.toActivityData((ActivityDataScorecard)this.data));
                }
                return Unit.INSTANCE;
            }
            default: {
                final Function1 callback2 = this.callback;
                if (callback2 != null) {
                    callback2.invoke(ActivityDataPractice.copyOf((ActivityDataPractice)this.data));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
