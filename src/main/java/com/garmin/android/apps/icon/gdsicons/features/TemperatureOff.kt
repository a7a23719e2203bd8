/*
 * Builds a 24 by 24 vector image from three black filled paths the first time the extension
 * property is read, keeps it in a file-private variable, and returns that same ImageVector on
 * later reads. The getter checks the cache and runs the Builder and path DSL only while the cache
 * is null. It then stores the built image before returning it. The first path draws an upright
 * frame, the second joins a long diagonal bar to a rounded lower outline, and the third adds short
 * bars and a column inside the frame.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built image. It is null until the getter below first runs, then reused by every later
 * read in this process.
 */
private var temperatureOff: ImageVector? = null

public val FeaturesGroup.TemperatureOff: ImageVector
    get() {
        if (temperatureOff != null) {
            return temperatureOff!!
        }
        // The default size equals the viewport, so at 24 dp one viewport unit is drawn as one dp.
        temperatureOff = Builder(
            name = "TemperatureOff", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    NonZero
            ) {
                // Traces an inverted U one unit thick, from (9.5,3) across to (13.5,3) and down to
                // (13.5,8.5). Its lower ends are cut at a slope of about -0.85, roughly matching
                // the diagonal bar in the next path.
                moveTo(9.5f, 3.0f)
                horizontalLineToRelative(4.0f)
                verticalLineToRelative(5.5f)
                lineToRelative(1.0f, -0.85f)
                verticalLineTo(2.0f)
                horizontalLineToRelative(-6.0f)
                verticalLineToRelative(10.85f)
                lineToRelative(1.0f, -0.85f)
                verticalLineTo(3.0f)
                close()
            }
            // Even-odd filling leaves unfilled any area enclosed by both contours of this path.
            // Where the contour starting at (11.5,21) lies inside the outer one, it opens a gap
            // rather than adding fill.
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    EvenOdd
            ) {
                // Outer contour: a bar from (21.2,3.4)/(22,4.3) down to (2.8,21)/(2,20.1). Its
                // upper edge detours at (14.5,10.85) to trace the round outline, whose lowest
                // point is (11.5,22).
                moveTo(21.2f, 3.4f)
                lineToRelative(0.8f, 0.9f)
                lineTo(17.75f, 8.0f)
                horizontalLineToRelative(0.75f)
                verticalLineToRelative(1.0f)
                horizontalLineToRelative(-1.9f)
                lineToRelative(-2.1f, 1.85f)
                verticalLineTo(13.0f)
                curveToRelative(1.2f, 0.9f, 2.0f, 2.35f, 2.0f, 4.0f)
                curveToRelative(0.0f, 2.75f, -2.25f, 5.0f, -5.0f, 5.0f)
                curveToRelative(-2.5f, 0.0f, -4.6f, -1.85f, -4.95f, -4.25f)
                lineTo(2.8f, 21.0f)
                lineToRelative(-0.8f, -0.9f)
                lineTo(21.2f, 3.4f)
                close()
                // Inner contour: a band running from (11.5,21) around to (13.5,11.75), then back
                // inside along a curve of radius about 3.
                moveTo(11.5f, 21.0f)
                curveToRelative(2.2f, 0.0f, 4.0f, -1.8f, 4.0f, -4.0f)
                curveToRelative(0.0f, -1.5f, -0.8f, -2.8f, -2.0f, -3.5f)
                verticalLineToRelative(-1.75f)
                lineToRelative(-1.0f, 0.85f)
                verticalLineToRelative(1.6f)
                curveToRelative(1.15f, 0.4f, 2.0f, 1.5f, 2.0f, 2.8f)
                curveToRelative(0.0f, 1.65f, -1.35f, 3.0f, -3.0f, 3.0f)
                reflectiveCurveToRelative(-3.0f, -1.35f, -3.0f, -3.0f)
                curveToRelative(0.0f, -0.4f, 0.1f, -0.8f, 0.25f, -1.2f)
                lineTo(7.5f, 16.9f)
                verticalLineToRelative(0.1f)
                curveToRelative(0.0f, 2.2f, 1.8f, 4.0f, 4.0f, 4.0f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                    NonZero
            ) {
                // Four separate filled pieces: a 3 by 1 bar at y 4 with its lower right corner
                // cut, a small triangle at (15.5,6), a 2-unit-wide column from y 4 down to a
                // slanted end at (10.5,11.1), and a plain 3 by 1 bar at y 10.
                moveTo(18.5f, 4.0f)
                verticalLineToRelative(0.15f)
                lineToRelative(-1.0f, 0.85f)
                horizontalLineToRelative(-2.0f)
                lineTo(15.5f, 4.0f)
                horizontalLineToRelative(3.0f)
                close()
                moveTo(16.4f, 6.0f)
                horizontalLineToRelative(-0.9f)
                verticalLineToRelative(0.75f)
                lineToRelative(0.9f, -0.75f)
                close()
                moveTo(12.5f, 4.0f)
                verticalLineToRelative(5.5f)
                lineToRelative(-2.0f, 1.6f)
                lineTo(10.5f, 4.0f)
                horizontalLineToRelative(2.0f)
                close()
                moveTo(15.5f, 10.0f)
                horizontalLineToRelative(3.0f)
                verticalLineToRelative(1.0f)
                horizontalLineToRelative(-3.0f)
                verticalLineToRelative(-1.0f)
                close()
            }
        }.build()
        return temperatureOff!!
    }
