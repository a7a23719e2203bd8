package com.garmin.android.apps.golf.golfsimulator.setup

/**
 * What a 3D course is downloaded for: a regular head-to-head round, the weekly tournament (whose
 * files go into the shared tournament folder), or a live-scored round.
 */
enum class HoleMap3DPlayMode {
    HTH_REGULAR,
    HTH_WEEKLY_TOURNAMENT,
    LIVESCORING,
}
