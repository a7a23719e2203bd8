package com.garmin.android.apps.golf.v3.playcourse

import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.lib.base.location.Position
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handler that launches a coroutine to process shot drop actions: handleShotDroppedAcrossBoundary
 * switches the view mode through [onShowToast] (true is the green side) and pans to the drop.
 */
class ShotDropHandler(
    val scope: CoroutineScope,
    val onShowToast: (HoleViewMode) -> Unit,
    val roundViewModel: ActivityRoundViewModel,
    val mapViewModel: MapViewModel
) : Function2<Position, Boolean, Unit> {
    override operator fun invoke(pos: Position, isDrag: Boolean) {
        // Called from a non-suspend context, so the drop is handled in a new coroutine
        scope.launch {
            handleShotDroppedAcrossBoundary(isDrag, onShowToast, pos, roundViewModel, mapViewModel)
        }
    }
}
