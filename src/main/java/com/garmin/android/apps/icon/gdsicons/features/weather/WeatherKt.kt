package com.garmin.android.apps.icon.gdsicons.features.weather

import androidx.compose.ui.graphics.vector.ImageVector

@JvmField
var _weatherVector: ImageVector? = null
