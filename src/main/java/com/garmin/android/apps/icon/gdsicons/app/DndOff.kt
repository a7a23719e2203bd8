/*
 * Builds and caches a 24 by 24 icon: the disc-with-bar shape of the Dnd icon split by a diagonal
 * slash. The first call builds the vector and stores it in dndOffIcon, and later calls reuse it.
 * Unlike the other getters here, it sets autoMirror to false, so the slash keeps its direction in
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

private var dndOffIcon: ImageVector? = null

public fun AppGroup.getDndOffIcon(): ImageVector =
    dndOffIcon ?: ImageVector.Builder(
        name = "DndOff",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false,
    ).apply {
        // All three contours share one NonZero path. In the first contour, the bar's left piece
        // stays empty because the outline traces around it rather than because a hole overlaps it.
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
            // First contour: the disc above and left of the slash. From (7.35, 13.505) it steps to
            // (4.98, 15.535), then arcs to (4.14, 12.005) and on to (16.64, 5.415). It returns
            // along the slash to (10.81, 10.505) and then runs around the bar end at x 6.14,
            // leaving that piece unfilled.
            moveTo(x = 7.35f, y = 13.505f)
            lineToRelative(dx = -2.37f, dy = 2.03f)
            arcToRelative(
                7.915f,
                7.915f,
                theta = 0f,
                isMoreThanHalf = false,
                isPositiveArc = true,
                dx1 = -0.84f,
                dy1 = -3.53f,
            )
            arcToRelative(
                8f,
                8f,
                theta = 0f,
                isMoreThanHalf = false,
                isPositiveArc = true,
                dx1 = 12.5f,
                dy1 = -6.59f,
            )
            lineToRelative(dx = -5.83f, dy = 5.09f)
            lineTo(x = 6.14f, y = 10.505f)
            verticalLineToRelative(dy = 3f)
            horizontalLineToRelative(dx = 1.21f)
            close()
            // Second contour: an arc around the disc's lower right from (18.545, 7.235) to (6.545,
            // 17.685), followed by the slash strip. One edge of the strip is split into collinear
            // steps of slope about -0.87 running from (2.16, 19.905) up to (21.36, 3.205).
            moveTo(x = 18.545f, y = 7.235f)
            arcToRelative(
                8f,
                8f,
                theta = 0f,
                isMoreThanHalf = false,
                isPositiveArc = true,
                dx1 = -12f,
                dy1 = 10.45f,
            )
            lineToRelative(dx = -3.585f, dy = 3.12f)
            lineToRelative(dx = -0.8f, dy = -0.9f)
            lineToRelative(dx = 1f, dy = -0.88f)
            lineToRelative(dx = 2.7f, dy = -2.37f)
            lineToRelative(dx = 4.9f, dy = -4.2f)
            lineToRelative(dx = 10.4f, dy = -9.075f)
            lineToRelative(dx = 0.2f, dy = -0.175f)
            lineToRelative(dx = 0.8f, dy = 0.9f)
            lineToRelative(dx = -3.615f, dy = 3.13f)
            close()
            // Third contour: the part of the bar right of the slash, reaching x 18.14 and spanning
            // y 10.505 to 13.505. Its left edge (-3.45, 3) is parallel to the slash. Under NonZero
            // it stays empty only if it winds opposite to the second contour around it, so
            // reversing its point order changes the result.
            moveTo(x = 14.785f, y = 10.505f)
            lineTo(x = 11.335f, y = 13.505f)
            horizontalLineToRelative(dx = 6.805f)
            verticalLineToRelative(dy = -3f)
            horizontalLineToRelative(dx = -3.355f)
            close()
        }
    }.build().also { dndOffIcon = it }
