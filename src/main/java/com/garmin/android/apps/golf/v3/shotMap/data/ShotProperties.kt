package com.garmin.android.apps.golf.v3.shotMap.data

import com.garmin.android.apps.golf.ui.fragments.scorecards.EndResult
import com.garmin.android.apps.golf.ui.fragments.scorecards.LieType

/**
 * One shot of a hole as the shot map's edit sheet shows it: its id, its number among the hole's
 * shots (or among its putts, for a putt), the club it was played with, where it started and how it ended.
 * [isSelected] tells whether it is the shot selected on the map; the shot map view model builds its
 * properties without it, so it keeps the unselected default.
 */
data class ShotProperties(
    val holeNumber: Int,
    val id: Long,
    val number: Int,
    val isPutt: Boolean,
    val clubId: Long?,
    val clubName: String?,
    val lieType: LieType,
    val endResult: EndResult,
    val isSelected: Boolean = false
)
