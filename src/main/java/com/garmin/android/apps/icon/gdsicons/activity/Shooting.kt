/*
 * Builds a 24-by-24 vector icon from four filled black paths and caches it in a private file-level
 * variable, so later reads return the same object. A notched ring centred at (11.5, 13.5) holds a
 * pie-slice wedge, a bar sits above it, and a crosshair circle centred at (18, 18) sits in the
 * notch. The notch edges lie on a circle of radius 6 around the crosshair centre, so moving either
 * centre means recomputing the notch points.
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
 * Null until the first read, then shared by every ActivityGroup, since the getter ignores its
 * receiver.
 */
private var shootingIcon: ImageVector? = null

public val ActivityGroup.getShooting: ImageVector
    get() {
        if (shootingIcon != null) {
            return shootingIcon!!
        }

        // The default size equals the viewport, so one unit is one dp at 24.dp. Unlike
        // SkiBackcountry, autoMirror keeps its default, so right-to-left layouts draw this icon
        // unflipped.
        shootingIcon = ImageVector.Builder(
            name = "Shooting",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // A bar from x 9 to 15 and y 2 to 4, leaving a one-unit gap above the ring's top at y
            // 5. Like every path here, it has an opaque black fill and no stroke.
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
                moveTo(x = 15f, y = 2f)
                horizontalLineTo(x = 9f)
                verticalLineTo(y = 4f)
                horizontalLineTo(x = 15f)
                verticalLineTo(y = 2f)
                close()
            }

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
                // One contour traces a thick ring with a gap at the lower right. It starts on the
                // inner circle (radius 6.5: x 5 to 18, y 7 to 20), steps out along the notch to
                // the outer circle (radius 8.5: x 3 to 20, y 5 to 22), goes the long way round
                // through the left and top, steps back in at the notch and returns along the inner
                // circle.
                moveTo(x = 11.5f, y = 20f)
                curveTo(
                    x1 = 11.7789f,
                    y1 = 20f,
                    x2 = 12.0537f,
                    y2 = 19.9824f,
                    x3 = 12.3234f,
                    y3 = 19.9483f
                )
                // First notch edge. Both its ends are 6 units from the crosshair centre (18, 18);
                // for example, sqrt(5.6766² + 1.9483²) ≈ 6.0 for (12.3234, 19.9483).
                curveTo(
                    x1 = 12.5566f,
                    y1 = 20.628f,
                    x2 = 12.9085f,
                    y2 = 21.2525f,
                    x3 = 13.3542f,
                    y3 = 21.7972f
                )
                curveTo(
                    x1 = 12.7573f,
                    y1 = 21.9300f,
                    x2 = 12.1368f,
                    y2 = 22.0000f,
                    x3 = 11.5000f,
                    y3 = 22.0000f
                )
                curveTo(
                    x1 = 6.8056f,
                    y1 = 22.0000f,
                    x2 = 3.0000f,
                    y2 = 18.1944f,
                    x3 = 3.0000f,
                    y3 = 13.5000f
                )
                curveTo(
                    x1 = 3.0000f,
                    y1 = 8.8056f,
                    x2 = 6.8056f,
                    y2 = 5.0000f,
                    x3 = 11.5000f,
                    y3 = 5.0000f
                )
                curveTo(
                    x1 = 15.7916f,
                    y1 = 5.0000f,
                    x2 = 19.3404f,
                    y2 = 8.1805f,
                    x3 = 19.9178f,
                    y3 = 12.3130f
                )
                // Second notch edge, running from the outer circle inward to (18, 12), exactly 6
                // units above the crosshair centre. The next short curve ends at (17.8266,
                // 12.0025), also 6.0 away, where the inner arc begins.
                curveTo(
                    x1 = 19.3156f,
                    y1 = 12.1100f,
                    x2 = 18.6706f,
                    y2 = 12.0000f,
                    x3 = 18.0000f,
                    y3 = 12.0000f
                )
                curveTo(
                    x1 = 17.9420f,
                    y1 = 12.0000f,
                    x2 = 17.8842f,
                    y2 = 12.0008f,
                    x3 = 17.8266f,
                    y3 = 12.0025f
                )
                curveTo(
                    x1 = 17.1504f,
                    y1 = 9.1345f,
                    x2 = 14.5745f,
                    y2 = 7.0000f,
                    x3 = 11.5000f,
                    y3 = 7.0000f
                )
                curveTo(
                    x1 = 7.9102f,
                    y1 = 7.0000f,
                    x2 = 5.0000f,
                    y2 = 9.9101f,
                    x3 = 5.0000f,
                    y3 = 13.5000f
                )
                curveTo(
                    x1 = 5.0000f,
                    y1 = 17.0899f,
                    x2 = 7.9102f,
                    y2 = 20.0000f,
                    x3 = 11.5000f,
                    y3 = 20.0000f
                )
                close()
            }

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
                // A wedge pointing at the ring centre. One edge rises to (11.5, 8), radius 5.5,
                // and the arc returns to (7, 10.3369), whose distance is sqrt(4.5² + 3.1631²) ≈
                // 5.5. That leaves a one-unit gap to the ring's inner edge at 6.5.
                moveTo(x = 7f, y = 10.3369f)
                lineTo(x = 11.5f, y = 13.5f)
                verticalLineTo(y = 8f)
                curveTo(
                    x1 = 10.7944f,
                    y1 = 8.0f,
                    x2 = 10.1199f,
                    y2 = 8.1329f,
                    x3 = 9.5f,
                    y3 = 8.3749f
                )
                curveTo(
                    x1 = 9.1317f,
                    y1 = 8.5188f,
                    x2 = 8.7827f,
                    y2 = 8.7011f,
                    x3 = 8.458f,
                    y3 = 8.9171f
                )
                curveTo(
                    x1 = 7.8884f,
                    y1 = 9.2959f,
                    x2 = 7.3935f,
                    y2 = 9.7781f,
                    x3 = 7.0f,
                    y3 = 10.3369f
                )
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The crosshair's outer contour is a circle of radius 3.5 around (18, 18), broken
                // by four arms one unit wide that reach to 13 and 23. The arm sides meet the
                // circle at 18 − sqrt(3.5² − 0.5²) ≈ 14.5354.
                moveTo(x = 18.5f, y = 14.5354f)
                verticalLineTo(y = 13f)
                horizontalLineTo(x = 17.5f)
                verticalLineTo(y = 14.5354f)
                curveTo(
                    x1 = 15.967f,
                    y1 = 14.7546f,
                    x2 = 14.7546f,
                    y2 = 15.967f,
                    x3 = 14.5354f,
                    y3 = 17.5f
                )

                horizontalLineTo(x = 13f)
                verticalLineTo(y = 18.5f)
                horizontalLineTo(x = 14.5354f)

                curveTo(
                    x1 = 14.7546f,
                    y1 = 20.033f,
                    x2 = 15.967f,
                    y2 = 21.2454f,
                    x3 = 17.5f,
                    y3 = 21.4646f
                )

                verticalLineTo(y = 23f)
                horizontalLineTo(x = 18.5f)
                verticalLineTo(y = 21.4646f)

                curveTo(
                    x1 = 20.033f,
                    y1 = 21.2454f,
                    x2 = 21.2454f,
                    y2 = 20.033f,
                    x3 = 21.4646f,
                    y3 = 18.5f
                )

                horizontalLineTo(x = 23f)
                verticalLineTo(y = 17.5f)
                horizontalLineTo(x = 21.4646f)

                curveTo(
                    x1 = 21.2454f,
                    y1 = 15.967f,
                    x2 = 20.033f,
                    y2 = 14.7546f,
                    x3 = 18.5f,
                    y3 = 14.5354f
                )
                close()
                // An inner circle of radius 2.5 around the same centre. Under EvenOdd, points
                // inside it lie within both contours and stay unfilled, leaving a one-unit-thick
                // circle with the arms outside it.
                moveTo(x = 15.5f, y = 18.0f)
                curveTo(
                    x1 = 15.5f,
                    y1 = 16.6194f,
                    x2 = 16.6194f,
                    y2 = 15.5f,
                    x3 = 18.0f,
                    y3 = 15.5f
                )
                curveTo(
                    x1 = 19.3806f,
                    y1 = 15.5f,
                    x2 = 20.5f,
                    y2 = 16.6194f,
                    x3 = 20.5f,
                    y3 = 18.0f
                )
                curveTo(
                    x1 = 20.5f,
                    y1 = 19.3806f,
                    x2 = 19.3806f,
                    y2 = 20.5f,
                    x3 = 18.0f,
                    y3 = 20.5f
                )
                curveTo(
                    x1 = 16.6194f,
                    y1 = 20.5f,
                    x2 = 15.5f,
                    y2 = 19.3806f,
                    x3 = 15.5f,
                    y3 = 18.0f
                )
                close()
            }
        }.build()

        return shootingIcon!!
    }
