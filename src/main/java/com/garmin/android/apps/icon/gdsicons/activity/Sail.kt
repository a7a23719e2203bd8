package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Null means not built; the activity icon list builds and sets it.
 */
internal var sail: ImageVector? = null
