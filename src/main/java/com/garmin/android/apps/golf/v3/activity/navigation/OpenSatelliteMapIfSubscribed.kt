/*
 * Turns on the satellite map for the round only when the current subscription status is an active
 * subscription that includes the aerial map feature.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.compose.runtime.State
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionStatus

internal fun openSatelliteMapIfSubscribed(
    subscriptionState: State<SubscriptionStatus?>,
    activityRoundViewModel: ActivityRoundViewModel,
) {
    val subscription = subscriptionState.value
    // A null status, an inactive status, or an active one without AERIAL_MAP leaves the map as it
    // is; this function never turns the satellite map off.
    if (subscription is ActiveSubscription && subscription.activeFeatures.contains(SubscriptionFeature.AERIAL_MAP)) {
        activityRoundViewModel.enableSatelliteMap()
    }
}
