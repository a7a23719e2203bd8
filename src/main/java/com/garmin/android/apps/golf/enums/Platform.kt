package com.garmin.android.apps.golf.enums

/** What draws a shot map: the app's own map views. */
enum class Platform {
    NATIVE,
}
