/*
 * Restores an activity's saved requested orientation when the Compose effect that returned this
 * result is disposed.
 */
package com.garmin.android.apps.golf.v3.activity

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult

class OrientationResetResult(
    private val activity: Activity,
    private val orientation: Int
) : DisposableEffectResult {
    override fun dispose() {
        activity.requestedOrientation = orientation
    }
}
