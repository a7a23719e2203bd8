package com.garmin.camat.map.draw

import androidx.compose.runtime.DisposableEffectResult
import com.garmin.android.lib.base.event.Connection

/**
 * Screen Position Disposable allows cleaning up the @[Connection] from an @[EventHandler].
 *
 * Used in cleaning up screen position events.
 */
class ScreenPositionDisposable(
    val connection: Connection,
) : DisposableEffectResult {
    /**
     * Called when the DisposableEffect leaves composition or its keys change; disconnects the
     * position handler.
     */
    override fun dispose() {
        connection.disconnect()
    }
}
