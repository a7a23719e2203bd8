package com.garmin.android.apps.golf.v3.activity.enums

/** Kind of activity a round screen shows: played, simulated, tournament, manual or upcoming. */
enum class ActivityRoundType {
    GOLF_ROUND,
    GOLF_TOURNAMENT,
    GOLF_SIM_ROUND,
    GOLF_SIM_TOURNAMENT,
    SCORECARD,
    MANUAL,
    SIM,
    SIM_TOURNAMENT,
    TOURNAMENT,
    UPCOMING_MANUAL,
    UPCOMING_TOURNAMENT,
    DRIVING_RANGE
}
