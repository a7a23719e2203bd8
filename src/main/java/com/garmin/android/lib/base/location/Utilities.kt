package com.garmin.android.lib.base.location

import kotlin.math.pow

/**
 * DEGREES_PER_UNIT: 2^32 binary units span a full 360-degree circle, so one unit is 360 /
 * 4294967296 ≈ 8.38e-8 degrees.
 */
internal object Utilities {

    /**
     * The number of degrees represented by a single binary angle unit.
     */
    @JvmField
    val DEGREES_PER_UNIT = 360.0 / 2.0.pow(32.0)


    /**
     * Convert latitude to a string.
     *
     * @return The string.
     */
    @JvmStatic
    external fun Double.toLatitudeString(): String

    /**
     * Convert longitude to a string.
     *
     * @return The string.
     */
    @JvmStatic
    external fun Double.toLongitudeString(): String
}
