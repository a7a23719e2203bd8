/*
 * Builds a 24×24 filled black vector image on the first read of the property and keeps it in a
 * file-private variable, so later reads return that same ImageVector. The getter checks the cached
 * value first; otherwise it runs ImageVector.Builder with two paths and stores the result through
 * also before returning it. The first path uses even-odd filling to draw a rounded body with tabs
 * above and below and a square hole in the middle. The second path draws four zigzag strips, two
 * on each side of the body. Because autoMirror is set, Compose flips the image horizontally in
 * right-to-left layouts.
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
 * Holds the built image after the first read; null means it has not been built yet. Only the
 * getter below writes it and nothing in this file resets it, so once set it stays fixed.
 */
private var vibrationMiddleSquare: ImageVector? = null

val AppGroup.VibrationMiddleSquare: ImageVector
    get() {
        // The value is copied into a local val so the null check can smart-cast it, which a
        // top-level var does not allow.
        val cached = vibrationMiddleSquare
        if (cached != null) {
            return cached
        }
        
        // The viewport is 24×24, the same as the 24.dp default size, so one path unit equals one
        // dp at default size; drawn at 48.dp, each unit becomes 2 dp.
        return ImageVector.Builder(
            name = "VibrationMiddleSquare",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Even-odd filling is what cuts the inner square out. Every point inside it lies
            // within both the outer outline and the square, an even count, so it stays unfilled.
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
                // Tracing the commands clockwise from here gives a top tab from (9.75,5) to
                // (14.25,5) that widens to the body at y 7.5. The body spans x 7.5–16.5 with
                // rounded corners and runs down to y 16.5, and a bottom tab ends at y 19 between x
                // 9.75 and 14.25.
                moveTo(9.63f, 5.825f)
                curveToRelative(0.048f, -0.352f, 0.089f, -0.654f, 0.12f, -0.825f)
                horizontalLineToRelative(4.5f)
                curveToRelative(0.031f, 0.171f, 0.072f, 0.473f, 0.12f, 0.824f)
                curveToRelative(0.073f, 0.54f, 0.161f, 1.198f, 0.255f, 1.676f)
                horizontalLineToRelative(0.875f)
                // An arc of radius 1 with offset (±1,±1) is a quarter circle that rounds one body
                // corner; this one goes from (15.5,7.5) to (16.5,8.5).
                arcToRelative(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 1.0f, 1.0f)
                verticalLineToRelative(7.0f)
                arcToRelative(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -1.0f, 1.0f)
                horizontalLineToRelative(-0.856f)
                curveToRelative(-0.168f, 0.827f, -0.3f, 1.661f, -0.394f, 2.5f)
                horizontalLineToRelative(-4.5f)
                // A radius of 28.87 over a 0.394×2.5 offset keeps this side of the bottom tab
                // nearly straight, from (9.75,19) to (9.356,16.5); the right side covers the same
                // offset with a cubic curve.
                arcToRelative(28.87f, 28.87f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.394f, -2.5f)
                // This absolute move returns to the body's bottom edge at x 8.5, which leaves
                // exactly 1 unit for the rounded corner that follows.
                lineTo(8.5f, 16.5f)
                arcToRelative(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -1.0f, -1.0f)
                verticalLineToRelative(-7.0f)
                arcToRelative(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 1.0f, -1.0f)
                horizontalLineToRelative(0.875f)
                // This curve ends at (9.631,5.825), a thousandth of a unit from the start point;
                // close() joins the two.
                curveToRelative(0.094f, -0.478f, 0.183f, -1.135f, 0.256f, -1.675f)
                close()
                // The second subpath is the hole. Its corners trace to x 9–15 and y 9–15 with
                // corner radius 0.5, centred at (12,12) inside the body's x range of 7.5–16.5.
                moveTo(14.854f, 14.854f)
                arcTo(0.5f, 0.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 15.0f, 14.5f)
                verticalLineToRelative(-5.0f)
                arcToRelative(0.5f, 0.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.5f, -0.5f)
                horizontalLineToRelative(-5.0f)
                arcToRelative(0.5f, 0.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.5f, 0.5f)
                verticalLineToRelative(5.0f)
                arcToRelative(0.5f, 0.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.5f, 0.5f)
                horizontalLineToRelative(5.0f)
                // (14.5,15) plus (0.354,-0.146) gives (14.854,14.854), the start point, so the
                // bottom-right corner is split between the first and last arcs.
                arcToRelative(0.5f, 0.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.354f, -0.146f)
                close()
            }

            // The four strips in this path never overlap one another, so the NonZero rule does not
            // change how they look.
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
                // As the first command, moveToRelative is measured from the origin, so the path
                // starts at (4.5,10.5). The strip steps to (5.5,9) and (6.5,9), zigzags down to
                // (6.5,15) and (5.5,15), then climbs back one unit to the left, giving a band 1
                // unit wide from y 9 to 15.
                moveToRelative(4.5f, 10.5f)
                lineToRelative(1.0f, -1.5f)
                horizontalLineToRelative(1.0f)
                lineToRelative(-1.0f, 1.5f)
                lineToRelative(1.0f, 1.5f)
                lineToRelative(-1.0f, 1.5f)
                lineToRelative(1.0f, 1.5f)
                horizontalLineToRelative(-1.0f)
                lineToRelative(-1.0f, -1.5f)
                lineToRelative(1.0f, -1.5f)
                lineToRelative(-1.0f, -1.5f)
                close()
                // The inner right strip spans x 17.5–19.45 over the same y 9–15, and its
                // horizontal width is 0.95.
                moveTo(18.5f, 10.5f)
                lineTo(17.5f, 9.0f)
                horizontalLineToRelative(0.95f)
                lineToRelative(1.0f, 1.5f)
                lineToRelative(-1.0f, 1.5f)
                lineToRelative(1.0f, 1.5f)
                lineToRelative(-1.0f, 1.5f)
                horizontalLineToRelative(-0.95f)
                lineToRelative(1.0f, -1.5f)
                lineToRelative(-1.0f, -1.5f)
                lineToRelative(1.0f, -1.5f)
                close()
                // The outer left strip is taller, running from y 6.5 to 17.5 within x 2–4.25, and
                // its ends are cut by slants of 0.65×1.
                moveTo(2.0f, 7.5f)
                lineToRelative(0.7f, -1.0f)
                horizontalLineToRelative(1.2f)
                lineToRelative(-0.65f, 1.0f)
                lineToRelative(1.0f, 1.5f)
                lineToRelative(-1.0f, 1.5f)
                lineToRelative(1.0f, 1.5f)
                lineToRelative(-1.0f, 1.5f)
                lineToRelative(1.0f, 1.5f)
                lineToRelative(-1.0f, 1.5f)
                lineToRelative(0.65f, 1.0f)
                // From here, absolute points retrace the left edge: (2.65,17.5) at the bottom,
                // then a zigzag between x 2 and 3.05 back up to the start at (2,7.5).
                lineTo(2.65f, 17.5f)
                lineToRelative(-0.65f, -1.0f)
                lineTo(3.05f, 15.0f)
                lineTo(2.0f, 13.5f)
                lineTo(3.0f, 12.0f)
                lineToRelative(-1.0f, -1.5f)
                lineTo(3.0f, 9.0f)
                lineTo(2.0f, 7.5f)
                close()
                // The outer right strip repeats the left one at x 19.75–22 and y 6.5–17.5; its end
                // caps are 1.25 wide, against 1.2 on the left.
                moveTo(20.75f, 7.5f)
                lineTo(20.1f, 6.5f)
                horizontalLineToRelative(1.25f)
                lineToRelative(0.65f, 1.0f)
                lineTo(21.0f, 9.0f)
                lineToRelative(1.0f, 1.5f)
                lineToRelative(-1.0f, 1.5f)
                lineToRelative(1.0f, 1.5f)
                lineToRelative(-1.0f, 1.5f)
                lineToRelative(1.0f, 1.5f)
                lineToRelative(-0.65f, 1.0f)
                lineTo(20.1f, 17.5f)
                lineToRelative(0.65f, -1.0f)
                lineToRelative(-1.0f, -1.5f)
                lineToRelative(1.0f, -1.5f)
                lineToRelative(-1.0f, -1.5f)
                lineToRelative(1.0f, -1.5f)
                lineToRelative(-1.0f, -1.5f)
                lineToRelative(1.0f, -1.5f)
                close()
            }

        }.build().also {
            // The image is stored before it is returned, and also passes it through unchanged, so
            // the first read gets the same instance that later reads take from the cache.
            vibrationMiddleSquare = it
        }
    }
