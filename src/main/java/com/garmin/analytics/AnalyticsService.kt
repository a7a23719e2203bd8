/*
 * A destination: id selects it, and its validators all run before sendEvent.
 */
package com.garmin.analytics

interface AnalyticsService {
    fun sendEvent(event: AnalyticEvent)
    val validators: List<EventValidator>
    val id: String
}
