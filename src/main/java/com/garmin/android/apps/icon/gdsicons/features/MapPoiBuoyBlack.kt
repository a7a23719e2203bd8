/*
 * Supplies a black 24 by 24 dp vector image as an extension property on FeaturesGroup. The image
 * is built on the first read and then cached in a file-private variable. It holds two filled paths
 * with no stroke: a tall closed outline, and a rounded rectangle below it.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built image after the first read and stays null until the getter has run once.
 */
private var mapPoiBuoyBlack: ImageVector? = null

public val FeaturesGroup.MapPoiBuoyBlack: ImageVector
    get() {
        // A non-null cache returns at once, so the builder below runs only while the cache is
        // still null.
        mapPoiBuoyBlack?.also { return it }

        // The viewport units match the default dp size one to one, and autoMirror flips the
        // drawing horizontally in right-to-left layouts.
        return ImageVector.Builder(
            name = "MapPoiBuoyBlack",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Closed outline with straight edges from about (16.14, 8.39) up to (14.01, 2.63)
                // and from (7.87, 11.65) down to (9.88, 17.54). Cubic curves round the top, the
                // bottom and the side joins.
                moveTo(16.2367f, 9.8106f)
                curveTo(16.3013f, 9.3366f, 16.2683f, 8.8544f, 16.1397f, 8.3936f)
                lineTo(14.0098f, 2.6303f)
                curveTo(13.7593f, 1.8786f, 13.1328f, 1.7533f, 12.6317f, 2.505f)
                lineTo(8.2465f, 8.8948f)
                curveTo(7.9921f, 9.3013f, 7.827f, 9.7573f, 7.7622f, 10.2325f)
                curveTo(7.6974f, 10.7077f, 7.7344f, 11.1913f, 7.8707f, 11.6511f)
                lineTo(9.8753f, 17.5397f)
                curveTo(10.1259f, 18.2914f, 10.7523f, 18.4167f, 11.2535f, 17.665f)
                lineTo(15.7639f, 11.15f)
                curveTo(16.0112f, 10.7405f, 16.1721f, 10.2847f, 16.2367f, 9.8106f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Rounded rectangle 4.13 units wide and 3.71 tall. Each corner curve spans about
                // 1.25 units, for example 12.2558 minus 11.0029 on the right edge.
                moveTo(9.3742f, 18.2915f)
                horizontalLineTo(11.0029f)
                curveTo(11.6949f, 18.2915f, 12.2558f, 18.8524f, 12.2558f, 19.5443f)
                verticalLineTo(20.7471f)
                curveTo(12.2558f, 21.4391f, 11.6949f, 22.0f, 11.0029f, 22.0f)
                horizontalLineTo(9.3742f)
                curveTo(8.6822f, 22.0f, 8.1213f, 21.4391f, 8.1213f, 20.7471f)
                verticalLineTo(19.5443f)
                curveTo(8.1213f, 18.8524f, 8.6822f, 18.2915f, 9.3742f, 18.2915f)
                close()
            }
        }.build().also { mapPoiBuoyBlack = it }
    }
