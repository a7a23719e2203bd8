/*
 * Holds a navigation entry's string resource label, vector icon and click callback together.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector

internal data class NavItem(
    @StringRes val label: Int,
    val icon: ImageVector,
    val onClick: () -> Unit
)
