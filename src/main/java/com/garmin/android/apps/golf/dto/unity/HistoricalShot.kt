package com.garmin.android.apps.golf.dto.unity

/**
 * A previously recorded point, of a type defined by pointTypeId.
 */
data class HistoricalShot(val pointTypeId: Short, val coordinate: Coordinate)
