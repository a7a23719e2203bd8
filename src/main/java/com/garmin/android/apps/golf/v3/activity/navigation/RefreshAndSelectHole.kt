/*
 * Brackets a scorecard refresh between advanceMapFlow and retreatMapFlow on the round view model.
 * It then writes one of two states the round screen reads: selectedHole, which opens the edit
 * dialog, or showError, which opens the error alert.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garmin.android.apps.golf.v3.activity.data.HoleScoresData
import com.garmin.android.apps.golf.v3.activity.viewmodels.GolfActivityDetailsViewModel
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel

/**
 * Refreshes the scorecard, then selects the given hole, or shows an error when no hole scores are loaded.
 */
internal suspend fun refreshAndSelectHole(
    activityRoundViewModel: ActivityRoundViewModel,
    golfDetailsViewModel: GolfActivityDetailsViewModel?,
    holeScores: State<List<HoleScoresData>>?,
    showError: MutableState<Boolean>,
    selectedHole: MutableState<Short?>,
    holeToRefresh: Short
) {
    activityRoundViewModel.advanceMapFlow()
    golfDetailsViewModel?.refreshScorecardData(fromScorecardSave = false)
    activityRoundViewModel.retreatMapFlow()
    // Read after the refresh returns; a missing state or an empty list raises the error.
    if (holeScores?.value?.isNotEmpty() == true) {
        selectedHole.value = holeToRefresh
    } else {
        showError.value = true
    }
}
