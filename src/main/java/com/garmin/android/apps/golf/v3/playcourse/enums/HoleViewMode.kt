package com.garmin.android.apps.golf.v3.playcourse.enums

/** What the play course screen shows of the current hole: the whole hole, the green, or the map. */
enum class HoleViewMode {
    Hole,
    Green,
    Map
}
