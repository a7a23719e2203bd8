/*
 * Ends a rotate-by-sensor effect: dispose() stops the orientation listener, then restores the
 * requested orientation saved when the effect began.
 */
package com.garmin.android.apps.golf.v3

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.DisposableEffectResult

class RotateBySensorDisposable(
    private val listener: RotateBySensorListener,
    private val activity: AppCompatActivity,
    private val originalOrientation: Int
) : DisposableEffectResult {
    override fun dispose() {
        listener.disable()
        activity.requestedOrientation = originalOrientation
    }
}
