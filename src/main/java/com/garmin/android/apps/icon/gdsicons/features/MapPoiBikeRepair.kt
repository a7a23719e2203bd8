/*
 * Builds a 24 by 24 vector icon from four filled black paths and exposes it as an extension
 * property on FeaturesGroup. The first read of the property runs the Builder and stores the
 * resulting ImageVector in a file-private field. Every later read returns that stored instance
 * without rebuilding. The paths are separate closed outlines drawn in declaration order, so a
 * later path paints over an earlier one wherever they overlap.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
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
 * Holds the built icon; it stays null until the getter first runs and nothing in this file resets
 * it afterwards.
 */
private var mapPoiBikeRepair: ImageVector? = null

public val FeaturesGroup.MapPoiBikeRepair: ImageVector
  get() {
    // This null check makes construction happen once; without it each access would allocate a new
    // ImageVector and replay every path command.
    if (mapPoiBikeRepair != null) {
      // A top-level var cannot be smart-cast after a null check, so the non-null assertion is
      // still needed here.
      return mapPoiBikeRepair!!
    }
    // The default size of 24dp matches the 24-unit viewport, so at default size one path unit
    // equals 1dp. autoMirror set to true flips the drawing horizontally when the layout direction
    // is right-to-left.
    mapPoiBikeRepair = Builder(name = "MapPoiBikeRepair", defaultWidth = 24.0.dp, defaultHeight =
        24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
      // Each path is filled with opaque black (alpha byte FF) and has no stroke, so the strokeLine
      // values do not change the rendering. NonZero decides which regions of a self-overlapping
      // outline count as inside.
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        moveTo(13.8088f, 12.6043f)
        lineTo(16.8304f, 9.3012f)
        lineTo(16.3579f, 7.0939f)
        // horizontalLineTo keeps the current y, so this goes from (16.3579, 7.0939) to (18.1549,
        // 7.0939).
        horizontalLineTo(18.1549f)
        lineTo(18.3794f, 7.2797f)
        // Each curveTo takes two control points and then an end point, all as x, y pairs. Each
        // curve starts where the previous command ended.
        curveTo(18.4471f, 7.336f, 18.5029f, 7.4049f, 18.5436f, 7.4826f)
        curveTo(18.5843f, 7.5602f, 18.6092f, 7.645f, 18.6168f, 7.7322f)
        curveTo(18.6245f, 7.8194f, 18.6146f, 7.9072f, 18.588f, 7.9906f)
        curveTo(18.5613f, 8.074f, 18.5183f, 8.1514f, 18.4614f, 8.2184f)
        curveTo(18.417f, 8.2708f, 18.3647f, 8.3163f, 18.3064f, 8.3532f)
        lineTo(17.8514f, 8.6381f)
        lineTo(18.5204f, 9.6853f)
        lineTo(18.9754f, 9.3993f)
        curveTo(19.2305f, 9.2387f, 19.4438f, 9.0209f, 19.5982f, 8.7635f)
        curveTo(19.7525f, 8.506f, 19.8435f, 8.2162f, 19.8638f, 7.9174f)
        curveTo(19.8841f, 7.6186f, 19.8331f, 7.3192f, 19.715f, 7.0436f)
        curveTo(19.5969f, 6.768f, 19.415f, 6.5237f, 19.184f, 6.3307f)
        lineTo(18.6109f, 5.8535f)
        horizontalLineTo(14.8184f)
        lineTo(15.3564f, 8.3988f)
        horizontalLineTo(11.7241f)
        curveTo(11.7834f, 8.8115f, 11.7864f, 9.229f, 11.734f, 9.6402f)
        horizontalLineTo(14.8339f)
        lineTo(12.9366f, 11.7143f)
        lineTo(13.8088f, 12.6043f)
        // The preceding lineTo already returns to the moveTo point, so close() adds no visible
        // segment and only ends the subpath.
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // The outer edge of this band reaches x 22.0 at y 14.4512, and the inner edge reaches x
        // 20.933 at y 14.4829. That makes the band about 1.07 units wide around a point near
        // (18.1, 14.4).
        moveTo(16.7798f, 17.8995f)
        curveTo(17.2056f, 18.0557f, 17.6572f, 18.1334f, 18.1119f, 18.1283f)
        horizontalLineTo(18.1254f)
        curveTo(19.1447f, 18.1368f, 20.1275f, 17.7527f, 20.8665f, 17.0569f)
        curveTo(21.2242f, 16.7217f, 21.5093f, 16.3178f, 21.7041f, 15.8698f)
        curveTo(21.899f, 15.4217f, 21.9997f, 14.939f, 22.0f, 14.4512f)
        // verticalLineTo keeps x at 22.0 and moves y from 14.4512 to 14.3198.
        verticalLineTo(14.3198f)
        curveTo(21.9853f, 13.3293f, 21.5742f, 12.3852f, 20.8571f, 11.695f)
        curveTo(20.1401f, 11.0049f, 19.1758f, 10.6253f, 18.1764f, 10.6397f)
        lineTo(18.1734f, 10.6407f)
        horizontalLineTo(18.0004f)
        curveTo(17.5163f, 10.6481f, 17.0383f, 10.75f, 16.5938f, 10.9406f)
        curveTo(16.1494f, 11.1311f, 15.7472f, 11.4066f, 15.4102f, 11.7512f)
        curveTo(15.0732f, 12.0959f, 14.808f, 12.503f, 14.6297f, 12.9492f)
        curveTo(14.5818f, 13.0692f, 14.5404f, 13.1914f, 14.5057f, 13.3153f)
        lineTo(15.4448f, 14.2736f)
        curveTo(15.4628f, 13.5829f, 15.7455f, 12.9236f, 16.2371f, 12.4309f)
        curveTo(16.7465f, 11.9204f, 17.439f, 11.6301f, 18.1634f, 11.6234f)
        horizontalLineTo(18.2329f)
        curveTo(18.9671f, 11.666f, 19.6567f, 11.9865f, 20.1592f, 12.5186f)
        curveTo(20.6617f, 13.0508f, 20.9387f, 13.754f, 20.933f, 14.4829f)
        curveTo(20.9105f, 15.1813f, 20.6118f, 15.843f, 20.1015f, 16.3251f)
        curveTo(19.5911f, 16.8072f, 18.9099f, 17.0711f, 18.2049f, 17.0598f)
        lineTo(18.2029f, 17.0648f)
        horizontalLineTo(18.0059f)
        curveTo(17.871f, 17.0603f, 17.7374f, 17.0456f, 17.6063f, 17.0212f)
        lineTo(16.7798f, 17.8995f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // This outline uses the same construction on the left side. Its outer edge is near x 2.0
        // and its inner edge near x 3.13, around a point near (5.8, 14.3).
        moveTo(3.4511f, 11.3389f)
        curveTo(3.3281f, 11.436f, 3.2109f, 11.5406f, 3.1002f, 11.6522f)
        curveTo(2.747f, 12.0012f, 2.4678f, 12.4167f, 2.2789f, 12.8742f)
        curveTo(2.09f, 13.3317f, 1.9952f, 13.822f, 2.0002f, 14.3164f)
        curveTo(2.0226f, 15.316f, 2.4343f, 16.2682f, 3.149f, 16.9738f)
        curveTo(3.8637f, 17.6794f, 4.8261f, 18.0837f, 5.8347f, 18.102f)
        horizontalLineTo(5.8387f)
        curveTo(6.8346f, 18.0874f, 7.786f, 17.6908f, 8.4931f, 16.9957f)
        curveTo(9.2002f, 16.3005f, 9.608f, 15.3607f, 9.6308f, 14.3738f)
        curveTo(9.6312f, 14.3476f, 9.6313f, 14.3213f, 9.6312f, 14.2951f)
        lineTo(8.5482f, 13.1904f)
        curveTo(8.489f, 13.2084f, 8.4296f, 13.2252f, 8.3699f, 13.2407f)
        curveTo(8.4999f, 13.5678f, 8.5641f, 13.9204f, 8.5548f, 14.2787f)
        curveTo(8.5557f, 15.0064f, 8.2659f, 15.7049f, 7.7487f, 16.2214f)
        curveTo(7.2315f, 16.7379f, 6.529f, 17.0305f, 5.7947f, 17.0351f)
        horizontalLineTo(5.7797f)
        curveTo(5.0559f, 17.0102f, 4.3713f, 16.7026f, 3.8753f, 16.1793f)
        curveTo(3.3794f, 15.6561f, 3.1125f, 14.9596f, 3.1327f, 14.242f)
        verticalLineTo(14.072f)
        curveTo(3.1451f, 13.7306f, 3.2253f, 13.3949f, 3.3687f, 13.0842f)
        curveTo(3.5121f, 12.7734f, 3.7158f, 12.4937f, 3.9683f, 12.2611f)
        curveTo(4.0173f, 12.2159f, 4.068f, 12.1726f, 4.1203f, 12.1314f)
        curveTo(4.1003f, 12.1122f, 4.0805f, 12.0928f, 4.0609f, 12.0733f)
        curveTo(3.8318f, 11.8492f, 3.6277f, 11.6029f, 3.4511f, 11.3389f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // Straight segments run from (5.875, 5.3785) to (8.625, 7.8785), then to (6.25, 10.2535),
        // then to (3.5, 7.5035), and cut a notch into the curved top. A later straight run goes
        // from (8.75, 12.5035) to (15.0, 18.8785) to (17.0, 16.7535) and back to (10.875,
        // 10.5035), forming a long diagonal band.
        moveTo(10.875f, 10.5035f)
        curveTo(11.1535f, 9.786f, 11.2191f, 9.0034f, 11.0639f, 8.2496f)
        curveTo(10.9087f, 7.4957f, 10.5393f, 6.8027f, 10.0f, 6.2535f)
        curveTo(9.4703f, 5.725f, 8.799f, 5.3611f, 8.0669f, 5.2058f)
        curveTo(7.335f, 5.0505f, 6.5737f, 5.1105f, 5.875f, 5.3785f)
        lineTo(8.625f, 7.8785f)
        lineTo(6.25f, 10.2535f)
        lineTo(3.5f, 7.5035f)
        curveTo(3.2629f, 8.2157f, 3.2309f, 8.9802f, 3.4078f, 9.7096f)
        curveTo(3.5846f, 10.4391f, 3.9631f, 11.104f, 4.5f, 11.6285f)
        curveTo(5.0297f, 12.1571f, 5.7011f, 12.521f, 6.4331f, 12.6762f)
        curveTo(7.1651f, 12.8315f, 7.9264f, 12.7715f, 8.625f, 12.5035f)
        horizontalLineTo(8.75f)
        lineTo(15.0f, 18.8785f)
        lineTo(17.0f, 16.7535f)
        lineTo(10.875f, 10.5035f)
        close()
      }
    }.build()
    // Returns the instance just stored, which is the same object every later read of the property
    // receives.
    return mapPoiBikeRepair!!
  }
