package com.garmin.android.apps.golf.v3.shotMap.data

import com.garmin.android.apps.golf.enums.ShotDotType
import com.garmin.camat.map.overlay.MarkerAttributes

/**
 * A class to mark a shot dot
 * @param shotDotType the shot dot type
 * @param attribute the dot marker
 */
data class ShotDot(
    val shotDotType: ShotDotType?,
    val attribute: MarkerAttributes
)
