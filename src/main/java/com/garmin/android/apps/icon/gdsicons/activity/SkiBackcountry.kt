/*
 * Builds and caches a 24-by-24 vector icon drawn as one filled black path of five closed outlines.
 * Of the three icons here, it is the only one set to mirror in right-to-left layouts. A private
 * nullable field holds the result; the ActivityGroup getter returns it when set, and otherwise
 * builds it, stores it and returns it.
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

/**
 * Null until first read, then shared by every receiver, since the getter ignores its receiver.
 */
private var skiBackcountryIcon: ImageVector? = null

public val ActivityGroup.getSkiBackcountry: ImageVector
    get() {
        if (skiBackcountryIcon != null) {
            return skiBackcountryIcon!!
        }

        // autoMirror = true makes Compose flip the drawing horizontally in right-to-left layouts.
        // The coordinates below describe the left-to-right form; for example, the band end at x
        // 2.0237 appears at 24 − 2.0237 = 21.9763.
        skiBackcountryIcon = ImageVector.Builder(
            name = "SkiBackcountry",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // All five outlines share one NonZero path. Where one contour lies inside another, it
            // shows as a hole only if it winds the opposite way, so reversing a contour's point
            // order can change what is filled.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(x = 5.7844f, y = 20.1719f)
                lineTo(x = 8.2393f, y = 16.6202f)

                lineTo(x = 8.9705f, y = 14.2697f)
                lineTo(x = 7.2469f, y = 13.4340f)
                lineTo(x = 6.9857f, y = 16.3068f)

                lineTo(x = 5.2621f, y = 19.5452f)
                lineTo(x = 5.7844f, y = 20.1719f)
                close()

                // The largest outline. From (20.8794, 16.6724) it climbs the edge at x 16.7008 to
                // y 5.1292, crosses left to about x 7.6 and comes back down through the middle. It
                // then runs a slanted strip to (2.0237, 20.9032), whose end edge is about 1.12
                // long, and back to (20.6705, 18.3961).
                moveTo(x = 20.8794f, y = 16.6724f)
                lineTo(x = 19.9392f, y = 17.4037f)
                lineTo(x = 16.7008f, y = 18.0304f)
                verticalLineTo(y = 5.1292f)
                lineTo(x = 16.3352f, y = 4.8158f)
                lineTo(x = 13.8803f, y = 6.2783f)
                lineTo(x = 8.9705f, y = 6.0693f)
                lineTo(x = 7.6125f, y = 11.7626f)
                curveTo(
                    x1 = 7.5080f,
                    y1 = 12.2327f,
                    x2 = 7.5603f,
                    y2 = 12.4939f,
                    x3 = 8.0303f,
                    y3 = 12.7028f
                )
                lineTo(x = 11.4254f, y = 14.1653f)
                lineTo(x = 8.6571f, y = 19.0228f)
                lineTo(x = 9.9107f, y = 18.8139f)
                lineTo(x = 12.1044f, y = 14.9488f)
                lineTo(x = 12.9924f, y = 18.2394f)
                lineTo(x = 13.7236f, y = 18.6572f)
                lineTo(x = 2.0237f, y = 20.9032f)
                lineTo(x = 2.2326f, y = 22.0001f)
                lineTo(x = 20.6705f, y = 18.3961f)

                lineTo(x = 21.9763f, y = 16.4635f)
                lineTo(x = 20.8794f, y = 16.6724f)
                close()

                moveTo(x = 15.7084f, y = 18.2394f)
                lineTo(x = 13.8281f, y = 18.6050f)
                lineTo(x = 13.3580f, y = 13.3818f)
                lineTo(x = 13.1491f, y = 13.2773f)
                lineTo(x = 14.8727f, y = 10.2479f)
                lineTo(x = 13.9326f, y = 9.9345f)
                lineTo(x = 12.4178f, y = 9.4122f)
                lineTo(x = 12.0000f, y = 10.7702f)
                horizontalLineTo(x = 13.3058f)
                lineTo(x = 12.2611f, y = 12.5461f)
                lineTo(x = 10.5375f, y = 11.5014f)
                lineTo(x = 11.5821f, y = 8.1586f)
                lineTo(x = 14.1415f, y = 7.5318f)

                lineTo(x = 15.6562f, y = 6.1216f)
                lineTo(x = 15.7084f, y = 18.2394f)
                close()

                // A roughly round outline made of four curves, spanning about x 9.6 to 12.8 and y
                // 2.0 to 5.34.
                moveTo(x = 11.0598f, y = 5.3381f)
                curveTo(
                    x1 = 11.7746f,
                    y1 = 5.3925f,
                    x2 = 12.4845f,
                    y2 = 4.9455f,
                    x3 = 12.7443f,
                    y3 = 4.2774f
                )
                curveTo(
                    x1 = 13.1566f,
                    y1 = 3.2174f,
                    x2 = 12.3529f,
                    y2 = 2.0322f,
                    x3 = 11.2335f,
                    y3 = 2.0007f
                )
                curveTo(
                    x1 = 10.5169f,
                    y1 = 1.9806f,
                    x2 = 9.8293f,
                    y2 = 2.4610f,
                    x3 = 9.6017f,
                    y3 = 3.1408f
                )
                curveTo(
                    x1 = 9.2614f,
                    y1 = 4.1571f,
                    x2 = 10.0058f,
                    y2 = 5.2579f,
                    x3 = 11.0598f,
                    y3 = 5.3381f
                )

                close()
                // In the next curve, the first control point equals the start point (6.5156,
                // 5.7037), so the curve leaves that corner heading toward its second control
                // point.
                moveTo(x = 5.0531f, y = 11.2403f)
                lineTo(x = 6.5156f, y = 11.7104f)

                lineTo(x = 8.1348f, y = 6.0171f)
                lineTo(x = 6.5156f, y = 5.7037f)
                curveTo(
                    x1 = 6.5156f,
                    y1 = 5.7037f,
                    x2 = 4.5830f,
                    y2 = 8.6287f,
                    x3 = 4.4264f,
                    y3 = 9.7256f
                )
                curveTo(
                    x1 = 4.2696f,
                    y1 = 10.8224f,
                    x2 = 4.3741f,
                    y2 = 10.9791f,
                    x3 = 5.0531f,
                    y3 = 11.2403f
                )
                close()
            }
        }.build()

        // Assigned just above, so the assertion holds here.
        return skiBackcountryIcon!!
    }
