/*
 * Holds one shot's display details; every field has a default, with id -1 and an empty distance
 * text.
 */
package com.garmin.android.apps.golf.v3.activity.data

import com.garmin.android.lib.base.location.Position

data class ShotCapsuleData(
    val id: Long = -1,
    val position: Position? = null,
    val club: String? = null,
    val puttNum: Int? = null,
    val distance: String = "",
    val distanceNumber: Double? = null
)
