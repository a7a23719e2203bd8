package com.garmin.android.apps.golf.v3.playcourse.viewmodels

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * The user's heading in degrees (0-360), read from the rotation vector sensor while the caller is
 * in composition. [UserDirectionSensorListener] writes the azimuth, [UserDirectionDisposableEffect]
 * unregisters it on leaving composition. Stays 0 where the device has no rotation vector sensor.
 */
@Composable
fun ActivityRoundViewModel.userDirection(): Float {
    val context = LocalContext.current
    val azimuthState = remember { mutableFloatStateOf(0f) }
    DisposableEffect(Unit) {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val listener = UserDirectionSensorListener(azimuthState)
        sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)?.let { sensor ->
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI)
        }
        UserDirectionDisposableEffect(sensorManager, listener)
    }
    return azimuthState.floatValue
}
