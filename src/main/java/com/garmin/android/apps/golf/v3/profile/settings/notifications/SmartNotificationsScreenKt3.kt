/*
 * Defines a composable that fills all available space with a Material 3 Surface whose content is
 * the shared lambda2.
 */
package com.garmin.android.apps.golf.v3.profile.settings.notifications

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val SmartNotificationsScreenKt3: @Composable () -> Unit = {
    // The cached singleton lambda is used as the surface content.
    @Suppress("UNCHECKED_CAST")
    val lambda2 = ComposableSingletons.lambda2 as @Composable () -> Unit
    Surface(
        modifier = Modifier.fillMaxSize(),
        content = lambda2
    )
}
