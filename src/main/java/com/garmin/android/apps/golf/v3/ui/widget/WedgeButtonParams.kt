/*
 * Holds what one wedge-shaped button needs: its icon, tap handler, angle, spoken label, and the
 * size and alignment of its accessibility target.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.ImageVector

data class WedgeButtonParams(
    val iconImage: ImageVector,
    val onPress: () -> Unit,
    val angle: Float,
    val contentDescription: String,
    val talkBackWidth: Float,
    val talkBackHeight: Float,
    val talkBackAlignment: Alignment
)
