/*
 * Builds a 24 by 24 vector image from six black-filled paths and exposes it as an extension
 * property on ActivityGroup. The image is built on the first read and cached in a file-private
 * variable. That getter is the only code that assigns the variable, so every later read returns
 * the same ImageVector object instead of rebuilding the paths.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Every read of the property runs this getter, and only the null check below keeps the path data
 * from being rebuilt on each read.
 */
public val ActivityGroup.Softball: ImageVector
    get() {
        // A non-null cache means an earlier read already built the image, so returning here skips
        // the Builder entirely.
        if (`softball` != null) {
            return `softball`!!
        }
        // The viewport and the default size are both 24, so one viewport unit maps to one dp at
        // the default size. Setting autoMirror to true lets the image be flipped horizontally in
        // right-to-left layouts.
        `softball` = Builder(name = "Softball", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // All six paths share this setup. Each has a solid black fill and a null stroke, so
            // the stroke width, cap, join and miter values have no visible effect. Non-zero
            // winding keeps overlapping parts of one path filled.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Ten cubic curves that start and end at the same point trace a small closed loop
                // spanning roughly x 7.8 to 9.7 and y 2.0 to 3.9.
                moveTo(8.9798f, 3.8483f)
                curveTo(9.1603f, 3.807f, 9.3244f, 3.713f, 9.4515f, 3.5784f)
                curveTo(9.5785f, 3.4437f, 9.6628f, 3.2745f, 9.6936f, 3.0919f)
                curveTo(9.7244f, 2.9094f, 9.7005f, 2.7218f, 9.6247f, 2.5529f)
                curveTo(9.5489f, 2.384f, 9.4248f, 2.2413f, 9.2679f, 2.143f)
                curveTo(9.1111f, 2.0447f, 8.9286f, 1.995f, 8.7435f, 2.0004f)
                curveTo(8.5585f, 2.0058f, 8.3792f, 2.0659f, 8.2283f, 2.1732f)
                curveTo(8.0774f, 2.2804f, 7.9618f, 2.43f, 7.8959f, 2.603f)
                curveTo(7.8301f, 2.7761f, 7.817f, 2.9647f, 7.8583f, 3.1451f)
                curveTo(7.9138f, 3.3871f, 8.0631f, 3.5971f, 8.2735f, 3.729f)
                curveTo(8.4838f, 3.8609f, 8.7379f, 3.9038f, 8.9798f, 3.8483f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // This closed outline is built mostly from straight segments, with three curves
                // near x 17 to 20 and y 10 to 12 and two more curves near y 14.
                moveTo(6.3039f, 6.9093f)
                lineTo(7.3563f, 3.5813f)
                lineTo(7.7334f, 4.1129f)
                lineTo(7.5943f, 7.1422f)
                lineTo(8.528f, 9.0485f)
                lineTo(8.5282f, 9.0155f)
                lineTo(11.4726f, 9.0111f)
                lineTo(13.9766f, 10.3669f)
                lineTo(17.0513f, 10.4006f)
                lineTo(17.0258f, 10.0828f)
                curveTo(16.9806f, 9.7659f, 19.6974f, 9.7658f, 20.0144f, 9.9469f)
                curveTo(20.3313f, 10.128f, 19.8332f, 12.0298f, 19.5163f, 12.0298f)
                curveTo(19.2627f, 12.0298f, 17.8107f, 11.4864f, 17.1164f, 11.2147f)
                lineTo(17.0955f, 10.9528f)
                lineTo(14.0982f, 11.6725f)
                lineTo(11.767f, 10.5689f)
                lineTo(11.8001f, 12.9484f)
                lineTo(12.1348f, 14.0041f)
                curveTo(11.4327f, 13.9964f, 10.6867f, 13.9485f, 9.965f, 13.8389f)
                curveTo(9.6249f, 13.7873f, 9.2996f, 13.7233f, 8.9928f, 13.6467f)
                lineTo(9.0528f, 13.5303f)
                lineTo(8.579f, 11.1588f)
                lineTo(7.2882f, 9.3615f)
                lineTo(6.3039f, 6.9093f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The outline runs from (7.7643, 16.2777) out to (4.56, 22.0) near the lower-left
                // of the viewport. Its final curve lands back on the start point, so close adds no
                // visible segment.
                moveTo(7.7643f, 16.2777f)
                lineTo(6.8269f, 18.3118f)
                lineTo(3.8841f, 21.6285f)
                lineTo(4.5600f, 22.0000f)
                lineTo(8.3073f, 18.9199f)
                lineTo(9.9731f, 16.8877f)
                curveTo(9.2326f, 16.7678f, 8.4833f, 16.5749f, 7.7643f, 16.2777f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The outline reaches out to (19.4004, 19.7195) at the lower right and returns to
                // its start point through its single curve.
                moveTo(13.3083f, 17.0322f)
                lineTo(15.2663f, 17.8094f)
                lineTo(18.5565f, 20.1242f)
                lineTo(19.4004f, 19.7195f)
                lineTo(15.9671f, 16.7547f)
                lineTo(15.4694f, 16.8204f)
                curveTo(14.8819f, 16.8981f, 14.1379f, 16.9874f, 13.3083f, 17.0322f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Ten curves form a closed loop spanning about x 8.4 to 11.75 and y 5.2 to 8.5,
                // with the last curve ending on the start point (10.9988, 5.5018).
                moveTo(10.9988f, 5.5018f)
                curveTo(11.3026f, 5.7043f, 11.53f, 6.0024f, 11.645f, 6.3489f)
                curveTo(11.7299f, 6.6049f, 11.7504f, 6.878f, 11.7044f, 7.1438f)
                curveTo(11.6585f, 7.4096f, 11.5476f, 7.6599f, 11.3817f, 7.8726f)
                curveTo(11.1571f, 8.1604f, 10.8428f, 8.3649f, 10.4887f, 8.4537f)
                curveTo(10.1345f, 8.5424f, 9.7609f, 8.5104f, 9.4271f, 8.3625f)
                curveTo(9.0933f, 8.2147f, 8.8184f, 7.9596f, 8.6462f, 7.6377f)
                curveTo(8.4739f, 7.3159f, 8.4141f, 6.9457f, 8.4763f, 6.5859f)
                curveTo(8.5385f, 6.2262f, 8.719f, 5.8975f, 8.9893f, 5.6521f)
                curveTo(9.2596f, 5.4067f, 9.6041f, 5.2586f, 9.9682f, 5.2314f)
                curveTo(10.3323f, 5.2042f, 10.695f, 5.2993f, 10.9988f, 5.5018f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Curves are mixed here with two straight segments, one to (5.2318, 4.9474) and
                // one to (14.3993, 14.5402). The last curve ends at the start point (5.9641,
                // 12.5724), so close draws no extra edge.
                moveTo(5.9641f, 12.5724f)
                curveTo(4.5261f, 10.3751f, 4.2387f, 7.4928f, 5.5647f, 5.3983f)
                lineTo(5.2318f, 4.9474f)
                curveTo(3.8214f, 6.9055f, 3.2658f, 11.8261f, 5.9641f, 14.3762f)
                curveTo(8.6643f, 16.928f, 13.11f, 16.4806f, 15.3847f, 16.18f)
                lineTo(14.3993f, 14.5402f)
                curveTo(12.1246f, 14.7998f, 7.4022f, 14.7697f, 5.9641f, 12.5724f)
                close()
            }
        }.build()
        // The non-null assertion holds because the cache was assigned just above from the result
        // of build().
        return `softball`!!
    }

/**
 * This variable starts null and is set once by the Softball getter on its first read. Being
 * private at file level, it is reachable only from this file.
 */
private var `softball`: ImageVector? = null
