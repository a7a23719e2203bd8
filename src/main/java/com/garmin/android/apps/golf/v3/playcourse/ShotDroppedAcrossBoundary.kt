package com.garmin.android.apps.golf.v3.playcourse

import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.lib.base.location.Position
import com.garmin.camat.map.draw.MapViewModel

/**
 * Handles a shot being dropped across the map/green boundary.
 *
 * Switches the view mode and then pans the map to the dropped position.
 *
 * @param isGreenSide True switches the view to [HoleViewMode.Green]. Otherwise, switches to [HoleViewMode.Map].
 */
suspend fun handleShotDroppedAcrossBoundary(
    isGreenSide: Boolean,
    onViewModeChanged: (HoleViewMode) -> Unit,
    position: Position,
    roundViewModel: ActivityRoundViewModel,
    mapViewModel: MapViewModel,
) {
    if (isGreenSide) {
        onViewModeChanged(HoleViewMode.Green)
    } else {
        onViewModeChanged(HoleViewMode.Map)
    }

    // Runs only after the view mode callback has returned, so the pan follows the switch. This
    // call may suspend.
    panToPositionWithOffset(roundViewModel, mapViewModel, position)
}
