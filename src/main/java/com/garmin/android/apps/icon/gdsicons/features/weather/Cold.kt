package com.garmin.android.apps.icon.gdsicons.features.weather

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * File-private, so only code in this file can read or set it.
 */
private var coldCache: ImageVector? = null
