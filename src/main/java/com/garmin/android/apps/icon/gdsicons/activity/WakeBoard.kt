/*
 * Builds a 24 by 24 dp black vector icon from a single filled path made of three closed subpaths.
 * It exposes the icon as an ActivityGroup extension property that is cached in a file-private
 * variable. The first read runs the builder and stores the result, and later reads return the
 * stored instance. Because all three outlines share one path, the NonZero fill rule is applied to
 * them together. Where outlines overlap, the overlap stays filled if they wind the same way and is
 * left empty if they wind opposite ways.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Stays null until the first read of WakeBoard, and only that getter assigns it.
 */
private var wakeBoard: ImageVector? = null

public val ActivityGroup.WakeBoard: ImageVector
    get() {
        if (wakeBoard != null) {
            // The !! is required because a mutable top-level var cannot be smart-cast after the
            // null check.
            return wakeBoard!!
        }
        // One path unit maps to one dp at the default size, and autoMirror flips the drawing in
        // right-to-left layouts.
        wakeBoard = ImageVector.Builder(
            name = "WakeBoard", defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f, autoMirror = true
        ).apply {
            // The opaque black fill has no stroke, so the stroke width, cap, join and miter values
            // do not show.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The first subpath mixes straight lineTo segments with cubic curves, and every
                // coordinate is absolute.
                moveTo(19.2113f, 13.6941f)
                curveTo(19.1741f, 13.6732f, 19.1303f, 13.6673f, 19.0889f, 13.6776f)
                curveTo(19.0474f, 13.688f, 19.0116f, 13.7138f, 18.9886f, 13.7498f)
                curveTo(18.7085f, 14.2283f, 18.2777f, 14.6004f, 17.7635f, 14.8078f)
                lineTo(15.369f, 15.8659f)
                curveTo(15.2019f, 15.4761f, 14.4223f, 13.8612f, 13.587f, 12.302f)
                curveTo(13.3086f, 11.7451f, 12.9188f, 10.7984f, 12.529f, 11.0212f)
                curveTo(12.1561f, 11.2024f, 11.8317f, 11.4696f, 11.5823f, 11.8008f)
                curveTo(11.4421f, 11.9253f, 11.3284f, 12.0768f, 11.2482f, 12.2463f)
                curveTo(11.3507f, 13.0566f, 11.5183f, 13.8574f, 11.7494f, 14.6408f)
                lineTo(12.6404f, 14.0839f)
                lineTo(14.6451f, 16.2f)
                lineTo(8.798f, 18.6502f)
                lineTo(8.2411f, 15.142f)
                lineTo(9.6333f, 15.5875f)
                lineTo(10.5243f, 15.2533f)
                curveTo(10.193f, 14.1896f, 10.024f, 13.082f, 10.0231f, 11.9678f)
                curveTo(10.4129f, 10.5757f, 12.3619f, 9.9631f, 12.3619f, 9.9631f)
                // verticalLineTo keeps the current x, so the pen moves from (12.3619, 9.9631) to
                // (12.3619, 9.629).
                verticalLineTo(9.629f)
                lineTo(14.5337f, 10.4086f)
                lineTo(17.8749f, 9.629f)
                lineTo(18.5431f, 8.6824f)
                // horizontalLineTo keeps the current y, moving from (18.5431, 8.6824) to (14.6451,
                // 8.6824).
                horizontalLineTo(14.6451f)
                lineTo(13.5313f, 8.1812f)
                lineTo(16.2043f, 7.7914f)
                lineTo(17.2623f, 6.789f)
                lineTo(7.9627f, 7.0118f)
                lineTo(9.2392f, 8.5196f)
                // The pen goes straight down from (9.2392, 8.5196) to (9.2392, 12.5804), and the
                // next line runs left to (7.0717, 12.5804).
                verticalLineTo(12.5804f)
                horizontalLineTo(7.0717f)
                curveTo(6.0694f, 12.5804f, 5.6239f, 13.0259f, 5.8466f, 13.7498f)
                lineTo(7.9627f, 19.2071f)
                lineTo(4.7886f, 20.4878f)
                curveTo(4.0693f, 20.6033f, 3.3361f, 20.6033f, 2.6168f, 20.4878f)
                curveTo(3.616f, 21.0686f, 4.6586f, 21.5712f, 5.7352f, 21.9914f)
                curveTo(6.0602f, 22.0235f, 6.3876f, 21.9657f, 6.6819f, 21.8243f)
                curveTo(8.1854f, 21.3231f, 18.2647f, 16.7012f, 19.1556f, 16.3671f)
                curveTo(19.8293f, 16.0609f, 20.3929f, 15.5556f, 20.7705f, 14.9192f)
                curveTo(20.7861f, 14.8976f, 20.7971f, 14.873f, 20.8027f, 14.847f)
                curveTo(20.8084f, 14.8209f, 20.8086f, 14.794f, 20.8034f, 14.7679f)
                curveTo(20.7982f, 14.7417f, 20.7876f, 14.717f, 20.7724f, 14.6951f)
                curveTo(20.7571f, 14.6732f, 20.7376f, 14.6547f, 20.7149f, 14.6408f)
                // This segment lands back on the start point (19.2113, 13.6941), so close() adds a
                // zero-length segment and only marks the outline closed.
                lineTo(19.2113f, 13.6941f)
                close()
                // The second subpath is four straight segments, and the last one returns to its
                // start at (17.9305, 4.2831).
                moveTo(17.9305f, 4.2831f)
                lineTo(17.3737f, 5.3969f)
                lineTo(20.8262f, 8.8494f)
                lineTo(21.3831f, 7.7357f)
                lineTo(17.9305f, 4.2831f)
                close()
                // The third subpath uses only cubic curves and ends at its own start point
                // (12.6651, 5.5696).
                moveTo(12.6651f, 5.5696f)
                curveTo(13.3062f, 5.1413f, 13.6443f, 4.3249f, 13.4939f, 3.5688f)
                curveTo(13.4187f, 3.1907f, 13.2331f, 2.8434f, 12.9605f, 2.5709f)
                curveTo(12.4153f, 2.0257f, 11.5487f, 1.8533f, 10.8365f, 2.1484f)
                curveTo(10.1242f, 2.4434f, 9.6333f, 3.1781f, 9.6333f, 3.949f)
                curveTo(9.6333f, 4.4659f, 9.8386f, 4.9617f, 10.2041f, 5.3272f)
                curveTo(10.8542f, 5.9773f, 11.9026f, 6.0791f, 12.6651f, 5.5696f)
                close()
            }
        }.build()
        // This is non-null because the builder's result was assigned just above.
        return wakeBoard!!
    }
