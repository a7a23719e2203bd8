/*
 * A lifecycle pause-or-dispose result whose cleanup callback does nothing.
 */
package com.garmin.android.apps.golf.v3.startActivity.navigation

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult

class ActivityRoundSettingPauseOrDisposeResult : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {}
}
