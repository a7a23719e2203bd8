package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The constructor order is state, changed1, changed, time, which differs from the call order.
 */
public final class InternetAlertCardInvoker implements Function2 {
    public final int $state;
    public final long $timeMs;
    public final int $$changed1;
    public final int $$changed;

    public InternetAlertCardInvoker(int i, int i2, int i3, long j) {
        this.$state = i;
        this.$timeMs = j;
        this.$$changed1 = i2;
        this.$$changed = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only $$changed1 gets bit 0. $$changed is passed as it is.
        GolfActivityDetailsInternetAlertCardKt.GolfActivityDetailsInternetAlertCard(this.$state, this.$timeMs, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed1 | 1), this.$$changed);
        return Unit.INSTANCE;
    }
}
