package com.garmin.android.apps.icon.gdsicons.features.weather

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.gdsicons.app.placeholderCircle
import com.garmin.android.apps.icon.gdsicons.app.placeholderIcon
import com.garmin.android.apps.icon.gdsicons.features.WeatherGroup

/**
 * Cache of the DropletOutline icon; null until its first read.
 */
private var cachedDropletOutline: ImageVector? = null

/**
 * The DropletOutline icon of the weather list, built on first use and then reused. Its paths are in no file of the
 * tree, so it is one solid disc, smaller than DropletFill's drop beside it (placeholder: no file states its value).
 */
internal fun WeatherGroup.getDropletOutline(): ImageVector =
    cachedDropletOutline ?: placeholderIcon("DropletOutline") { placeholderCircle(12f, 14f, 6f) }
        .also { cachedDropletOutline = it }
