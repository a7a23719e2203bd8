package com.garmin.android.apps.icon.gdsicons.features.weather

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.gdsicons.app.placeholderIcon
import com.garmin.android.apps.icon.gdsicons.app.placeholderRoundRect
import com.garmin.android.apps.icon.gdsicons.features.WeatherGroup

/**
 * Cache of the FogColor icon; null until its first read.
 */
private var cachedFogColor: ImageVector? = null

/**
 * The FogColor icon of the weather list (light theme), built on first use and then reused. Its paths are in no file of
 * the tree, so it is one solid rounded bar in the grey of CloudyColor, the light-theme cloud of the same set
 * (placeholder: no file states its value).
 */
internal fun WeatherGroup.getFogColor(): ImageVector =
    cachedFogColor ?: placeholderIcon("FogColor", Color(0xFF6C6C6C)) { placeholderRoundRect(3f, 8f, 21f, 16f, 2f) }
        .also { cachedFogColor = it }
