/*
 * Pairs a map state with a platform; the platform can be reassigned while the state stays fixed.
 */
package com.garmin.android.apps.golf.ui.activities.scorecards.model

import com.garmin.android.apps.golf.dto.unity.MapState
import com.garmin.android.apps.golf.enums.Platform

data class MapContract(
    var platform: Platform,
    val mapState: MapState
)
