/*
 * Calls SubscriptionPaywallScreenKt.subscriptionPaywallScreen with the subscribe and close
 * callbacks, analytics object and feature captured at construction. It supplies the Composer it is
 * given and flags derived from the captured changed value. Both branches of invoke make the same
 * call, so kind has no effect on the result.
 */
package com.garmin.android.apps.golf.v3.subscription;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature;
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SubscriptionPaywallComposable implements Function2 {
    public final int kind;

    public final Function0 onSubscribe;

    public final Function0 onClose;

    public final SubscriptionAnalytics analytics;

    public final SubscriptionFeature feature;
    /**
     * Read only in invoke, where bit 0 is set before updateChangedFlags: 0 becomes 1 and 2 becomes
     * 3.
     */
    public final int changed;

    public SubscriptionPaywallComposable(Function0 onSubscribe, Function0 onClose, SubscriptionAnalytics analytics, SubscriptionFeature feature, int changed, int kind) {
        this.kind = kind;
        this.onSubscribe = onSubscribe;
        this.onClose = onClose;
        this.analytics = analytics;
        this.feature = feature;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // The Integer argument is unboxed and discarded; a null there throws
                // NullPointerException and nothing is drawn.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SubscriptionPaywallScreenKt.subscriptionPaywallScreen(this.onSubscribe, this.onClose, this.analytics, this.feature, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SubscriptionPaywallScreenKt.subscriptionPaywallScreen(this.onSubscribe, this.onClose, this.analytics, this.feature, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
