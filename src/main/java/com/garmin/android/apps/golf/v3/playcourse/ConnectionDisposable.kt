package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.runtime.DisposableEffectResult
import com.garmin.android.lib.base.event.Connection

/** Disconnects an event handler registration when the effect that made it leaves composition. */
class ConnectionDisposable(private val connection: Connection) : DisposableEffectResult {
    override fun dispose() {
        connection.disconnect()
    }
}
