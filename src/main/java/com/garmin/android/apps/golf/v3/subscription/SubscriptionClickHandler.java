/*
 * A click callback whose two Object fields are cast to different types depending on kind, so each
 * caller must pass the pair its kind expects or the cast throws. Kind 0 passes a CoroutineScope
 * and a MutableState to BuildersKt.c. Kind 1 pops a NavController's back stack and falls back to a
 * back-press dispatcher. Kind 2 logs a PROCEED event for the paywall and then runs a callback. Any
 * other kind either opens the China terms URL or sets a Boolean state to true. Every path returns
 * Unit.
 */
package com.garmin.android.apps.golf.v3.subscription;

import android.content.Context;

import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;

import com.garmin.android.apps.golf.biz.managers.inAppPurchase.LegacySubscriptionManager;
import com.garmin.android.apps.golf.util.WebUtil;
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalytics;
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalyticsEventType;
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalyticsPageName;
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalyticsPageType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class SubscriptionClickHandler implements Function0 {
    public final int kind;
    public final Object $onConfirm;
    public final Object $onDismiss;

    public SubscriptionClickHandler(int kind, Object onConfirm, Object onDismiss) {
        this.kind = kind;
        this.$onConfirm = onConfirm;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) this.$onConfirm;
                // In this branch $onConfirm must be a CoroutineScope and $onDismiss a
                // MutableState; the state goes into the new block object, not the call itself.
                BuildersKt.c(coroutineScope, null, null, new SubscriptionPaywallScreenKt$SubscriptionPaywallScreen$4$1$1$3$1$1((MutableState) this.$onDismiss, null), 3);
                return unit;
            case 1:
                // popBackStack returns false when nothing was popped, and only then is the
                // dispatcher used. A null dispatcher makes the click do nothing.
                if (!((NavController) this.$onConfirm).popBackStack()) {
                    OnBackPressedDispatcher onBackPressedDispatcher = (OnBackPressedDispatcher) this.$onDismiss;
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed();
                    }
                }
                return unit;
            case 2:
                SubscriptionAnalytics subscriptionAnalytics = (SubscriptionAnalytics) this.$onConfirm;
                // The trailing 8 is Kotlin's default mask with bit 3 set, so the fourth logEvent
                // parameter takes its declared default.
                SubscriptionAnalytics.DefaultImpls.logEvent$default(subscriptionAnalytics, SubscriptionAnalyticsEventType.PROCEED, SubscriptionAnalyticsPageType.DETAILS, SubscriptionAnalyticsPageName.PAYWALL, 8);
                ((Function0) this.$onDismiss).invoke();
                return unit;
            default:
                LegacySubscriptionManager.Companion companion = LegacySubscriptionManager.Companion;
                boolean useChinaFlow = companion.useChinaFlow();
                // In this branch $onDismiss must be a MutableState and $onConfirm a Context.
                MutableState state = (MutableState) this.$onDismiss;
                Context context = (Context) this.$onConfirm;
                // Exactly one effect happens here: the China flow opens the URL and leaves the
                // state alone, and otherwise only the state changes.
                if (useChinaFlow) {
                    WebUtil.Companion.openUrl(context, companion.getChinaTermsUrlString());
                } else {
                    state.setValue(Boolean.TRUE);
                }
                return unit;
        }
    }
}
