package com.garmin.android.apps.icon.gdsicons.features.golf

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Private to this file, so only code in GraphFar.kt can read or set it.
 */
private var graphFar: ImageVector? = null
