/*
 * Builds the MapPoiCoffee icon as a Compose ImageVector on first use and returns the cached
 * instance afterwards, using the same check, build, store and return sequence. The vector has two
 * filled paths: one uses even-odd filling so an inner loop becomes a hole, and the other is a
 * plain rectangle below it. autoMirror is set, so Compose flips the icon horizontally when the
 * layout direction is right-to-left.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Cache for the built vector. It is null until the first call and is shared by every later call.
 */
private var mapPoiCoffee: ImageVector? = null

public fun FeaturesGroup.getMapPoiCoffee(): ImageVector {
    if (mapPoiCoffee != null) {
        return mapPoiCoffee!!
    }
    // Same 24dp size and 24-unit viewport, so one unit maps to 1dp. autoMirror asks Compose to
    // mirror the drawing in right-to-left layouts.
    mapPoiCoffee = Builder("MapPoiCoffee", 24.0.dp, 24.0.dp, 24.0f, 24.0f, autoMirror = true).apply {
        // Because stroke is null, the stroke width, cap, join and miter values have no visible
        // effect, and only the fill is drawn. EvenOdd matters here: the second contour lies wholly
        // inside the first, so a point such as (19.0, 9.0) is enclosed by both contours and is
        // left unfilled.
        path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
            moveTo(2.0f, 2.1319f)
            horizontalLineTo(18.1537f)
            verticalLineTo(5.5162f)
            horizontalLineTo(19.472f)
            curveTo(20.1423f, 5.5162f, 20.7852f, 5.7825f, 21.2593f, 6.2564f)
            curveTo(21.7334f, 6.7304f, 21.9998f, 7.3732f, 22.0f, 8.0436f)
            verticalLineTo(10.338f)
            curveTo(22.0f, 11.0084f, 21.7337f, 11.6515f, 21.2596f, 12.1256f)
            curveTo(20.7855f, 12.5997f, 20.1424f, 12.866f, 19.472f, 12.866f)
            // From (19.472, 12.866) the lower edge steps left to x 17.5425, and the curves then
            // sweep down and around to the left side.
            horizontalLineTo(17.5425f)
            curveTo(17.188f, 13.6686f, 16.6859f, 14.4069f, 16.0536f, 15.0393f)
            curveTo(14.7089f, 16.384f, 12.8851f, 17.1394f, 10.9834f, 17.1394f)
            horizontalLineTo(9.1704f)
            curveTo(7.2687f, 17.1394f, 5.4448f, 16.384f, 4.1002f, 15.0393f)
            curveTo(2.7555f, 13.6946f, 2.0f, 11.8708f, 2.0f, 9.9691f)
            verticalLineTo(2.1319f)
            close()
            // Inner loop bounded by x 18.1537 to 19.9915 and y 7.5247 to 10.8562; under even-odd
            // filling it becomes the hole.
            moveTo(18.1537f, 9.9691f)
            curveTo(18.1537f, 10.2672f, 18.1352f, 10.5634f, 18.0987f, 10.8562f)
            horizontalLineTo(19.472f)
            curveTo(19.6097f, 10.856f, 19.7417f, 10.8012f, 19.8391f, 10.7038f)
            curveTo(19.9365f, 10.6064f, 19.9913f, 10.4744f, 19.9915f, 10.3366f)
            verticalLineTo(8.0436f)
            curveTo(19.9911f, 7.906f, 19.9363f, 7.7741f, 19.8389f, 7.6768f)
            curveTo(19.7415f, 7.5796f, 19.6096f, 7.5249f, 19.472f, 7.5247f)
            horizontalLineTo(18.1537f)
            verticalLineTo(9.9691f)
            close()
        }
        // Rectangle from (3.1047, 19.4921) to (17.0972, 21.8681), about 13.99 by 2.38 units. It
        // has one contour, so nonzero fill fills all of it.
        path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null,
                strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
            moveTo(3.1047f, 19.4921f)
            horizontalLineTo(17.0972f)
            verticalLineTo(21.8681f)
            horizontalLineTo(3.1047f)
            verticalLineTo(19.4921f)
            close()
        }
    }.build()
    // Set just above, so the non-null assertion holds.
    return mapPoiCoffee!!
}
