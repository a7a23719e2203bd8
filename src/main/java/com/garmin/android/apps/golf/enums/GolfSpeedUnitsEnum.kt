package com.garmin.android.apps.golf.enums

import com.garmin.android.apps.golf.util.Units

/**
 * The golf speed unit settings as the user settings store them (key), with the speed unit each
 * one stands for.
 */
enum class GolfSpeedUnitsEnum(@JvmField val key: String, val unit: Units.SpeedUnit) {
    MPS("mps", Units.SpeedUnit.MPS),
    MPH("mph", Units.SpeedUnit.MIPH),
    KMPH("kmph", Units.SpeedUnit.KMPH)
}
