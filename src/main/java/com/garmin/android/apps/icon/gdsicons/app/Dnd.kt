/*
 * Builds and caches a 24 by 24 icon: a disc of radius 8 centered at (12, 12.005) with a horizontal
 * bar cut out of it. The first call builds the vector and stores it in dndIcon, and later calls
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

private var dndIcon: ImageVector? = null

public fun AppGroup.getDndIcon(): ImageVector =
    dndIcon ?: ImageVector.Builder(
        name = "Dnd",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        // EvenOdd makes the bar a hole because it lies wholly inside the disc. Under NonZero the
        // bar would be cut out only if it were traced opposite to the circle.
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.EvenOdd,
        ) {
            // Both arcs have radius 8 and offsets of 16 and -16 along the same vertical diameter.
            // Together they trace the circle from the top (12, 4.005) to the bottom (12, 20.005)
            // and back.
            moveTo(x = 12f, y = 4.005f)
            arcToRelative(
                8f,
                8f,
                theta = 0f,
                isMoreThanHalf = true,
                isPositiveArc = false,
                dx1 = 0f,
                dy1 = 16f,
            )
            arcToRelative(
                8f,
                8f,
                theta = 0f,
                isMoreThanHalf = false,
                isPositiveArc = false,
                dx1 = 0f,
                dy1 = -16f,
            )
            close()
            // Bar: 12 wide and 3 tall, spanning x 6 to 18 and y 10.505 to 13.505, centered on the
            // disc's center height of 12.005.
            moveTo(x = 6f, y = 13.505f)
            verticalLineToRelative(dy = -3f)
            horizontalLineToRelative(dx = 12f)
            verticalLineToRelative(dy = 3f)
            lineTo(x = 6f, y = 13.505f)
            close()
        }
    }.build().also { dndIcon = it }
