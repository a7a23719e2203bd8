/*
 * Defines a 24 by 24 dp round-plate icon as a lazily cached extension property on FeaturesGroup. A
 * single even-odd path holds a solid disc plus four inner subpaths: a centre hole and three curved
 * slots. Because each inner subpath lies inside the disc, each one is left empty.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

val FeaturesGroup.strengthPlate: ImageVector
    get() {
        // The cached vector is returned as-is; building happens only while the field is still
        // null.
        if (_strengthPlate != null) {
            return _strengthPlate!!
        }
        _strengthPlate = Builder(name = "StrengthPlate", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // Under EvenOdd, every subpath below that lies fully inside the outer disc becomes a
            // hole. If two holes overlapped, or one crossed the rim, the shared area would be
            // filled again.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                    1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                // The outer disc has radius 10 about (12, 12) and is built from four cubic quarter
                // arcs. The control offset 5.5228 is 10 × 0.55228, the usual constant for
                // approximating a quarter circle with one cubic.
                moveTo(22.0f, 12.0f)
                curveTo(22.0f, 17.5228f, 17.5228f, 22.0f, 12.0f, 22.0f)
                curveTo(6.4771f, 22.0f, 2.0f, 17.5228f, 2.0f, 12.0f)
                curveTo(2.0f, 6.4771f, 6.4771f, 2.0f, 12.0f, 2.0f)
                curveTo(17.5228f, 2.0f, 22.0f, 6.4771f, 22.0f, 12.0f)
                close()
                // Centre hole of radius 1.7647 (13.7647 − 12).
                moveTo(13.7647f, 12.0f)
                curveTo(13.7647f, 12.9746f, 12.9746f, 13.7647f, 12.0f, 13.7647f)
                curveTo(11.0254f, 13.7647f, 10.2353f, 12.9746f, 10.2353f, 12.0f)
                curveTo(10.2353f, 11.0254f, 11.0254f, 10.2353f, 12.0f, 10.2353f)
                curveTo(12.9746f, 10.2353f, 13.7647f, 11.0254f, 13.7647f, 12.0f)
                close()
                // Right-hand slot: an arc band between about 5.81 and 7.87 from the centre, for
                // example (17.8037, 11.7231) and (19.8602, 11.625). Its ends are rounded by curves
                // of radius about 1.03, half the band width.
                moveTo(19.8602f, 11.625f)
                curveTo(19.8873f, 12.1928f, 19.4489f, 12.6752f, 18.881f, 12.7023f)
                curveTo(18.3131f, 12.7294f, 17.8308f, 12.291f, 17.8037f, 11.7231f)
                curveTo(17.76f, 10.8072f, 17.5002f, 9.9146f, 17.0454f, 9.1184f)
                curveTo(16.5907f, 8.3222f, 15.9539f, 7.6449f, 15.1873f, 7.1419f)
                curveTo(14.7119f, 6.83f, 14.5794f, 6.1919f, 14.8913f, 5.7165f)
                curveTo(15.2031f, 5.2412f, 15.8413f, 5.1086f, 16.3167f, 5.4205f)
                curveTo(17.355f, 6.1017f, 18.2173f, 7.019f, 18.8332f, 8.0974f)
                curveTo(19.4491f, 9.1757f, 19.801f, 10.3845f, 19.8602f, 11.625f)
                close()
                // The left-hand slot mirrors the right one about x = 12, at the same radii.
                moveTo(5.1126f, 12.6378f)
                curveTo(5.6803f, 12.6702f, 6.1667f, 12.2364f, 6.1991f, 11.6688f)
                curveTo(6.2513f, 10.7533f, 6.5195f, 9.8632f, 6.9817f, 9.0713f)
                curveTo(7.4439f, 8.2794f, 8.0869f, 7.6081f, 8.8583f, 7.1123f)
                curveTo(9.3365f, 6.8049f, 9.475f, 6.168f, 9.1676f, 5.6897f)
                curveTo(8.8602f, 5.2115f, 8.2233f, 5.073f, 7.745f, 5.3804f)
                curveTo(6.7004f, 6.0518f, 5.8295f, 6.961f, 5.2035f, 8.0336f)
                curveTo(4.5776f, 9.1061f, 4.2144f, 10.3116f, 4.1436f, 11.5514f)
                curveTo(4.1112f, 12.119f, 4.545f, 12.6054f, 5.1126f, 12.6378f)
                close()
                // Bottom slot at the same radii, running from about (8.39, 18.99) round to (15.54,
                // 19.03). All three slots stay clear of the centre hole and the rim, so the
                // even-odd holes stay separate.
                moveTo(11.9728f, 17.8103f)
                curveTo(12.8897f, 17.8146f, 13.7946f, 17.6018f, 14.6135f, 17.1894f)
                curveTo(15.1213f, 16.9336f, 15.7403f, 17.1379f, 15.996f, 17.6457f)
                curveTo(16.2517f, 18.1535f, 16.0474f, 18.7724f, 15.5396f, 19.0281f)
                curveTo(14.4305f, 19.5867f, 13.205f, 19.8749f, 11.9631f, 19.8691f)
                curveTo(10.7213f, 19.8633f, 9.4985f, 19.5637f, 8.3947f, 18.9947f)
                curveTo(7.8893f, 18.7342f, 7.6908f, 18.1134f, 7.9513f, 17.6081f)
                curveTo(8.2118f, 17.1027f, 8.8326f, 16.9042f, 9.3379f, 17.1647f)
                curveTo(10.153f, 17.5848f, 11.0558f, 17.806f, 11.9728f, 17.8103f)
                close()
            }
        }
            .build()
        // The !! holds because the field was assigned just above.
        return _strengthPlate!!
    }

/**
 * Cache for the built plate icon, filled on the first read.
 */
private var _strengthPlate: ImageVector? = null
