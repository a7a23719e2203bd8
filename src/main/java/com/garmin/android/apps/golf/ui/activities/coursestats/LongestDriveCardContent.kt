/*
 * Renders the longest-drive card for the round type chosen by selectedFilter, feeding
 * LongestDriveCard with the course id, the first shot of that drive and a scorecard-click callback
 * into the activity. The shot passed on is a new ShotDTO whose fields, including start and end
 * locations, are assigned from the first recorded shot. It is wrapped in remember so that it is
 * rebuilt only when longestDrive changes.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garmin.android.apps.golf.dto.gcs.LocationDTO
import com.garmin.android.apps.golf.dto.gcs.ShotDTO
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseStatsDTO
import com.garmin.android.apps.golf.dto.gcs.coursestats.RoundTypeStatsDTO
import com.garmin.android.apps.golf.v3.ui.common.ShotMapSnapshotViewContext

@Composable
fun ColumnScope.LongestDriveCardContent(
    roundTypeStats: List<RoundTypeStatsDTO>,
    selectedFilter: Int,
    courseStats: CourseStatsDTO,
    activity: PlayedCourseStatsDetailsActivity
) {
    // getOrNull yields null when selectedFilter is outside the list, so roundKey, holeNumber and
    // shot all become null instead of the call throwing.
    val longestDrive = roundTypeStats.getOrNull(selectedFilter)?.longestDrive
    LongestDriveCard(
        activityRoundId = courseStats.courseGlobalId,
        roundKey = longestDrive?.shots?.firstOrNull()?.shotTime?.toString(),
        isRoundScope = true,
        holeNumber = longestDrive?.holeNumber,
        shot = remember(longestDrive) {
            // Keyed on longestDrive, so switching filters rebuilds the shot, while other
            // recompositions reuse the previous instance.
            longestDrive?.shots?.firstOrNull()?.let {
                ShotDTO().apply {
                    clubId = it.clubId
                    clubName = it.clubName
                    confidenceLevel = it.confidenceLevel
                    holeNumber = it.holeNumber
                    id = it.id
                    lastModifiedTime = it.lastModifiedTime
                    meters = it.meters
                    playerProfileId = it.playerProfileId
                    scorecardId = it.scorecardId
                    shotTime = it.shotTime
                    shotTimeZoneOffset = it.shotTimeZoneOffset
                    shotType = it.shotType
                    autoShotType = it.autoShotType
                    // A location is only assigned when the source has one; otherwise endLoc keeps
                    // whatever a fresh ShotDTO starts with.
                    it.endLoc?.let { end ->
                        endLoc =
                            LocationDTO().apply {
                                lat = end.lat
                                lon = end.lon
                                x = end.x
                                y = end.y
                            }
                    }
                    // Same rule as the end location: a missing start location leaves startLoc
                    // unassigned.
                    it.startLoc?.let { start ->
                        startLoc =
                            LocationDTO().apply {
                                lat = start.lat
                                lon = start.lon
                                x = start.x
                                y = start.y
                            }
                    }
                }
            }
        },
        viewContext = ShotMapSnapshotViewContext.CourseStats,
        viewScorecardClicked = { activity.onScorecardReferenceClick() }
    )
}
