/*
 * Builds the bowling map-POI vector icon once and caches it in a file-private variable, so every
 * later call to getMapPoiBowling returns that same ImageVector. The icon is four filled paths on a
 * 24 by 24 viewport. Each path is assembled inside a with block whose receiver comes from a helper
 * call, then handed to addPath. The first three paths use NonZero filling, and the last uses
 * EvenOdd so its three small inner loops are cut out of the larger round outline. All four share
 * an opaque black fill and have no stroke.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsPrimary
import paths.PathNodes
import paths.PathStarter
import app.icons.paths.VectorPathShapes

/**
 * Cache for the built icon: null until the first call, then holding the result from then on.
 * Nothing in this file clears it, and as a private top-level property no other file can reach it.
 */
private var mapPoiBowling: ImageVector? = null

/**
 * Returns the cached vector if present; otherwise builds it, stores it and returns the stored
 * value. The FeaturesGroup receiver only scopes the call, and the body never reads it.
 */
public fun FeaturesGroup.getMapPoiBowling(): ImageVector {
    if (mapPoiBowling != null) {
        return mapPoiBowling!!
    }
    // The default size equals the viewport, so one viewport unit is one dp at 24 dp; drawn at 48
    // dp, each unit scales to 2 dp. autoMirror = true lets Compose flip the icon horizontally in
    // right-to-left layouts.
    mapPoiBowling = ImageVector.Builder(
        name = "MapPoiBowling",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = true
    ).apply {
        // The helper's result becomes the receiver, so the unqualified curveTo, lineTo and close
        // calls append to it, and its nodes are what addPath draws below.
        with(VectorPathShapes.newPathMoveHLineTo(15.4375f, 6.75f, 15.3125f, 15.0625f, 6.0f)) {
            // These curves arc over the top, mirrored about x = 17.1875. For example, 15.5082 and
            // 18.8669 each sit about 1.679 from that axis, and the peak is (17.1875, 2.0).
            curveTo(14.871f, 5.4806f, 14.786f, 4.928f, 14.8125f, 4.375f)
            curveTo(14.8125f, 3.7451f, 15.0628f, 3.141f, 15.5082f, 2.6956f)
            curveTo(15.9536f, 2.2502f, 16.5576f, 2.0f, 17.1875f, 2.0f)
            curveTo(17.8174f, 2.0f, 18.4215f, 2.2502f, 18.8669f, 2.6956f)
            curveTo(19.3123f, 3.141f, 19.5625f, 3.7451f, 19.5625f, 4.375f)
            curveTo(19.5592f, 4.926f, 19.475f, 5.4735f, 19.3125f, 6.0f)
            // After the right-hand arc, a short line and a horizontal step lead into the lower
            // curves. Those curves dip to y = 7.1531 and finish at (15.4375, 6.75), the same pair
            // given first to the helper.
            lineTo(19.0625f, 6.75f)
            horizontalLineTo(18.9375f)
            curveTo(18.3923f, 7.0153f, 17.7939f, 7.1531f, 17.1875f, 7.1531f)
            curveTo(16.5812f, 7.1531f, 15.9828f, 7.0153f, 15.4375f, 6.75f)
            // close() joins the subpath back to its start, so the outline is sealed before addPath
            // receives it.
            close()
            // Opaque black fill (alpha byte FF in ARGB) with stroke = null, so the stroke width,
            // cap, join and miter values have no effect.
            addPath(
                pathData = nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
        }
        // In the second path the curves are mirrored about x = 17.0625; the start x 15.9375 and
        // the final x 18.1875 are each 1.125 from it.
        with(IconPathsPrimary.startDiagonalPath(17.0625f, 8.85f, 15.9375f, 8.625f)) {
            curveTo(15.897f, 8.601f, 15.8505f, 8.5889f, 15.8034f, 8.5901f)
            curveTo(15.7564f, 8.5914f, 15.7106f, 8.6059f, 15.6714f, 8.632f)
            curveTo(15.6322f, 8.6582f, 15.6012f, 8.6948f, 15.5819f, 8.7378f)
            curveTo(15.5627f, 8.7808f, 15.5559f, 8.8283f, 15.5625f, 8.875f)
            curveTo(15.5376f, 9.0863f, 15.4958f, 9.2953f, 15.4375f, 9.5f)
            curveTo(15.4311f, 9.5494f, 15.4396f, 9.5995f, 15.4618f, 9.6441f)
            curveTo(15.4841f, 9.6886f, 15.5192f, 9.7255f, 15.5625f, 9.75f)
            // Two straight edges meet at the lowest point, (17.0625, 10.0), which is 1.5 units in
            // x from each neighbouring point.
            lineTo(17.0625f, 10.0f)
            lineTo(18.5625f, 9.75f)
            curveTo(18.6059f, 9.7255f, 18.641f, 9.6886f, 18.6632f, 9.6441f)
            curveTo(18.6855f, 9.5995f, 18.694f, 9.5494f, 18.6875f, 9.5f)
            curveTo(18.6315f, 9.2948f, 18.5898f, 9.0859f, 18.5625f, 8.875f)
            curveTo(18.5691f, 8.8283f, 18.5624f, 8.7808f, 18.5431f, 8.7378f)
            curveTo(18.5239f, 8.6948f, 18.4928f, 8.6582f, 18.4537f, 8.632f)
            curveTo(18.4145f, 8.6059f, 18.3687f, 8.5914f, 18.3216f, 8.5901f)
            curveTo(18.2745f, 8.5889f, 18.2281f, 8.601f, 18.1875f, 8.625f)
            // This block has no close() call; its path data comes from PathNodes.closeNodes, given
            // the same (17.0625, 8.85) pair that started the path.
            addPath(
                pathData = PathNodes.closeNodes(this, 17.0625f, 8.85f),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
        }
        // In the third path the top edge sags between x 19.0625 and 15.1875, centred on 17.125
        // with 1.9375 on each side, and reaches down to y 11.8756.
        with(IconPathsPrimary.startHorizontalPath(19.4375f, 11.375f, 19.0625f)) {
            curveTo(18.4695f, 11.7033f, 17.8028f, 11.8756f, 17.125f, 11.8756f)
            curveTo(16.4472f, 11.8756f, 15.7805f, 11.7033f, 15.1875f, 11.375f)
            horizontalLineTo(14.8125f)
            lineTo(14.3125f, 12.25f)
            curveTo(14.2906f, 12.288f, 14.279f, 12.3311f, 14.279f, 12.375f)
            curveTo(14.279f, 12.4189f, 14.2906f, 12.462f, 14.3125f, 12.5f)
            // The left flank bows out to about x 15.544 near the middle, then turns back to
            // (14.5625, 20.125).
            curveTo(15.0727f, 13.6166f, 15.4998f, 14.9262f, 15.544f, 16.2762f)
            curveTo(15.5883f, 17.6263f, 15.2479f, 18.9611f, 14.5625f, 20.125f)
            curveTo(14.5406f, 20.163f, 14.529f, 20.2061f, 14.529f, 20.25f)
            curveTo(14.529f, 20.2939f, 14.5406f, 20.337f, 14.5625f, 20.375f)
            lineTo(15.1875f, 21.375f)
            curveTo(15.2907f, 21.5053f, 15.4247f, 21.6078f, 15.5775f, 21.6733f)
            curveTo(15.7303f, 21.7388f, 15.897f, 21.7652f, 16.0625f, 21.75f)
            // The flat bottom runs along y 21.75 from x 16.0625 to 18.1875, with rounded corners
            // at each end.
            horizontalLineTo(18.1875f)
            curveTo(18.353f, 21.7652f, 18.5197f, 21.7388f, 18.6725f, 21.6733f)
            curveTo(18.8253f, 21.6078f, 18.9593f, 21.5053f, 19.0625f, 21.375f)
            // The right flank bulges to x 21.0625 at y 15.625 and returns to (19.4375, 11.375),
            // the first pair passed to the helper, before close().
            curveTo(20.3032f, 19.7089f, 21.0015f, 17.7015f, 21.0625f, 15.625f)
            curveTo(20.8938f, 14.0925f, 20.3343f, 12.6291f, 19.4375f, 11.375f)
            close()
            addPath(
                pathData = nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
        }
        // The fourth path starts with an outer loop that is roughly round about (8.4375, 16.5).
        // Its top point (8.4375, 11.0) and right point (13.9375, 16.5) both lie 5.5 from that
        // centre.
        with(PathStarter.startAt(5.3819f, 11.9269f)) {
            curveTo(6.2863f, 11.3226f, 7.3497f, 11.0f, 8.4375f, 11.0f)
            curveTo(9.1598f, 11.0f, 9.875f, 11.1422f, 10.5423f, 11.4187f)
            curveTo(11.2096f, 11.6951f, 11.8159f, 12.1002f, 12.3266f, 12.6109f)
            curveTo(12.8373f, 13.1216f, 13.2424f, 13.7279f, 13.5188f, 14.3952f)
            curveTo(13.7952f, 15.0625f, 13.9375f, 15.7777f, 13.9375f, 16.5f)
            curveTo(13.9375f, 17.5878f, 13.6149f, 18.6512f, 13.0106f, 19.5556f)
            curveTo(12.4062f, 20.4601f, 11.5473f, 21.1651f, 10.5423f, 21.5813f)
            curveTo(9.5373f, 21.9976f, 8.4314f, 22.1065f, 7.3645f, 21.8943f)
            curveTo(6.2976f, 21.6821f, 5.3176f, 21.1583f, 4.5484f, 20.3891f)
            curveTo(3.7792f, 19.6199f, 3.2554f, 18.6399f, 3.0432f, 17.573f)
            curveTo(2.831f, 16.5061f, 2.9399f, 15.4002f, 3.3562f, 14.3952f)
            curveTo(3.7724f, 13.3902f, 4.4774f, 12.5313f, 5.3819f, 11.9269f)
            close()
            // Each of the three moveTo subpaths traces a small loop of radius 1. This one is
            // centred on (6.6875, 13.875) and passes through (5.6875, 13.875) and (6.6875,
            // 14.875).
            moveTo(5.856f, 13.3194f)
            curveTo(5.7462f, 13.4839f, 5.6875f, 13.6772f, 5.6875f, 13.875f)
            curveTo(5.6875f, 14.1402f, 5.7929f, 14.3946f, 5.9804f, 14.5821f)
            curveTo(6.1679f, 14.7696f, 6.4223f, 14.875f, 6.6875f, 14.875f)
            curveTo(6.8853f, 14.875f, 7.0786f, 14.8163f, 7.2431f, 14.7065f)
            curveTo(7.4075f, 14.5966f, 7.5357f, 14.4404f, 7.6114f, 14.2577f)
            curveTo(7.6871f, 14.0749f, 7.7069f, 13.8739f, 7.6683f, 13.6799f)
            curveTo(7.6297f, 13.4859f, 7.5345f, 13.3077f, 7.3946f, 13.1679f)
            curveTo(7.2548f, 13.028f, 7.0766f, 12.9328f, 6.8826f, 12.8942f)
            curveTo(6.6886f, 12.8556f, 6.4875f, 12.8754f, 6.3048f, 12.9511f)
            curveTo(6.1221f, 13.0268f, 5.9659f, 13.155f, 5.856f, 13.3194f)
            close()
            // Centred on (8.4375, 16.875), passing through (8.4375, 17.875) and (9.4375, 16.875).
            moveTo(7.8819f, 17.7065f)
            curveTo(8.0464f, 17.8163f, 8.2397f, 17.875f, 8.4375f, 17.875f)
            curveTo(8.7027f, 17.875f, 8.9571f, 17.7696f, 9.1446f, 17.5821f)
            curveTo(9.3322f, 17.3946f, 9.4375f, 17.1402f, 9.4375f, 16.875f)
            curveTo(9.4375f, 16.6772f, 9.3789f, 16.4839f, 9.269f, 16.3194f)
            curveTo(9.1591f, 16.155f, 9.0029f, 16.0268f, 8.8202f, 15.9511f)
            curveTo(8.6375f, 15.8754f, 8.4364f, 15.8556f, 8.2424f, 15.8942f)
            curveTo(8.0484f, 15.9328f, 7.8703f, 16.028f, 7.7304f, 16.1679f)
            curveTo(7.5905f, 16.3077f, 7.4953f, 16.4859f, 7.4567f, 16.6799f)
            curveTo(7.4181f, 16.8739f, 7.4379f, 17.075f, 7.5136f, 17.2577f)
            curveTo(7.5893f, 17.4404f, 7.7175f, 17.5966f, 7.8819f, 17.7065f)
            close()
            // Centred on (10.1875, 14.0), passing through (10.1875, 15.0) and (11.1875, 14.0).
            moveTo(9.6319f, 14.8315f)
            curveTo(9.7964f, 14.9413f, 9.9897f, 15.0f, 10.1875f, 15.0f)
            curveTo(10.4527f, 15.0f, 10.7071f, 14.8946f, 10.8946f, 14.7071f)
            curveTo(11.0822f, 14.5196f, 11.1875f, 14.2652f, 11.1875f, 14.0f)
            curveTo(11.1875f, 13.8022f, 11.1289f, 13.6089f, 11.019f, 13.4444f)
            curveTo(10.9091f, 13.28f, 10.7529f, 13.1518f, 10.5702f, 13.0761f)
            curveTo(10.3875f, 13.0004f, 10.1864f, 12.9806f, 9.9924f, 13.0192f)
            curveTo(9.7984f, 13.0578f, 9.6202f, 13.153f, 9.4804f, 13.2929f)
            curveTo(9.3406f, 13.4327f, 9.2453f, 13.6109f, 9.2067f, 13.8049f)
            curveTo(9.1681f, 13.9989f, 9.1879f, 14.1999f, 9.2636f, 14.3827f)
            curveTo(9.3393f, 14.5654f, 9.4675f, 14.7216f, 9.6319f, 14.8315f)
            close()
            // EvenOdd is what cuts out the small loops. A point inside one of them lies within two
            // subpaths, an even count, so it stays unfilled, while the rest of the outer loop is
            // filled.
            addPath(
                pathData = nodes,
                pathFillType = PathFillType.EvenOdd,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
        }
    }.build()
    // Returns the value just stored by the builder chain.
    return mapPoiBowling!!
}
