package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Stays null until assigned, so readers must handle the null case.
 */
public var icons: List<ImageVector>? = null
