package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.vector.ImageVector

// Cached Temperature icon vector.
@JvmField
public var _temperature: ImageVector? = null
