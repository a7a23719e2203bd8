package com.garmin.android.apps.golf.v3.profile.settings.helpsupport

import androidx.compose.runtime.Composable

/**
 * Renders the support screen, not loading, with no devices and empty callbacks.
 */
@Suppress("ktlint")
val ProductSupportLambda2: @Composable () -> Unit = {
    ProductSupportScreen(
        isLoading = false,
        deviceData = arrayListOf(),
        onProductSupportItemClick = { },
        back = { }
    )
}
