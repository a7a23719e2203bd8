package com.garmin.android.apps.golf.v3.profile.mybag

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

/**
 * Removes the club details screen's edited-club restore observer from the lifecycle owner it was
 * added to, when the effect leaves composition or restarts.
 */
class ClubDetailsScreenOnDispose(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: EditedClubRestoreObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
