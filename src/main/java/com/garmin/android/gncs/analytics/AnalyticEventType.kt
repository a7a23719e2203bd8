/*
 * Names two analytic event kinds as enum constants.
 */
package com.garmin.android.gncs.analytics

enum class AnalyticEventType {
    GNCS_SERVICE_NOT_BINDING,
    NOT_IN_USE
}
