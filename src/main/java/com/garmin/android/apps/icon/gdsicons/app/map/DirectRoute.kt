package com.garmin.android.apps.icon.gdsicons.app.map

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Cache of the DirectRoute icon; the map icon list builds the icon and stores it here.
 */
internal var directRoute: ImageVector? = null
