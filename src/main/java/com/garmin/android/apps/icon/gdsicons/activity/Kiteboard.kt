package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Private to this file, so only code in this file can read or set it.
 */
private var _kiteboard : ImageVector? = null
