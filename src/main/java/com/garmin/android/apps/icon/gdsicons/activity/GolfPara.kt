/*
 * Builds a 24-by-24 vector image from three black filled paths, and only once: the getter returns
 * the cached value in golfPara when it is set, and otherwise runs the builder and stores the
 * result there. Inside the builder the paths are added in order, so later ones paint over earlier
 * ones. Since every path uses the same opaque black, any overlap looks the same as no overlap.
 * Nothing in this file resets the cache, so each read after the first returns that same instance.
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
 * Null until the first read of GolfPara, then holds the built image; it is the only state the
 * getter shares between calls.
 */
private var golfPara: ImageVector? = null

// Built on first access and cached afterwards.
val ActivityGroup.GolfPara: ImageVector
    get() = golfPara ?: ImageVector.Builder(
        name = "GolfPara",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        // One closed contour of four cubic curves through (13.64,3.88), (11.76,5.77), (9.88,3.88)
        // and (11.76,2). Each of these points is 1.8826 from (11.7603,3.8826), so the shape is a
        // rounded, roughly circular blob of that radius.
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(13.6429f, 3.8826f)
            curveTo(13.6429f, 4.9223f, 12.8f, 5.7652f, 11.7603f, 5.7652f)
            curveTo(10.7206f, 5.7652f, 9.8777f, 4.9223f, 9.8777f, 3.8826f)
            curveTo(9.8777f, 2.8429f, 10.7206f, 2f, 11.7603f, 2f)
            curveTo(12.8f, 2f, 13.6429f, 2.8429f, 13.6429f, 3.8826f)
            close()
        }
        // A single closed outline of straight segments and a few curves, filled NonZero; because
        // it has one contour, the winding direction does not change what is filled.
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(12.5743f, 11.2061f)
            lineTo(14.3285f, 12.5326f)
            lineTo(16.4158f, 15.2287f)
            lineTo(19.5921f, 19.4775f)
            // These four curves round off the outline's far corner near (19.6,19.5) to (21.7,18.4)
            // before the edge turns back along the lower side.
            curveTo(19.6167f, 19.507f, 19.6393f, 19.5351f, 19.6608f, 19.5616f)
            curveTo(19.8629f, 19.8117f, 19.9536f, 19.924f, 20.4633f, 19.785f)
            curveTo(20.7772f, 19.6826f, 21.0851f, 19.5628f, 21.3858f, 19.4262f)
            curveTo(21.7957f, 19.2725f, 21.847f, 18.7088f, 21.6932f, 18.35f)
            curveTo(21.5395f, 17.9913f, 21.2384f, 17.8328f, 20.9821f, 18.0378f)
            lineTo(20.0764f, 18.7847f)
            lineTo(17.1479f, 15.0195f)
            lineTo(14.9471f, 12.0494f)
            lineTo(13.687f, 10.4463f)
            lineTo(12.2947f, 7.4475f)
            lineTo(11.9734f, 7.1262f)
            lineTo(9.2957f, 5.6269f)
            lineTo(8.4389f, 6.5908f)
            lineTo(8.0105f, 8.1973f)
            lineTo(7.1537f, 12.1599f)
            // This curve and the segments after it form the inner side of the outline, running
            // back toward the start point.
            curveTo(9.9811f, 12.5883f, 11.3305f, 14.4804f, 11.6518f, 15.3728f)
            lineTo(13.4725f, 15.4799f)
            lineTo(14.008f, 20.5136f)
            lineTo(15.1861f, 20.2994f)
            lineTo(14.5958f, 13.9018f)
            lineTo(11.0092f, 12.5883f)
            lineTo(11.5503f, 9.5222f)
            // The last segment already returns to (12.5743,11.2061), so close() only seals the
            // contour and adds no visible edge.
            lineTo(12.5743f, 11.2061f)
            close()
        }
        // EvenOdd is chosen because this path holds two contours, one nested in the other. Under
        // even-odd, points inside both contours are crossed twice and stay unfilled whichever way
        // each contour winds.
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.EvenOdd
        ) {
            // The outer contour spans x 2.23 to 10.94, a closed loop of about 4.36 around
            // (6.59,17.63).
            moveTo(4.1642f, 13.9907f)
            curveTo(4.881f, 13.5101f, 5.7237f, 13.2537f, 6.5858f, 13.2537f)
            curveTo(7.1584f, 13.2529f, 7.7256f, 13.3656f, 8.2547f, 13.5851f)
            curveTo(8.7839f, 13.8046f, 9.2647f, 14.1267f, 9.6695f, 14.5329f)
            curveTo(10.0744f, 14.9391f, 10.3955f, 15.4215f, 10.6143f, 15.9524f)
            curveTo(10.8331f, 16.4833f, 10.9453f, 17.0523f, 10.9446f, 17.6268f)
            curveTo(10.9446f, 18.4918f, 10.6889f, 19.3373f, 10.21f, 20.0564f)
            curveTo(9.731f, 20.7756f, 9.0503f, 21.3361f, 8.2538f, 21.6671f)
            curveTo(7.4574f, 21.9981f, 6.581f, 22.0847f, 5.7355f, 21.916f)
            curveTo(4.8899f, 21.7472f, 4.1133f, 21.3307f, 3.5037f, 20.7191f)
            curveTo(2.8941f, 20.1075f, 2.479f, 19.3283f, 2.3108f, 18.48f)
            curveTo(2.1426f, 17.6317f, 2.229f, 16.7524f, 2.5589f, 15.9533f)
            curveTo(2.8888f, 15.1542f, 3.4474f, 14.4712f, 4.1642f, 13.9907f)
            close()
            // The inner contour has a half-width of 3.127 (6.5858 minus 3.459), so the filled band
            // between the two loops is roughly 1.2 units wide.
            moveTo(8.3275f, 15.0111f)
            curveTo(7.8117f, 14.6664f, 7.2056f, 14.483f, 6.5858f, 14.4841f)
            curveTo(5.756f, 14.4856f, 4.9607f, 14.8174f, 4.3745f, 15.4066f)
            curveTo(3.7882f, 15.9958f, 3.459f, 16.7943f, 3.459f, 17.6268f)
            curveTo(3.459f, 18.2486f, 3.6428f, 18.8565f, 3.9873f, 19.3734f)
            curveTo(4.3317f, 19.8903f, 4.8212f, 20.2931f, 5.3939f, 20.5308f)
            curveTo(5.9666f, 20.7685f, 6.5967f, 20.8304f, 7.2045f, 20.7087f)
            curveTo(7.8122f, 20.587f, 8.3703f, 20.2871f, 8.8082f, 19.8471f)
            curveTo(9.246f, 19.407f, 9.5439f, 18.8465f, 9.6642f, 18.2365f)
            curveTo(9.7844f, 17.6266f, 9.7216f, 16.9945f, 9.4837f, 16.4203f)
            curveTo(9.2457f, 15.8462f, 8.8434f, 15.3557f, 8.3275f, 15.0111f)
            close()
        }
    }.build().also { it ->
        golfPara = it
    }
