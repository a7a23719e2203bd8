/*
 * Routes three unrelated detail-screen actions through one Function1, whose three constructor
 * values are cast to different types depending on the case index while the input carries the value
 * for each call. Case 0 observes tournament data and launches it, case 1 switches the map's hole
 * view mode, and the remaining case opens the played-course stats screen. Constructor values must
 * match the types the chosen case expects, or the casts throw.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseLayoutVersionDTO
import com.garmin.android.apps.golf.ui.activities.coursestats.PlayedCourseStatsDetailsActivity
import com.garmin.android.apps.golf.v3.activity.ActivityViewModel
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataTournament
import com.garmin.android.apps.golf.v3.activity.data.GolfActivityDetailsScreenData
import com.garmin.android.apps.golf.v3.activity.viewmodels.GolfActivityDetailsViewModel
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.camat.map.golf.HoleOrientation
import com.garmin.camat.map.interact.AnimationType

class DetailsCallback(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val caseIndex: Int,
) :
    Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        when (caseIndex) {
            0 -> {
                val viewModel = firstArg as ActivityViewModel
                val owner = secondArg as LifecycleOwner
                val launcher = thirdArg as ManagedActivityResultLauncher<*, *>
                val tournament = input as ActivityDataTournament
                // Each value the LiveData emits while the owner is active is launched through
                // ActivityLauncherCallback case 0, and every invoke adds another observer.
                viewModel.tournamentGetLiveData(tournament.totalNumInvitees, tournament.id)
                    .observe(owner, ActivityLauncherCallback(launcher, 0))

            }
            1 -> {
                val viewModel = firstArg as ActivityRoundViewModel
                val mapViewModel = secondArg as MapViewModel
                val holeOrientation = thirdArg as HoleOrientation
                val holeViewMode = input as HoleViewMode
                // The orientation is fixed when the callback is built, so only the view mode
                // varies between calls.
                viewModel.switchViewMode(
                    mapViewModel,
                    holeViewMode,
                    AnimationType.DEFAULT,
                    holeOrientation,
                    null
                )
            }
            else -> {
                val context = firstArg as Context
                val activityViewModel = secondArg as GolfActivityDetailsViewModel
                val activityDetailsScreenDataState = thirdArg as androidx.compose.runtime.State<GolfActivityDetailsScreenData>
                val courseLayoutDTO = input as ArrayList<CourseLayoutVersionDTO>
                // The course name is read from the State's value when the callback runs, not when
                // it was built. With no scorecard detail, the global id falls back to 0.
                PlayedCourseStatsDetailsActivity.start(
                    context, activityDetailsScreenDataState.value.golfActivityData.courseName,
                    selectedCourse = null,
                    layoutVersions = courseLayoutDTO,
                    courseGlobalId = activityViewModel.getScorecardDetail()?.courseGlobalId ?: 0
                )
            }
        }
    }
}
