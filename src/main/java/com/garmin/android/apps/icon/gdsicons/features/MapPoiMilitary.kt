/*
 * Builds a 24 by 24 dp vector image from eighteen filled paths and keeps it in a file-level cache,
 * so the path data becomes an ImageVector only once. The public extension property is the only way
 * in. Its getter checks the private cache, builds the image through ImageVector.Builder on the
 * first read, stores it, and returns that same instance on every later read. Paths are added in
 * order, so later shapes paint over earlier ones where they overlap. Every path has the same
 * opaque black fill and no stroke.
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
 * Holds the built image after the first read of MapPoiMilitary, and null means it has not been
 * built yet. Only the getter below reads or writes it, and nothing in this file sets it back to
 * null, so once built the image is reused.
 */
private var mapPoiMilitaryCache: ImageVector? = null

/**
 * The getter never touches its FeaturesGroup receiver, so every receiver gets the one cached
 * instance, and repeated reads return the identical object.
 */
public val FeaturesGroup.MapPoiMilitary: ImageVector
  get() {
    // This is the fast path once the image exists. The !! is needed because Kotlin cannot
    // smart-cast a mutable top-level var after a null check.
    if (mapPoiMilitaryCache != null) {
      return mapPoiMilitaryCache!!
    }
    // The viewport size equals the default dp size, so one path unit is 1 dp at default size, and
    // each unit becomes 2 dp when the image is drawn at 48 dp. autoMirror = true flips the image
    // horizontally in right-to-left layouts. The cache is assigned only after build() returns, so
    // a partly built image is never stored.
    mapPoiMilitaryCache = Builder(name = "MapPoiMilitary", defaultWidth = 24.0.dp, defaultHeight =
        24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
      // All paths share this style: a solid opaque black fill and stroke = null, so the stroke
      // width, cap, join and miter values have no visible effect. The NonZero rule matters only
      // for the path at 73, which has two subpaths.
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // Thin quadrilateral on the right. Its top edge runs from x 17.0015 to 22 at y 5.8143, and
        // its bottom edge from 16.6266 to 22 at y 7.1889. The final lineTo slants the left side
        // back to the start before close().
        moveTo(17.0015f, 5.8143f)
        horizontalLineTo(22.0f)
        verticalLineTo(7.1889f)
        horizontalLineTo(16.6266f)
        lineTo(17.0015f, 5.8143f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // Quadrilateral whose right edge at x 17.0014 meets the previous shape's top-left corner
        // at 17.0015. It spans y 5.4394 to 7.5638, which is 0.3749 beyond that strip at both top
        // and bottom.
        moveTo(14.2522f, 5.4394f)
        horizontalLineTo(17.0014f)
        verticalLineTo(7.5638f)
        horizontalLineTo(14.5022f)
        lineTo(14.2522f, 5.4394f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // Wide shape with a flat bottom at y 13.3121, closed by the horizontalLineTo back to x
        // 3.6303. Its top edge at y 8.3136 leaves a 0.3749 gap below the shape at 60, whose bottom
        // is at 7.9387.
        moveTo(3.6303f, 13.3121f)
        // The first control point equals the start point, so the segment leaves the start heading
        // toward the second control point and rounds the lower-left corner out to x 2.0058.
        curveTo(3.6303f, 13.3121f, 2.0058f, 13.0622f, 2.0058f, 12.4374f)
        curveTo(2.0058f, 11.8126f, 1.8808f, 10.188f, 2.8805f, 9.8131f)
        curveTo(4.3186f, 9.145f, 5.8278f, 8.6419f, 7.3792f, 8.3136f)
        horizontalLineTo(14.5022f)
        // These two cubics carry the top edge from (14.5022, 8.3136) down to (19.5007, 13.3121),
        // which is 5 units across and 5 down, and meet the flat bottom at its right end.
        curveTo(15.79f, 8.4262f, 16.997f, 8.989f, 17.9112f, 9.9031f)
        curveTo(18.8253f, 10.8172f, 19.3881f, 12.0243f, 19.5007f, 13.3121f)
        horizontalLineTo(3.6303f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // Upper shape spanning y 4.4397 to 7.9387. The vertical left side runs from 7.1889 to
        // 6.0642, and the next two curves round the corner into the flat top at y 4.4397.
        moveTo(7.5042f, 7.9387f)
        curveTo(7.5042f, 7.9387f, 6.8794f, 7.6887f, 6.8794f, 7.1889f)
        verticalLineTo(6.0642f)
        curveTo(7.2586f, 5.5608f, 7.7493f, 5.1522f, 8.3131f, 4.8703f)
        curveTo(8.8768f, 4.5884f, 9.4982f, 4.441f, 10.1284f, 4.4397f)
        horizontalLineTo(13.2525f)
        // The right side ends at x 14.7521 on the bottom edge, so this shape overlaps the
        // quadrilateral at 37 between about x 14.25 and 14.75. Both are black, so the overlap does
        // not show.
        curveTo(13.2525f, 4.4397f, 14.7521f, 5.0645f, 14.7521f, 7.9387f)
        horizontalLineTo(7.5042f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // This path has two subpaths. The first traces an inner trapezoid: its top edge is at y
        // 15.8114 from x 3.2554 to 18.2511, and its bottom edge at y 18.3107 from 5.7547 to
        // 15.7518. On screen this subpath runs clockwise. It ends on its own start point, so it is
        // closed even without close() before the moveTo.
        moveTo(18.2511f, 15.8114f)
        lineTo(15.7518f, 18.3107f)
        horizontalLineTo(5.7547f)
        lineTo(3.2554f, 15.8114f)
        horizontalLineTo(18.2511f)
        // The outer outline starts here and runs counter-clockwise, the opposite way to the inner
        // trapezoid. Under NonZero the two windings cancel inside the trapezoid (winding 0), so
        // only the band between the outlines is filled. Reversing either subpath would fill the
        // trapezoid solid.
        moveTo(18.2511f, 14.5618f)
        horizontalLineTo(3.2554f)
        // Four cubics round the left end from the top edge at y 14.5618 down to (2.3807, 16.5612).
        // The next lineTo is a 45 degree diagonal to (4.88, 19.0605), since both coordinates
        // change by 2.4993.
        curveTo(3.0149f, 14.5395f, 2.7734f, 14.5937f, 2.5654f, 14.7164f)
        curveTo(2.3573f, 14.8392f, 2.1932f, 15.0244f, 2.0964f, 15.2457f)
        curveTo(1.9996f, 15.4671f, 1.9749f, 15.7133f, 2.0259f, 15.9494f)
        curveTo(2.077f, 16.1855f, 2.2011f, 16.3996f, 2.3807f, 16.5612f)
        lineTo(4.88f, 19.0605f)
        curveTo(4.9831f, 19.1999f, 5.1141f, 19.3164f, 5.2647f, 19.4024f)
        curveTo(5.4153f, 19.4885f, 5.5822f, 19.5423f, 5.7547f, 19.5603f)
        horizontalLineTo(15.7518f)
        // The bottom edge at y 19.5603 lies 1.2496 below the trapezoid's bottom (18.3107), the
        // same offset as the top edge 14.5618 above 15.8114. The right diagonal that follows, to
        // (19.1258, 16.6861), again moves 2.4993 on each axis and mirrors the left one.
        curveTo(16.0814f, 19.5556f, 16.3958f, 19.4209f, 16.6265f, 19.1854f)
        lineTo(19.1258f, 16.6861f)
        curveTo(19.2971f, 16.5115f, 19.4133f, 16.2904f, 19.4601f, 16.0503f)
        curveTo(19.5069f, 15.8102f, 19.4822f, 15.5617f, 19.389f, 15.3355f)
        curveTo(19.2959f, 15.1093f, 19.1384f, 14.9154f, 18.9361f, 14.7779f)
        curveTo(18.7339f, 14.6403f, 18.4957f, 14.5652f, 18.2511f, 14.5618f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // Filled circle centred at (3.2554, 15.8114) with radius 1.2497: its right extreme is
        // 4.5051, and its top is the start point at y 14.5618. It is drawn as ten cubic segments
        // that begin and end at that top point. The circle sits on the trapezoid's top-left
        // corner, and its top touches the outline's top edge.
        moveTo(3.2554f, 14.5618f)
        curveTo(3.0083f, 14.5618f, 2.7667f, 14.635f, 2.5612f, 14.7724f)
        curveTo(2.3557f, 14.9097f, 2.1955f, 15.1048f, 2.1009f, 15.3332f)
        curveTo(2.0063f, 15.5615f, 1.9816f, 15.8128f, 2.0298f, 16.0552f)
        curveTo(2.078f, 16.2976f, 2.197f, 16.5203f, 2.3718f, 16.695f)
        curveTo(2.5466f, 16.8698f, 2.7692f, 16.9888f, 3.0116f, 17.037f)
        curveTo(3.2541f, 17.0852f, 3.5053f, 17.0605f, 3.7336f, 16.9659f)
        curveTo(3.962f, 16.8713f, 4.1572f, 16.7112f, 4.2945f, 16.5057f)
        curveTo(4.4318f, 16.3002f, 4.5051f, 16.0585f, 4.5051f, 15.8114f)
        curveTo(4.5051f, 15.48f, 4.3734f, 15.1621f, 4.1391f, 14.9278f)
        curveTo(3.9047f, 14.6934f, 3.5868f, 14.5618f, 3.2554f, 14.5618f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // The circle at 99 shifted right by about 14.9957 to (18.2511, 15.8114), the trapezoid's
        // top-right corner.
        moveTo(18.2511f, 14.5618f)
        curveTo(18.0039f, 14.5618f, 17.7623f, 14.635f, 17.5568f, 14.7724f)
        curveTo(17.3513f, 14.9097f, 17.1912f, 15.1048f, 17.0966f, 15.3332f)
        curveTo(17.002f, 15.5615f, 16.9772f, 15.8128f, 17.0255f, 16.0552f)
        curveTo(17.0737f, 16.2976f, 17.1927f, 16.5203f, 17.3675f, 16.695f)
        curveTo(17.5422f, 16.8698f, 17.7649f, 16.9888f, 18.0073f, 17.037f)
        curveTo(18.2497f, 17.0852f, 18.501f, 17.0605f, 18.7293f, 16.9659f)
        curveTo(18.9576f, 16.8713f, 19.1528f, 16.7112f, 19.2901f, 16.5057f)
        curveTo(19.4274f, 16.3002f, 19.5007f, 16.0585f, 19.5007f, 15.8114f)
        curveTo(19.5007f, 15.48f, 19.3691f, 15.1621f, 19.1347f, 14.9278f)
        curveTo(18.9004f, 14.6934f, 18.5825f, 14.5618f, 18.2511f, 14.5618f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // Same radius, centred on the trapezoid's bottom-left corner (5.7547, 18.3107). With the
        // circles at 259, 243, 227 and 211 it forms a bottom row at x 5.7547, 8.254, 10.7533,
        // 13.2525 and 15.7518, spaced 2.4993 apart.
        moveTo(5.7547f, 17.061f)
        curveTo(5.5075f, 17.061f, 5.266f, 17.1343f, 5.0605f, 17.2716f)
        curveTo(4.8549f, 17.4089f, 4.6948f, 17.6041f, 4.6002f, 17.8324f)
        curveTo(4.5056f, 18.0608f, 4.4809f, 18.3121f, 4.5291f, 18.5545f)
        curveTo(4.5773f, 18.7969f, 4.6963f, 19.0195f, 4.8711f, 19.1943f)
        curveTo(5.0458f, 19.3691f, 5.2685f, 19.4881f, 5.5109f, 19.5363f)
        curveTo(5.7533f, 19.5845f, 6.0046f, 19.5598f, 6.2329f, 19.4652f)
        curveTo(6.4613f, 19.3706f, 6.6564f, 19.2104f, 6.7937f, 19.0049f)
        curveTo(6.9311f, 18.7994f, 7.0044f, 18.5578f, 7.0044f, 18.3107f)
        curveTo(7.0044f, 17.9792f, 6.8727f, 17.6614f, 6.6383f, 17.427f)
        curveTo(6.404f, 17.1927f, 6.0861f, 17.061f, 5.7547f, 17.061f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // Top-row circle at (7.0043, 15.8114), which is 5.7547 + 1.2496, so top-row centres fall
        // halfway between bottom-row ones. The spacing of 2.4993 is twice the radius to within
        // rounding, so neighbouring circles touch rather than overlap.
        moveTo(7.0043f, 14.5618f)
        curveTo(6.7572f, 14.5618f, 6.5156f, 14.635f, 6.3101f, 14.7724f)
        curveTo(6.1046f, 14.9097f, 5.9444f, 15.1048f, 5.8498f, 15.3332f)
        curveTo(5.7552f, 15.5615f, 5.7305f, 15.8128f, 5.7787f, 16.0552f)
        curveTo(5.8269f, 16.2976f, 5.946f, 16.5203f, 6.1207f, 16.695f)
        curveTo(6.2955f, 16.8698f, 6.5181f, 16.9888f, 6.7606f, 17.037f)
        curveTo(7.003f, 17.0852f, 7.2542f, 17.0605f, 7.4826f, 16.9659f)
        curveTo(7.7109f, 16.8713f, 7.9061f, 16.7112f, 8.0434f, 16.5057f)
        curveTo(8.1807f, 16.3002f, 8.254f, 16.0585f, 8.254f, 15.8114f)
        curveTo(8.254f, 15.48f, 8.1223f, 15.1621f, 7.888f, 14.9278f)
        curveTo(7.6536f, 14.6934f, 7.3358f, 14.5618f, 7.0043f, 14.5618f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // Next top-row circle, at x 9.5036 = 7.0043 + 2.4993.
        moveTo(9.5036f, 14.5618f)
        curveTo(9.2565f, 14.5618f, 9.0149f, 14.635f, 8.8094f, 14.7724f)
        curveTo(8.6039f, 14.9097f, 8.4437f, 15.1048f, 8.3491f, 15.3332f)
        curveTo(8.2545f, 15.5615f, 8.2298f, 15.8128f, 8.278f, 16.0552f)
        curveTo(8.3262f, 16.2976f, 8.4452f, 16.5203f, 8.62f, 16.695f)
        curveTo(8.7948f, 16.8698f, 9.0174f, 16.9888f, 9.2598f, 17.037f)
        curveTo(9.5022f, 17.0852f, 9.7535f, 17.0605f, 9.9818f, 16.9659f)
        curveTo(10.2102f, 16.8713f, 10.4053f, 16.7112f, 10.5427f, 16.5057f)
        curveTo(10.68f, 16.3002f, 10.7533f, 16.0585f, 10.7533f, 15.8114f)
        curveTo(10.7533f, 15.48f, 10.6216f, 15.1621f, 10.3873f, 14.9278f)
        curveTo(10.1529f, 14.6934f, 9.835f, 14.5618f, 9.5036f, 14.5618f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // Top-row circle at x 12.0029, another 2.4993 step.
        moveTo(12.0029f, 14.5618f)
        curveTo(11.7557f, 14.5618f, 11.5141f, 14.635f, 11.3086f, 14.7724f)
        curveTo(11.1031f, 14.9097f, 10.943f, 15.1048f, 10.8484f, 15.3332f)
        curveTo(10.7538f, 15.5615f, 10.7291f, 15.8128f, 10.7773f, 16.0552f)
        curveTo(10.8255f, 16.2976f, 10.9445f, 16.5203f, 11.1193f, 16.695f)
        curveTo(11.294f, 16.8698f, 11.5167f, 16.9888f, 11.7591f, 17.037f)
        curveTo(12.0015f, 17.0852f, 12.2528f, 17.0605f, 12.4811f, 16.9659f)
        curveTo(12.7095f, 16.8713f, 12.9046f, 16.7112f, 13.0419f, 16.5057f)
        curveTo(13.1792f, 16.3002f, 13.2525f, 16.0585f, 13.2525f, 15.8114f)
        curveTo(13.2525f, 15.48f, 13.1209f, 15.1621f, 12.8865f, 14.9278f)
        curveTo(12.6522f, 14.6934f, 12.3343f, 14.5618f, 12.0029f, 14.5618f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // Last top-row circle in the run, at x 14.5022. Its right extreme, 15.7518, equals the x
        // of the trapezoid's bottom-right corner.
        moveTo(14.5022f, 14.5618f)
        curveTo(14.255f, 14.5618f, 14.0134f, 14.635f, 13.8079f, 14.7724f)
        curveTo(13.6024f, 14.9097f, 13.4422f, 15.1048f, 13.3477f, 15.3332f)
        curveTo(13.2531f, 15.5615f, 13.2283f, 15.8128f, 13.2765f, 16.0552f)
        curveTo(13.3248f, 16.2976f, 13.4438f, 16.5203f, 13.6185f, 16.695f)
        curveTo(13.7933f, 16.8698f, 14.016f, 16.9888f, 14.2584f, 17.037f)
        curveTo(14.5008f, 17.0852f, 14.752f, 17.0605f, 14.9804f, 16.9659f)
        curveTo(15.2087f, 16.8713f, 15.4039f, 16.7112f, 15.5412f, 16.5057f)
        curveTo(15.6785f, 16.3002f, 15.7518f, 16.0585f, 15.7518f, 15.8114f)
        curveTo(15.7518f, 15.48f, 15.6202f, 15.1621f, 15.3858f, 14.9278f)
        curveTo(15.1514f, 14.6934f, 14.8336f, 14.5618f, 14.5022f, 14.5618f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // Bottom-row circle on the trapezoid's bottom-right corner (15.7518, 18.3107), reaching
        // out to x 17.0014.
        moveTo(15.7518f, 17.061f)
        curveTo(15.5046f, 17.061f, 15.263f, 17.1343f, 15.0575f, 17.2716f)
        curveTo(14.852f, 17.4089f, 14.6919f, 17.6041f, 14.5973f, 17.8324f)
        curveTo(14.5027f, 18.0608f, 14.478f, 18.3121f, 14.5262f, 18.5545f)
        curveTo(14.5744f, 18.7969f, 14.6934f, 19.0195f, 14.8682f, 19.1943f)
        curveTo(15.0429f, 19.3691f, 15.2656f, 19.4881f, 15.508f, 19.5363f)
        curveTo(15.7504f, 19.5845f, 16.0017f, 19.5598f, 16.23f, 19.4652f)
        curveTo(16.4584f, 19.3706f, 16.6535f, 19.2104f, 16.7908f, 19.0049f)
        curveTo(16.9282f, 18.7994f, 17.0014f, 18.5578f, 17.0014f, 18.3107f)
        curveTo(17.0014f, 17.9792f, 16.8698f, 17.6614f, 16.6354f, 17.427f)
        curveTo(16.4011f, 17.1927f, 16.0832f, 17.061f, 15.7518f, 17.061f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // Bottom-row circle at x 13.2525, one 2.4993 step left of the one at 211.
        moveTo(13.2525f, 17.061f)
        curveTo(13.0054f, 17.061f, 12.7638f, 17.1343f, 12.5583f, 17.2716f)
        curveTo(12.3528f, 17.4089f, 12.1926f, 17.6041f, 12.098f, 17.8324f)
        curveTo(12.0034f, 18.0608f, 11.9787f, 18.3121f, 12.0269f, 18.5545f)
        curveTo(12.0751f, 18.7969f, 12.1941f, 19.0195f, 12.3689f, 19.1943f)
        curveTo(12.5437f, 19.3691f, 12.7663f, 19.4881f, 13.0087f, 19.5363f)
        curveTo(13.2511f, 19.5845f, 13.5024f, 19.5598f, 13.7307f, 19.4652f)
        curveTo(13.9591f, 19.3706f, 14.1543f, 19.2104f, 14.2916f, 19.0049f)
        curveTo(14.4289f, 18.7994f, 14.5022f, 18.5578f, 14.5022f, 18.3107f)
        curveTo(14.5022f, 17.9792f, 14.3705f, 17.6614f, 14.1362f, 17.427f)
        curveTo(13.9018f, 17.1927f, 13.584f, 17.061f, 13.2525f, 17.061f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // Bottom-row circle at x 10.7533.
        moveTo(10.7533f, 17.061f)
        curveTo(10.5061f, 17.061f, 10.2645f, 17.1343f, 10.059f, 17.2716f)
        curveTo(9.8535f, 17.4089f, 9.6933f, 17.6041f, 9.5987f, 17.8324f)
        curveTo(9.5042f, 18.0608f, 9.4794f, 18.3121f, 9.5276f, 18.5545f)
        curveTo(9.5758f, 18.7969f, 9.6949f, 19.0195f, 9.8696f, 19.1943f)
        curveTo(10.0444f, 19.3691f, 10.2671f, 19.4881f, 10.5095f, 19.5363f)
        curveTo(10.7519f, 19.5845f, 11.0031f, 19.5598f, 11.2315f, 19.4652f)
        curveTo(11.4598f, 19.3706f, 11.655f, 19.2104f, 11.7923f, 19.0049f)
        curveTo(11.9296f, 18.7994f, 12.0029f, 18.5578f, 12.0029f, 18.3107f)
        curveTo(12.0029f, 17.9792f, 11.8712f, 17.6614f, 11.6369f, 17.427f)
        curveTo(11.4025f, 17.1927f, 11.0847f, 17.061f, 10.7533f, 17.061f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // Bottom-row circle at x 8.254, one step right of the corner circle at 131.
        moveTo(8.254f, 17.061f)
        curveTo(8.0068f, 17.061f, 7.7652f, 17.1343f, 7.5597f, 17.2716f)
        curveTo(7.3542f, 17.4089f, 7.194f, 17.6041f, 7.0995f, 17.8324f)
        curveTo(7.0049f, 18.0608f, 6.9801f, 18.3121f, 7.0283f, 18.5545f)
        curveTo(7.0766f, 18.7969f, 7.1956f, 19.0195f, 7.3703f, 19.1943f)
        curveTo(7.5451f, 19.3691f, 7.7678f, 19.4881f, 8.0102f, 19.5363f)
        curveTo(8.2526f, 19.5845f, 8.5038f, 19.5598f, 8.7322f, 19.4652f)
        curveTo(8.9605f, 19.3706f, 9.1557f, 19.2104f, 9.293f, 19.0049f)
        curveTo(9.4303f, 18.7994f, 9.5036f, 18.5578f, 9.5036f, 18.3107f)
        curveTo(9.5036f, 17.9792f, 9.372f, 17.6614f, 9.1376f, 17.427f)
        curveTo(8.9033f, 17.1927f, 8.5854f, 17.061f, 8.254f, 17.061f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // Smaller circle with radius 0.6248, centred at (16.3766, 16.5612). Its left extreme,
        // 15.7518, is the x of the bottom-right circle's centre, and its right extreme, 17.0014,
        // matches that circle's right edge.
        moveTo(16.3766f, 15.9364f)
        curveTo(16.253f, 15.9364f, 16.1322f, 15.973f, 16.0295f, 16.0417f)
        curveTo(15.9267f, 16.1103f, 15.8467f, 16.2079f, 15.7994f, 16.3221f)
        curveTo(15.7521f, 16.4362f, 15.7397f, 16.5619f, 15.7638f, 16.6831f)
        curveTo(15.7879f, 16.8043f, 15.8474f, 16.9156f, 15.9348f, 17.003f)
        curveTo(16.0222f, 17.0904f, 16.1335f, 17.1499f, 16.2547f, 17.174f)
        curveTo(16.3759f, 17.1981f, 16.5016f, 17.1857f, 16.6157f, 17.1384f)
        curveTo(16.7299f, 17.0911f, 16.8275f, 17.0111f, 16.8961f, 16.9083f)
        curveTo(16.9648f, 16.8056f, 17.0014f, 16.6848f, 17.0014f, 16.5612f)
        curveTo(17.0014f, 16.3955f, 16.9356f, 16.2365f, 16.8184f, 16.1194f)
        curveTo(16.7013f, 16.0022f, 16.5423f, 15.9364f, 16.3766f, 15.9364f)
        close()
      }
      path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
          NonZero) {
        // Smaller circle mirroring the one at 275, centred at (5.1299, 16.5612). Its right
        // extreme, 5.7547, is the x of the bottom-left corner circle's centre.
        moveTo(5.1299f, 15.9364f)
        curveTo(5.0063f, 15.9364f, 4.8855f, 15.973f, 4.7828f, 16.0417f)
        curveTo(4.68f, 16.1103f, 4.5999f, 16.2079f, 4.5526f, 16.3221f)
        curveTo(4.5053f, 16.4362f, 4.493f, 16.5619f, 4.5171f, 16.6831f)
        curveTo(4.5412f, 16.8043f, 4.6007f, 16.9156f, 4.6881f, 17.003f)
        curveTo(4.7755f, 17.0904f, 4.8868f, 17.1499f, 5.008f, 17.174f)
        curveTo(5.1292f, 17.1981f, 5.2548f, 17.1857f, 5.369f, 17.1384f)
        curveTo(5.4832f, 17.0911f, 5.5807f, 17.0111f, 5.6494f, 16.9083f)
        curveTo(5.7181f, 16.8056f, 5.7547f, 16.6848f, 5.7547f, 16.5612f)
        curveTo(5.7547f, 16.3955f, 5.6889f, 16.2365f, 5.5717f, 16.1194f)
        curveTo(5.4545f, 16.0022f, 5.2956f, 15.9364f, 5.1299f, 15.9364f)
        close()
      }
    }.build()
    // Returns the instance just stored. The !! is needed for the same smart-cast reason, and the
    // value is non-null here because the assignment only happens once build() has returned an
    // image.
    return mapPoiMilitaryCache!!
  }
