/*
 * Lazily builds a 24 by 24 image from one black path made of three closed subpaths and returns the
 * same cached instance on later accesses of this FeaturesGroup property. The getter consults the
 * private file-level cache and builds the image only when the cache is null. Each subpath has a
 * pointed top and a rounded bottom, and they grow in size from the topmost one to the lowest one.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Null until the first get, then holds the built image.
 */
private var whDischargeHeavyCache: ImageVector? = null

public val FeaturesGroup.WhDischargeHeavy: ImageVector
    get() {
        if (whDischargeHeavyCache != null) {
            // The !! is needed because the mutable top-level property cannot be smart-cast.
            return whDischargeHeavyCache!!
        }
        // autoMirror = true lets Compose mirror the image in right-to-left layouts.
        whDischargeHeavyCache = ImageVector.Builder(
            name = "WhDischargeHeavy",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Path #1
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
                // This move is relative to the origin, so the first subpath starts at (12.9831,
                // 6.2568). It spans x 9.4178 to 12.9906 and y 1.9998 to 8.3603, with its tip at
                // (11.2039, 1.9998).
                moveToRelative(12.9831f, 6.2568f)
                curveTo(12.9916f, 6.3353f, 12.9911f, 6.382f, 12.99f, 6.4023f)
                curveTo(12.99f, 6.4045f, 12.9902f, 6.4066f, 12.9903f, 6.4087f)
                curveTo(12.9904f, 6.4107f, 12.9906f, 6.4128f, 12.9906f, 6.415f)
                curveTo(12.9906f, 7.4621f, 12.191f, 8.3603f, 11.2039f, 8.3603f)
                curveTo(10.2173f, 8.3603f, 9.4178f, 7.4621f, 9.4178f, 6.415f)
                curveTo(9.4178f, 6.415f, 9.4108f, 6.3617f, 9.4263f, 6.2337f)
                curveTo(9.439f, 6.0925f, 9.4666f, 5.9557f, 9.507f, 5.825f)
                curveTo(9.6632f, 5.2119f, 11.2039f, 1.9998f, 11.2039f, 1.9998f)
                curveTo(12.3121f, 4.0275f, 12.735f, 5.1883f, 12.8949f, 5.8063f)
                curveTo(12.9406f, 5.9497f, 12.9709f, 6.1002f, 12.9831f, 6.2568f)
                close()
                // Absolute moves begin the later subpaths. This one spans x 13.7381 to 18 and y
                // 8.3408 to 15.9285, with its tip at (15.869, 8.3408).
                moveTo(17.9994f, 13.5927f)
                curveTo(18.0005f, 13.5685f, 18.001f, 13.513f, 17.9909f, 13.4191f)
                curveTo(17.9766f, 13.2323f, 17.9405f, 13.0526f, 17.8858f, 12.8818f)
                curveTo(17.695f, 12.1445f, 17.1914f, 10.7596f, 15.869f, 8.3408f)
                curveTo(15.869f, 8.3408f, 14.0308f, 12.1726f, 13.8449f, 12.9043f)
                curveTo(13.7966f, 13.0598f, 13.7636f, 13.2229f, 13.7482f, 13.3921f)
                curveTo(13.7301f, 13.5443f, 13.7381f, 13.608f, 13.7381f, 13.608f)
                curveTo(13.7381f, 14.8567f, 14.6923f, 15.9285f, 15.869f, 15.9285f)
                curveTo(17.0458f, 15.9285f, 18.0f, 14.8567f, 18.0f, 13.608f)
                lineTo(17.9998f, 13.6023f)
                lineTo(17.9997f, 13.6008f)
                curveTo(17.9996f, 13.5982f, 17.9994f, 13.5955f, 17.9994f, 13.5927f)
                close()
                // The largest subpath spans x 6.0026 to 12.0235 and y 11.5537 to 21.9998, with its
                // tip at (9.0128, 11.5537). The three bounding boxes do not overlap (12.9906 <
                // 13.7381, 12.0235 < 13.7381 and 8.3603 < 11.5537), so EvenOdd fills each subpath
                // exactly as NonZero would.
                moveTo(12.0225f, 18.7838f)
                curveTo(12.024f, 18.7503f, 12.0251f, 18.674f, 12.0108f, 18.5448f)
                curveTo(11.99f, 18.2877f, 11.939f, 18.0405f, 11.862f, 17.8049f)
                curveTo(11.5927f, 16.7902f, 10.8808f, 14.8834f, 9.0128f, 11.5537f)
                curveTo(9.0128f, 11.5537f, 6.4165f, 16.8286f, 6.153f, 17.8356f)
                curveTo(6.085f, 18.0504f, 6.0382f, 18.2746f, 6.017f, 18.5075f)
                curveTo(5.9909f, 18.7168f, 6.0026f, 18.8047f, 6.0026f, 18.8047f)
                curveTo(6.0026f, 20.5242f, 7.3505f, 21.9998f, 9.0128f, 21.9998f)
                curveTo(10.6757f, 21.9998f, 12.0235f, 20.5242f, 12.0235f, 18.8047f)
                curveTo(12.0235f, 18.8011f, 12.0233f, 18.7977f, 12.023f, 18.7943f)
                curveTo(12.0228f, 18.7925f, 12.0227f, 18.7907f, 12.0226f, 18.7889f)
                curveTo(12.0225f, 18.7872f, 12.0225f, 18.7855f, 12.0225f, 18.7838f)
                close()
            }
        }.build()
        return whDischargeHeavyCache!!
    }
