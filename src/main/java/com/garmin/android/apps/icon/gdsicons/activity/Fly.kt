package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Holds null until an ImageVector is assigned (by the activity icon list).
 */
internal var flyIcon: ImageVector? = null
