/*
 * Supplies the GearWakeboarding icon as a Compose ImageVector on FeaturesGroup, built on the first
 * read of the getter and then returned from a private cache. The first path is a single closed
 * outline filled with NonZero. Its two short end edges both run at slope +1, moving about 4.13
 * units in each axis. The second path uses EvenOdd because it pairs an outer outline with a
 * subpath drawn inside it, and that inner area is left unfilled. Both paths use an opaque black
 * fill and no stroke.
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
 * Null until GearWakeboarding is first read; afterwards it holds the built vector that the getter
 * returns.
 */
private var gearWakeboarding: ImageVector? = null

public val FeaturesGroup.GearWakeboarding: ImageVector
    get() = gearWakeboarding ?: ImageVector.Builder(
        name = "GearWakeboarding",
        defaultWidth = 24f.dp,
        defaultHeight = 24f.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        // Only the fill matters here, since the stroke is null.
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Starts and ends at (22.0005, 7.7697). The outline runs down one curved long side to
            // (8.4399, 21.3303), across an end edge to (4.313, 17.2023), back up the other curved
            // side, and across the far end.
            moveTo(
                x = 22.0005f,
                y = 7.7697f
            )
            lineTo(
                x = 21.7954f,
                y = 8.2072f
            )
            curveTo(
                x1 = 20.7167f,
                y1 = 10.4223f,
                x2 = 18.7839f,
                y2 = 13.0605f,
                x3 = 16.2573f,
                y3 = 15.5871f,
            )
            lineTo(
                x = 15.7515f,
                y = 16.0842f
            )
            curveTo(
                x1 = 13.2121f,
                y1 = 18.5308f,
                x2 = 10.5964f,
                y2 = 20.3666f,
                x3 = 8.4399f,
                y3 = 21.3303f,
            )
            // This end edge moves 4.1269 in x and 4.128 in y, which matches the opposite end edge
            // from (17.8726, 3.6428), which moves 4.1279 and 4.1269.
            lineTo(
                x = 4.313f,
                y = 17.2023f
            )
            curveTo(
                x1 = 5.2767f,
                y1 = 15.0461f,
                x2 = 7.1118f,
                y2 = 12.4309f,
                x3 = 9.5581f,
                y3 = 9.8918f,
            )
            lineTo(
                x = 10.0562f,
                y = 9.3849f
            )
            curveTo(
                x1 = 12.751f,
                y1 = 6.6902f,
                x2 = 15.5727f,
                y2 = 4.6707f,
                x3 = 17.8726f,
                y3 = 3.6428f,
            )
            lineTo(
                x = 22.0005f,
                y = 7.7697f
            )
            close()
        }
        // EvenOdd leaves a point unfilled when it lies inside both subpaths, whichever direction
        // each one is traced in. With NonZero, the inner area would stay empty only if the two
        // subpaths wound in opposite directions.
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.EvenOdd
        ) {
            // The outer outline starts at the right end of a top bar that spans x 2.0 to 11.6472
            // and y 1.9189 to 3.4748, a height of about 1.556. It hangs down to about y 10.97
            // before climbing back up the left side.
            moveTo(
                x = 11.6472f,
                y = 3.4748f
            )
            horizontalLineTo(10.9614f)
            curveTo(
                x1 = 10.2347f,
                y1 = 5.1167f,
                x2 = 9.2004f,
                y2 = 6.6067f,
                x3 = 7.9126f,
                y3 = 7.8633f,
            )
            verticalLineTo(9.2698f)
            curveTo(
                x1 = 7.3657f,
                y1 = 9.7403f,
                x2 = 6.813f,
                y2 = 10.3669f,
                x3 = 6.3686f,
                y3 = 10.9717f,
            )
            curveTo(
                x1 = 6.361f,
                y1 = 10.7065f,
                x2 = 6.3567f,
                y2 = 10.7562f,
                x3 = 6.3567f,
                y3 = 10.4529f,
            )
            verticalLineTo(7.9907f)
            lineTo(
                x = 6.0945f,
                y = 7.7859f
            )
            curveTo(
                x1 = 4.6278f,
                y1 = 6.6402f,
                x2 = 3.4619f,
                y2 = 5.1603f,
                x3 = 2.6909f,
                y3 = 3.4748f,
            )
            // These three straight lines trace the bar's left end, its top, and its right end,
            // bringing the outline back to its start.
            horizontalLineTo(2.0f)
            verticalLineTo(1.9189f)
            horizontalLineTo(11.6472f)
            verticalLineTo(3.4748f)
            close()
            // The inner subpath begins at y 3.4748, spanning x 3.9895 to 9.6738, which lies inside
            // the outer outline's span there of 2.6909 to 10.9614. Its lowest points, near y 7.06,
            // stay above the outer outline's lower edge near y 7.8, so it cuts an opening into the
            // part hanging below the bar.
            moveTo(x = 3.9895f, y = 3.4748f)
            curveTo(
                x1 = 4.6755f,
                y1 = 4.7896f,
                x2 = 5.6368f,
                y2 = 5.9474f,
                x3 = 6.813f,
                y3 = 6.8662f,
            )
            lineTo(
                x = 7.0632f,
                y = 7.0618f
            )
            curveTo(
                x1 = 8.1354f,
                y1 = 6.0234f,
                x2 = 9.0178f,
                y2 = 4.8092f,
                x3 = 9.6738f,
                y3 = 3.4748f,
            )
            // Returning along y 3.4748, the level where the outer outline leaves the bar, puts the
            // top of the opening level with the bar's underside.
            horizontalLineTo(3.9895f)
            close()
        }
    }.build().also { gearWakeboarding = it }
