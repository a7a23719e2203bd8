/*
 * Builds and caches a 24 by 24 dp vector icon drawn as one black path with two subpaths. The first
 * is an outer ring with four arms reaching the viewport edges at 2 and 22, and the second is an
 * inner circle that cuts a hole. Like the other getters, it returns the cached vector when one is
 * set and otherwise builds, stores and returns it.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

internal var tacticalIcon: ImageVector? = null

public fun ActivityGroup.getTacticalIcon(): ImageVector {
    tacticalIcon?.let {
        return@getTacticalIcon it
    }
    return ImageVector.Builder(
        "Tactical",
        24.dp,
        24.dp,
        24f,
        24f,
        autoMirror = true
    ).apply {
        path(
            fill = SolidColor(Color(0xFF000000)),
            pathFillType = PathFillType.NonZero,
        ){
            // The outer contour runs right, top, left, bottom, which is counterclockwise on
            // screen. The inner circle runs the other way, so under NonZero fill the winding count
            // inside it is zero and that area stays empty.
            moveTo(19.2486f, 11.1892f)
            curveTo(19.0651f, 9.5449f, 18.3278f, 8.0120f, 17.1579f, 6.8421f)
            curveTo(15.9880f, 5.6722f, 14.4551f, 4.9349f, 12.8108f, 4.7513f)
            // Each arm is 12.8108 minus 11.1892, or 1.6216 units wide, centred on 12.
            verticalLineTo(2.0000f)
            horizontalLineTo(11.1892f)
            verticalLineTo(4.7513f)
            curveTo(9.5449f, 4.9349f, 8.0120f, 5.6722f, 6.8421f, 6.8421f)
            curveTo(5.6722f, 8.0120f, 4.9349f, 9.5449f, 4.7513f, 11.1892f)
            horizontalLineTo(2.0000f)
            verticalLineTo(12.8108f)
            horizontalLineTo(4.7513f)
            curveTo(4.9349f, 14.4551f, 5.6722f, 15.9880f, 6.8421f, 17.1579f)
            curveTo(8.0120f, 18.3278f, 9.5449f, 19.0651f, 11.1892f, 19.2486f)
            verticalLineTo(22.0000f)
            horizontalLineTo(12.8108f)
            verticalLineTo(19.2486f)
            curveTo(14.4551f, 19.0651f, 15.9880f, 18.3278f, 17.1579f, 17.1579f)
            curveTo(18.3278f, 15.9880f, 19.0651f, 14.4551f, 19.2486f, 12.8108f)
            horizontalLineTo(22.0000f)
            verticalLineTo(11.1892f)
            horizontalLineTo(19.2486f)
            close()
            // The inner circle is centred at (12, 12) with radius 17.6757 minus 12, or 5.6757.
            // Against the outer edge at 19.2486, the ring is about 1.57 units thick.
            moveTo(12.0000f, 17.6757f)
            curveTo(9.7288f, 17.6757f, 7.6255f, 16.2703f, 6.7564f, 14.1720f)
            curveTo(5.8872f, 12.0736f, 6.3807f, 9.5927f, 7.9867f, 7.9867f)
            curveTo(9.5927f, 6.3807f, 12.0736f, 5.8872f, 14.1720f, 6.7564f)
            curveTo(16.2703f, 7.6255f, 17.6757f, 9.7288f, 17.6757f, 12.0000f)
            curveTo(17.6757f, 15.0914f, 15.0914f, 17.6757f, 12.0000f, 17.6757f)
            close()
        }
    }.build().also {
        tacticalIcon = it
    }
}
