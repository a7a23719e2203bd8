package com.garmin.android.apps.golf.enums

/** What a simulator scorecard was played as: a tournament round or a plain round. */
enum class SimulationType {
    TOURNAMENT,
    ROUND
}
