/*
 * Composable modifier extension that draws the receiver's content at half opacity.
 */
package com.garmin.android.apps.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

val DataLabelStackAlpha: @Composable Modifier.() -> Modifier = {
    alpha(0.5f)
}
