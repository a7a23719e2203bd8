package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId

import com.garmin.android.apps.golf.v3.activity.data.HoleShotMapBottomBarData
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapUIMode

/**
 * Handles taps on the shot map.
 *
 * A single-pointer tap that stays within the touch slop is projected onto the map. In
 * [ShotMapUIMode.ADD] the tapped position is added as a point and the mode switches to
 * [ShotMapUIMode.EDIT]; otherwise, when [isAddingShot] is set, the position is placed as a shot.
 */
class ShotMapPointerInputHandler(
    private val dropEnabled: Boolean,
    private val activity: androidx.appcompat.app.AppCompatActivity,
    private val mapViewModel: com.garmin.camat.map.draw.MapViewModel,
    private val shotMapViewModel: com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel,
    private val bottomBarData: HoleShotMapBottomBarData,
    private val shotMapUiMode: State<ShotMapUIMode>,
    private val isAddingShot: State<Boolean>,
) : androidx.compose.ui.input.pointer.PointerInputEventHandler {

    override suspend fun androidx.compose.ui.input.pointer.PointerInputScope.invoke() {
        if (!dropEnabled) {
            // No-op handler
            return
        }

        // awaitEachGesture handles the down/move/up lifecycle of each gesture
        awaitEachGesture {
            // Track the pointer ID so the same finger is processed throughout the gesture
            var currentPointerId: PointerId? = null
            // Placeholder only: no pointer is matched before its down event, so the down branch
            // always sets this before any distance check.
            var initialDownPosition = Offset.Zero

            while (true) {
                val event = awaitPointerEvent()
                val pointers = event.changes

                // Until a down is seen, only a pointer that has just gone down can start tracking.
                // After that only the tracked id counts, so other fingers never pick the position.
                val relevantPointer = if (currentPointerId == null) {
                    pointers.firstOrNull { !it.previousPressed && it.pressed }
                } else {
                    pointers.firstOrNull { it.id == currentPointerId }
                }

                if (relevantPointer == null) {
                    // No matching pointer in this event: wait for the next one
                    continue
                }

                // Runs once per gesture, on the first down, which fixes the origin that the slop
                // check measures from.
                if (!relevantPointer.previousPressed && relevantPointer.pressed) {
                    // Pointer Down
                    currentPointerId = relevantPointer.id
                    initialDownPosition = relevantPointer.position
                }

                // Check for cancellation (multi-touch or large movement)
                val pressedCount = pointers.count { it.pressed }
                // Counts every pressed pointer, not just the tracked one, so a second finger
                // anywhere ends the gesture without placing anything.
                if (pressedCount > 1) {
                    // Ignore multi-touch
                    return@awaitEachGesture
                }

                val distance = (relevantPointer.position - initialDownPosition).getDistance()
                // Both positions and touchSlop are in pixels, so no density conversion is needed
                // here.
                if (distance > viewConfiguration.touchSlop) {
                    // Treat large movement as a scroll/drag and abort the add interaction
                    return@awaitEachGesture
                }

                if (relevantPointer.previousPressed && !relevantPointer.pressed) {
                    // Pointer Up
                    // Calculate position on map
                    // Note: We use the Up position for final selection
                    val context = activity

                    // Pixels per dp. For example, 480 dpi gives 3.0, so a tap at x = 300 px
                    // becomes 100 dp.
                    val density = context.resources.displayMetrics.densityDpi / 160f

                    // Convert the pixel offset to density-independent coordinates
                    val xDp = relevantPointer.position.x / density
                    val yDp = relevantPointer.position.y / density

                    val deproject =
                        mapViewModel.map.getViewControl().deproject(android.graphics.PointF(xDp, yDp))

                    // In ADD mode add the point and switch to EDIT; otherwise, while adding, add the point and keep the mode
                    if (shotMapUiMode.value == ShotMapUIMode.ADD) {
                        shotMapViewModel.addPoint(bottomBarData.number, deproject)
                        shotMapViewModel.setUiMode(ShotMapUIMode.EDIT)
                    } else if (isAddingShot.value) {
                        shotMapViewModel.addPoint(bottomBarData.number, deproject)
                    }
                    // Ending at release allows at most one add or placement per gesture.
                    return@awaitEachGesture
                }
            }
        }
    }
}
