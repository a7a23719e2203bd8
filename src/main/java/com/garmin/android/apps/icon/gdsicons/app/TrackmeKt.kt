/*
 * Builds the Trackme ImageVector on the first read of the AppGroup extension and returns the
 * cached instance afterwards. One black path filled even-odd draws everything, as many subpaths.
 * There are two rounded outlines, each with a smaller circle inside it, a short bar, a long
 * baseline strip and a run of narrow pieces. Because of even-odd filling, each inner circle lies
 * inside its outline and is left unfilled.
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

public val AppGroup.trackmeIcon: ImageVector
    get() {
        if (_trackmeIcon != null) {
            return _trackmeIcon!!
        }
        // autoMirror = true lets Compose flip the image horizontally when the layout direction is
        // right-to-left.
        _trackmeIcon = ImageVector.Builder(
            name = "Trackme",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(16.76f, 12.525f)
                lineTo(19.0f, 15.5f)
                lineToRelative(2.28f, -3.0f)
                arcToRelative(3.055f, 3.055f, 0.0f, false, false, 0.72f, -2.0f)
                // Moving -6.0 in x with radius 3.0 gives a half circle from (22, 10.5) to (16,
                // 10.5), centred on (19, 10.5).
                arcToRelative(3.0f, 3.0f, 0.0f, false, false, -6.0f, 0.0f)
                curveToRelative(0.0f, 0.745f, 0.27f, 1.464f, 0.76f, 2.025f)
                close()
                moveTo(19.0f, 8.895f)
                // Two radius-1.59 arcs go from (19, 8.895) to (19.02, 12.075) and back, a full
                // circle centred near (19.01, 10.485). Its offset from (19, 10.5) plus 1.59 stays
                // under 3.0, so it lies inside the outline above and even-odd leaves it empty.
                arcToRelative(1.59f, 1.59f, 0.0f, true, true, 0.02f, 3.18f)
                arcToRelative(1.59f, 1.59f, 0.0f, false, true, -0.02f, -3.18f)
                close()
                // This bar runs from y 8.0 to 9.0. Its top edge is 6.96 units long and its bottom
                // edge 7.135.
                moveTo(15.825f, 8.0f)
                horizontalLineToRelative(-6.96f)
                arcToRelative(2.895f, 2.895f, 0.0f, false, true, -0.335f, 0.5f)
                lineToRelative(-0.395f, 0.5f)
                horizontalLineToRelative(7.135f)
                arcToRelative(3.86f, 3.86f, 0.0f, false, true, 0.555f, -1.0f)
                close()
                moveTo(4.585f, 8.19f)
                lineTo(6.0f, 10.0f)
                lineToRelative(1.44f, -1.825f)
                curveToRelative(0.29f, -0.37f, 0.443f, -0.83f, 0.435f, -1.3f)
                // The same construction at a smaller scale: a radius-1.875 half circle centred on
                // (6, 6.875), then a radius-1.0 circle centred on (6, 6.865) inside it.
                arcToRelative(1.875f, 1.875f, 0.0f, false, false, -3.75f, 0.0f)
                curveToRelative(-0.006f, 0.48f, 0.157f, 0.947f, 0.46f, 1.32f)
                // The curve ends at (4.585, 8.195), so this line closes the 0.005 gap to the
                // start.
                lineTo(4.585f, 8.19f)
                close()
                moveTo(6.0f, 5.865f)
                arcToRelative(1.0f, 1.0f, 0.0f, true, true, 0.0f, 2.0f)
                arcToRelative(1.0f, 1.0f, 0.0f, false, true, 0.0f, -2.0f)
                close()
                // In the baseline strip the inner edge is at y 17.005 and the outer edge at y
                // 18.0. Its slanted ends climb to (5.5, 11.0) on the left and (20.1, 15.63) on the
                // right.
                moveTo(20.1f, 15.63f)
                lineTo(20.6f, 17.005f)
                lineTo(3.395f, 17.005f)
                lineTo(5.5f, 11.0f)
                lineToRelative(-0.8f, -1.0f)
                lineTo(2.0f, 18.0f)
                horizontalLineToRelative(20.0f)
                lineToRelative(-1.155f, -3.275f)
                lineToRelative(-0.745f, 0.905f)
                close()
                // The remaining five subpaths are separate narrow pieces about one unit wide, each
                // closed on its own. They lie between (6.36, 10.87) near the left outline and
                // (17.6, 16.53).
                moveTo(16.45f, 15.57f)
                curveToRelative(0.47f, 0.2f, 0.87f, 0.534f, 1.15f, 0.96f)
                lineToRelative(0.9f, -0.53f)
                arcToRelative(4.665f, 4.665f, 0.0f, false, false, -1.535f, -1.295f)
                lineToRelative(-0.515f, 0.865f)
                close()
                moveTo(10.17f, 13.07f)
                arcToRelative(6.17f, 6.17f, 0.0f, false, true, -1.545f, -1.0f)
                lineToRelative(-0.66f, 0.75f)
                curveToRelative(0.538f, 0.483f, 1.147f, 0.88f, 1.805f, 1.18f)
                lineToRelative(0.4f, -0.93f)
                close()
                moveTo(6.36f, 10.87f)
                curveToRelative(0.0f, 0.035f, 0.05f, 0.295f, 0.855f, 1.19f)
                lineToRelative(0.745f, -0.665f)
                arcTo(6.552f, 6.552f, 0.0f, false, true, 7.0f, 10.13f)
                lineToRelative(-0.64f, 0.74f)
                close()
                moveTo(13.805f, 14.665f)
                arcToRelative(9.02f, 9.02f, 0.0f, false, true, 1.825f, 0.5f)
                lineToRelative(0.37f, -0.93f)
                arcToRelative(9.91f, 9.91f, 0.0f, false, false, -2.0f, -0.555f)
                lineToRelative(-0.195f, 0.985f)
                close()
                moveTo(10.805f, 14.32f)
                arcToRelative(6.5f, 6.5f, 0.0f, false, false, 1.075f, 0.15f)
                curveToRelative(0.34f, 0.0f, 0.665f, 0.035f, 0.975f, 0.07f)
                lineToRelative(0.1f, -1.0f)
                arcToRelative(20.48f, 20.48f, 0.0f, false, false, -1.03f, -0.07f)
                arcToRelative(4.831f, 4.831f, 0.0f, false, true, -0.89f, -0.125f)
                lineToRelative(-0.23f, 0.975f)
                close()
            }
        }.build()

        return _trackmeIcon!!
    }

/**
 * Backing store for trackmeIcon, where null means not built yet.
 */
private var _trackmeIcon: ImageVector? = null
