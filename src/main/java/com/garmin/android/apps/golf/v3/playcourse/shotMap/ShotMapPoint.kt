/*
 * Pairs an optional shot dot and optional capsule with a visibility flag for one map point.
 */
package com.garmin.android.apps.golf.v3.playcourse.shotMap

import com.garmin.android.apps.golf.v3.activity.data.ShotCapsuleData
import com.garmin.android.apps.golf.v3.shotMap.data.ShotDot

data class ShotMapPoint(
    val dot: ShotDot?,
    val capsule: ShotCapsuleData?,
    val isVisible: Boolean
)
