package com.garmin.android.apps.icon.gdsicons.features.weather

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Starts null; the weather icon list builds the icon and stores it here.
 */
internal var humidity: ImageVector? = null
