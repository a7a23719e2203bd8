/*
 * Builds the Hunt icon once from a single closed outline of straight segments. It caches the icon
 * in a private slot and returns that same instance on every later read, whatever the ActivityGroup
 * receiver.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

private var huntIcon: ImageVector? = null
val ActivityGroup.hunt: ImageVector
    get() {
        if (huntIcon != null) return huntIcon!!
        huntIcon = ImageVector.Builder(name = "Hunt", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // The outline has one subpath, so EvenOdd fill gives a different result from NonZero
            // only where the outline crosses itself.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin =
                    StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = PathFillType.EvenOdd) {
                // Every segment is a lineTo, and the points reach exactly 2.0 and 22.0 on both
                // axes, leaving a two-unit margin inside the 24-unit viewport; the last lineTo
                // returns to this start point.
                moveTo(18.4669f, 13.4196f)
                lineTo(22.0f, 2.0f)
                lineTo(10.8328f, 5.5962f)
                lineTo(16.3218f, 6.7319f)
                lineTo(10.1388f, 12.9148f)
                lineTo(6.4795f, 12.5363f)
                lineTo(4.8391f, 14.1136f)
                lineTo(8.4984f, 14.4921f)
                lineTo(7.2997f, 15.6909f)
                lineTo(3.7035f, 15.3123f)
                lineTo(2.0f, 16.8896f)
                lineTo(5.7224f, 17.2681f)
                lineTo(3.0726f, 19.918f)
                lineTo(4.0189f, 20.8644f)
                lineTo(6.5426f, 18.3407f)
                lineTo(6.795f, 22.0f)
                lineTo(8.4984f, 20.3596f)
                lineTo(8.2461f, 16.7003f)
                lineTo(9.3817f, 15.5647f)
                lineTo(9.6341f, 19.1609f)
                lineTo(11.3375f, 17.5836f)
                lineTo(11.0852f, 13.8612f)
                lineTo(17.205f, 7.8044f)
                lineTo(18.4669f, 13.4196f)
                close()
            }
        }.build()
        return huntIcon!!
    }
