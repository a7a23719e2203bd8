/*
 * Refreshes the shot map view model from the latest hole scores. Putts from each hole's first
 * player score are copied onto the matching scorecard holes, and hole data is prepared for the
 * round's current hole. Then the bottom bar's stroke count is replaced with the current hole's new
 * stroke score, and its other fields are kept.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.compose.runtime.State
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.v3.activity.data.HoleScoresData
import com.garmin.android.apps.golf.v3.activity.data.HoleShotMapBottomBarData
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData

internal fun updateHoleScores(
    shotMapViewModel: ShotMapViewModel,
    golfRoundState: State<GolfRoundData?>,
    holesState: State<List<HoleScoresData>>,
) {
    val newHolesList = holesState.value
    // If two holes share a number, the last one wins. A hole whose first player has no putts maps
    // to null.
    val newHoleToPuttsMap = newHolesList.associate { hole ->
        hole.holeNumber to hole.playerScoresList?.firstOrNull()?.putts
    }
    // Scorecard holes with no entry in the map also get putts set to null, which clears any
    // earlier value.
    shotMapViewModel.scorecardHoles.forEach { scorecardHole ->
        scorecardHole.putts = newHoleToPuttsMap[scorecardHole.number]
    }
    val currentGolfRound = golfRoundState.value
    shotMapViewModel.prepareHoleData(currentGolfRound?.currentHoleNumber)

    // Pull the new stroke score of the current hole into the bottom bar
    val matchingHoleData = holesState.value.firstOrNull {
        val golfRound = golfRoundState.value
        // Here holeNumber is compared after conversion to Int, while the putts map above uses it
        // as stored.
        golfRound != null && it.holeNumber?.toInt() == golfRound.currentHoleNumber
    }
    matchingHoleData?.let { hole ->
        hole.playerScoresList?.firstOrNull()?.strokeScore?.let { strokeScore ->
            val bottomBarData = shotMapViewModel.selectedHoleData.value
            // Nothing is updated when the round is null, no hole matches, or the first player has
            // no stroke score; otherwise number, par and handicap values are copied unchanged.
            shotMapViewModel.selectedHoleData.value = HoleShotMapBottomBarData(
                bottomBarData.number,
                bottomBarData.par,
                strokeScore.toInt(),
                bottomBarData.allottedHandicap,
                bottomBarData.handicapIndex
            )
        }
    }
}
