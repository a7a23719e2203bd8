package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Null means the Bookmarked icon has not been built yet.
 */
private var bookmarkedIcon: ImageVector? = null
