/*
 * Builds and caches, on the first read, a 24×24 black image of the same rectangle-and-wedge
 * outline as the Video icon, crossed by a diagonal bar. The first subpath holds the bar together
 * with the part of the body below it, joined to the bar's lower edge. The second subpath holds the
 * part of the body above the bar. A gap of about 1.6 units separates that upper part from the
 * bar's upper edge. No autoMirror is set.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

private var videoOff: ImageVector? = null

val AppGroup.VideoOff: ImageVector
    get() {
        val cached = videoOff
        if (cached != null) {
            return cached
        }
        
        return ImageVector.Builder(
            name = "VideoOff",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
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
                // From (2.003,20.392), the step to (2.812,21.31) forms the bar's lower-left end.
                // The lineTo to (6.04,18.5) then follows the bar's lower edge to the bottom of the
                // body.
                moveTo(2.003f, 20.392f)
                lineToRelative(0.809f, 0.918f)
                lineTo(6.04f, 18.5f)
                horizontalLineToRelative(10.71f)
                verticalLineToRelative(-4.588f)
                // The wedge reuses the Video icon's coordinates: out to (20.5,15.951), up to
                // 7.284, and back to (16.75,9.578).
                curveToRelative(1.25f, 0.764f, 3.75f, 2.243f, 3.75f, 2.039f)
                verticalLineTo(7.284f)
                lineToRelative(-3.75f, 2.294f)
                // The path rises 0.4 to (16.75,9.178), and the points (22.011,4.597) and
                // (21.2,3.703) form the bar's upper-right end. The lineTo back to the start point
                // then draws the bar's upper edge.
                verticalLineToRelative(-0.4f)
                lineToRelative(5.261f, -4.581f)
                lineToRelative(-0.811f, -0.894f)
                lineTo(2.003f, 20.392f)
                close()
                // The upper-left piece has corners at (16.75,5.5), (16.75,5.984), (3,17.937) and
                // (3,5.5). At x 3 the bar's upper edge lies near y 19.5 and this slanted edge at
                // 17.937; at x 16.75 they lie near 7.57 and 5.984, so the gap holds at about 1.6.
                moveTo(16.75f, 5.5f)
                verticalLineToRelative(0.484f)
                lineTo(3.0f, 17.937f)
                verticalLineTo(5.5f)
                horizontalLineToRelative(13.75f)
                close()
            }

        }.build().also {
            // The image is cached before it is returned, so every later read gets this same
            // instance.
            videoOff = it
        }
    }
