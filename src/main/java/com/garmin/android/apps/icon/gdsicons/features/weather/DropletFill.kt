package com.garmin.android.apps.icon.gdsicons.features.weather

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Cache of the icon, which the weather icon list builds and stores here.
 */
internal var cachedDropletFill: ImageVector? = null
