package com.garmin.android.apps.golf.v3.activity.navigation

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.activity.data.ActivityLaunchData
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves a deeplink scorecard id into launch data. A bad id or an empty fetch pops the back
 * stack instead of setting anything.
 */
suspend fun loadDeeplinkLaunchData(
    deeplinkScorecardId: String?,
    navController: androidx.navigation.NavController,
    activityLaunchData: MutableState<ActivityLaunchData?>,
    activityContext: android.content.Context
) {
    val deeplinkId = deeplinkScorecardId ?: return
    // A non-numeric id leaves the screen rather than fetching with a bogus id.
    val scorecardId = deeplinkId.toLongOrNull() ?: run {
        error("GolfActivityDetailsNav", "Invalid scorecard id from deeplink: $deeplinkId")
        navController.popBackStack()
        return
    }
    val scorecardDto = withContext(Dispatchers.IO) {
        fetchScorecardDetailsJson(scorecardId)
    }
    // Only the first details entry is used. A null response, an empty list or a missing scorecard
    // are all treated as no data.
    val scorecard = scorecardDto?.scorecardDetails?.getOrNull(0)?.scorecard
    if (scorecard == null) {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activityContext, R.string.common_no_network_connection_permission, 0).show()
        navController.popBackStack()
        warn("GolfActivityDetailsNav", "No scorecard details returned for deeplink scorecard id: $scorecardId")
        return
    }
    // A failed leaderboard fetch is not fatal; the leaderboard id is just left null.
    val leaderboardDto = withContext(Dispatchers.IO) {
        fetchLeaderboardWithSummary(scorecardId)
    }
    // A null inProgress counts as a finished round.
    activityLaunchData.value = ActivityLaunchData(
        scorecard.inProgress ?: false,
        scorecardId,
        leaderboardDto?.leaderboard?.id,
        null
    )
}

fun loadInitialLaunchData(
    deeplinkScorecardId: String?,
    activityLaunchData: MutableState<ActivityLaunchData?>,
    navController: androidx.navigation.NavController,
    activity: androidx.appcompat.app.AppCompatActivity
) {
    // The deeplink path takes precedence, and launch data that is already set is never
    // overwritten. Saved state from the previous entry wins over the intent extra, where -1 means
    // absent.
    if (deeplinkScorecardId != null || activityLaunchData.value != null) {
        return
    }

    // Falls back to the scorecard id passed in the launching intent
    activityLaunchData.value = navController.previousBackStackEntry
        ?.savedStateHandle
        ?.get<ActivityLaunchData>("activity_data")
        ?: activity.intent
            ?.getLongExtra("scorecard_id", -1L)
            ?.takeIf { it != -1L }
            ?.let { ActivityLaunchData(false, it, null, null) }
}

fun logMissingLaunchData(): Unit = warn(
    "GolfActivityDetailsNav",
    "No activity launch data found for ActivityShotMapScreen."
)

suspend fun postShotHoleData(shotMapViewModel: ShotMapViewModel, currentHole: Int) {
    shotMapViewModel.postHoleShotsData(currentHole)
}

fun refreshActivityRound(activityRoundViewModel: ActivityRoundViewModel) {
    activityRoundViewModel.refreshRound()
}

fun updateHoleFromRoundState(
    currentRoundData: androidx.compose.runtime.State<GolfRoundData?>,
    shotMapViewModel: ShotMapViewModel,
    activityRoundViewModel: ActivityRoundViewModel
) {
    // Until a round is loaded, the hole is left unchanged.
    currentRoundData.value?.let { round ->
        val currentHole = round.currentHoleNumber
        val currentHoleIndex = activityRoundViewModel.getHoleIndex(currentHole)
        shotMapViewModel.onHoleChanged(currentHoleIndex, currentHole)
    }
}
