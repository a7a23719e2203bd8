package com.garmin.camat.map.draw

import androidx.compose.runtime.DisposableEffectResult
import com.garmin.android.lib.base.event.Connection

/**
 * Rotation Disposable allows cleaning up the @[Connection] from an @[EventHandler].
 *
 * Used in cleaning up map rotation observation events.
 */
class MapRotationDisposable(
    val connection: Connection,
) : DisposableEffectResult {
    /**
     * Called when the DisposableEffect leaves composition or its keys change; disconnects the
     * rotation handler.
     */
    override fun dispose() {
        connection.disconnect()
    }
}
