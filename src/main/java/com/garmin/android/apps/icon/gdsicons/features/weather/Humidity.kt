package com.garmin.android.apps.icon.gdsicons.features.weather

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Starts null. Being private to this file, it can only be assigned by code in this file.
 */
private var humidity: ImageVector? = null
