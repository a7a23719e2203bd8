/*
 * Represents one analytics event as a timestamp, a type string and a JSON payload. The secondary
 * constructor converts an AnalyticEvent and serialises its parameters as one JSON object.
 */
package com.garmin.net.omtanalytics

import com.garmin.analytics.AnalyticEvent
import com.garmin.analytics.AnalyticsParameter
import com.garmin.analytics.omt.OmtAnalyticsService

data class OmtAnalyticEvent(
    val timestamp: Long,
    val eventType: String,
    val payload: String
) {
    constructor(event: AnalyticEvent) : this(
        event.timestamp,
        event.eventName,
        event.parameters.getOmtParameterPayloadJsonString()
    )

    companion object {
        // associateBy keeps the last value for a repeated key, so [(a,1),(a,2)] becomes {"a":2}. A
        // null result from toJson becomes an empty string.
        private fun Iterable<AnalyticsParameter>.getOmtParameterPayloadJsonString(): String =
            OmtAnalyticsService.GSON.toJson(associateBy({ it.key }, { it.value })) ?: ""
    }
}
