/*
 * Ties a notification lifecycle observer to a composition's lifetime. When the effect runs, it
 * registers an observer on the owner's lifecycle, and its onDispose removes that same observer.
 */
package com.garmin.android.apps.golf.v3.profile.settings.notifications

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner

internal class NotificationsDisposableEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: NotificationViewModel,
    private val caseIndex: Int
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    /**
     * Index 0 builds an observer with case 0, and every other index builds one with case 1.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = when (caseIndex) {
        0 -> {
            val observer = NotificationLifecycleObserver(
                viewModel = viewModel,
                caseIndex = 0
            )
            lifecycleOwner.lifecycle.addObserver(observer)
            // The observer is removed with the same instance that was added, so each one is
            // registered only while the effect is active.
            scope.onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
        else -> {
            val observer = NotificationLifecycleObserver(
                viewModel = viewModel,
                caseIndex = 1
            )
            lifecycleOwner.lifecycle.addObserver(observer)
            scope.onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}
