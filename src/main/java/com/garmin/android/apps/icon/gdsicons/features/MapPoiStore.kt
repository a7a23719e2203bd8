/*
 * Builds a 24 by 24 filled vector icon once, on the first read of this FeaturesGroup extension
 * property, and caches it in a private top-level variable that every later read returns. Its one
 * path holds a top bar, a notched outline and a cut-out rectangle.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built icon; it stays null only until the getter first runs and is never reset
 * afterwards.
 */
private var mapPoiStoreIcon: ImageVector? = null

public val FeaturesGroup.MapPoiStore: ImageVector
    get() {
        if (mapPoiStoreIcon != null) {
            return mapPoiStoreIcon!!
        }
        // At the default size one viewport unit is one dp, and autoMirror makes Compose flip the
        // drawing horizontally in right-to-left layouts.
        mapPoiStoreIcon = Builder(name = "MapPoiStore", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(20.875f, 3.125f)
                horizontalLineTo(3.125f)
                verticalLineTo(5.375f)
                horizontalLineTo(20.875f)
                verticalLineTo(3.125f)
                close()
                moveTo(22.0f, 14.25f)
                verticalLineTo(12.0f)
                lineTo(20.875f, 6.5f)
                horizontalLineTo(3.125f)
                lineTo(2.0f, 12.0f)
                verticalLineTo(14.25f)
                horizontalLineTo(3.125f)
                verticalLineTo(20.875f)
                horizontalLineTo(14.25f)
                verticalLineTo(14.25f)
                horizontalLineTo(18.75f)
                verticalLineTo(20.875f)
                horizontalLineTo(21.0f)
                verticalLineTo(14.25f)
                horizontalLineTo(22.0f)
                close()
                // This subpath winds opposite to the outline, so the default nonzero fill leaves
                // this 6.625 by 4.5 rectangle empty.
                moveTo(12.0f, 18.75f)
                horizontalLineTo(5.375f)
                verticalLineTo(14.25f)
                horizontalLineTo(12.0f)
                verticalLineTo(18.75f)
                close()
            }
        }
        .build()
        return mapPoiStoreIcon!!
    }
