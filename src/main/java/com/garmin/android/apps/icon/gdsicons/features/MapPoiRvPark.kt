/*
 * Builds a 24×24 dp black vector icon once, exposes it as a FeaturesGroup extension property and
 * caches it in a private top-level field. One even-odd path draws an outline with three interior
 * subpaths that render as holes. Two NonZero paths then add circles of radius 1.875 centred at
 * (6.375,17.0) and (17.625,17.0), under arches cut into the outline's bottom edge. autoMirror is
 * false, so the icon keeps its orientation in right-to-left layouts.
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
 * The getter never reads its FeaturesGroup receiver; the receiver only scopes the property name.
 */
@Suppress("UnusedReceiverParameter")
public val FeaturesGroup.MapPoiRvPark: ImageVector
    get() {
        // Only the first read builds the paths; every later read returns the cached instance.
        if (mapPoiRvPark != null) {
            return mapPoiRvPark!!
        }
        // The default size equals the viewport, so one path unit maps to one dp at default size.
        mapPoiRvPark = Builder(
            name = "MapPoiRvPark", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false
        ).apply {
            // Even-odd fill matters here: the three closed subpaths after the outline lie fully
            // inside it, so each is covered twice and renders as a hole.
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = EvenOdd
            ) {
                // The outline starts at (3.25,6.3754), rounds the top-left corner to (2,7.6254)
                // and drops down the left edge to y 16.3754.
                moveTo(3.25f, 6.3754f)
                curveTo(2.9185f, 6.3754f, 2.6005f, 6.5071f, 2.3661f, 6.7415f)
                curveTo(2.1317f, 6.9759f, 2.0f, 7.2938f, 2.0f, 7.6254f)
                verticalLineTo(16.3754f)
                horizontalLineTo(3.25f)
                // This arch rises from (3.25,16.3754) to a peak at y 13.8722 near x 6.31, then
                // falls to (9.375,16.3754). The peak stays 1.2532 above the top of the circle
                // below it at y 15.1254.
                curveTo(3.3935f, 15.6689f, 3.7767f, 15.0338f, 4.3348f, 14.5776f)
                curveTo(4.893f, 14.1214f, 5.5917f, 13.8722f, 6.3125f, 13.8722f)
                curveTo(7.0333f, 13.8722f, 7.732f, 14.1214f, 8.2902f, 14.5776f)
                curveTo(8.8483f, 15.0338f, 9.2316f, 15.6689f, 9.375f, 16.3754f)
                horizontalLineTo(14.5f)
                // This arch is the first one shifted right by 11.25 and spans the second circle.
                curveTo(14.6434f, 15.6689f, 15.0267f, 15.0338f, 15.5848f, 14.5776f)
                curveTo(16.143f, 14.1214f, 16.8417f, 13.8722f, 17.5625f, 13.8722f)
                curveTo(18.2833f, 13.8722f, 18.982f, 14.1214f, 19.5402f, 14.5776f)
                curveTo(20.0983f, 15.0338f, 20.4816f, 15.6689f, 20.625f, 16.3754f)
                horizontalLineTo(22.0f)
                // The right edge steps in from (22,13.3754) to (20.75,11.6254) and (19.5,8.8754),
                // goes back out to x 20.75, then slopes up to the top edge at y 6.3754.
                verticalLineTo(13.3754f)
                lineTo(20.75f, 11.6254f)
                lineTo(19.5f, 8.8754f)
                horizontalLineTo(20.75f)
                lineTo(19.875f, 7.1254f)
                curveTo(19.7791f, 6.9056f, 19.6221f, 6.7181f, 19.4227f, 6.5851f)
                curveTo(19.2232f, 6.4522f, 18.9897f, 6.3794f, 18.75f, 6.3754f)
                // The top edge rises through curved shoulders to a flat section from x 5.75 to
                // 8.25 at y 5.1254, then returns to y 6.3754 near x 3.625.
                horizontalLineTo(10.375f)
                curveTo(10.1668f, 6.3739f, 9.9631f, 6.3147f, 9.7865f, 6.2044f)
                curveTo(9.61f, 6.094f, 9.4675f, 5.9369f, 9.375f, 5.7504f)
                curveTo(9.2618f, 5.554f, 9.0973f, 5.3921f, 8.8991f, 5.282f)
                curveTo(8.7009f, 5.1719f, 8.4766f, 5.1177f, 8.25f, 5.1254f)
                horizontalLineTo(5.75f)
                curveTo(5.5234f, 5.1177f, 5.299f, 5.1719f, 5.1009f, 5.282f)
                curveTo(4.9027f, 5.3921f, 4.7382f, 5.554f, 4.625f, 5.7504f)
                curveTo(4.5325f, 5.9369f, 4.39f, 6.094f, 4.2134f, 6.2044f)
                curveTo(4.0369f, 6.3147f, 3.8332f, 6.3739f, 3.625f, 6.3754f)
                horizontalLineTo(3.25f)
                close()
                // The first hole is a quadrilateral spanning x 15.75–19.5 and y 8.8754–11.3754,
                // with its right side slanting from (18.25,8.8754) to (19.5,11.3754).
                moveTo(15.75f, 8.8754f)
                horizontalLineTo(18.25f)
                lineTo(19.5f, 11.3754f)
                horizontalLineTo(15.75f)
                verticalLineTo(8.8754f)
                close()
                // The second hole is a rectangle spanning x 10.75–14.5 and y 7.6254–15.1254 with
                // corners rounded by 0.625. Its bottom sits 1.25 above the outline's flat bottom
                // at y 16.3754.
                moveTo(10.75f, 8.2504f)
                curveTo(10.75f, 8.0846f, 10.8158f, 7.9256f, 10.9331f, 7.8084f)
                curveTo(11.0503f, 7.6912f, 11.2092f, 7.6254f, 11.375f, 7.6254f)
                horizontalLineTo(13.875f)
                curveTo(14.0408f, 7.6254f, 14.1997f, 7.6912f, 14.3169f, 7.8084f)
                curveTo(14.4342f, 7.9256f, 14.5f, 8.0846f, 14.5f, 8.2504f)
                verticalLineTo(14.5004f)
                curveTo(14.5f, 14.6661f, 14.4342f, 14.8251f, 14.3169f, 14.9423f)
                curveTo(14.1997f, 15.0595f, 14.0408f, 15.1254f, 13.875f, 15.1254f)
                horizontalLineTo(11.375f)
                curveTo(11.2092f, 15.1254f, 11.0503f, 15.0595f, 10.9331f, 14.9423f)
                curveTo(10.8158f, 14.8251f, 10.75f, 14.6661f, 10.75f, 14.5004f)
                verticalLineTo(8.2504f)
                close()
                // The third hole is a plain rectangle spanning x 4.5–9.5 and y 8.8754–11.3754.
                moveTo(4.5f, 8.8754f)
                horizontalLineTo(9.5f)
                verticalLineTo(11.3754f)
                horizontalLineTo(4.5f)
                verticalLineTo(8.8754f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Ten cubic curves trace a circle of radius 1.875 centred at (17.625,17.0003). As
                // a separate NonZero path, it is filled independently of the outline's even-odd
                // holes.
                moveTo(15.75f, 17.0003f)
                curveTo(15.75f, 17.3712f, 15.86f, 17.7337f, 16.066f, 18.042f)
                curveTo(16.272f, 18.3504f, 16.5649f, 18.5907f, 16.9075f, 18.7326f)
                curveTo(17.2501f, 18.8745f, 17.6271f, 18.9117f, 17.9908f, 18.8393f)
                curveTo(18.3545f, 18.767f, 18.6886f, 18.5884f, 18.9508f, 18.3262f)
                curveTo(19.2131f, 18.064f, 19.3916f, 17.7299f, 19.464f, 17.3661f)
                curveTo(19.5363f, 17.0024f, 19.4992f, 16.6254f, 19.3573f, 16.2828f)
                curveTo(19.2154f, 15.9402f, 18.975f, 15.6474f, 18.6667f, 15.4413f)
                curveTo(18.3584f, 15.2353f, 17.9958f, 15.1254f, 17.625f, 15.1254f)
                curveTo(17.1277f, 15.1254f, 16.6508f, 15.3229f, 16.2992f, 15.6745f)
                curveTo(15.9475f, 16.0262f, 15.75f, 16.5031f, 15.75f, 17.0003f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // This is the same circle shifted left by 11.25 to centre (6.375,17.0003). It
                // starts at a lower-left point rather than the leftmost one, which does not change
                // a closed fill.
                moveTo(4.816f, 18.042f)
                curveTo(4.61f, 17.7337f, 4.5f, 17.3712f, 4.5f, 17.0003f)
                curveTo(4.5f, 16.5031f, 4.6975f, 16.0262f, 5.0492f, 15.6745f)
                curveTo(5.4008f, 15.3229f, 5.8777f, 15.1254f, 6.375f, 15.1254f)
                curveTo(6.7458f, 15.1254f, 7.1083f, 15.2353f, 7.4167f, 15.4413f)
                curveTo(7.725f, 15.6474f, 7.9654f, 15.9402f, 8.1073f, 16.2828f)
                curveTo(8.2492f, 16.6254f, 8.2863f, 17.0024f, 8.214f, 17.3661f)
                curveTo(8.1416f, 17.7299f, 7.963f, 18.064f, 7.7008f, 18.3262f)
                curveTo(7.4386f, 18.5884f, 7.1045f, 18.767f, 6.7408f, 18.8393f)
                curveTo(6.3771f, 18.9117f, 6.0001f, 18.8745f, 5.6575f, 18.7326f)
                curveTo(5.3148f, 18.5907f, 5.022f, 18.3504f, 4.816f, 18.042f)
                close()
            }
        }
            .build()
        // The !! is needed because the compiler cannot smart-cast a mutable top-level property
        // after assigning it.
        return mapPoiRvPark!!
    }

/**
 * This field stays null until the first read; being private at top level, it can be assigned only
 * from within this file.
 */
private var mapPoiRvPark: ImageVector? = null
