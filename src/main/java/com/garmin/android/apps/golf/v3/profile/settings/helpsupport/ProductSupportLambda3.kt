/*
 * Fills all available space with a themed Surface and draws ProductSupportLambda2 inside it.
 */
package com.garmin.android.apps.golf.v3.profile.settings.helpsupport

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("ktlint")
val ProductSupportLambda3: @Composable () -> Unit = {
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        ProductSupportLambda2()
    }
}
