package com.garmin.android.apps.golf.golfsimulator.setup

/** Wind bands of the simulator, by wind speed in km/h (upper bound of each band). */
enum class WindCondition(val maxSpeedKph: Float) {
    NONE(1.61f),
    BREEZY(16.09f),
    WINDY(32.19f),
    STRONG(Float.MAX_VALUE);

    /** The band's lower bound in mph: the upper bound of the band below it (0 for NONE). */
    val minSpeedMph: Float
        get() = if (ordinal == 0) 0f else entries[ordinal - 1].maxSpeedKph / KPH_PER_MPH

    /** The band's upper bound in mph. */
    val maxSpeedMph: Float
        get() = maxSpeedKph / KPH_PER_MPH

    companion object {
        private const val KPH_PER_MPH = 1.609344f

        @JvmStatic
        fun fromSpeed(speedKph: Float): WindCondition = entries.first { speedKph < it.maxSpeedKph }

        @JvmStatic
        fun getWindCondition(speedKph: Float): WindCondition = fromSpeed(speedKph)
    }
}
