package com.garmin.android.apps.ui.catalog.theme

/**
 * Layout direction of the catalog. System keeps the inherited direction. Stored by ordinal, with
 * System first as the fallback for a missing key.
 */
enum class TextDirection {
    System,
    LTR,
    RTL,
}
