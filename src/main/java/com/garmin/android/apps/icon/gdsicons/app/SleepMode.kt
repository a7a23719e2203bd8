/*
 * Lazily builds and caches a 24 by 24 icon of a crescent with two Z letters, all drawn as filled
 * subpaths of one NonZero path. The crescent is one closed outline. Each Z is a closed ten-step
 * outline whose relative moves sum to zero.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Stays null until the first read of the getter stores the built vector.
 */
private var sleepMode: ImageVector? = null

public val AppGroup.SleepMode: ImageVector
    get() {
        if (sleepMode != null) {
            return sleepMode!!
        }
        // Because autoMirror is false, this icon keeps the same orientation in right-to-left
        // layouts.
        sleepMode = ImageVector.Builder(
            name = "SleepMode",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero,
            ) {
                // Moon crescent
                moveTo(15.735f, 15.28f)
                curveToRelative(1.326f, 0.2f, 2.68f, 0.08f, 3.95f, -0.35f)
                curveToRelative(0.1f, 0f, 0.35f, 0.15f, 0.3f, 0.2f)
                // The positional true, true flags select the large arc and the positive sweep.
                // From (19.985, 15.13), this arc ends at (9.035, 4.03).
                arcToRelative(8.365f, 8.365f, 0f, true, true, -10.95f, -11.1f)
                arcToRelative(0.1f, 0.1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.075f, 0.03f)
                arcToRelative(0.12f, 0.12f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.025f, 0.07f)
                // The crescent's inner edge goes through (12.33, 13.98) and then (15.785, 15.28).
                // The -0.05 step returns exactly to the start (15.735, 15.28).
                arcToRelative(8.29f, 8.29f, 0f, isMoreThanHalf = false, isPositiveArc = false, 3.195f, 9.85f)
                arcToRelative(8.214f, 8.214f, 0f, isMoreThanHalf = false, isPositiveArc = false, 3.455f, 1.3f)
                horizontalLineToRelative(-0.05f)
                close()
                // Moon crescent end
                // Large Z
                moveTo(10.495f, 4.53f)
                horizontalLineToRelative(5f)
                verticalLineToRelative(1f)
                lineToRelative(-3.5f, 4f)
                horizontalLineToRelative(3.5f)
                verticalLineToRelative(1f)
                horizontalLineToRelative(-5f)
                verticalLineToRelative(-1f)
                lineToRelative(3.5f, -4f)
                horizontalLineToRelative(-3.5f)
                verticalLineToRelative(-1f)
                close()
                // Large Z end
                // Small Z
                moveTo(15.995f, 7.03f)
                horizontalLineToRelative(4f)
                verticalLineToRelative(1f)
                lineToRelative(-2.5f, 3f)
                horizontalLineToRelative(2.5f)
                verticalLineToRelative(1f)
                horizontalLineToRelative(-4f)
                verticalLineToRelative(-1f)
                lineToRelative(2.5f, -3f)
                horizontalLineToRelative(-2.5f)
                verticalLineToRelative(-1f)
                close()
                // Small Z end
            }
        }.build()
        return sleepMode!!
    }
