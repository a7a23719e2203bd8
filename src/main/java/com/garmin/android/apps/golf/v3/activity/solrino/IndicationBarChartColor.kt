package com.garmin.android.apps.golf.v3.activity.solrino

/** Bar and legend colors of an indication bar chart. */
enum class IndicationBarChartColor {
    ORANGE,
    BLACK,
    SUBTLE
}
