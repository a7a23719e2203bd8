package com.garmin.android.apps.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * Disabled list cards use the same 0.5 alpha as others.
 */
val ListCardDisabledAlpha: @Composable Modifier.() -> Modifier = {
    alpha(0.5f)
}
