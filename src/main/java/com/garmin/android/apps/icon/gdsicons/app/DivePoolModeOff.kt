/*
 * Builds and caches a 24 by 24 icon: the ladder shape of the pool-mode icon crossed by a diagonal
 * slash, with the ladder cut back so a gap runs along both sides of the slash. As with the other
 * getters, the first call builds the vector and stores it in divePoolModeOffIcon, and later calls
 * reuse it.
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

private var divePoolModeOffIcon: ImageVector? = null

public fun AppGroup.getDivePoolModeOffIcon(): ImageVector =
    divePoolModeOffIcon ?: ImageVector.Builder(
        name = "DivePoolModeOff",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        // Slash: a thin quadrilateral from near (2, 20) at the lower left to near (22, 4) at the
        // upper right. Its long edges follow the direction (19.189, -16.681), a slope of about
        // -0.87.
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero,
        ) {
            moveTo(x = 2.809f, y = 20.901f)
            lineTo(x = 2f, y = 19.983f)
            lineTo(x = 21.189f, y = 3.302f)
            lineToRelative(dx = 0.811f, dy = 0.893f)
            lineTo(x = 2.809f, y = 20.901f)
            close()
        }
        // Ladder split by the slash. Every diagonal step here, such as (-2.074, 1.805) or (-4.177,
        // 3.631), has the slash's slope of about -0.87, so the cut edges run parallel to the
        // slash.
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero,
        ) {
            // First contour: the part below and right of the slash. It covers the right rail from
            // x 17.49 to 19.489 and y 4.792 to 20.091, the left rail's bottom stub from y 17.844,
            // and the rung pieces right of the cut.
            moveTo(x = 4.496f, y = 17.844f)
            verticalLineToRelative(dy = 2.247f)
            horizontalLineToRelative(dx = 2f)
            verticalLineToRelative(dy = -1.5f)
            lineTo(x = 17.49f, y = 18.591f)
            verticalLineToRelative(dy = 1.5f)
            horizontalLineToRelative(dx = 1.999f)
            lineTo(x = 19.489f, y = 4.792f)
            // Steps from (19.489, 4.792) to (17.415, 6.597), then moves 0.075 right to reach the
            // rail edge at x 17.49, at the top of the rung spanning y 6.597 to 8.597.
            lineToRelative(dx = -2.074f, dy = 1.805f)
            horizontalLineToRelative(dx = 0.075f)
            verticalLineToRelative(dy = 2f)
            horizontalLineToRelative(dx = -2.371f)
            lineToRelative(dx = -2.297f, dy = 1.998f)
            horizontalLineToRelative(dx = 4.668f)
            verticalLineToRelative(dy = 2f)
            horizontalLineToRelative(dx = -6.964f)
            lineTo(x = 8.23f, y = 14.594f)
            horizontalLineToRelative(dx = 9.26f)
            verticalLineToRelative(dy = 1.999f)
            lineTo(x = 6.496f, y = 16.593f)
            verticalLineToRelative(dy = -0.49f)
            lineToRelative(dx = -1.999f, dy = 1.741f)
            close()
            // Second contour: the part above and left of the slash. It covers the left rail from y
            // 3.099 down to about y 16.226, where the cut meets it, the top bar from y 3.098 to
            // 4.598, and the left ends of the rungs.
            moveTo(x = 10.973f, y = 10.595f)
            lineTo(x = 6.495f, y = 10.595f)
            verticalLineToRelative(dy = 2f)
            horizontalLineToRelative(dx = 2.178f)
            lineToRelative(dx = -4.177f, dy = 3.631f)
            lineTo(x = 4.496f, y = 3.099f)
            horizontalLineToRelative(dx = 2f)
            verticalLineToRelative(dy = 1.499f)
            lineTo(x = 17.49f, y = 4.598f)
            verticalLineToRelative(dy = -1.5f)
            horizontalLineToRelative(dx = 1.999f)
            verticalLineToRelative(dy = 0.094f)
            lineToRelative(dx = -3.918f, dy = 3.405f)
            lineTo(x = 6.495f, y = 6.597f)
            verticalLineToRelative(dy = 2f)
            horizontalLineToRelative(dx = 6.778f)
            lineToRelative(dx = -2.3f, dy = 1.998f)
            close()
        }
    }.build().also { divePoolModeOffIcon = it }
