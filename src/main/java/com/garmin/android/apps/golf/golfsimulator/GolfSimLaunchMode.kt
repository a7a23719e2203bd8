package com.garmin.android.apps.golf.golfsimulator

/** How the simulator screen starts: a new game, or the saved game resumed. Passed as an intent extra. */
enum class GolfSimLaunchMode {
    NEW_GAME,
    RESUME_GAME,
}
