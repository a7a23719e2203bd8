package com.garmin.android.apps.ui.catalog.library.help

/**
 * The help screen feature demos that HelpActivity can open, passed in its "TYPE" extra.
 */
enum class HelpScreenFeaturesDemo {
    ABOUT,
}
