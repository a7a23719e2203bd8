package com.garmin.android.library.mobileauth.analytic

/** Attribute keys of a tracked event; logged lowercased. */
enum class AnalyticAttributeKey {
    REASON,
    SOURCE
}
