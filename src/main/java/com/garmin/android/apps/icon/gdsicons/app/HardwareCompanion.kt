/*
 * Lazily builds a 24 by 24 dp vector image for the hardwareCompanion extension property on
 * AppGroup and stores it in a file-private field, so later reads return that instance. Four black
 * paths are added in order. The first is an even-odd path whose outline spans x 1 to 11.85 and y 4
 * to 19 and contains an oval hole. The other three are separate non-zero rectangles to its right.
 * Because autoMirror is set, Compose flips the whole image in right-to-left layouts.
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

/**
 * Caches the built image. It is null until the getter first builds it, and only the getter writes
 * it.
 */
private var hardwareCompanionIcon: ImageVector? = null

public val AppGroup.hardwareCompanion: ImageVector
    get() {
        // Skips the builder once the field holds an image.
        hardwareCompanionIcon?.let { return it }
        
        return ImageVector.Builder(
            name = "HardwareCompanion",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Even-odd fill leaves the second subpath's oval empty inside the first, whichever way
            // each outline winds.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(9.14f, 6.75f)
                // The right side bulges out to x = 11.85 through two cubics that meet at y = 11.5.
                // Short cubic pairs then narrow it toward the flat bottom edge at y = 19, which
                // runs from x = 8.76 to 4.09.
                curveTo(10.76f, 7.7f, 11.85f, 9.47f, 11.85f, 11.5f)
                curveTo(11.85f, 13.53f, 10.76f, 15.3f, 9.15f, 16.25f)
                curveTo(9.0588f, 16.7289f, 8.974f, 17.403f, 8.9014f, 17.981f)
                curveTo(8.8466f, 18.4167f, 8.7987f, 18.798f, 8.76f, 19.0f)
                horizontalLineTo(4.09f)
                curveTo(4.0513f, 18.7979f, 4.0015f, 18.4147f, 3.9446f, 17.9767f)
                curveTo(3.8692f, 17.3959f, 3.7812f, 16.7188f, 3.69f, 16.24f)
                // The left side repeats that shape about x ≈ 6.43 and bulges out to x = 1.0. The
                // top edge at y = 4 runs from x = 4.09 to 8.76.
                curveTo(2.08f, 15.29f, 1.0f, 13.52f, 1.0f, 11.5f)
                curveTo(1.0f, 9.48f, 2.09f, 7.71f, 3.69f, 6.76f)
                curveTo(3.7807f, 6.2782f, 3.8682f, 5.6068f, 3.9433f, 5.03f)
                curveTo(4.0008f, 4.5892f, 4.051f, 4.2036f, 4.09f, 4.0f)
                horizontalLineTo(8.76f)
                curveTo(8.7928f, 4.1929f, 8.8375f, 4.5475f, 8.889f, 4.9573f)
                curveTo(8.9631f, 5.5461f, 9.0516f, 6.2489f, 9.14f, 6.75f)
                close()
                // Draws an oval hole centered at (6.43, 11.5) with radii of 3.45 across and 3.5
                // down, using four cubics. Each control point sits about 0.551 of the radius along
                // the tangent (1.9 / 3.45 and 1.93 / 3.5), the usual factor for fitting a quarter
                // circle with one cubic.
                moveTo(6.43f, 15.0f)
                curveTo(8.33f, 15.0f, 9.88f, 13.43f, 9.88f, 11.5f)
                curveTo(9.88f, 9.57f, 8.33f, 8.0f, 6.43f, 8.0f)
                curveTo(4.53f, 8.0f, 2.98f, 9.57f, 2.98f, 11.5f)
                curveTo(2.98f, 13.43f, 4.53f, 15.0f, 6.43f, 15.0f)
                close()
            }
            // Draws a tall bar from x 19.29 to 23 and y 5 to 18, which is 3.71 by 13 units.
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
                moveTo(19.29f, 5.0f)
                horizontalLineTo(23.0f)
                verticalLineTo(18.0f)
                horizontalLineTo(19.29f)
                verticalLineTo(5.0f)
                close()
            }
            // Each small square is its own path with a single contour, so neither the fill rule
            // nor the drawing direction changes its look. This one spans x 12.76 to 14.73 and y
            // 10.5 to 12.5.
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
                moveTo(14.73f, 10.5f)
                horizontalLineTo(12.76f)
                verticalLineTo(12.5f)
                horizontalLineTo(14.73f)
                verticalLineTo(10.5f)
                close()
            }
            // Draws a second square of the same 1.97 by 2 size. It sits 1.48 to the right of the
            // first square and 1.11 to the left of the tall bar.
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
                moveTo(16.21f, 10.5f)
                horizontalLineTo(18.18f)
                verticalLineTo(12.5f)
                horizontalLineTo(16.21f)
                verticalLineTo(10.5f)
                close()
            }
        }.build().also { hardwareCompanionIcon = it }
    }
