/*
 * Builds a 24 by 24 dp vector icon from four filled paths and caches it in a file-private
 * variable, so every later call returns the same ImageVector. The first call runs the Builder and
 * adds the paths in order: two outlines assembled through IconPathsPrimary helpers, then a small
 * circle, then a ring. It then builds the vector and stores it through also before returning it.
 * Where paths overlap, later ones paint over earlier ones.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.IconPathsPrimary
import paths.PathStarter

/**
 * Null until the first call builds the icon; nothing in this file resets it afterwards.
 */
private var climbIndoorPara: ImageVector? = null

public fun ActivityGroup.getClimbIndoorPara(): ImageVector {
    climbIndoorPara?.let {
        return it
    }

    // The 24f by 24f viewport matches the 24.dp size, so one path unit is one dp, and autoMirror =
    // true lets Compose flip the icon horizontally in right-to-left layouts.
    return ImageVector.Builder("ClimbIndoorPara", 24.dp, 24.dp, 24f, 24f, autoMirror = true).apply {
        // The trailing pair given to closeTriangle, 9.0306 and 2.000, repeats the start point
        // passed to startDiagonalPath.
        addPath(IconPathsPrimary.closeTriangle(IconPathsPrimary.startDiagonalPath(9.0306f, 2.000f, 9.6945f, 2.0006f).apply {
            lineTo(9.5560f, 6.7295f)
            lineTo(10.8411f, 4.4128f)
            lineTo(11.0901f, 5.2429f)
            lineTo(9.7506f, 9.0094f)
            lineTo(9.4842f, 9.1810f)
            lineTo(9.3846f, 12.5825f)
            lineTo(9.5880f, 13.0572f)
            lineTo(12.0033f, 12.4135f)
            lineTo(13.8297f, 16.8550f)
            lineTo(13.0825f, 17.1041f)
            lineTo(11.4222f, 14.1985f)
            lineTo(10.5634f, 14.6963f)
            curveTo(9.8973f, 14.3295f, 8.5714f, 13.8181f, 6.5907f, 14.9187f)
            lineTo(6.1710f, 13.6397f)
            lineTo(6.0263f, 13.2071f)
            lineTo(8.8957f, 12.2123f)
            lineTo(8.9310f, 9.5371f)
            lineTo(8.2676f, 9.9643f)
            lineTo(8.1846f, 11.7906f)
            lineTo(5.8601f, 12.5377f)
            lineTo(5.1960f, 10.1965f)
            lineTo(8.6827f, 8.3040f)
        }, 8.9538f, 7.8152f, 9.0306f, 2.000f), fill = SolidColor(Color(4278190080L)))
        // Here too the trailing pair, 13.0826 and 2.0780, repeats the start point, while the
        // single horizontalLineTo keeps y at 21.8357.
        addPath(IconPathsPrimary.closeTriangle(IconPathsPrimary.startDiagonalPath(13.0826f, 2.0780f, 11.3393f, 2.0780f).apply {
            lineTo(11.7235f, 7.1417f)
            lineTo(14.8632f, 9.8586f)
            lineTo(15.2933f, 15.0708f)
            lineTo(18.0272f, 18.9268f)
            lineTo(18.0272f, 21.8357f)
            horizontalLineTo(19.6341f)
            lineTo(19.6341f, 18.2111f)
            lineTo(17.0794f, 14.5069f)
            lineTo(16.5459f, 9.0533f)
        }, 13.4132f, 6.4200f, 13.0826f, 2.0780f), fill = SolidColor(Color(4278190080L)))
        // A circle of radius 1.3283 centred at 5.6941, 7.3136, drawn as four cubic quarter arcs;
        // 7.0224 minus 5.6941 gives the radius.
        addPath(PathStarter.startAt(7.0224f, 7.3136f).apply {
            curveTo(7.0224f, 8.0472f, 6.4277f, 8.6419f, 5.6941f, 8.6419f)
            curveTo(4.9606f, 8.6419f, 4.3659f, 8.0472f, 4.3659f, 7.3136f)
            curveTo(4.3659f, 6.5800f, 4.9606f, 5.9854f, 5.6941f, 5.9854f)
            curveTo(6.4277f, 5.9854f, 7.0224f, 6.5800f, 7.0224f, 7.3136f)
            close()
        }.nodes, fill = SolidColor(Color(4278190080L)))
        // An outer circle of radius 3.5684 around 8.9316, 18.5747, then an inner one of radius
        // 2.5747 (8.9316 minus 6.3569); EvenOdd fill leaves the doubly enclosed inner area empty,
        // giving a ring about 0.99 wide.
        addPath(PathStarter.startAt(8.9316f, 15.0063f).apply {
            curveTo(6.9608f, 15.0063f, 5.3632f, 16.6039f, 5.3632f, 18.5747f)
            curveTo(5.3632f, 20.5455f, 6.9608f, 22.1431f, 8.9316f, 22.1431f)
            curveTo(10.9024f, 22.1431f, 12.5000f, 20.5455f, 12.5000f, 18.5747f)
            curveTo(12.5000f, 16.6039f, 10.9024f, 15.0063f, 8.9316f, 15.0063f)
            close()
            moveTo(6.3569f, 18.5747f)
            curveTo(6.3569f, 17.1527f, 7.5097f, 16.0000f, 8.9316f, 16.0000f)
            curveTo(10.3536f, 16.0000f, 11.5063f, 17.1527f, 11.5063f, 18.5747f)
            curveTo(11.5063f, 19.9967f, 10.3536f, 21.1494f, 8.9316f, 21.1494f)
            curveTo(7.5097f, 21.1494f, 6.3569f, 19.9967f, 6.3569f, 18.5747f)
            close()
        }.nodes, pathFillType = PathFillType.EvenOdd, fill = SolidColor(Color(4278190080L)))
    }.build().also { climbIndoorPara = it }
}
