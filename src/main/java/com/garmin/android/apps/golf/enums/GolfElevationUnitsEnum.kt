package com.garmin.android.apps.golf.enums

/**
 * The golf elevation unit settings as the user settings store them (key). UserBizMgr maps them to
 * length units by position: meter, yard, foot.
 */
enum class GolfElevationUnitsEnum(@JvmField val key: String) {
    METER("meter"),
    YARD("yard"),
    FOOT("foot")
}
