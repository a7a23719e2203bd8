/*
 * Passes an edited hole-score list to the activity details view model and then clears a shared
 * state by setting it to null. The branch number decides how a null view model is treated.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.compose.runtime.MutableState
import com.garmin.android.apps.golf.v3.activity.data.HoleScoresData
import com.garmin.android.apps.golf.v3.activity.viewmodels.GolfActivityDetailsViewModel

class HoleScoreListUpdateAction(
    private val viewModel: GolfActivityDetailsViewModel?,
    private val state: MutableState<Any?>,
    private val branch: Int,
) : ((List<HoleScoresData>) -> Unit) {
    override fun invoke(updatedHoleScoreList: List<HoleScoresData>) {
        when (branch) {
            0 -> {
                updateHoleScoresIfPresent(
                    updatedHoleScoreList,
                )
            }
            else -> {
                updateHoleScores(
                    updatedHoleScoreList,
                )
            }
        }
    }

    /**
     * For branch 0, a null view model skips the edit, but the state is still cleared.
     */
    private fun updateHoleScoresIfPresent(updatedHoleScoreList: List<HoleScoresData>) {
        viewModel?.editScorecardHoles(
            holesList = updatedHoleScoreList,
        )
        state.value = null
    }

    private fun updateHoleScores(updatedHoleScoreList: List<HoleScoresData>) {
        // Every other branch requires a view model; a null one throws NullPointerException before
        // the state is cleared.
        viewModel!!.editScorecardHoles(
            holesList = updatedHoleScoreList,
        )
        state.value = null
    }

}
