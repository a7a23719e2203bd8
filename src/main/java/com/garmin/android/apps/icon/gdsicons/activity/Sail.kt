package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * File-private, so only code in this file can set it; null means not built.
 */
private var sail: ImageVector? = null
