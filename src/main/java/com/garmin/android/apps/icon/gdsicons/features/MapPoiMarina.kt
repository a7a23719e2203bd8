/*
 * Supplies a 24 by 24 dp vector icon as an extension on FeaturesGroup, built on the first read and
 * then cached in a file-private variable. It is made of three black paths: an arched band open at
 * the bottom, an outline with a rounded bowl along its lower edge, and a narrow curved sliver on
 * the left.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.MapPoiMarina: ImageVector
    public get() {
        if (_mapPoiMarina != null) {
            return _mapPoiMarina!!
        }
        // With autoMirror set, Compose flips the drawing horizontally in right-to-left layouts, so
        // there the left-side sliver appears on the right.
        _mapPoiMarina = ImageVector.Builder(
            name = "MapPoiMarina",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // The band is one closed path. The outer arc runs from the top (12, 2) down the left
            // side to y 16.7694, and a short step right to 4.4901 joins the inner arc. The inner
            // arc passes over (12, 3.1314) to the right side, and a second step out to 20.7615
            // returns along the outer arc. The band is therefore about 1.13 units thick at the
            // top, since 3.1314 − 2 = 1.1314.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(x = 11.9999f, y = 2f)
                curveTo(x1 = 10.2708f, y1 = 2.0086f, x2 = 8.5734f,
                        y2 = 2.4649f, x3 = 7.0729f, y3 = 3.3243f)
                curveTo(x1 = 5.5725f, y1 = 4.1838f, x2 = 4.3201f,
                        y2 = 5.4171f, x3 = 3.4379f, y3 = 6.9043f)
                curveTo(x1 = 2.5557f, y1 = 8.3915f, x2 = 2.0736f,
                        y2 = 10.0818f, x3 = 2.0387f, y3 = 11.8106f)
                curveTo(x1 = 2.0037f, y1 = 13.5394f, x2 = 2.417f,
                        y2 = 15.2478f, x3 = 3.2384f, y3 = 16.7694f)
                horizontalLineTo(4.4901f)
                curveTo(x1 = 3.6397f, y1 = 15.4254f, x2 = 3.1656f,
                        y2 = 13.8778f, x3 = 3.1174f, y3 = 12.288f)
                curveTo(x1 = 3.069f, y1 = 10.6983f, x2 = 3.4483f,
                        y2 = 9.1247f, x3 = 4.2154f, y3 = 7.7315f)
                curveTo(x1 = 4.9826f, y1 = 6.3383f, x2 = 6.1096f,
                        y2 = 5.1765f, x3 = 7.4789f, y3 = 4.3674f)
                curveTo(x1 = 8.8482f, y1 = 3.5583f, x2 = 10.4095f,
                        y2 = 3.1314f, x3 = 11.9999f, y3 = 3.1314f)
                curveTo(x1 = 13.5904f, y1 = 3.1314f, x2 = 15.1517f,
                        y2 = 3.5583f, x3 = 16.521f, y3 = 4.3674f)
                curveTo(x1 = 17.8903f, y1 = 5.1765f, x2 = 19.0173f,
                        y2 = 6.3383f, x3 = 19.7845f, y3 = 7.7315f)
                curveTo(x1 = 20.5516f, y1 = 9.1247f, x2 = 20.9309f,
                        y2 = 10.6983f, x3 = 20.8825f, y3 = 12.288f)
                curveTo(x1 = 20.8342f, y1 = 13.8778f, x2 = 20.3602f,
                        y2 = 15.4254f, x3 = 19.5098f, y3 = 16.7694f)
                horizontalLineTo(20.7615f)
                curveTo(x1 = 21.5829f, y1 = 15.2478f, x2 = 21.9962f,
                        y2 = 13.5394f, x3 = 21.9612f, y3 = 11.8106f)
                curveTo(x1 = 21.9263f, y1 = 10.0818f, x2 = 21.4442f,
                        y2 = 8.3915f, x3 = 20.562f, y3 = 6.9043f)
                curveTo(x1 = 19.6798f, y1 = 5.4171f, x2 = 18.4274f,
                        y2 = 4.1838f, x3 = 16.927f, y3 = 3.3243f)
                curveTo(x1 = 15.4265f, y1 = 2.4649f, x2 = 13.7291f,
                        y2 = 2.0086f, x3 = 11.9999f, y3 = 2f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000))) {
                // One outline covers two areas. Above y 17.6456 it lies right of x ≈ 12 and
                // reaches up to (12, 3.6271) through a thin upright between x 11.6245 and 12.2503.
                // Below that line, the bowl runs from x 3.7391 down through (12, 22) and back up
                // to x 20.2608. The final horizontal line returns to the start point.
                moveTo(x = 12.6258f, y = 17.6456f)
                horizontalLineTo(16.1436f)
                lineTo(x = 19.1343f, y = 15.1423f)
                curveTo(x1 = 17.7294f, y1 = 13.5855f, x2 = 16.5879f,
                        y2 = 11.8098f, x3 = 15.7549f, y3 = 9.8854f)
                curveTo(x1 = 15.1161f, y1 = 8.3829f, x2 = 14.9842f,
                        y2 = 6.7132f, x3 = 15.3794f, y3 = 5.1291f)
                lineTo(x = 12.2503f, y = 6.3808f)
                verticalLineTo(3.6271f)
                horizontalLineTo(11.9999f)
                lineTo(x = 11.6245f, y = 17.6456f)
                horizontalLineTo(3.7391f)
                curveTo(x1 = 4.6586f, y1 = 18.988f, x2 = 5.8914f,
                        y2 = 20.086f, x3 = 7.3308f, y3 = 20.8448f)
                curveTo(x1 = 8.7702f, y1 = 21.6035f, x2 = 10.3728f,
                        y2 = 22f, x3 = 11.9999f, y3 = 22f)
                curveTo(x1 = 13.6271f, y1 = 22f, x2 = 15.2297f,
                        y2 = 21.6035f, x3 = 16.6691f, y3 = 20.8448f)
                curveTo(x1 = 18.1085f, y1 = 20.086f, x2 = 19.3413f,
                        y2 = 18.988f, x3 = 20.2608f, y3 = 17.6456f)
                horizontalLineTo(12.6258f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000))) {
                // This is a closed sliver bounded by curves and one straight edge, running from
                // its low end near (5.99, 17.02) up to its tip at (11.37, 5.755). It sits left of
                // the upright in the second path.
                moveTo(x = 6.4927f, y = 11.2622f)
                curveTo(x1 = 5.3662f, y1 = 15.5178f, x2 = 5.992f,
                        y2 = 17.0198f, x3 = 5.992f, y3 = 17.0198f)
                lineTo(x = 10.1225f, y = 15.1423f)
                curveTo(x1 = 9.4852f, y1 = 14.0886f, x2 = 9.1799f,
                        y2 = 12.8674f, x3 = 9.2463f, y3 = 11.6377f)
                curveTo(x1 = 9.1212f, y1 = 8.8841f, x2 = 11.3741f,
                        y2 = 5.755f, x3 = 11.3741f, y3 = 5.755f)
                curveTo(x1 = 10.2051f, y1 = 6.2567f, x2 = 9.1613f,
                        y2 = 7.0106f, x3 = 8.3174f, y3 = 7.9626f)
                curveTo(x1 = 7.4736f, y1 = 8.9146f, x2 = 6.8505f,
                        y2 = 10.0414f, x3 = 6.4927f, y3 = 11.2622f)
                close()
            }
        }.build()

        // Returns the instance just stored, so the first read and every later one give the same
        // object.
        return _mapPoiMarina!!
    }

private var _mapPoiMarina: ImageVector? = null
