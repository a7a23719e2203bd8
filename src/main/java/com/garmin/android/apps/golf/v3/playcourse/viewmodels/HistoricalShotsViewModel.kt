package com.garmin.android.apps.golf.v3.playcourse.viewmodels

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.v3.playcourse.ShotMapEffectHandler
import com.garmin.android.apps.golf.v3.playcourse.StateSetter

/**
 * Remembers the historical shot map handler together with the visibility of historical shots.
 */
@Composable
fun rememberHistoricalShotMapHandler(
    context: AppCompatActivity,
    activityRoundViewModel: ActivityRoundViewModel,
    shotMapViewModel: ShotMapViewModel,
    holeNumber: Int,
): HistoricalShotMapHandlerComposable {
    // historical shots are hidden by default
    val historicalShotsVisibility = rememberSaveable { mutableStateOf(false) }
    // recreated when the shot map view model or the hole changes
    val shotMapEffectHandler = remember(shotMapViewModel, holeNumber) {
        ShotMapEffectHandler(shotMapViewModel, holeNumber, 1)
    }
    // run the shot map effect for the current hole
    DisposableEffect(holeNumber) { shotMapEffectHandler(this) as DisposableEffectResult }

    // Not wrapped in remember, so a new handler is built on every recomposition; the effect below
    // keeps the instance from the composition that launched it.
    val historicalShotMapHandler = HistoricalShotMapHandler(context, activityRoundViewModel, shotMapViewModel)
    // redraw historical shots when the current hole changes, if they are shown
    LaunchedEffect(activityRoundViewModel.roundData.value?.currentHoleNumber) {
        // Round data is read when the effect starts; if it is still null, nothing is drawn for
        // this hole.
        activityRoundViewModel.roundData.value?.let { roundData ->
            if (historicalShotsVisibility.value) {
                // The effect is keyed only on the hole number, so changing visibility alone does
                // not relaunch it.
                historicalShotMapHandler.createHistoricalShots(roundData.currentHoleNumber)
            }
        }
    }
    // Reading the state here makes this composable recompose whenever the visibility changes.
    val isVisible = historicalShotsVisibility.value
    // callback that updates the visibility state
    val onShotsVisibilityChanged = remember(historicalShotsVisibility) { StateSetter(historicalShotsVisibility as MutableState<Any?>, 5) }
    return HistoricalShotMapHandlerComposable(historicalShotMapHandler, isVisible) { onShotsVisibilityChanged(it) }
}
