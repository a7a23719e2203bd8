package com.garmin.android.apps.golf.dto.unity

/**
 * One shot of a hole, with its start and end coordinates.
 */
data class UnityShot(
    val order: Int,
    val distance: Float? = null,
    val clubTypeId: Int = 0,
    val lieType: String,
    val startCoordinate: Coordinate,
    val endCoordinate: Coordinate,
    val isFromClient: Boolean,
    val isOutOfBounds: Boolean,
    val isPutt: Boolean
)
