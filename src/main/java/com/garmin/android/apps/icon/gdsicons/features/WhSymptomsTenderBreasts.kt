/*
 * Builds and caches a 24 by 24 vector icon made of one filled path that holds eleven closed
 * contours. Five short marks sit at the left edge, five near-mirrored marks at the right edge, and
 * one larger shape in the middle. The WhSymptomsTenderBreasts getter returns the file-private
 * cached value if it is set; otherwise it runs the Builder, stores the result and returns it. All
 * contours share one NonZero fill, and nothing but this path is drawn.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

@Suppress("UnusedReceiverParameter")
val FeaturesGroup.WhSymptomsTenderBreasts: ImageVector
    get() {
        if (whSymptomsTenderBreasts != null) {
            return whSymptomsTenderBreasts!!
        }
        whSymptomsTenderBreasts = Builder(
            name = "WhSymptomsTenderBreasts",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Each left mark is a small closed shape built from two straight edges joined by
                // short curves. Together the marks lie between x 2.0 and 4.65 and between y 8.53
                // and 16.94.
                moveTo(4.1919f, 10.0869f)
                lineTo(3.0234f, 9.4015f)
                curveTo(3.2367f, 9.0885f, 3.484f, 8.7923f, 3.7569f, 8.53f)
                lineTo(4.6439f, 9.5792f)
                curveTo(4.4819f, 9.74f, 4.3284f, 9.9092f, 4.1919f, 10.0954f)
                // The curve ends at y 10.0954, 0.0085 past the start. This step brings the pen
                // back to (4.1919, 10.0869) so that close() meets the start exactly, and several
                // later marks end the same way.
                verticalLineTo(10.0869f)
                close()
                moveTo(2.0256f, 13.3277f)
                lineTo(3.3731f, 13.0908f)
                curveTo(3.3475f, 12.9554f, 3.3475f, 12.8454f, 3.3475f, 12.7523f)
                verticalLineTo(12.4138f)
                lineTo(2.0f, 12.1769f)
                verticalLineTo(12.7523f)
                curveTo(2.0f, 12.9723f, 2.0f, 13.1415f, 2.0256f, 13.3277f)
                close()
                moveTo(3.0234f, 16.0608f)
                curveTo(3.2367f, 16.3738f, 3.484f, 16.67f, 3.7569f, 16.9408f)
                lineTo(4.6269f, 15.8915f)
                curveTo(4.4648f, 15.7308f, 4.3113f, 15.5615f, 4.1748f, 15.3754f)
                lineTo(3.0234f, 16.0608f)
                close()
                moveTo(3.5181f, 13.9623f)
                lineTo(2.1706f, 14.1992f)
                curveTo(2.2644f, 14.5715f, 2.3923f, 14.9354f, 2.5629f, 15.2823f)
                lineTo(3.7313f, 14.5969f)
                curveTo(3.6461f, 14.3938f, 3.5778f, 14.1823f, 3.5181f, 13.9708f)
                verticalLineTo(13.9623f)
                close()
                moveTo(3.7484f, 10.8738f)
                lineTo(2.58f, 10.1885f)
                curveTo(2.4094f, 10.5354f, 2.2815f, 10.8992f, 2.1876f, 11.2715f)
                lineTo(3.5352f, 11.5085f)
                curveTo(3.5949f, 11.2969f, 3.6631f, 11.0854f, 3.7484f, 10.8823f)
                verticalLineTo(10.8738f)
                close()
                // The right marks take x values of about 24 minus the left ones, for example
                // 19.8081 = 24 − 4.1919, so they mirror the left marks about x = 12. Some y values
                // differ slightly, as with 13.9538 against 13.9623, and the marks are listed in a
                // different order.
                moveTo(19.8081f, 10.0869f)
                lineTo(20.9765f, 9.4015f)
                curveTo(20.7633f, 9.0885f, 20.516f, 8.7923f, 20.2431f, 8.53f)
                lineTo(19.3561f, 9.5792f)
                curveTo(19.5181f, 9.74f, 19.6716f, 9.9092f, 19.8081f, 10.0954f)
                verticalLineTo(10.0869f)
                close()
                moveTo(22.0f, 12.7523f)
                verticalLineTo(12.1769f)
                lineTo(20.6525f, 12.4138f)
                verticalLineTo(12.7523f)
                curveTo(20.6525f, 12.8454f, 20.6525f, 12.9554f, 20.6269f, 13.0908f)
                lineTo(21.9744f, 13.3277f)
                curveTo(22.0f, 13.1331f, 22.0f, 12.9723f, 22.0f, 12.7523f)
                close()
                moveTo(19.8252f, 15.3754f)
                curveTo(19.6887f, 15.5615f, 19.5352f, 15.7308f, 19.3731f, 15.8915f)
                lineTo(20.2431f, 16.9408f)
                curveTo(20.516f, 16.67f, 20.7633f, 16.3823f, 20.9765f, 16.0608f)
                lineTo(19.8252f, 15.3754f)
                close()
                moveTo(20.2772f, 14.5885f)
                lineTo(21.4456f, 15.2738f)
                curveTo(21.6162f, 14.9269f, 21.7441f, 14.5631f, 21.838f, 14.1908f)
                lineTo(20.4904f, 13.9538f)
                curveTo(20.4307f, 14.1654f, 20.3625f, 14.3769f, 20.2772f, 14.58f)
                verticalLineTo(14.5885f)
                close()
                moveTo(20.4648f, 11.5085f)
                lineTo(21.8124f, 11.2715f)
                curveTo(21.7185f, 10.8992f, 21.5906f, 10.5354f, 21.42f, 10.1885f)
                lineTo(20.2516f, 10.8738f)
                curveTo(20.3369f, 11.0769f, 20.4051f, 11.2885f, 20.4648f, 11.5f)
                verticalLineTo(11.5085f)
                close()
                // The central contour starts at the top-right point (15.9701, 6.0), curves down
                // the right side to about y 17.0, and crosses the bottom through (12.1919,
                // 16.1369). It then climbs the left side to (8.4136, 6.0).
                moveTo(15.9701f, 6.0f)
                curveTo(18.3241f, 9.1308f, 18.9808f, 13.1077f, 17.7015f, 16.6531f)
                lineTo(17.5736f, 17.0f)
                lineTo(17.2324f, 16.89f)
                curveTo(15.629f, 16.3908f, 13.9062f, 16.1369f, 12.1919f, 16.1369f)
                curveTo(10.4691f, 16.1285f, 8.7548f, 16.3823f, 7.1514f, 16.89f)
                lineTo(6.8102f, 17.0f)
                lineTo(6.6823f, 16.6531f)
                curveTo(5.403f, 13.1077f, 6.0597f, 9.1223f, 8.4136f, 6.0f)
                // From here the path runs back along the inner edge. A short top edge reaches x
                // 9.42, then curves dip to (12.209, 13.8438) and rise to (17.113, 9.7654). The
                // area between this edge and the top opening, from x 9.42 to 15.0064, lies outside
                // the contour and stays unfilled.
                horizontalLineTo(9.42f)
                curveTo(8.4563f, 7.1423f, 7.7484f, 8.42f, 7.3134f, 9.7654f)
                // The inner edge is split into many short cubic segments, each starting where the
                // last one ended. The run from x 7.3134 to 12.209 and the run from 12.209 to
                // 17.113 are close mirror images about x ≈ 12.21.
                curveTo(7.5266f, 9.9092f, 7.7228f, 10.0615f, 7.9275f, 10.2054f)
                curveTo(8.1237f, 10.3408f, 8.3113f, 10.4762f, 8.5075f, 10.62f)
                curveTo(8.7719f, 10.8231f, 9.0363f, 11.0262f, 9.3006f, 11.2292f)
                curveTo(9.4712f, 11.3646f, 9.6418f, 11.4915f, 9.8124f, 11.6354f)
                curveTo(10.1023f, 11.8723f, 10.3753f, 12.1092f, 10.6482f, 12.3546f)
                curveTo(10.7761f, 12.4731f, 10.9211f, 12.5915f, 11.049f, 12.71f)
                curveTo(11.4499f, 13.0738f, 11.8422f, 13.4631f, 12.209f, 13.8438f)
                curveTo(12.5842f, 13.4631f, 12.968f, 13.0738f, 13.3689f, 12.71f)
                curveTo(13.5053f, 12.5915f, 13.6503f, 12.4731f, 13.7783f, 12.3546f)
                curveTo(14.0512f, 12.1092f, 14.3241f, 11.8723f, 14.6055f, 11.6354f)
                curveTo(14.7761f, 11.4915f, 14.9467f, 11.3646f, 15.1258f, 11.2208f)
                curveTo(15.3902f, 11.0092f, 15.6461f, 10.8062f, 15.919f, 10.6115f)
                curveTo(16.1066f, 10.4762f, 16.3028f, 10.3408f, 16.4989f, 10.1969f)
                curveTo(16.7036f, 10.0615f, 16.8998f, 9.9008f, 17.113f, 9.7654f)
                curveTo(16.6866f, 8.42f, 15.9701f, 7.1423f, 15.0064f, 6.0f)
                // The top edge steps right to 16.0128, then back to 16.0043 and on to 15.9701, the
                // contour's start, so close() adds no further segment.
                horizontalLineTo(16.0128f)
                horizontalLineTo(16.0043f)
                horizontalLineTo(15.9701f)
                close()
            }
        }.build()
        return whSymptomsTenderBreasts!!
    }

/**
 * Stays null until the first read of the property; no code here resets it afterwards.
 */
private var whSymptomsTenderBreasts: ImageVector? = null
