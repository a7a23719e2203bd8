/*
 * Builds a 24×24 black vector image on the first read and caches it in a file-private variable,
 * checking, building and storing in the same order as the icons beside it. Its single path
 * outlines a rectangle from (3,5.5) to (16.75,18.5), joined on the right by a wedge. The wedge is
 * 4.333 units tall at the rectangle edge (9.578 to 13.911) and widens to 8.667 at x 20.5 (7.284 to
 * 15.951). Without autoMirror, the image is not flipped in right-to-left layouts.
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

private var video: ImageVector? = null

val AppGroup.Video: ImageVector
    get() {
        val cached = video
        if (cached != null) {
            return cached
        }
        
        return ImageVector.Builder(
            name = "Video",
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
                moveTo(3f, 18.5f)
                verticalLineToRelative(-13f)
                horizontalLineToRelative(13.75f)
                verticalLineToRelative(4.078f)
                // This line is the wedge's upper edge, running from (16.75,9.578) up to
                // (20.5,7.284).
                lineToRelative(3.75f, -2.294f)
                verticalLineToRelative(8.667f)
                // With control points (0,0.204) and (-2.5,-1.274) and an end offset of
                // (-3.75,-2.04), this curve forms a nearly straight lower wedge edge back to
                // (16.75,13.911). The path then drops to the rectangle's bottom at 18.5.
                curveToRelative(0f, 0.204f, -2.5f, -1.274f, -3.75f, -2.04f)
                verticalLineTo(18.5f)
                horizontalLineTo(3.0f)
                close()
            }

        }.build().also {
            video = it
        }
    }
