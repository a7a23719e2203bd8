package com.garmin.android.apps.golf.v3.profile.settings.helpsupport

import androidx.compose.runtime.Composable

/**
 * Renders the support screen with no links, no up icon, and empty callbacks.
 */
@Suppress("ktlint")
val ProductSupportLambda2: @Composable () -> Unit = {
    ProductSupportScreen(
        showNavigationUpIcon = false,
        supportLinks = arrayListOf(),
        onBackTapped = { },
        startDiagnosticReport = { }
    )
}
