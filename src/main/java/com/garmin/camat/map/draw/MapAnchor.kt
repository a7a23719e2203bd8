package com.garmin.camat.map.draw

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Layout
import com.garmin.android.lib.base.location.Position
import com.garmin.camat.map.gfx.RotationBehavior
import kotlinx.coroutines.launch

/**
 * Allows you to place anchored custom Compose content on the map
 *
 * The anchor will be placed at the location defined by [position].
 */
@Composable
fun MapAnchor(
    map: Map,
    position: Position,
    alignment: Alignment,
    rotationBehavior: RotationBehavior = RotationBehavior.FORCE_HORIZONTAL,
    content: @Composable BoxScope.() -> Unit,
) {
    // Projected on first composition so the first layout already has a point, and re-projected
    // on every projection change below.
    val screenPosition = remember(position) {
        mutableStateOf(map.viewControl.project(position))
    }
    val rotation =
        remember { mutableDoubleStateOf(map.viewControl.rotation) }
    val coroutineScope = rememberCoroutineScope()
    // Projects again and re-reads the rotation whenever the map projection changes (pan, zoom,
    // rotate), as ScreenPositionHandler does; the handler is removed if position changes or the
    // anchor leaves composition.
    DisposableEffect(position) {
        val connection = map.viewControl.projectionChangedEvent.addHandler {
            val point = map.viewControl.project(position)
            coroutineScope.launch { screenPosition.value = point }
            rotation.doubleValue = map.viewControl.rotation
        }
        onDispose { connection.disconnect() }
    }
    // The policy gets the State holders rather than their values, so it reads them during layout.
    val measurePolicy = remember(alignment, screenPosition, rotation, rotationBehavior) {
        MapAnchorMeasurePolicy(alignment, screenPosition, rotation, rotationBehavior)
    }
    Layout(
        content = { Box(contentAlignment = Alignment.TopStart, content = content) },
        measurePolicy = measurePolicy
    )
}

/**
 * check [MapAnchor] for details
 */
@Composable
fun MapScope.MapAnchor(
    position: Position,
    alignment: Alignment,
    rotationBehavior: RotationBehavior = RotationBehavior.FORCE_HORIZONTAL,
    content: @Composable BoxScope.() -> Unit,
) {
    // Uses the scope's map.
    MapAnchor(map, position, alignment, rotationBehavior, content)
}
