package com.garmin.android.apps.ui.catalog

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable

/** Window insets with no padding on any side. */
@Composable
internal fun ZeroWindowInsets() = WindowInsets(0, 0, 0, 0)
