package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Cache slot for the Lte vector. It stays null until something assigns it.
 */
private var cachedLte: ImageVector? = null
