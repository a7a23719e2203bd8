package com.garmin.android.apps.golf.v3.subscription.analytics

import com.google.gson.annotations.SerializedName

/**
 * Defines a user selection.
 * @param selectionType The selection type, mostly always "partNumber"
 * @param selectionValue The selection value
 */
data class SubscriptionAnalyticsSelection(
    @SerializedName("selectionType")
    private val selectionType: String = "partNumber",
    @SerializedName("selectionValue")
    private val selectionValue: String
)
