/*
 * Holds shared constant lists of integers and ZoomLimits values; @JvmField exposes each as a plain
 * static field, so Java callers read them without getters.
 */
package com.garmin.android.apps.golf.dune

import com.garmin.camat.map.interact.ZoomLimits

object DuneConstants {
    @JvmField
    val primaryLevels = listOf(36, 48)
    @JvmField
    val secondaryLevels = listOf(14, 15)
    @JvmField
    val tertiaryLevels = listOf(13, 37)
    @JvmField
    val baseLevels = listOf(0, 3)

    @JvmField
    val defaultZoomLimits = ZoomLimits(12.75, 18.5)
    /**
     * Differs from the default only in its first value.
     */
    @JvmField
    val closeZoomLimits = ZoomLimits(15.0, 18.5)
    @JvmField
    val narrowZoomLimits = ZoomLimits(12.75, 16.9)
}
