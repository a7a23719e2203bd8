package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Private to this file; holds null until an ImageVector is assigned.
 */
private var flyIcon: ImageVector? = null
