/*
 * Builds a 24 by 25 vector icon from five filled black paths. It stores the icon in a file-private
 * variable so the ImageVector is created only on first access. The FeaturesGroup extension getter
 * returns the cached instance if one exists. Otherwise it runs ImageVector.Builder, saves the
 * result and returns it. Paths are painted in declaration order.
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
 * Holds the built icon; it is null until the first read of the getter and holds the same instance
 * afterwards.
 */
private var functionalThresholdPower: ImageVector? = null

/**
 * Later reads skip the builder completely and return the stored object.
 */
val FeaturesGroup.CyclingMetricsFunctionalThresholdPower: ImageVector get() {
    if (functionalThresholdPower != null) {
        return functionalThresholdPower!!
    }
    // The default size equals the 24 by 25 viewport, so one path unit is one dp at default size.
    // autoMirror is false here, so the icon keeps the same orientation in right-to-left layouts.
    functionalThresholdPower = Builder(name = "CyclingMetricsFunctionalThresholdPower",
                defaultWidth = 24.0.dp, defaultHeight = 25.0.dp, viewportWidth = 24.0f,
                viewportHeight = 25.0f, autoMirror = false).apply {
        // Stroke is null on every path, so only the opaque black fill is drawn and the stroke
        // arguments are inert. This outline is a closed contour of straight segments, with two
        // curves between (10.4946, 18.4224) and (14.6251, 12.2933).
        path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
            moveTo(11.8467f, 2.5f)
            lineTo(4.0967f, 14.5f)
            horizontalLineTo(8.9967f)
            lineTo(7.7467f, 22.5f)
            lineTo(10.4946f, 18.4224f)
            curveTo(10.4347f, 18.105f, 10.4034f, 17.7775f, 10.4034f, 17.4426f)
            curveTo(10.4034f, 14.895f, 12.2179f, 12.7713f, 14.6251f, 12.2933f)
            lineTo(15.4967f, 11.0f)
            horizontalLineTo(10.5967f)
            lineTo(11.8467f, 2.5f)
            close()
        }
        // The horizontalLineTo ends at y 17.4426, which matches the centre height of the ring
        // drawn last, so this curved band lines up with that ring.
        path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
            moveTo(16.4034f, 14.8154f)
            curveTo(16.1542f, 14.7383f, 15.8951f, 14.6969f, 15.634f, 14.6926f)
            curveTo(15.2712f, 14.6926f, 14.9121f, 14.764f, 14.5776f, 14.9028f)
            curveTo(14.2431f, 15.0416f, 13.9399f, 15.245f, 13.6857f, 15.501f)
            curveTo(13.4315f, 15.757f, 13.2315f, 16.0606f, 13.0972f, 16.394f)
            curveTo(12.963f, 16.7273f, 12.8972f, 17.0838f, 12.9038f, 17.4426f)
            horizontalLineTo(13.6484f)
            curveTo(13.6484f, 16.9217f, 13.8576f, 16.422f, 14.23f, 16.0537f)
            curveTo(14.6023f, 15.6853f, 15.1074f, 15.4783f, 15.634f, 15.4783f)
            horizontalLineTo(16.0063f)
            lineTo(16.4034f, 14.8154f)
            close()
        }
        // This is a single closed contour with NonZero fill. Three straight segments lead into a
        // chain of curves that wind around a point near (15.69, 17.4) and return to the start.
        path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
            moveTo(15.741f, 16.683f)
            lineTo(17.0284f, 15.0426f)
            lineTo(17.4284f, 15.3426f)
            lineTo(16.3327f, 17.0792f)
            curveTo(16.37f, 17.1497f, 16.3961f, 17.2263f, 16.4094f, 17.3061f)
            curveTo(16.4257f, 17.4037f, 16.4225f, 17.5036f, 16.4f, 17.6f)
            curveTo(16.3775f, 17.6963f, 16.3362f, 17.7873f, 16.2784f, 17.8676f)
            curveTo(16.1771f, 18.0084f, 16.0302f, 18.1097f, 15.8626f, 18.1543f)
            curveTo(15.6951f, 18.1989f, 15.5172f, 18.1841f, 15.3594f, 18.1124f)
            curveTo(15.2015f, 18.0407f, 15.0734f, 17.9164f, 14.9968f, 17.7609f)
            curveTo(14.9202f, 17.6053f, 14.8998f, 17.428f, 14.9392f, 17.2592f)
            curveTo(14.9786f, 17.0903f, 15.0753f, 16.9403f, 15.2128f, 16.8347f)
            curveTo(15.3504f, 16.7291f, 15.5203f, 16.6744f, 15.6936f, 16.6799f)
            curveTo(15.7095f, 16.6805f, 15.7253f, 16.6815f, 15.741f, 16.683f)
            close()
        }
        // This small closed curve also ends at the ring's centre height, y 17.4426. It spans x
        // 17.6534 to 18.4034, a band 0.75 wide.
        path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
            moveTo(18.4034f, 17.4426f)
            curveTo(18.3998f, 16.8559f, 18.2069f, 16.286f, 17.8534f, 15.8176f)
            lineTo(17.3784f, 16.4176f)
            curveTo(17.5619f, 16.7278f, 17.657f, 17.0823f, 17.6534f, 17.4426f)
            horizontalLineTo(18.4034f)
            close()
        }
        // EvenOdd fill leaves the area inside the second contour empty, which produces a ring. The
        // outer contour is centred at (15.6534, 17.4426), and its radius is 19.9034 - 15.6534 =
        // 4.25.
        path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
            moveTo(15.6534f, 13.1926f)
            curveTo(14.8128f, 13.1926f, 13.9911f, 13.4419f, 13.2922f, 13.9089f)
            curveTo(12.5933f, 14.3759f, 12.0486f, 15.0396f, 11.7269f, 15.8162f)
            curveTo(11.4052f, 16.5928f, 11.3211f, 17.4473f, 11.485f, 18.2718f)
            curveTo(11.649f, 19.0962f, 12.0538f, 19.8535f, 12.6482f, 20.4478f)
            curveTo(13.2426f, 21.0422f, 13.9998f, 21.447f, 14.8242f, 21.611f)
            curveTo(15.6487f, 21.775f, 16.5032f, 21.6908f, 17.2798f, 21.3691f)
            curveTo(18.0564f, 21.0474f, 18.7201f, 20.5027f, 19.1871f, 19.8038f)
            curveTo(19.6541f, 19.1049f, 19.9034f, 18.2832f, 19.9034f, 17.4426f)
            curveTo(19.9034f, 16.3155f, 19.4556f, 15.2345f, 18.6586f, 14.4374f)
            curveTo(17.8616f, 13.6404f, 16.7806f, 13.1926f, 15.6534f, 13.1926f)
            close()
            // The inner contour shares the centre and has a radius of 17.4426 - 13.9426 = 3.5, so
            // the ring is 0.75 units wide. This matches the width of the band in the path above.
            moveTo(15.6534f, 13.9426f)
            curveTo(16.3456f, 13.9426f, 17.0223f, 14.1479f, 17.5979f, 14.5325f)
            curveTo(18.1734f, 14.9171f, 18.6221f, 15.4637f, 18.887f, 16.1032f)
            curveTo(19.1519f, 16.7428f, 19.2212f, 17.4465f, 19.0861f, 18.1254f)
            curveTo(18.9511f, 18.8044f, 18.6177f, 19.428f, 18.1283f, 19.9175f)
            curveTo(17.6388f, 20.407f, 17.0151f, 20.7403f, 16.3362f, 20.8754f)
            curveTo(15.6573f, 21.0104f, 14.9535f, 20.9411f, 14.314f, 20.6762f)
            curveTo(13.6744f, 20.4113f, 13.1278f, 19.9627f, 12.7432f, 19.3871f)
            curveTo(12.3587f, 18.8116f, 12.1534f, 18.1349f, 12.1534f, 17.4426f)
            curveTo(12.1534f, 16.5144f, 12.5221f, 15.6241f, 13.1785f, 14.9678f)
            curveTo(13.8349f, 14.3114f, 14.7251f, 13.9426f, 15.6534f, 13.9426f)
            close()
        }
    }.build()
    // The cache was assigned just above, so the forced unwrap returns the new icon.
    return functionalThresholdPower!!
}
