package com.garmin.android.apps.golf.v3.profile.settings.virtualcaddie

/** Shots the virtual caddie learns club distances from; stored by name. */
enum class VirtualCaddieSource {
    REAL_ROUNDS,
    BAG_MAPPING_SESSIONS
}
