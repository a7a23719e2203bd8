/*
 * Lazily builds and caches a 24 by 24 icon that reuses the crescent and Z geometry of the sleep
 * icon, split along a diagonal band running from (22, 4.1) to (2, 19.9). One NonZero path holds
 * three closed subpaths. The first is the moon piece above the band, the second is the part of the
 * large Z above it, and the third joins the band itself with the lower moon and the small Z.
 * Changing the band means editing all three subpaths together.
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
 * Remains null until the getter below builds and stores the vector.
 */
private var sleepModeOff: ImageVector? = null

public val AppGroup.SleepModeOff: ImageVector
    get() {
        if (sleepModeOff != null) {
            return sleepModeOff!!
        }
        sleepModeOff = ImageVector.Builder(
            name = "SleepModeOff",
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
                // Upper part of the moon
                moveTo(9.605f, 11.45f)
                // Traced: to (4.935, 15.45), then the large arc up to (9.045, 4.025), then through
                // (9.78, 11.32). The final (-0.175, 0.13) step lands back on (9.605, 11.45).
                lineToRelative(-4.67f, 4f)
                arcToRelative(8.295f, 8.295f, 0f, isMoreThanHalf = false, isPositiveArc = true, 4.11f, -11.425f)
                arcToRelative(0.09f, 0.09f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.07f, 0.03f)
                arcToRelative(0.1f, 0.1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.03f, 0.07f)
                arcToRelative(8.3f, 8.3f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.635f, 7.195f)
                lineToRelative(-0.175f, 0.13f)
                close()
                // Upper part of the moon end
                // Large Z, cut by the slash
                moveTo(15.5f, 5.53f)
                verticalLineToRelative(-1f)
                horizontalLineToRelative(-5f)
                verticalLineToRelative(1f)
                // This step uses an absolute x of 14, which gives the Z's top bar its inner
                // corner. The diagonal then reaches (10.5, 9.53), and the piece ends at (12.63,
                // 8.815) on the band's edge.
                horizontalLineTo(14f)
                lineToRelative(-3.5f, 4f)
                verticalLineToRelative(1f)
                horizontalLineToRelative(0.165f)
                lineToRelative(1.965f, -1.715f)
                lineTo(15.5f, 5.53f)
                close()
                // Large Z, cut by the slash end
                // Slash with the lower part of the moon and the small Z
                moveTo(22f, 4.1f)
                lineToRelative(-0.8f, -0.9f)
                lineToRelative(-0.2f, 0.175f)
                lineToRelative(-10.4f, 9.075f)
                lineToRelative(-4.9f, 4.2f)
                lineTo(3f, 19.025f)
                lineTo(2f, 19.9f)
                lineToRelative(0.8f, 0.9f)
                lineToRelative(3.7f, -3.215f)
                arcToRelative(8.31f, 8.31f, 0f, isMoreThanHalf = false, isPositiveArc = false, 4.34f, 2.245f)
                arcToRelative(8.395f, 8.395f, 0f, isMoreThanHalf = false, isPositiveArc = false, 9.15f, -4.7f)
                // These two curves reverse the sleep icon's first two crescent deltas. They lead
                // to (15.74, 15.28), where the inner crescent edge begins.
                curveToRelative(0.05f, -0.05f, -0.2f, -0.2f, -0.3f, -0.2f)
                curveToRelative(-1.27f, 0.43f, -2.624f, 0.55f, -3.95f, 0.35f)
                horizontalLineToRelative(0.05f)
                arcToRelative(8.235f, 8.235f, 0f, isMoreThanHalf = false, isPositiveArc = true, -3.46f, -1.3f)
                arcToRelative(8.632f, 8.632f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.89f, -0.69f)
                lineToRelative(3.17f, -2.76f)
                horizontalLineToRelative(0.885f)
                verticalLineToRelative(-0.77f)
                lineToRelative(2f, -1.73f)
                horizontalLineToRelative(1f)
                lineToRelative(-2.5f, 3f)
                verticalLineToRelative(1f)
                horizontalLineToRelative(4f)
                verticalLineToRelative(-1f)
                horizontalLineToRelative(-2.5f)
                lineToRelative(2.5f, -3f)
                verticalLineToRelative(-1f)
                horizontalLineToRelative(-1.36f)
                lineTo(22f, 4.1f)
                close()
                // Slash with the lower part of the moon and the small Z end
            }
        }.build()
        return sleepModeOff!!
    }
