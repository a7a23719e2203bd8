/*
 * After an edit or add on a hole's shot map, posts the hole's shots. On success it returns the UI
 * to base mode, redraws the hole in Green view, and logs analytics for whichever of the edit and
 * add flags is set, clearing each. On failure only the retry flag is raised. The flags are mutable
 * state owned by the caller, so changes made here are seen by the composition that holds them.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garmin.android.apps.golf.firebase.ButtonAnalytics
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapUIMode
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.camat.map.golf.HoleOrientation
import com.garmin.camat.map.interact.AnimationType

class SaveEditToBaseEffect(
    private val shotMapViewModel: ShotMapViewModel,
    private val holeIndex: Int,
    private val roundViewModel : ActivityRoundViewModel,
    private val mapViewModel: MapViewModel,
    private val orientation: HoleOrientation,
    private val editAnalyticsLabel : String,
    private val addAnalyticsLabel : String,
    private val roundState : State<GolfRoundData>,
    private val editFlag : MutableState<Boolean>,
    private val addFlag : MutableState<Boolean>,
    private val retryFlag : MutableState<Boolean>) {
    suspend operator fun invoke() {
        // Everything below depends on postHoleShotsData returning true; a false result skips the
        // mode change, redraw and analytics.
        if(shotMapViewModel.postHoleShotsData(holeIndex)) {
            shotMapViewModel.setUiMode(ShotMapUIMode.BASE)
            // Only Green view redraws the hole (its nine's course id, filtered, and its number within
            // the nine). Other modes leave the map as it is.
            if(roundState.value.currentViewMode == HoleViewMode.Green){
                roundViewModel.notifyHoleChanged(
                    mapViewModel,
                    HoleViewMode.Green,
                    shotMapViewModel.resolveBoundaryValue(roundViewModel.getResolvedHoleNumber(holeIndex)),
                    roundViewModel.getHoleByteNumber(holeIndex),
                    AnimationType.DEFAULT,
                    orientation
                )
            }
            if (editFlag.value) {
                // Green view logs the green-view event; any other mode logs the hole-view event.
                val analyticsEvent = if (roundState.value.currentViewMode == HoleViewMode.Green) {
                    ButtonAnalytics.ShotMapGreenViewEditShotLocation
                } else {
                    ButtonAnalytics.ShotMapHoleViewEditShotLocation
                }
                ButtonAnalytics.logEvent(analyticsEvent, editAnalyticsLabel, null)
                // Clearing each flag after logging stops a later successful save from logging the
                // same event again; edit and add can both log in one call.
                editFlag.value = false
            }
            if (addFlag.value) {
                val analyticsEvent = if (roundState.value.currentViewMode == HoleViewMode.Green) {
                    ButtonAnalytics.ShotMapGreenViewAddShotEndFlow
                } else {
                    ButtonAnalytics.ShotMapHoleViewAddShotEndFlow
                }
                ButtonAnalytics.logEvent(analyticsEvent, addAnalyticsLabel, null)
                addFlag.value = false
            }
        }
        else {
            // Only the retry flag is set here; mode, map and the edit and add flags stay as they
            // were.
            retryFlag.value = true
        }
    }
}
