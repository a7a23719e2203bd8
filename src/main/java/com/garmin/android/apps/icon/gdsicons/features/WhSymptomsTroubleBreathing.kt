/*
 * Supplies one vector icon as an extension property on FeaturesGroup, so callers read it as
 * FeaturesGroup.TroubleBreathing. The first read builds an ImageVector from a single filled path
 * and stores it in the file-private troubleBreathingCache. Every later read returns that stored
 * instance. The cache is only ever assigned a built vector and is never cleared.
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
 * 24 dp "WhSymptomsTroubleBreathing" icon, built on first access and cached.
 */
public val FeaturesGroup.TroubleBreathing: ImageVector
    get() {
        // Once a vector is stored, reads return the same object instead of rebuilding the path
        // data.
        if (troubleBreathingCache != null) {
            return troubleBreathingCache!!
        }
        
        // The viewport is 24 by 24 and the default size is 24 dp, so one path unit is one dp;
        // drawn at 48 dp, the point (10.0, 4.0) lands at (20 dp, 8 dp). With autoMirror = true,
        // the icon is flipped horizontally in right-to-left layouts.
        troubleBreathingCache = ImageVector.Builder(
            name = "WhSymptomsTroubleBreathing",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Three outlines share this one path and its solid fill, and NonZero winding decides
            // which enclosed areas are painted. Stroke options are listed but no stroke brush is
            // passed, so only the fill is drawn.
            path(
                fill = SolidColor(Color(4278190080)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Coordinates are absolute viewport units; each curveTo gives two control points
                // and then the end point.
                moveTo(18.9285f, 4.3504f)
                curveTo(18.1781f, 4.1101f, 17.3877f, 4.0f, 16.5973f, 4.0f)
                curveTo(12.8054f, 4.0f, 10.7044f, 6.3528f, 10.7044f, 7.9747f)
                curveTo(10.7044f, 8.6254f, 10.7544f, 9.2662f, 10.8744f, 9.9069f)
                curveTo(10.5343f, 10.4476f, 10.094f, 10.9282f, 9.5838f, 11.3286f)
                curveTo(9.4637f, 11.4287f, 9.4437f, 11.5989f, 9.5438f, 11.7191f)
                curveTo(9.5538f, 11.7391f, 9.5738f, 11.7491f, 9.5838f, 11.7591f)
                lineTo(10.2241f, 12.3598f)
                lineTo(10.1141f, 13.0807f)
                curveTo(10.1041f, 13.1608f, 10.1141f, 13.2309f, 10.1741f, 13.2909f)
                curveTo(10.5343f, 13.7815f, 10.7344f, 14.3822f, 10.7344f, 14.9929f)
                // verticalLineTo keeps the current x, so this runs from (10.7344, 14.9929) to
                // (10.7344, 15.5836).
                verticalLineTo(15.5836f)
                curveTo(10.7344f, 15.7438f, 10.8644f, 15.864f, 11.0245f, 15.864f)
                curveTo(11.8949f, 15.8339f, 12.7654f, 15.924f, 13.6158f, 16.1243f)
                curveTo(13.8059f, 16.3345f, 13.936f, 16.5848f, 14.006f, 16.8651f)
                curveTo(14.1561f, 17.3157f, 14.2761f, 17.7662f, 14.3662f, 18.2267f)
                curveTo(14.4362f, 18.5671f, 14.3662f, 18.9276f, 14.1761f, 19.2179f)
                lineTo(13.4557f, 20.2691f)
                curveTo(13.4057f, 20.3492f, 13.4057f, 20.4494f, 13.4557f, 20.5395f)
                curveTo(13.4857f, 20.6296f, 13.5658f, 20.6896f, 13.6558f, 20.7097f)
                curveTo(16.057f, 21.3004f, 18.5883f, 20.99f, 20.7794f, 19.8386f)
                curveTo(20.9195f, 19.7686f, 20.9795f, 19.5984f, 20.9095f, 19.4582f)
                curveTo(20.8394f, 19.308f, 20.7594f, 19.1779f, 20.6693f, 19.0377f)
                curveTo(20.3792f, 18.6172f, 20.069f, 18.2067f, 19.7389f, 17.8163f)
                curveTo(19.5988f, 17.6461f, 19.4587f, 17.4859f, 19.3187f, 17.3057f)
                curveTo(19.0185f, 16.9452f, 18.7684f, 16.5448f, 18.5583f, 16.1243f)
                curveTo(18.4182f, 15.8439f, 18.4582f, 15.4935f, 18.6783f, 15.2633f)
                curveTo(19.7189f, 13.9117f, 20.6693f, 12.5f, 21.5298f, 11.0383f)
                curveTo(21.6898f, 10.798f, 21.8099f, 10.5377f, 21.8999f, 10.2674f)
                curveTo(21.95f, 10.1572f, 21.98f, 10.0371f, 22.0f, 9.9069f)
                verticalLineTo(9.7968f)
                curveTo(21.98f, 5.2615f, 19.0285f, 4.3604f, 18.9185f, 4.3204f)
                // The outline above ends at (18.9185, 4.3204) without close(). For filling, it is
                // still treated as joined back to its start at (18.9285, 4.3504).
                moveTo(6.062f, 11.1885f)
                // horizontalLineTo keeps the current y, so this runs from (6.062, 11.1885) to
                // (5.1516, 11.1885).
                horizontalLineTo(5.1516f)
                curveTo(5.2716f, 10.5077f, 4.7514f, 9.8469f, 4.031f, 9.8469f)
                curveTo(3.4007f, 9.8469f, 2.9004f, 10.3575f, 2.9004f, 10.9782f)
                curveTo(2.9004f, 11.5989f, 3.4107f, 12.0995f, 4.041f, 12.0995f)
                horizontalLineTo(4.081f)
                lineTo(8.4532f, 12.0795f)
                verticalLineTo(12.9806f)
                lineTo(4.051f, 13.0006f)
                curveTo(2.9205f, 13.0006f, 2.0f, 12.0995f, 2.0f, 10.9882f)
                curveTo(2.0f, 9.8769f, 2.9004f, 8.9558f, 4.031f, 8.9458f)
                curveTo(5.2316f, 8.9458f, 6.2021f, 10.0071f, 6.062f, 11.1885f)
                // The last curve already ends at the outline's start, (6.062, 11.1885), so close()
                // adds no visible segment.
                close()
                moveTo(3.8309f, 15.4535f)
                curveTo(3.8309f, 16.3245f, 4.5513f, 17.0253f, 5.4317f, 17.0253f)
                curveTo(5.942f, 17.0253f, 6.3922f, 16.775f, 6.6823f, 16.3946f)
                lineTo(6.022f, 15.7438f)
                curveTo(5.912f, 15.9641f, 5.6818f, 16.1143f, 5.4217f, 16.1143f)
                curveTo(5.0515f, 16.1143f, 4.7414f, 15.8139f, 4.7414f, 15.4435f)
                curveTo(4.7414f, 15.073f, 5.0415f, 14.7727f, 5.4117f, 14.7727f)
                horizontalLineTo(5.4317f)
                lineTo(9.3537f, 14.7527f)
                verticalLineTo(13.8516f)
                lineTo(5.4217f, 13.8716f)
                horizontalLineTo(5.3817f)
                curveTo(4.5012f, 13.8716f, 3.7909f, 14.5925f, 3.8009f, 15.4535f)
                // This steps from x 3.8009 to 3.8309 at y 15.4535, back to the moveTo point, so
                // close() ends exactly at the start.
                horizontalLineTo(3.8309f)
                close()
            }
        }.build()
        
        return troubleBreathingCache!!
    }

/**
 * It starts as null and holds the built icon after the first read; only the getter above touches
 * it.
 */
private var troubleBreathingCache: ImageVector? = null
