package com.garmin.android.apps.golf.golfsimulator.setup

/** Wind bands of the simulator, by wind speed in km/h (upper bound of each band). */
enum class WindCondition(val maxSpeedKph: Float) {
    NONE(1.61f),
    BREEZY(16.09f),
    WINDY(32.19f),
    STRONG(Float.MAX_VALUE);

    companion object {
        @JvmStatic
        fun fromSpeed(speedKph: Float): WindCondition = entries.first { speedKph < it.maxSpeedKph }

        @JvmStatic
        fun getWindCondition(speedKph: Float): WindCondition = fromSpeed(speedKph)
    }
}
