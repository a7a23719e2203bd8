/*
 * Defines a lazily built 24×24 dp vector icon, exposed as an extension property on ActivityGroup.
 * The first read runs an ImageVector.Builder that adds five filled black paths and stores the
 * built result in a file-private field. Every later read returns that stored instance instead of
 * rebuilding. The paths are closed Bézier outlines laid out roughly in mirror pairs around the
 * vertical centre line x ≈ 12.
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
 * Holds the built icon once the getter has run; null means it has not been built yet, and only the
 * getter below assigns it.
 */
private var meditationIcon: ImageVector? = null

/**
 * The viewport is 24 units on a 24 dp default size, so at default size one path unit equals one
 * dp; autoMirror = true lets Compose flip the icon horizontally in right-to-left layouts.
 */
val ActivityGroup.Meditation: ImageVector
    get() {
        // The Elvis operator skips the whole builder once the cache is set; on the first call,
        // also() stores the result after build(), so the value returned and the value cached are
        // the same object.
        return meditationIcon ?: ImageVector.Builder(
            name = "Meditation",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Every path here has the same style: opaque black fill, NonZero fill rule and stroke
            // = null, so the stroke width, cap, join and miter settings have no visible effect.
            path(
                fillAlpha = 1f,
                strokeAlpha = 1f,
                stroke = null,
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // This outline and the next one are near mirror images across x ≈ 12, for example
                // this start point x 8.7004 against the next path's 15.408 corner.
                moveTo(8.7004f, 8.2437f)
                curveTo(8.3621f, 8.8339f, 8.2723f, 10.1709f, 8.2698f, 10.7657f)
                curveTo(7.4309f, 9.9704f, 6.5299f, 9.5413f, 6.1842f, 9.4261f)
                curveTo(6.2279f, 8.3224f, 6.5731f, 7.5266f, 6.7403f, 7.2667f)
                curveTo(7.5047f, 7.447f, 8.3655f, 7.9931f, 8.7004f, 8.2437f)
                close()
            }
            path(
                fillAlpha = 1f,
                strokeAlpha = 1f,
                stroke = null,
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // This is the right-hand counterpart of the previous outline, closed back to its
                // start point (17.8959, 9.4855).
                moveTo(17.8959f, 9.4855f)
                curveTo(17.235f, 9.5914f, 16.1663f, 10.3668f, 15.7146f, 10.7413f)
                curveTo(15.7853f, 9.5738f, 15.5397f, 8.5888f, 15.408f, 8.2422f)
                curveTo(16.271f, 7.578f, 17.0918f, 7.3475f, 17.3944f, 7.3152f)
                curveTo(17.7418f, 8.0345f, 17.8735f, 9.0618f, 17.8959f, 9.4855f)
                close()
            }
            path(
                fillAlpha = 1f,
                strokeAlpha = 1f,
                stroke = null,
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Both curves share the ends (11.9488, 18) and (11.9488, 6). The first curve bows
                // left through control x 10.0858 and 7.4776, and the second bows right through
                // 16.42 and 13.8118, which gives a symmetric closed lens 12 units tall.
                moveTo(11.9488f, 18.0f)
                curveTo(10.0858f, 16.1216f, 7.4776f, 11.0919f, 11.9488f, 6.0f)
                curveTo(16.42f, 11.027f, 13.8118f, 16.0946f, 11.9488f, 18.0f)
                close()
            }
            path(
                fillAlpha = 1f,
                strokeAlpha = 1f,
                stroke = null,
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // This outline and the last one mirror each other: their outer tips sit at x 21.0
                // and 3.0, which is 12 ± 9. Because each shape is a separate path, any overlaps
                // are simply painted over in the same colour.
                moveTo(13.836f, 17.9636f)
                curveTo(16.456f, 17.6681f, 20.5009f, 15.7263f, 21.0f, 10.1541f)
                curveTo(18.6501f, 10.177f, 16.9328f, 10.9467f, 15.7005f, 12.0298f)
                curveTo(15.7381f, 14.4122f, 14.8396f, 16.5024f, 13.836f, 17.9636f)
                close()
            }
            path(
                fillAlpha = 1f,
                strokeAlpha = 1f,
                stroke = null,
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The left-hand mirror of the previous outline, starting at the bottom (10.2, 18)
                // and closing back there.
                moveTo(10.2f, 18.0f)
                curveTo(7.6428f, 17.7277f, 3.2872f, 15.7272f, 3.0f, 10.0749f)
                curveTo(5.2741f, 10.1889f, 6.914f, 10.9465f, 8.077f, 11.9798f)
                curveTo(8.0535f, 14.3098f, 9.2151f, 16.5682f, 10.2f, 18.0f)
                close()
            }
        }.build().also { meditationIcon = it }
    }
