package com.garmin.android.apps.icon.gdsicons.features.weather

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Cache of the GradeDescent icon; the weather icon list builds the icon and stores it here.
 */
internal var gradeDescent: ImageVector? = null
