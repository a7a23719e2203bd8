/*
 * Builds a 24 by 24 vector icon from three filled outlines and caches it in a private field, so
 * only the first read of the property runs the Compose builder and later reads return the same
 * ImageVector.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Null until the getter first runs; after that it holds the built icon, and nothing here resets
 * it.
 */
private var _mapPoiBikeWarningTreefall: ImageVector? = null

public val FeaturesGroup.MapPoiBikeWarningTreefall: ImageVector
    get() {
        if (_mapPoiBikeWarningTreefall != null) {
            return _mapPoiBikeWarningTreefall!!
        }
        // The default size equals the viewport, so one path unit is one dp at 24dp; autoMirror
        // lets the icon flip horizontally under a right-to-left layout direction.
        _mapPoiBikeWarningTreefall = Builder(name = "MapPoiBikeWarningTreefall", defaultWidth =
                24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight =
                24.0f, autoMirror = true).apply {
            // Opaque black fill with a null stroke, so the stroke width, cap, join and miter
            // values have no visible effect.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(13.8079f, 3.7483f)
                lineTo(21.0f, 3.0f)
                lineTo(20.2361f, 10.0441f)
                lineTo(18.4493f, 8.3185f)
                lineTo(17.7789f, 14.5002f)
                lineTo(15.6333f, 12.4281f)
                lineTo(14.8722f, 19.4456f)
                lineTo(10.3428f, 15.0713f)
                lineTo(7.4442f, 17.5482f)
                lineTo(5.0597f, 16.1629f)
                lineTo(8.3867f, 13.1465f)
                lineTo(4.1586f, 8.9526f)
                lineTo(11.3262f, 8.2069f)
                lineTo(9.208f, 6.1058f)
                lineTo(15.5223f, 5.4488f)
                // This step returns to the starting point, so close() adds no extra edge.
                lineTo(13.8079f, 3.7483f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(3.0f, 21.0f)
                // horizontalLineTo keeps y at 5.9015 and moves x to 19.3319; the later
                // verticalLineTo keeps x at 7 and moves y to 20.999.
                lineTo(17.8914f, 5.9015f)
                horizontalLineTo(19.3319f)
                lineTo(7.0f, 18.6724f)
                verticalLineTo(20.999f)
                lineTo(3.0f, 21.0f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Traces (8.5, 20.999) to (11, 20.999) to (11, 19.4458) to (8.5, 20.2224), then
                // straight down to the start.
                moveTo(8.5f, 20.999f)
                horizontalLineTo(11.0f)
                verticalLineTo(19.4458f)
                lineTo(8.5f, 20.2224f)
                verticalLineTo(20.999f)
                close()
            }
        }
        .build()
        return _mapPoiBikeWarningTreefall!!
    }
