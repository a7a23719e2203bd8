/*
 * When the sheet is expanded, switches the hole view to Green if needed, waits for the map to stop
 * moving, then pans to the current pin. The wait subscribes a MovementStopHandler to the map's
 * movement-stop event and keeps the connection in a shared Ref, so that the event path and the
 * cancellation path can each reach it and disconnect.
 */
package com.garmin.android.apps.golf.v3.playcourse

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.State
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.lib.base.event.Connection
import com.garmin.camat.map.draw.MapViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun panToPinOnEdit(
    isSheetExpanded: State<Boolean>,
    roundData: State<GolfRoundData>,
    onViewModeChange: (HoleViewMode) -> Unit,
    shotMap: ShotMapViewModel,
    roundViewModel: ActivityRoundViewModel,
    map: MapViewModel,
) {
    // With the sheet not expanded, neither the view change nor the pan happens.
    if (!isSheetExpanded.value) return
    // If the view is already Green, no wait happens and the pan follows at once.
    if (roundData.value.currentViewMode != HoleViewMode.Green) {
        onViewModeChange(HoleViewMode.Green)
        // Wait until the map stops moving after the view mode change
        suspendCancellableCoroutine<Unit> { continuation ->
            val handler = Handler(Looper.getMainLooper())
            // The holder is filled on the next statement, so both handlers read the connection
            // through it instead of capturing it directly.
            val ref = Ref.ObjectRef<Connection>()
            ref.element = map.map.viewControl.onMovementStopEvent.addHandler(
                MovementStopHandler(
                    ref,
                    handler,
                    continuation,
                ),
            )
            continuation.invokeOnCancellation(
                MovementStopCancelHandler(
                    ref,
                ),
            )
        }
    }
    // With no pin position, nothing pans, even after a view switch.
    shotMap.getCurrentPinPosition()?.let {
        panToPositionWithOffset(roundViewModel, map, it)
    }
}
