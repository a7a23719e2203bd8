/*
 * Disconnects its connection once Compose disposes the owning effect, on leaving composition or
 * key change.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.runtime.DisposableEffectResult
import com.garmin.android.lib.base.event.Connection

class NestedConnectionDisposeEffect(val connection : Connection) : DisposableEffectResult {
    override fun dispose() {
        connection.disconnect()
    }
}
