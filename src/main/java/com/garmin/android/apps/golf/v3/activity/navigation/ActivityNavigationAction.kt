/*
 * Runs one of four round or activity-details actions as a no-argument callback, chosen by the
 * branch number fixed at construction. The three Any? slots carry different objects for each
 * branch and are cast only when the action runs. A slot holding the wrong type therefore throws
 * ClassCastException at invoke time, not at construction. Each action works through the view
 * model, NavController, callbacks or Context it was given: it opens the leaderboard route, ends
 * the round and reports the outcome, loads course layouts, or builds round settings and opens
 * their route.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.playcourse.AbstractPlayCourseActivity
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.activity.ActivityRoundSettingViewModel
import com.garmin.android.apps.golf.v3.activity.data.ActivityLaunchData
import com.garmin.android.apps.golf.v3.activity.data.ActivityRoundSettingData
import com.garmin.android.apps.golf.v3.activity.data.GolfActivityDetailsScreenData
import com.garmin.android.apps.golf.v3.activity.viewmodels.GolfActivityDetailsViewModel
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.devicewifisettings.Glog
import org.joda.time.DateTime

/**
 * Branch 0 expects round data and a NavController. Branch 1 expects a round view model and two
 * callbacks. Branch 2 expects a details view model, a Context and a screen-data State. Any other
 * value expects a details view model, a NavController and launch data.
 */
class ActivityNavigationAction(
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val branch: Int,
) : (() -> Unit) {
    override fun invoke() {
        when (branch) {
            0 -> {
                navigateToFullLeaderboard()
            }
            1 -> {
                endRound()
            }
            2 -> {
                loadCourseLayout()
            }
            else -> {
                // Every branch value outside 0 to 2, negative ones included, reaches this path.
                navigateToRoundSettings()
            }
        }
    }

    // Opens the full leaderboard of the round, if it has one.
    private fun navigateToFullLeaderboard() {
        val roundData = primary as GolfRoundData?
        val navController = secondary as NavController

        // A null round data and a null leaderboardId both end in the warning below; with id 7 the
        // route becomes full_leaderboard_route/7.
        val leaderboardGroupId = roundData?.leaderboardId

        leaderboardGroupId?.let { id ->
            navController.navigate("full_leaderboard_route/$id")
        } ?: run {
            Glog.warn5(
                "ActivityRoundNavigation",
                "Leaderboard ID is null. Unable to navigate to leaderboard."
            )
        }
    }

    // Ends the round; the scorecard id is kept only when holes were scored.
    private fun endRound() {
        val viewModel = primary as ActivityRoundViewModel
        val onRoundExited = secondary as () -> Unit
        val onRoundVisibilityChanged = tertiary as (Boolean) -> Unit

        // A non-null value that is not GolfRoundData throws here, while a null value leads to the
        // null-scorecardId log and a null result.
        val golfRoundData = viewModel.roundData.value as GolfRoundData?
        val scorecardId = golfRoundData?.scorecardId

        val savedScorecardId =
            if (golfRoundData != null && scorecardId != null) {
                // A scored-hole count that is null or not an Int counts as zero. With scorecardId
                // 42 and 3 scored holes the result is 42; with 0 scored holes it is null.
                val savedScorecardId = scorecardId.takeIf {
                    (viewModel.scoredHoleCount.value as? Int ?: 0) > 0
                }

                viewModel.activity?.also {
                    val signedInUserScorecard = it.fitScorecardForSignedInUser
                    // The signed-in user's scorecard is preferred, and the current scorecard is
                    // used only when that one is null.
                    val endedRoundScorecard = signedInUserScorecard ?: it.currentFitScorecard

                    // Holds the inverse of includeToStats and is set before completeRound runs,
                    // which reads it.
                    AbstractPlayCourseActivity.excludeFromStats = !golfRoundData.includeToStats

                    if (endedRoundScorecard != null) {
                        // The round is saved when the scorecard id is being kept, else deleted.
                        it.completeRound(endedRoundScorecard, savedScorecardId != null)
                    } else {
                        error(
                            forClass = "ActivityRoundScreenActivity",
                            message = "saveOrDeleteScorecard: failed - scorecard is null"
                        )
                    }
                } ?: run {
                    Glog.error6(
                        "ActivityRoundViewModel",
                        "endRound: scorecard not ended - activity is null"
                    )
                }

                // A null activity only logs an error and does not change
                // the id returned.
                savedScorecardId
            } else {
                Glog.error6(
                    "ActivityRoundViewModel",
                    "endRound: failed; null scorecardId"
                )
                null
            }

        // Exit runs only when no id was kept, and it runs before the visibility callback, which
        // gets true only for a kept id. In the example above, 3 holes give just a true visibility
        // call, while 0 holes give exit and then false.
        if (savedScorecardId == null) {
            onRoundExited()
        }

        onRoundVisibilityChanged(savedScorecardId != null)
    }

    private fun loadCourseLayout() {
        val viewModel = primary as GolfActivityDetailsViewModel
        val context = secondary as Context
        // The generic cast checks only State, so a State of another type fails later, when the
        // callback reads its value as the details screen data.
        val screenDataState = tertiary as State<GolfActivityDetailsScreenData>

        // DetailsCallback's context branch opens the played-course stats with the loaded layouts.
        viewModel.getCourseLayout(
            onComplete =
                DetailsCallback(
                    context,
                    viewModel,
                    screenDataState,
                    2,
                ),
        )
    }

    // Builds the round settings from the first scorecard and opens the settings route.
    private fun navigateToRoundSettings() {
        val viewModel = primary as GolfActivityDetailsViewModel
        val navController = secondary as NavController
        val launchData = tertiary as ActivityLaunchData
        // The screen data must be a non-null GolfActivityDetailsScreenData or the cast throws;
        // finishTime stays null when there is no leaderboard summary.
        val detailsScreenData =
            viewModel.screenData.value as GolfActivityDetailsScreenData
        val finishTime =
            detailsScreenData.leaderboardSummaryData?.finishTime

        val activityRound = viewModel.scorecardDetailsJson

        // Only the first scorecard detail is used. A null round or an empty or null detail list
        // gives null, and then nothing is stored and no route is opened.
        val roundSettingData =
            activityRound
                ?.scorecardDetails
                ?.firstOrNull()
                ?.let { scorecardDetail ->
                    val scorecard = scorecardDetail.scorecard
                    // A null start time leaves startDate null, and that null also reaches the
                    // visibility string choice below.
                    val startDate = scorecard.startTime?.let(::DateTime)
                    val isPublicRound = scorecard.publicRound == true
                    // True only when the scorecard's excludeFromStats is exactly false, so a null
                    // flag leaves the scorecard out of stats. In the same way, publicRound treats
                    // null as not public.
                    val excludeFromStats = scorecard.excludeFromStats == false

                    // A missing course id becomes -1 and a missing handicap becomes 0; each tee
                    // option is on only when its scorecard field is non-null.
                    ActivityRoundSettingData(
                        courseGlobalId = scorecard.courseGlobalId ?: -1,
                        selectedTeeBoxName = scorecard.teeBox,
                        handicap = scorecard.playerHandicap ?: 0,
                        includeScorecardInStats = excludeFromStats,
                        shareScorecard = isPublicRound,
                        shareScorecardDialogRes =
                            ActivityRoundSettingViewModel.getVisibilityStringRes(
                                startDate,
                                finishTime,
                                isPublicRound,
                            ),
                        shareScorecardConfirmTextRes =
                            if (isPublicRound) {
                                R.string.golf_shared_scorecard_action
                            } else {
                                R.string.golf_not_shared_scorecard_action
                            },
                        scorecardStartTime = startDate,
                        leaderboardFinishTime = finishTime,
                        isForwardTeeEnabled = scorecard.teeBoxLevel != null,
                        isPersonalParEnabled =
                            scorecard.personalPar != null,
                    )
                }

        roundSettingData?.let { settingData ->
            val navBackStackEntry = navController.currentBackStackEntry

            // The data goes onto the entry that is current before navigate, which then sits
            // beneath the settings route. With no current entry the route still opens, without the
            // data.
            navBackStackEntry?.savedStateHandle?.run {
                set("golf_activity_launch_data_handle_key", launchData)
                set("golf_activity_round_setting_data_handle_key", settingData)
            }

            navController.navigate("activity_round_setting_route")
        }
    }

}
