package com.garmin.android.apps.icon.gdsicons.app.map

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Cache of the LapsOn icon; the map icon list builds the icon and stores it here.
 */
internal var lapsOn: ImageVector? = null
