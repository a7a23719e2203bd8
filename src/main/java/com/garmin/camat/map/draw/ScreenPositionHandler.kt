package com.garmin.camat.map.draw

import android.graphics.PointF
import androidx.compose.runtime.MutableState
import com.garmin.android.lib.base.event.EventHandler
import com.garmin.android.lib.base.location.Position
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles screen positions for a Map by projecting the [position] through the [map] on each event
 * and setting the [screenPosition] computed state in the linked @[scope].
 */
class ScreenPositionHandler(
    private val map: Map,
    private val position: Position,
    private val scope: CoroutineScope,
    private val screenPosition: MutableState<PointF?>,
) : EventHandler<Unit> {
    override fun onEvent(event: Unit) {
        // Projects synchronously on the thread delivering the event; only the state write is
        // posted into the scope.
        val curPositionState: PointF = map.viewControl.project(position)
        // Each event launches its own write carrying the point captured here.
        scope.launch {
            screenPosition.value = curPositionState
        }
    }
}
