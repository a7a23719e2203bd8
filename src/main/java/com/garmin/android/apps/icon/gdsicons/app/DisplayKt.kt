/*
 * Builds and caches the Display ImageVector from two separately filled paths. The first is a disc
 * with a check-shaped cut-out. The second is a housing outline with a round window. Because they
 * are separate paths, each EvenOdd rule only cuts holes in its own subpaths. The vector is built
 * on first read, and later reads return the stored object.
 */
@file:JvmName("DisplayKt")

package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Starts null and holds the vector after the first build.
 */
private var display: ImageVector? = null

public val AppGroup.Display: ImageVector
    get() {
        // Returns the cached vector without rebuilding either path.
        display?.let { return it }
        // autoMirror false means right-to-left layouts draw this glyph unflipped.
        return ImageVector.Builder(
            "Display",
            24.dp,
            24.dp,
            24f,
            24f,
            autoMirror = false
        ).apply {
            // The disc is two half-circle arcs of radius 5 about (12, 12), out to (17, 12) and
            // back. The six-point polygon starting at (9.57, 10.866) lies inside the disc, so
            // EvenOdd cuts it out. The final point, (9.569, 10.866), is 0.001 from the start, and
            // close joins the two.
            addPath(PathBuilder().moveTo(7.0f, 12.0f).arcToRelative(5.0f, 5.0f, 0.0f, true, true, 10.0f, 0.0f).arcToRelative(5.0f, 5.0f, 0.0f, false, true, -10.0f, 0.0f).close().moveTo(9.57f, 10.866f).lineTo(10.083f, 10.111f).lineTo(11.935f, 11.381f).lineTo(14.592f, 9.026f).lineTo(15.206f, 9.703f).lineTo(12.009f, 12.536f).lineTo(9.569f, 10.866f)
                .close()
                .nodes,
                pathFillType = PathFillType.EvenOdd,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f
            )
            // The outline runs from the top edge (x 8.81 to 15.19 at y 2) to the bottom edge at y
            // 22. Its sides bow outward with radius-7.267 arcs spanning 12.653 vertically. The
            // inner curve traces a near-circle of radius about 5.92 around (12, 12), which EvenOdd
            // leaves empty. That window is about 0.92 wider than the first path's radius-5 disc,
            // so a thin gap shows between them. Because this is a separate path, its hole does not
            // cancel the disc.
            addPath(PathBuilder().moveTo(15.6f, 5.674f).lineTo(15.19f, 2.0f).horizontalLineTo(8.81f).lineTo(8.4f, 5.673f).arcToRelative(7.267f, 7.267f, 0.0f, false, false, 0.0f, 12.653f).lineTo(8.81f, 22.0f).horizontalLineToRelative(6.38f).lineToRelative(0.41f, -3.674f).arcToRelative(7.267f, 7.267f, 0.0f, false, false, 0.0f, -12.652f)
                .close()
                .moveTo(6.075f, 12.0f).curveToRelative(0.0f, -3.264f, 2.653f, -5.91f, 5.925f, -5.91f).reflectiveCurveToRelative(5.924f, 2.646f, 5.924f, 5.91f).curveToRelative(0.0f, 3.264f, -2.652f, 5.91f, -5.924f, 5.91f).curveToRelative(-3.272f, 0.0f, -5.925f, -2.646f, -5.925f, -5.91f)
                .close()
                .nodes,
                pathFillType = PathFillType.EvenOdd,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f
            )
        }.build().also { display = it }
    }
