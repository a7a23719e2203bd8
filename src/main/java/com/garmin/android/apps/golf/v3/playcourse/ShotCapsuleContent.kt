/*
 * Builds two remembered callbacks, reads the current values of several State inputs, and passes
 * them with the remaining arguments to ShotCapsules. The drop handler is rebuilt only when its
 * coroutine scope, view-mode callback or either view model changes. The alert setter is rebuilt
 * only when showDialog changes. Reading each State's value here makes this composable recompose
 * whenever any of those values change.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapPoint
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapUIMode
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.lib.base.location.Region
import com.garmin.camat.map.draw.MapScope
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.camat.map.overlay.MarkerAttributes

import kotlinx.coroutines.CoroutineScope

/**
 * Sets up remembered callbacks (drop handler and alert) and delegates to [ShotCapsules].
 */
@Composable
fun MapScope.ShotCapsuleContent(
    coroutineScope: CoroutineScope,
    onViewModeChanged: (HoleViewMode) -> Unit,
    roundViewModel: ActivityRoundViewModel,
    mapViewModel: MapViewModel,
    shotMapViewModel: ShotMapViewModel,
    shotMapPoints: List<ShotMapPoint>,
    markerWithLabel: Pair<MarkerAttributes?, String?>?,
    isEditing: Boolean,
    title: String,
    holeNumber: Int,
    showDialog: MutableState<Boolean?>,
    shotMapUiMode: State<ShotMapUIMode>,
    elapsedTime: State<Long?>,
    golfRoundData: State<GolfRoundData>,
    isLoading: State<Boolean>,
    isFollowingUser: State<Boolean>,
    region: State<Region?>
) {
    // The remember keys are exactly the arguments given to ShotDropHandler, so the handler is
    // rebuilt whenever any of them changes and never keeps a replaced scope or view model.
    val onDropComplete = remember(coroutineScope, onViewModeChanged, roundViewModel, mapViewModel) {
        ShotDropHandler(coroutineScope, onViewModeChanged, roundViewModel, mapViewModel)
    }

    // Keyed on the showDialog object itself, so the setter is rebuilt only if a different
    // MutableState is supplied, not when its value changes.
    val onAlert = remember(showDialog) {
        AlertMessageSetter(showDialog, 16)
    }

    // Reading .value during composition subscribes this composable to each State, so ShotCapsules
    // receives fresh plain values on every recomposition.
    val currentUiMode = shotMapUiMode.value
    val elapsed = elapsedTime.value
    val currentViewMode = golfRoundData.value.currentViewMode
    val loading = isLoading.value
    val following = isFollowingUser.value
    val currentRegion = region.value

    // onSelectMoveShot wraps onAlert in a lambda that calls it with no arguments, while
    // onShotMoved and onViewSwitched receive the drop handler and the view-mode callback directly.
    ShotCapsules(
        mapScope = this,
        mapViewModel = mapViewModel,
        shotMapViewModel = shotMapViewModel,
        shotMapUIMode = currentUiMode,
        shotMapPoints = shotMapPoints,
        selectedMovableShotAttributes = markerWithLabel,
        movableShotsShotId = elapsed,
        hasSelectedShot = isEditing,
        editShotSheetKey = title,
        holeNumber = holeNumber,
        holeViewMode = currentViewMode,
        isEditShotList = loading,
        showRoutingObject = following,
        maxFovBounds = currentRegion,
        onSelectMoveShot = { onAlert() },
        onShotMoved = onDropComplete,
        onViewSwitched = onViewModeChanged,
    )
}
