/*
 * Turns orientation sensor angles into a requested screen orientation, but only while system
 * auto-rotate is on. Angles near 0 give portrait, near 90 reverse landscape, near 270 landscape;
 * other angles, including those near 180, leave the current request unchanged.
 */
package com.garmin.android.apps.golf.v3

import android.content.pm.ActivityInfo
import android.provider.Settings
import android.view.OrientationEventListener
import androidx.appcompat.app.AppCompatActivity

class RotateBySensorListener(private val activity: AppCompatActivity) :
    OrientationEventListener(activity) {

    override fun onOrientationChanged(orientation: Int) {
        // Only follow the sensor when system auto-rotate is on
        val rotateEnabled = try {
            Settings.System.getInt(
                activity.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                0
            ) == 1
        } catch (e: Exception) {
            // If the setting cannot be read, this event is skipped without changing orientation.
            return
        }

        // ORIENTATION_UNKNOWN arrives when the sensor cannot tell an angle, such as when the
        // device lies flat.
        if (rotateEnabled && orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
            // E.g. 345 or 10 gives portrait, 90 reverse landscape, 270 landscape, and 45 or 200
            // leaves it unchanged.
            if (orientation >= 330 || orientation < 30) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else if (orientation >= 60 && orientation < 120) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            } else if (orientation >= 240 && orientation < 300) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }
}
