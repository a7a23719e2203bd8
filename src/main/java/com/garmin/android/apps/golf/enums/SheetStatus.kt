package com.garmin.android.apps.golf.enums

/** The state of a map's bottom sheet: expanded, collapsed or dismissed. */
enum class SheetStatus {
    EXPAND,
    COLLAPSE,
    DISMISS,
}
