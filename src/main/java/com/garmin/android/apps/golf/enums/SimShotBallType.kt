package com.garmin.android.apps.golf.enums

/** The ball a simulator shot was hit with; stored by name. RCT balls are read by the launch monitor as such. */
enum class SimShotBallType {
    NORMAL,
    RCT,
}
