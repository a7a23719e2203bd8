/*
 * Lazily creates a 24 by 24 dp vector image for AppGroup and keeps it in a file-private field, so
 * later reads get the same object. One black path holds six closed contours under even-odd fill.
 * autoMirror is true, so Compose flips the image horizontally when the layout direction is
 * right-to-left.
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

public val AppGroup.Appearance: ImageVector
    get() {
        if (appearance != null) {
            return appearance!!
        }
        appearance = Builder(
            name = "Appearance", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true
        ).apply {
            // Nesting decides what is painted: the outline is filled, the round contour inside it
            // becomes a hole, and the three diamonds inside that are filled again.
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = EvenOdd
            ) {
                // Traced, the outline runs from (15.765, 6.101) up to (15.155, 2), across to
                // (8.845, 2), down to (8.215, 6.116), and arcs through (5, 12.002) to (8.215,
                // 17.909). It repeats this along the bottom and right side and ends exactly at its
                // start.
                moveTo(15.765f, 6.101f)
                curveToRelative(-0.245f, -0.985f, -0.475f, -3.386f, -0.61f, -4.101f)
                horizontalLineToRelative(-6.31f)
                curveToRelative(-0.135f, 0.72f, -0.38f, 3.136f, -0.63f, 4.116f)
                arcTo(6.981f, 6.981f, 0.0f, false, false, 5.0f, 12.002f)
                arcToRelative(7.023f, 7.023f, 0.0f, false, false, 3.215f, 5.907f)
                curveToRelative(0.25f, 0.98f, 0.495f, 3.376f, 0.63f, 4.091f)
                horizontalLineToRelative(6.31f)
                curveToRelative(0.135f, -0.715f, 0.365f, -3.096f, 0.61f, -4.081f)
                arcTo(7.004f, 7.004f, 0.0f, false, false, 19.0f, 12.002f)
                arcToRelative(6.977f, 6.977f, 0.0f, false, false, -3.235f, -5.901f)
                close()
                moveTo(12.0f, 17.504f)
                // The four relative arcs pass (6.5, 12.012), (12, 6.502) and (17.5, 12.002), then
                // return to (12, 17.504), giving a loop of radius about 5.5 around (12, 12).
                arcToRelative(5.483f, 5.483f, 0.0f, false, true, -5.5f, -5.492f)
                arcToRelative(5.5f, 5.5f, 0.0f, false, true, 5.5f, -5.51f)
                arcToRelative(5.49f, 5.49f, 0.0f, false, true, 5.5f, 5.5f)
                arcToRelative(5.491f, 5.491f, 0.0f, false, true, -5.5f, 5.502f)
                close()
                moveTo(10.5f, 9.502f)
                lineTo(12.0f, 11.002f)
                lineTo(13.5f, 9.502f)
                lineTo(12.0f, 8.007f)
                lineToRelative(-1.5f, 1.495f)
                close()
                // Only a left-hand diamond is drawn, spanning x 7.5 to 11.5. With autoMirror,
                // right-to-left layouts show it on the right.
                moveTo(9.5f, 10.002f)
                lineTo(7.5f, 12.002f)
                lineTo(9.5f, 14.003f)
                lineTo(11.5f, 12.003f)
                lineTo(9.5f, 10.002f)
                close()
                moveTo(10.5f, 14.503f)
                lineTo(12.0f, 16.003f)
                lineTo(13.5f, 14.503f)
                lineTo(12.0f, 13.003f)
                lineTo(10.5f, 14.503f)
                close()
            }
        }.build()
        return appearance!!
    }

// Built on first access and reused afterwards.
private var appearance: ImageVector? = null
