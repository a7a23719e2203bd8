package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Cache slot for the icon; null means it has not been built yet.
 */
@Suppress("ObjectPropertyName", "UnusedReceiverParameter")
private var notes: ImageVector? = null
