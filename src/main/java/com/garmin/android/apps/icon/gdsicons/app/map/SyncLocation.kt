package com.garmin.android.apps.icon.gdsicons.app.map

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Cache of the icon; the map icon list builds it and stores it here.
 */
internal var syncLocationIcon: ImageVector? = null
