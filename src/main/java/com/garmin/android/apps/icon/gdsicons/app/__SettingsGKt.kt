@file:JvmName("__SettingsGKt")

package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Starts null, meaning no settings list is held yet.
 */
var settingsGIcons: List<ImageVector>? = null
