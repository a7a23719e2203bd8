package com.garmin.android.apps.icon.gdsicons.app.map

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Cache of the Map icon; the map icon list builds the icon and stores it here.
 */
internal var map: ImageVector? = null
