/*
 * On disposal, sets the activity's requested orientation back to the value passed in at
 * construction.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.DisposableEffectResult

class RestoreOrientationOnDispose(val activity : AppCompatActivity, val requestedOrientation : Int) : DisposableEffectResult {
    override fun dispose() {
        activity.requestedOrientation = requestedOrientation // restore initial orientation
    }
}
