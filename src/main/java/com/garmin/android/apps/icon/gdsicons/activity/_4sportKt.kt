/*
 * Builds a one-path Compose ImageVector the first time it is requested and keeps it in sport4Icon
 * for every later call. The path opens with segments added by helper calls, then appends an outer
 * circle of radius 10 and an inner circle of radius about 8.33, both centred on (12, 12).
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.ActivityGroup

import app.icons.paths.VectorPathShapes
import paths.IconPathsPrimary
import shapes.PathClosers
import shapes.PathShapes

/**
 * Cache for the built icon. It stays null until the first call, and any non-null value makes the
 * getter skip the build.
 */
public var sport4Icon: ImageVector? = null

internal fun ActivityGroup.getSport4Icon(): ImageVector {

    // Reading the field into a local val allows the null check to smart-cast it.
    val value = sport4Icon
    if (value != null) return value

    // autoMirror false keeps the same orientation in right-to-left layouts. The outer circle runs
    // top, left, bottom, right, while the inner one runs left, top, right, bottom, which is the
    // opposite direction. Under NonZero fill, the area inside the inner circle therefore has a
    // winding sum of zero and stays empty. That leaves a ring about 1.67 units wide, from radius
    // 8.33 to 10.
    sport4Icon = ImageVector
        .Builder(
            "_4sport",
            24.dp,
            24.dp,
            24f, 24f,
            autoMirror = false,
        ).addPath(
            pathData = VectorPathShapes.newPathMoveHLineTo(13.6667f, 5.3333f, 12f, 7.5556f, 14.7778f)
                .apply { PathShapes.drawZigzagRight(this, 16.4444f, 12f, 18.1111f, 13.6667f) }
                .apply { PathShapes.drawZigzagRight(this, 16.4444f, 15.3333f, 14.7778f, 13.6667f) }
                .apply { IconPathsPrimary.addVerticalCutout(this, 5.3333f, 12f, 14.7778f, 9.2222f) }
                .apply { PathClosers.diagonalCloseDown(this, 12f, 8.6667f, 14.7778f) }
                .moveTo(12f, 2f)
                .curveTo(10.0222f, 2f, 8.0888f, 2.5865f, 6.4443f, 3.6853f)
                .curveTo(3.117f, 5.9085f, 1.4115f, 10.0261f, 2.1922f, 13.9509f)
                .curveTo(2.578f, 15.8907f, 3.5304f, 17.6725f, 4.9289f, 19.0711f)
                .curveTo(7.7586f, 21.9007f, 12.1297f, 22.7702f, 15.8268f, 21.2388f)
                .curveTo(19.5239f, 19.7074f, 22f, 16.0017f, 22f, 12f)
                .curveTo(22f, 6.5533f, 17.4467f, 2f, 12f, 2f)
                .close()
                .moveTo(7.3703f, 18.9289f)
                .curveTo(4.5975f, 17.0762f, 3.1762f, 13.6449f, 3.8268f, 10.3742f)
                .curveTo(4.4774f, 7.1035f, 7.1036f, 4.4774f, 10.3743f, 3.8268f)
                .curveTo(13.6449f, 3.1762f, 17.0762f, 4.5975f, 18.9289f, 7.3703f)
                .curveTo(19.8446f, 8.7407f, 20.3333f, 10.3518f, 20.3333f, 12f)
                .curveTo(20.3333f, 13.0943f, 20.1178f, 14.178f, 19.699f, 15.189f)
                .curveTo(18.8614f, 17.2111f, 17.2111f, 18.8614f, 15.189f, 19.699f)
                .curveTo(12.6431f, 20.7535f, 9.6646f, 20.462f, 7.3703f, 18.9289f)
                .close()
                .nodes,
            pathFillType = PathFillType.NonZero,
            fill = SolidColor(Color.Companion.Black),
        ).build()

    // This cannot be null right after the assignment; the double-bang is only there because a
    // public var cannot be smart-cast.
    return sport4Icon!!
}
