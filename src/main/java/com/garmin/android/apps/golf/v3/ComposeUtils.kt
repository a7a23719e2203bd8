package com.garmin.android.apps.golf.v3

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun EnableRotateBySensorEffect() {
    val activity: AppCompatActivity = LocalAppCompatActivity.current
    with(activity) {
        // Keyed on Unit, so the listener is enabled once per entry into composition and disabled
        // by the returned result.
        DisposableEffect(Unit) {
            val listener: RotateBySensorListener = RotateBySensorListener(activity)
            listener.enable()
            // Restored when the effect leaves the composition
            val originalOrientation = requestedOrientation
            RotateBySensorDisposable(listener, activity, originalOrientation)
        }
    }
}

/**
 * Reads LocalConfiguration, so callers recompose when the orientation changes.
 */
@Composable
fun isDeviceInLandScapeMode(): Boolean {
    val configuration = LocalConfiguration.current
    return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
