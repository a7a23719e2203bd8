package com.garmin.unity.apps.golf

import android.hardware.SensorManager

/**
 * Thin wrapper around static [SensorManager] helpers.
 */
open class SensorManagerWrapper {
    /** @see SensorManager.getOrientation */
    open fun getOrientation(R: FloatArray, values: FloatArray): FloatArray =
        SensorManager.getOrientation(R, values)

    /** @see SensorManager.getRotationMatrix */
    open fun getRotationMatrix(R: FloatArray, I: FloatArray, gravity: FloatArray, geomagnetic: FloatArray): Boolean =
        SensorManager.getRotationMatrix(R, I, gravity, geomagnetic)
}
