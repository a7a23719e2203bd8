/*
 * Modifier lambda that renders the receiving element at half opacity.
 */
package com.garmin.android.apps.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

val DataStackAlpha: @Composable Modifier.() -> Modifier = {
    alpha(0.5f)
}
