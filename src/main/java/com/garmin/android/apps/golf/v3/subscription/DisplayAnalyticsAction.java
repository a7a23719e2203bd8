/*
 * Records one DISPLAY analytics event each time it is invoked, with the page chosen by the kind
 * value fixed at construction. Kind 0 logs the DETAILS page type with the PAYWALL page name. Every
 * other kind logs CONFIGURATION with PLAN_SELECTION. The analytics instance held from construction
 * is the only state, and each call returns Unit.
 */
package com.garmin.android.apps.golf.v3.subscription;

import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalytics;
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalyticsEventType;
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalyticsPageName;
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalyticsPageType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DisplayAnalyticsAction implements Function0 {
    public final int kind;
    public final SubscriptionAnalytics $analytics;

    /**
     * The arguments come as analytics first, then kind, which is the reverse of the field order.
     */
    public DisplayAnalyticsAction(SubscriptionAnalytics subscriptionAnalytics, int i) {
        this.kind = i;
        this.$analytics = subscriptionAnalytics;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Only the exact value 0 picks the paywall event.
        switch (this.kind) {
            case 0:
                SubscriptionAnalytics subscriptionAnalytics = this.$analytics;
                SubscriptionAnalyticsEventType subscriptionAnalyticsEventType = SubscriptionAnalyticsEventType.DISPLAY;
                SubscriptionAnalyticsPageType subscriptionAnalyticsPageType = SubscriptionAnalyticsPageType.DETAILS;
                SubscriptionAnalyticsPageName subscriptionAnalyticsPageName = SubscriptionAnalyticsPageName.PAYWALL;
                // The fourth logEvent parameter (selections) takes its declared default, null. The
                // other branch does the same.
                subscriptionAnalytics.logEvent(subscriptionAnalyticsEventType, subscriptionAnalyticsPageType, subscriptionAnalyticsPageName, null);
                break;
            // Any kind other than 0, negatives included, lands here, so kind 1 and kind 7 both log
            // the plan-selection display.
            default:
                SubscriptionAnalytics subscriptionAnalytics2 = this.$analytics;
                SubscriptionAnalyticsEventType subscriptionAnalyticsEventType2 = SubscriptionAnalyticsEventType.DISPLAY;
                SubscriptionAnalyticsPageType subscriptionAnalyticsPageType2 = SubscriptionAnalyticsPageType.CONFIGURATION;
                SubscriptionAnalyticsPageName subscriptionAnalyticsPageName2 = SubscriptionAnalyticsPageName.PLAN_SELECTION;
                subscriptionAnalytics2.logEvent(subscriptionAnalyticsEventType2, subscriptionAnalyticsPageType2, subscriptionAnalyticsPageName2, null);
                break;
        }
        return unit;
    }
}
