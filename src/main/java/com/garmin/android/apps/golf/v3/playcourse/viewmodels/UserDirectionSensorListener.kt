/*
 * Turns rotation-vector sensor events into a compass heading in degrees and writes it to a Compose
 * float state, ignoring other sensor types. The matrix and angle arrays are reused across events.
 */
package com.garmin.android.apps.golf.v3.playcourse.viewmodels

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.runtime.MutableFloatState

class UserDirectionSensorListener(private val azimuthState: MutableFloatState) : SensorEventListener {
    private val rotationMatrix = FloatArray(9)
    private val orientationAngles = FloatArray(3)

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
            SensorManager.getOrientation(rotationMatrix, orientationAngles)
            // Convert azimuth from radians to  degrees (0-360)
            val azimuth = Math.toDegrees(orientationAngles[0].toDouble()).toFloat()
            // getOrientation gives -180 to 180 degrees, so for example -90 becomes 270 and 90
            // stays 90.
            azimuthState.floatValue = (azimuth + 360) % 360
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
