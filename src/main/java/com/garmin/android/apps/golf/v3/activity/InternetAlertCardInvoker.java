/*
 * Captures the arguments of one GolfActivityDetailsInternetAlertCard call and replays them with
 * the Composer given to invoke, ignoring invoke's second argument.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InternetAlertCardInvoker implements Function2 {
    public final int $state;
    public final long $timeMs;
    public final int $$changed1;
    public final int $$changed;

    /**
     * The parameters arrive in a different order from the call: timeMs comes last here but second
     * in invoke. Only changed1 gets bit 0 set and goes through updateChangedFlags; changed is
     * passed on as given.
     */
    public InternetAlertCardInvoker(int state, int changed1, int changed, long timeMs) {
        this.$state = state;
        this.$timeMs = timeMs;
        this.$$changed1 = changed1;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        GolfActivityDetailsInternetAlertCardKt.GolfActivityDetailsInternetAlertCard(this.$state, this.$timeMs, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.$$changed1 | 1), this.$$changed);
        return Unit.INSTANCE;
    }
}
