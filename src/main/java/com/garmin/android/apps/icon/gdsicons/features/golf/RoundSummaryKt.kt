package com.garmin.android.apps.icon.gdsicons.features.golf

import androidx.compose.ui.graphics.vector.ImageVector

@Suppress("UnusedPrivateProperty")
private var roundSummary: ImageVector? = null
