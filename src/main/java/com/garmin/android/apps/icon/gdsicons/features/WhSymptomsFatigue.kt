/*
 * Builds and caches a black 24 by 24 vector icon as an extension property on FeaturesGroup. On the
 * first read, the private field is checked, and an ImageVector is built once with one
 * NonZero-filled path of two closed subpaths. The result is stored and returned on every later
 * read.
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

public val FeaturesGroup.fatigueIcon: ImageVector
    get() {
        if (_fatigueIcon != null) {
            return _fatigueIcon!!
        }
        // The 24 dp default size matches the 24-unit viewport, and autoMirror flips the drawing in
        // right-to-left layouts.
        _fatigueIcon = ImageVector.Builder(
            name = "WhSymptomsFatigue",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The first subpath starts at (15.25, 10.7635). Its last curve ends at (15.24,
                // 10.7435), so the lineTo steps 0.01 right and 0.02 down back to the start before
                // close().
                moveTo(15.25f, 10.7635f)
                curveTo(17.91f, 11.0938f, 19.67f, 11.7745f, 20.12f, 11.9647f)
                curveTo(15.49f, 17.3396f, 8.33f, 17.3496f, 3.7f, 11.9647f)
                curveTo(5.41f, 11.3941f, 7.03f, 11.0338f, 8.54f, 10.8136f)
                curveTo(8.49f, 11.0538f, 8.46f, 11.304f, 8.46f, 11.5543f)
                curveTo(8.46f, 13.426f, 10.0f, 14.9474f, 11.9f, 14.9474f)
                curveTo(13.8f, 14.9474f, 15.34f, 13.426f, 15.34f, 11.5543f)
                curveTo(15.34f, 11.274f, 15.3f, 11.0138f, 15.24f, 10.7435f)
                lineTo(15.25f, 10.7635f)
                close()
                // The final curve of the second subpath ends at (3.0, 10.4633), its own start
                // point, so close() adds no visible segment.
                moveTo(3.0f, 10.4633f)
                lineTo(3.63f, 11.1239f)
                curveTo(3.63f, 11.1239f, 5.64f, 9.2621f, 8.7f, 8.3613f)
                curveTo(12.79f, 7.1702f, 16.72f, 8.1611f, 20.4f, 11.3241f)
                lineTo(21.0f, 10.6534f)
                curveTo(11.63f, 2.586f, 3.08f, 10.3832f, 3.0f, 10.4633f)
                close()
            }
        }.build()
        return _fatigueIcon!!
    }

private var _fatigueIcon: ImageVector? = null
