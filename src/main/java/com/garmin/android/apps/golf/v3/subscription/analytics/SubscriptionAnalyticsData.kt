package com.garmin.android.apps.golf.v3.subscription.analytics

import com.google.gson.annotations.SerializedName

/**
 * Data for a User Acquisition Event.
 * @param eventType The type of event, see SubscriptionAnalyticsEventType for values
 * @param pageType The type of page, see SubscriptionAnalyticsPageType for values
 * @param pageName The name of the page, see SubscriptionAnalyticsPageName for values
 * @param selections The selections the user made, see SubscriptionAnalyticsSelection for values
 */
data class SubscriptionAnalyticsData(
    @SerializedName("eventType")
    private val eventType: String,
    @SerializedName("pageType")
    private val pageType: String?,
    @SerializedName("pageName")
    private val pageName: String?,
    @SerializedName("selections")
    private val selections: List<SubscriptionAnalyticsSelection>?
)
