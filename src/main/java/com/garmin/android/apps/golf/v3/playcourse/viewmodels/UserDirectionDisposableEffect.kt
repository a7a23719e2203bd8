/*
 * Unregisters the direction sensor listener from its SensorManager when the Compose effect that
 * owns it is disposed.
 */
package com.garmin.android.apps.golf.v3.playcourse.viewmodels

import android.hardware.SensorManager
import androidx.compose.runtime.DisposableEffectResult

// DisposableEffectResult wrapper for cleanup
class UserDirectionDisposableEffect(
    private val sensorManager: SensorManager,
    private val listener: UserDirectionSensorListener
) : DisposableEffectResult {
    override fun dispose() {
        sensorManager.unregisterListener(listener)
    }
}
