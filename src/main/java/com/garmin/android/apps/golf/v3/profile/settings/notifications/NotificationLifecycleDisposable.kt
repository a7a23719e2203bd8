/*
 * Removes a NotificationLifecycleObserver from the owner's lifecycle when Compose disposes the
 * effect that returned this object, undoing that effect's registration.
 */
package com.garmin.android.apps.golf.v3.profile.settings.notifications

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

internal class NotificationLifecycleDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: NotificationLifecycleObserver
) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
