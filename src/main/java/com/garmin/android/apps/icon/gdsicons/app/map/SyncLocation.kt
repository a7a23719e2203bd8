package com.garmin.android.apps.icon.gdsicons.app.map

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Private to this file, so other files cannot read or set it.
 */
private var syncLocationIcon: ImageVector? = null
