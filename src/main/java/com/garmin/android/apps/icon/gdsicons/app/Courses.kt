/*
 * Builds the Courses icon, one black closed outline of a winding route with a round stop at each
 * end, the first time it is read, and caches the result in a file-private variable. The getter
 * returns the cached vector if it is set. Otherwise it builds the single path, stores the vector
 * and returns it.
 */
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
 * Null until the first read; only the getter's final also block assigns it.
 */
private var courses: ImageVector? = null

/**
 * The receiver is not read, so one cached icon serves every AppGroup receiver.
 */
public val AppGroup.Courses: ImageVector
    get() {
        // The inline also makes this return exit the getter, skipping the builder below.
        courses?.also {
            return it
        }
        // autoMirror flips the route in right-to-left layouts. With a 24-unit viewport drawn at 24
        // dp, one path unit is one dp.
        return ImageVector.Builder(
            name = "Courses",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Only the first moveTo is absolute; every later step is relative, so changing one
            // delta shifts every point after it. The two opening arcs carry the pen from (21.507,
            // 11.967) to about (17.627, 11.248) and then (16.479, 14.131), rounding the right
            // stop. The middle pair of arcs, radius 2.788, swings out to (2.493, 11.573) and back
            // to (7.52, 9.413) to form the left stop. Straight segments about 3.2 long run in
            // pairs about 1.6 apart, which is the band's width. The last arc ends about 0.001 from
            // the start, and close() joins that gap.
            addPath(
                    pathData = PathBuilder().moveTo(x = 21.507f, y = 11.967f)
                        .arcToRelative(
                            a = 2.791f,
                            b = 2.791f,
                            theta = 0.0f,
                            isMoreThanHalf = false,
                            isPositiveArc = false,
                            dx1 = -3.88f,
                            dy1 = -0.719f
                        )
                        .arcToRelative(
                            a = 2.793f,
                            b = 2.793f,
                            theta = 0.0f,
                            isMoreThanHalf = false,
                            isPositiveArc = false,
                            dx1 = -1.148f,
                            dy1 = 2.883f
                        )
                        .lineToRelative(dx = -2.825f, dy = 1.534f)
                        .curveToRelative(
                            dx1 = -1.207f,
                            dy1 = 0.659f,
                            dx2 = -1.798f,
                            dy2 = 0.588f,
                            dx3 = -1.94f,
                            dy3 = 0.456f
                        )
                        .curveToRelative(
                            dx1 = -0.204f,
                            dy1 = -0.182f,
                            dx2 = -0.276f,
                            dy2 = -0.992f,
                            dx3 = 0.352f,
                            dy3 = -2.473f
                        )
                        .lineToRelative(dx = 1.33f, dy = -3.132f)
                        .curveToRelative(
                            dx1 = 1.07f,
                            dy1 = -2.522f,
                            dx2 = 0.568f,
                            dy2 = -3.712f,
                            dx3 = -0.04f,
                            dy3 = -4.266f
                        )
                        .curveToRelative(
                            dx1 = -0.57f,
                            dy1 = -0.515f,
                            dx2 = -1.685f,
                            dy2 = -0.894f,
                            dx3 = -3.765f,
                            dy3 = 0.236f
                        )
                        .lineToRelative(dx = -2.83f, dy = 1.537f)
                        .arcToRelative(
                            a = 2.788f,
                            b = 2.788f,
                            theta = 0.0f,
                            isMoreThanHalf = false,
                            isPositiveArc = false,
                            dx1 = -4.268f,
                            dy1 = 3.55f
                        )
                        .arcToRelative(
                            a = 2.788f,
                            b = 2.788f,
                            theta = 0.0f,
                            isMoreThanHalf = false,
                            isPositiveArc = false,
                            dx1 = 5.027f,
                            dy1 = -2.16f
                        )
                        .lineToRelative(dx = 2.826f, dy = -1.535f)
                        .curveToRelative(
                            dx1 = 1.215f,
                            dy1 = -0.658f,
                            dx2 = 1.8f,
                            dy2 = -0.586f,
                            dx3 = 1.945f,
                            dy3 = -0.456f
                        )
                        .curveToRelative(
                            dx1 = 0.202f,
                            dy1 = 0.184f,
                            dx2 = 0.274f,
                            dy2 = 0.994f,
                            dx3 = -0.353f,
                            dy3 = 2.473f
                        )
                        .lineToRelative(dx = -1.33f, dy = 3.133f)
                        .curveToRelative(
                            dx1 = -1.071f,
                            dy1 = 2.522f,
                            dx2 = -0.57f,
                            dy2 = 3.712f,
                            dx3 = 0.04f,
                            dy3 = 4.267f
                        )
                        .curveToRelative(
                            dx1 = 0.295f,
                            dy1 = 0.268f,
                            dx2 = 0.739f,
                            dy2 = 0.499f,
                            dx3 = 1.391f,
                            dy3 = 0.499f
                        )
                        .curveToRelative(
                            dx1 = 0.598f,
                            dy1 = -0.002f,
                            dx2 = 1.374f,
                            dy2 = -0.197f,
                            dx3 = 2.373f,
                            dy3 = -0.737f
                        )
                        .lineToRelative(dx = 2.825f, dy = -1.535f)
                        .arcToRelative(
                            a = 2.79f,
                            b = 2.79f,
                            theta = 0.0f,
                            isMoreThanHalf = false,
                            isPositiveArc = false,
                            dx1 = 4.269f,
                            dy1 = -3.554f
                        )
                        .verticalLineToRelative(dy = -0.001f)
                        .close()
                        .nodes,
                fill = SolidColor(value = Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            )
        }.build()
            .also { courses = it }
    }
