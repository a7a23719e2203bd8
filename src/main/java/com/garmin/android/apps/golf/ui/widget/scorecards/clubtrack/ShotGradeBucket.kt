/*
 * Holds one distance band's mutable totals: shot count, strokes-gained sum, the distinct club ids
 * and the shots themselves.
 */
package com.garmin.android.apps.golf.ui.widget.scorecards.clubtrack

import com.garmin.android.apps.golf.dto.gcs.performancestats.ShotOrientationDetailDTO
import java.util.HashSet

class ShotGradeBucket() {
    var shotCount = 0
    var strokesGainedSum = 0f
    val clubIds : HashSet<Long> = HashSet()
    val shots : HashSet<ShotOrientationDetailDTO> = HashSet()
}
