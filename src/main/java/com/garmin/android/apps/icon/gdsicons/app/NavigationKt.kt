/*
 * Builds a 24 by 24 dp icon filled from one four-cornered outline the first time
 * AppGroup.Navigation is read, and caches it. Because autoMirror is true, right-to-left layouts
 * flip it horizontally, which moves the tip at (22, 2) to (2, 2).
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
 * Null until the first read; afterwards it always holds the built vector.
 */
private var navigationVector: ImageVector? = null

public val AppGroup.Navigation: ImageVector
    get() {
        if (navigationVector != null) {
            return navigationVector!!
        }
        navigationVector = ImageVector.Builder(
            name = "Navigation",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true,
        ).apply {
            // The outline never crosses itself, so the EvenOdd fill gives the same result that
            // NonZero would.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // Corners are (2, 8.875), (12, 12), (15.125, 22) and the tip (22, 2). (12, 12) is
                // the only inward corner: the cross product of its edges is +90.2, while the other
                // three corners give −131.25, −352.7 and −131.25.
                moveTo(2.0f, 8.875f)
                lineTo(12.0f, 12.0f)
                lineToRelative(3.125f, 10.0f)
                lineTo(22.0f, 2.0f)
                // This explicit line already returns to the start, so close() adds only a
                // zero-length segment.
                lineTo(2.0f, 8.875f)
                close()
            }
        }.build()
        return navigationVector!!
    }
