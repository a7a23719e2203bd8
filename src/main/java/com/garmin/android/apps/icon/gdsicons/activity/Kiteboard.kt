package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Cache of the Kiteboard icon, which the activity icon list builds and stores here.
 */
internal var kiteboard : ImageVector? = null
