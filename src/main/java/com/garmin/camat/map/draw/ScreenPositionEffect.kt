/*
 * DisposableEffect body that, each time the effect starts, subscribes a ScreenPositionHandler for
 * the given position, scope and state to the map's projection-changed event.
 */
package com.garmin.camat.map.draw

import android.graphics.PointF
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.garmin.android.lib.base.location.Position
import kotlinx.coroutines.CoroutineScope

class ScreenPositionEffect(val map: Map, val position: Position, val scope: CoroutineScope, val state: MutableState<PointF?>) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        // The handle from addHandler goes into ScreenPositionDisposable, which is returned as the
        // dispose result.
        val handle = map.viewControl.projectionChangedEvent.addHandler(ScreenPositionHandler(map, position, scope, state))
        val onDispose = ScreenPositionDisposable(handle)
        return onDispose
    }
}
