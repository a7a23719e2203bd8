/*
 * Lazily builds a 24 by 24 dp vector image as an extension property on AppGroup and returns the
 * same instance on later reads. The getter checks the file-private field, runs ImageVector.Builder
 * only while that field is null, stores the result and returns it. The shape is a single black
 * path of four closed subpaths filled with the even-odd rule, and autoMirror is false, so
 * right-to-left layouts draw it unflipped.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

public val AppGroup.AlarmsSolid: ImageVector
    get() {
        // A non-null field skips the builder entirely, so the path data below runs only while
        // nothing is cached.
        if (alarmsSolid != null) {
            return alarmsSolid!!
        }
        alarmsSolid = Builder(
            name = "AlarmsSolid", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false
        ).apply {
            // Under even-odd fill a contour nested inside another becomes a hole: the subpath
            // starting at (16.118, 13.176) lies wholly within the one starting at (12, 3.176), so
            // it is cut out rather than painted.
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = EvenOdd
            ) {
                // Traced: (22, 4.941) to (19.059, 2), then by (-1.177, 1.176) to (17.882, 3.176),
                // then by (2.941, 2.942) to (20.823, 6.118); the next subpath mirrors it about x =
                // 12, as 22 maps to 2 and 17.882 to 6.118.
                moveTo(22.0f, 4.941f)
                lineTo(19.059f, 2.0f)
                lineToRelative(-1.177f, 1.176f)
                lineToRelative(2.941f, 2.942f)
                lineTo(22.0f, 4.94f)
                close()
                moveTo(6.118f, 3.176f)
                lineTo(4.94f, 2.0f)
                lineTo(2.0f, 4.941f)
                lineToRelative(1.176f, 1.177f)
                lineToRelative(2.942f, -2.942f)
                close()
                moveTo(12.0f, 3.176f)
                curveToRelative(-5.176f, 0.0f, -9.412f, 4.236f, -9.412f, 9.412f)
                arcToRelative(9.336f, 9.336f, 0.0f, false, false, 2.706f, 6.589f)
                lineTo(4.06f, 22.0f)
                horizontalLineToRelative(0.823f)
                lineToRelative(1.706f, -1.706f)
                arcTo(9.535f, 9.535f, 0.0f, false, false, 12.0f, 22.0f)
                curveToRelative(2.0f, 0.0f, 3.882f, -0.647f, 5.412f, -1.765f)
                lineTo(19.118f, 22.0f)
                horizontalLineToRelative(0.823f)
                lineToRelative(-1.235f, -2.823f)
                arcToRelative(9.336f, 9.336f, 0.0f, false, false, 2.706f, -6.589f)
                curveToRelative(0.0f, -5.176f, -4.235f, -9.412f, -9.412f, -9.412f)
                close()
                moveTo(16.118f, 13.176f)
                horizontalLineToRelative(-2.765f)
                curveToRelative(-0.235f, 0.53f, -0.765f, 0.883f, -1.353f, 0.883f)
                curveToRelative(-0.823f, 0.0f, -1.47f, -0.647f, -1.47f, -1.47f)
                curveToRelative(0.0f, -0.589f, 0.352f, -1.118f, 0.882f, -1.354f)
                verticalLineToRelative(-4.53f)
                horizontalLineToRelative(1.176f)
                verticalLineToRelative(4.53f)
                curveToRelative(0.353f, 0.177f, 0.589f, 0.412f, 0.765f, 0.765f)
                horizontalLineToRelative(2.765f)
                verticalLineToRelative(1.177f)
                close()
            }
        }.build()
        // The field is non-null here because it was assigned just above.
        return alarmsSolid!!
    }

// Built on first access and reused afterwards.
private var alarmsSolid: ImageVector? = null
