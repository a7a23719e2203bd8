/*
 * Modifier lambda that draws its element half transparent, using an alpha of 0.5.
 */
package com.garmin.android.apps.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

val ListCardAlpha: @Composable Modifier.() -> Modifier = {
    alpha(0.5f)
}
