/*
 * Builds a 24 by 24 dp black vector icon and caches it behind an extension property on
 * FeaturesGroup. The first read builds it into a private lateinit field, and later reads return
 * that field. A non-zero path draws a top bar, a small diagonal tab at the upper right, three
 * slanted stripes on the left and a pointer. An even-odd path of two concentric circles adds a
 * ring. The ring and the pointer's hub share the centre (14.437, 13.269).
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Unset until the getter's first call.
 */
private lateinit var _intensityMinutes: ImageVector

val FeaturesGroup.IntensityMinutes: ImageVector
    get() {
        if (::_intensityMinutes.isInitialized) {
            return _intensityMinutes
        }
        _intensityMinutes =
            Builder(
                name = "Intensityminutes",
                defaultWidth = 24f.dp,
                defaultHeight = 24f.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            )
                .apply {
                    path(
                        fill = SolidColor(Color(0xFF000000)),
                        fillAlpha = 1f,
                        stroke = null,
                        strokeAlpha = 1f,
                        strokeLineWidth = 1f,
                        strokeLineCap = Butt,
                        strokeLineJoin = Miter,
                        strokeLineMiter = 4f,
                        pathFillType = PathFillType.NonZero
                    ) {
                        // The top bar is 3.553 wide and 1.523 tall, spanning (12.66, 4.386) to
                        // (16.213, 5.909).
                        moveTo(16.213f, 4.386f)
                        lineTo(12.66f, 4.386f)
                        verticalLineToRelative(1.523f)
                        horizontalLineToRelative(3.553f)
                        lineTo(16.213f, 4.386f)
                        close()
                        moveTo(19.107f, 7.28f)
                        lineTo(21.035f, 9.259f)
                        lineTo(22.0f, 8.294f)
                        lineTo(20.122f, 6.264f)
                        lineTo(19.107f, 7.279f)
                        close()
                        // Each stripe is 1.523 tall, and their tops sit at 9.462, 12.508 and
                        // 15.553, so they repeat every 3.046 units. Each stripe's left edge shifts
                        // 0.508 left of the one above, giving the slant.
                        moveTo(3.523f, 9.462f)
                        horizontalLineToRelative(4.62f)
                        curveToRelative(-0.295f, 0.479f, -0.533f, 0.99f, -0.712f, 1.523f)
                        lineTo(3.015f, 10.985f)
                        lineToRelative(0.508f, -1.523f)
                        close()
                        moveTo(7.127f, 12.508f)
                        lineTo(3.015f, 12.508f)
                        lineToRelative(-0.507f, 1.522f)
                        horizontalLineToRelative(4.619f)
                        // This arc of radius 7.31 closes the middle stripe from (7.127, 14.03)
                        // back up to (7.127, 12.508). It gives the stripe a curved right end
                        // instead of a straight one.
                        arcToRelative(7.31f, 7.31f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, -1.522f)
                        close()
                        moveTo(2.508f, 15.553f)
                        lineTo(7.43f, 15.553f)
                        curveToRelative(0.178f, 0.533f, 0.417f, 1.044f, 0.711f, 1.523f)
                        lineTo(2.0f, 17.076f)
                        lineToRelative(0.508f, -1.523f)
                        close()
                        // The pointer starts at (15.492, 12.564) and curves to (15.706, 13.269).
                        // It runs out to (17.228, 15.553), steps to (16.721, 16.061), returns to
                        // (14.437, 14.538), then closes with a radius 1.27 arc. Both arc ends lie
                        // about 1.27 from the ring's centre, so the hub is centred in the ring.
                        moveTo(15.492f, 12.564f)
                        curveToRelative(0.14f, 0.209f, 0.214f, 0.454f, 0.214f, 0.705f)
                        lineToRelative(1.522f, 2.284f)
                        lineToRelative(-0.507f, 0.508f)
                        lineToRelative(-2.284f, -1.523f)
                        arcToRelative(1.27f, 1.27f, 0f, isMoreThanHalf = true, isPositiveArc = true, 1.055f, -1.974f)
                        close()
                    }
                    // EvenOdd lets the inner circle cancel the outer one. This leaves a ring 6.345
                    // - 4.822 = 1.523 wide, matching the stripes and the top bar.
                    path(
                        fill = SolidColor(Color(0xFF000000)),
                        fillAlpha = 1f,
                        stroke = null,
                        strokeAlpha = 1f,
                        strokeLineWidth = 1f,
                        strokeLineCap = Butt,
                        strokeLineJoin = Miter,
                        strokeLineMiter = 4f,
                        pathFillType = PathFillType.EvenOdd
                    ) {
                        // Each circle is drawn as two arcs between the ends of a vertical
                        // diameter. The outer circle runs down 12.69 from (14.437, 6.924), and the
                        // inner runs down 9.644 from (14.437, 8.447), so both are centred at y =
                        // 13.269.
                        moveTo(14.437f, 6.924f)
                        arcToRelative(6.345f, 6.345f, 0f, isMoreThanHalf = true, isPositiveArc = false, 0f, 12.69f)
                        arcToRelative(6.345f, 6.345f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, -12.69f)
                        close()
                        moveTo(14.437f, 8.447f)
                        arcToRelative(4.822f, 4.822f, 0f, isMoreThanHalf = true, isPositiveArc = true, 0f, 9.644f)
                        arcToRelative(4.822f, 4.822f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, -9.644f)
                        close()
                    }
                }
                .build()
        return _intensityMinutes
    }
