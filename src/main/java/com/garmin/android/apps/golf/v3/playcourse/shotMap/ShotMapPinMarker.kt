/*
 * Pairs a pin marker's map position with its capsule alignment and distance text.
 */
package com.garmin.android.apps.golf.v3.playcourse.shotMap

import androidx.compose.ui.Alignment

import com.garmin.android.lib.base.location.Position

data class ShotMapPinMarker(
    val boundaryPoint: Position,
    val capsuleAlignment: Alignment,
    val distance: String
    )
