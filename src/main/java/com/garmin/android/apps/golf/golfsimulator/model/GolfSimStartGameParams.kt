/*
 * Bundles what starting a simulated game needs; only golfSimLeaderboardId is reassignable, and the
 * generated equals compares players by array reference, not content.
 */
package com.garmin.android.apps.golf.golfsimulator.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class GolfSimStartGameParams(
    val gameSettings: GolfSimGameSettingsParams,
    val course: DefaultCourseParams,
    val players: Array<PlayerParams>,
    val distanceUnits: String,
    val measurementUnits: String,
    val saveGameFolderUrl: String,
    var golfSimLeaderboardId: Long?,
)
