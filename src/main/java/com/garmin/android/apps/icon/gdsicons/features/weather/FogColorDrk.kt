package com.garmin.android.apps.icon.gdsicons.features.weather

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.gdsicons.app.placeholderIcon
import com.garmin.android.apps.icon.gdsicons.app.placeholderRoundRect
import com.garmin.android.apps.icon.gdsicons.features.WeatherGroup

/**
 * Cache of the FogColorDrk icon; null until its first read.
 */
private var cachedFogColorDrk: ImageVector? = null

/**
 * The FogColorDrk icon of the weather list (dark theme), built on first use and then reused. Its paths are in no file
 * of the tree, so it is one solid rounded bar in the lighter grey of CloudyColorDrk, the dark-theme cloud of the same
 * set, which reads on a dark background (placeholder: no file states its value).
 */
internal fun WeatherGroup.getFogColorDrk(): ImageVector =
    cachedFogColorDrk
        ?: placeholderIcon("FogColorDrk", Color(0xFFA6A6A6)) { placeholderRoundRect(3f, 8f, 21f, 16f, 2f) }
        .also { cachedFogColorDrk = it }
