/*
 * Gson-mapped event payload with a type name, a Long timestamp and optional free-form JSON
 * parameters, sent in batches through AnalyticsApi.
 */
package com.garmin.analytics.gcs.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class AnalyticsEventDTO (
    @SerializedName("eventType") val eventType: String,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("parameters") val parameters: JsonElement?
)
