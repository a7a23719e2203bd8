/*
 * Builds a 24 by 24 vector icon from three solid black filled outlines and exposes it as an
 * extension property on ActivityGroup. The first read runs the Compose builder and stores the
 * result in a private file-level variable, and later reads return that stored object without
 * rebuilding the paths.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Null until Walk is first read, then holds the built icon for reuse.
 */
private var walkIcon: ImageVector? = null

public val ActivityGroup.Walk: ImageVector
    get() {
        // When the cache is null, the builder runs and also stores its result before it is
        // returned. A 24-unit viewport at a 24.dp default size makes one path unit one dp.
        // autoMirror flips the drawing horizontally in right-to-left layouts.
        return walkIcon ?: (ImageVector.Builder(name = "Walk", defaultWidth = 24.dp, defaultHeight =
                24.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // Stroke is null, so the width, cap, join and miter values draw nothing and only the
            // opaque black fill shows.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType
                    = NonZero) {
                // Four cubic curves, each given two control points and an end point, close a
                // rounded blob spanning about x 11 to 15 and y 1.8 to 6.
                moveTo(11.5811f, 5.1318f)
                curveTo(11.0175f, 4.4852f, 10.9654f, 3.5104f, 11.4567f, 2.8074f)
                curveTo(11.948f, 2.1044f, 12.8813f, 1.8182f, 13.6822f, 2.1251f)
                curveTo(14.9227f, 2.6005f, 15.2967f, 4.272f, 14.3425f, 5.2263f)
                curveTo(13.5787f, 5.9902f, 12.2861f, 5.9407f, 11.5811f, 5.1318f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType
                    = NonZero) {
                // A polygon of six straight segments. The last lineTo already returns to (9.3539,
                // 14.4939), so close() adds no visible edge.
                moveTo(9.3539f, 14.4939f)
                lineTo(11.5679f, 16.4379f)
                lineTo(10.2179f, 18.274f)
                lineTo(6.2758f, 21.46f)
                lineTo(5.3038f, 21.298f)
                lineTo(8.5979f, 17.5179f)
                lineTo(9.3539f, 14.4939f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType
                    = NonZero) {
                moveTo(15.888f, 10.4439f)
                lineTo(14.106f, 7.0418f)
                lineTo(11.1359f, 6.3398f)
                lineTo(7.9499f, 8.6618f)
                lineTo(6.5459f, 12.6579f)
                lineTo(7.2479f, 12.9279f)
                lineTo(9.1379f, 10.0119f)
                lineTo(10.3259f, 9.0939f)
                // These two curves replace a straight edge running from (10.3259, 9.0939) down to
                // (10.0559, 13.3059). Every other segment of this outline is straight, and it
                // reaches y 22.0, the viewport's bottom edge.
                curveTo(10.2341f, 10.0426f, 10.1278f, 10.9921f, 9.9581f, 11.9304f)
                curveTo(9.8235f, 12.6743f, 9.7623f, 13.0123f, 10.0559f, 13.3059f)
                lineTo(13.9979f, 16.9779f)
                lineTo(16.482f, 21.406f)
                lineTo(17.616f, 22.0f)
                lineTo(15.078f, 15.4119f)
                lineTo(13.2419f, 12.7659f)
                lineTo(13.4039f, 10.6059f)
                lineTo(15.186f, 11.7939f)
                lineTo(18.156f, 12.8199f)
                lineTo(18.696f, 12.2799f)
                lineTo(15.888f, 10.4439f)
                close()
            }
        }.build().also { walkIcon = it })
    }
