/*
 * Disconnects the held connection when Compose disposes the effect, on leaving composition or key
 * change.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.runtime.DisposableEffectResult
import com.garmin.android.lib.base.event.Connection

class ConnectionDisposeEffect(val connection : Connection) : DisposableEffectResult {
    override fun dispose() {
        connection.disconnect()
    }
}
