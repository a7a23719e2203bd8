/*
 * A single function object whose integer kind picks one of six actions for the argument Compose
 * passes in, with first and second holding captured values. Kinds 0 and 2 take a
 * DisposableEffectScope and return its dispose result. Kind 2 also registers a
 * GreenContourZoomHandler on map movement-stop events and disconnects it on dispose. Kinds 1, 3
 * and 4 turn a measured size or layout position into a value written to state and return Unit. Any
 * other kind reads a MotionEvent and returns false.
 */
package com.garmin.android.apps.golf.v3.playcourse

import android.graphics.PointF
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapUIMode
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.lib.base.event.Connection
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.util.UnitConversion

/**
 * Callback shared by the play-course screens; [kind] selects which action runs on the argument.
 */
class PlayCourseCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * The state goes into first and the map model into second, which is the order kind 2 reads
     * them back in.
     */
    constructor(mapViewModel: MapViewModel, state: State<*>) : this(2, state, mapViewModel)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> {
                (argument as DisposableEffectScope).onDispose { }
            }
            1 -> {
                val density = first as Density
                val state = second as MutableFloatState
                val width = (argument as IntSize).width.toFloat()
                // The spacing offset in pixels plus the measured width; if the spacing converts to
                // 8 px and the width is 120, the state becomes 128.
                val offset = with(density) { DefaultDimensions.spacing.offset.toPx() } + width
                state.floatValue = offset.coerceAtLeast(0f)
                Unit
            }
            2 -> {
                val mapViewModel = second as MapViewModel
                val state = first as State<*>
                // The connection is kept so onDispose can detach the handler when the effect
                // leaves composition.
                val connection: Connection = mapViewModel.map.viewControl.onMovementStopEvent
                    .addHandler(GreenContourZoomHandler(mapViewModel, state as State<GolfRoundData>))
                (argument as DisposableEffectScope).onDispose { connection.disconnect() }
            }
            3 -> {
                val density = first as Density
                (second as MutableState<Dp>).value = with(density) { (argument as IntSize).height.toDp() }
                Unit
            }
            4 -> {
                val activity = first as AppCompatActivity
                val state = second as MutableState<PointF>
                val coordinates = argument as LayoutCoordinates
                // The position is relative to the parent, so the centre is too; with width 200 at
                // x 40 the centre x is 140 px before dp conversion.
                val positionInParent = coordinates.positionInParent()
                val size = coordinates.size
                // Center of the laid-out element, converted with the activity's display metrics
                val x = UnitConversion.pixelsToDp(activity, size.width / 2.0f + positionInParent.x)
                val y = UnitConversion.pixelsToDp(activity, size.height / 2.0f + positionInParent.y)
                state.value = PointF(x, y)
                Unit
            }
            else -> {
                val state = first as MutableState<Boolean>
                val modeState = second as State<ShotMapUIMode>
                val event = argument as MotionEvent
                // Only a touch down clears the flag, and never while the mode is ADD.
                if (event.action == MotionEvent.ACTION_DOWN && modeState.value != ShotMapUIMode.ADD) {
                    state.value = false
                }
                // Returning false reports the event as not consumed.
                false
            }
        }
    }
}
