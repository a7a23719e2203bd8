package com.garmin.analytics.gcs

import com.garmin.analytics.AnalyticEvent
import com.garmin.analytics.EventValidator

class GcsEventValidator : EventValidator {
    /**
     * Whether an [AnalyticEvent] is valid for the GCS analytics service.
     *
     * The event must have a non-empty event name and a positive timestamp. If it has no
     * [AnalyticEvent.parameters], or any parameter key differs from [AnalyticEvent.eventName], it is valid.
     * Otherwise each parameter must have a non-empty key and a value that converts to a positive [Long].
     */
    override fun validate(event: AnalyticEvent): Boolean {
        val eventName = event.eventName
        val eventParameters = event.parameters

        if (eventName.isEmpty() || event.timestamp <= 0) {
            return false
        }

        // Any differing key makes the event valid without checking parameter values.
        if (eventParameters.any { parameter -> parameter.key != event.eventName }) {
            return true
        }

        if (eventParameters.isEmpty()) {
            return true
        }

        // Reached only when every key equals the event name. A value that is not a number throws,
        // which counts as invalid.
        if (eventParameters.any { eventParameter ->
                try {
                    eventParameter.key.isNullOrEmpty() || eventParameter.value.toString()
                        .toLong() <= 0
                } catch (e: Exception) {
                    eventParameter.toString()
                    true
                }
            }
        ) {
            return false
        }
        return true
    }
}
