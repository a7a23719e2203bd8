package com.garmin.android.apps.golf.v3.activity.enums

/** Green contour layer of the map setting; stored by name. */
enum class MapSettingGreenContourOption {
    DEFAULT,
    SLOPE,
    ELEVATION
}
