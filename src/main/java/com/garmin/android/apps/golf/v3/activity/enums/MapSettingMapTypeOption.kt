package com.garmin.android.apps.golf.v3.activity.enums

/** Map type of the map setting; stored by name. */
enum class MapSettingMapTypeOption {
    COURSEVIEW,
    AERIAL
}
