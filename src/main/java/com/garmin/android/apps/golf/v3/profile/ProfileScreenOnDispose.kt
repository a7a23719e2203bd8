package com.garmin.android.apps.golf.v3.profile

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

/**
 * Removes the profile screen's lifecycle observer (mode 0) that ProfileDisposableEffect added,
 * when the effect leaves composition or restarts.
 */
class ProfileScreenOnDispose1(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: ProfileLifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}

/** The same for the observer in mode 1. */
class ProfileScreenOnDispose2(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: ProfileLifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
