package com.garmin.android.apps.icon.gdsicons.features.golf

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Backing cache for the icon; reading it before it is assigned throws.
 */
private lateinit var _ballImpact: ImageVector
