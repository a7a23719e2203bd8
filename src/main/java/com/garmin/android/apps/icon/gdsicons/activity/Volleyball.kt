/*
 * Builds a 24 by 24 dp vector icon from seven filled black shapes and exposes it as an extension
 * property on ActivityGroup. The result is cached in a file-private variable. The getter checks
 * that cache first, so ImageVector.Builder runs only on the first read, and each later read
 * returns the same instance. Each path call adds one closed outline made of an absolute moveTo
 * followed by cubic curveTo segments in a 24-unit viewport. Every shape has the same fill, so the
 * order of the path calls changes nothing visible.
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
 * Holds the built icon once the getter below has run, and is null before that. Only that getter
 * writes it.
 */
private var volleyball: ImageVector? = null

/**
 * An extension property cannot have a backing field, so the built vector is kept in the top-level
 * variable above instead.
 */
public val ActivityGroup.Volleyball: ImageVector
    get() {
        if (volleyball != null) {
            // A smart cast is not allowed on a mutable top-level var, so !! is needed even though
            // the check above has just passed.
            return volleyball!!
        }
        // A viewport of 24 over a default size of 24.dp makes one path unit equal one dp, so x =
        // 12 lands at 12 dp, which is 24 px at density 2.0. With autoMirror = true, Compose flips
        // the icon horizontally in a right-to-left layout.
        volleyball = ImageVector.Builder(
            name = "Volleyball", defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f, autoMirror = true
        ).apply {
            // The fill 0xFF000000 is opaque black (alpha FF). Because stroke is null, the width,
            // cap, join and miter arguments have no visible effect. The other six path calls
            // repeat these exact settings.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Each curveTo takes two control points and then an end point, all absolute. The
                // last curve ends at this start point, so close() adds no visible segment.
                moveTo(11.0321f, 3.0514f)
                curveTo(8.2604f, 3.3478f, 5.865f, 4.9024f, 4.4282f, 7.1329f)
                curveTo(5.246f, 6.593f, 6.1228f, 6.2142f, 6.96f, 5.97f)
                curveTo(7.8401f, 5.7133f, 8.6903f, 5.601f, 9.404f, 5.6103f)
                curveTo(9.8278f, 5.6159f, 10.2337f, 5.6647f, 10.5748f, 5.7699f)
                curveTo(10.8263f, 4.96f, 10.9953f, 4.0553f, 11.0321f, 3.0514f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(3.5021f, 9.0284f)
                // This curve ends at (3.0, 12.0), so this shape reaches within 3 units of the left
                // edge of the 24-unit viewport.
                curveTo(3.1768f, 9.9587f, 3.0f, 10.9587f, 3.0f, 12.0f)
                curveTo(3.0f, 12.2267f, 3.0084f, 12.4515f, 3.0249f, 12.674f)
                curveTo(3.7586f, 11.6746f, 4.5733f, 10.9997f, 5.25f, 10.5937f)
                curveTo(6.1722f, 10.0404f, 7.248f, 9.9064f, 8.0055f, 10.0481f)
                curveTo(8.753f, 9.2626f, 9.6633f, 8.1152f, 10.2907f, 6.5656f)
                curveTo(10.074f, 6.5037f, 9.7741f, 6.459f, 9.3929f, 6.454f)
                curveTo(8.7707f, 6.4458f, 8.0038f, 6.5444f, 7.1963f, 6.78f)
                curveTo(5.9006f, 7.1579f, 4.5362f, 7.877f, 3.5021f, 9.0284f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(3.2078f, 13.9315f)
                // This curve ends at (12.0, 21.0), 3 units above the bottom edge, which matches
                // the 3-unit margin reached on the left.
                curveTo(4.0917f, 17.9738f, 7.6925f, 21.0f, 12.0f, 21.0f)
                curveTo(12.657f, 21.0f, 13.2976f, 20.9296f, 13.9146f, 20.7959f)
                curveTo(7.9029f, 19.3764f, 5.2326f, 15.0408f, 4.4527f, 12.2945f)
                curveTo(4.0307f, 12.7181f, 3.5974f, 13.2572f, 3.2078f, 13.9315f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(15.6f, 20.2511f)
                curveTo(16.8895f, 19.6877f, 18.0215f, 18.8309f, 18.9115f, 17.765f)
                curveTo(12.6765f, 17.5548f, 9.091f, 13.3803f, 7.8576f, 10.8774f)
                curveTo(7.3311f, 10.7765f, 6.4529f, 10.8559f, 5.6841f, 11.3173f)
                curveTo(5.5243f, 11.4131f, 5.349f, 11.5303f, 5.1639f, 11.6708f)
                curveTo(5.7547f, 14.3019f, 8.5238f, 19.2788f, 15.6f, 20.2511f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(19.5316f, 16.9289f)
                // This curve reaches (21.0, 12.0), 3 units in from the right edge.
                curveTo(20.46f, 15.5131f, 21.0f, 13.8196f, 21.0f, 12.0f)
                curveTo(21.0f, 10.9389f, 20.8164f, 9.9208f, 20.4792f, 8.9755f)
                curveTo(20.2388f, 10.3925f, 19.7521f, 11.7118f, 19.1204f, 12.87f)
                curveTo(18.2919f, 14.3889f, 17.203f, 15.6499f, 16.0671f, 16.4955f)
                curveTo(17.1126f, 16.7792f, 18.2666f, 16.9402f, 19.5316f, 16.9289f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(19.7908f, 7.4911f)
                curveTo(18.9341f, 6.0139f, 17.6692f, 4.8028f, 16.1506f, 4.0121f)
                curveTo(16.1561f, 8.3688f, 13.853f, 12.166f, 11.355f, 13.9707f)
                curveTo(12.3447f, 14.8315f, 13.5722f, 15.6218f, 15.0468f, 16.1687f)
                curveTo(16.2346f, 15.4426f, 17.4653f, 14.1422f, 18.3797f, 12.4659f)
                curveTo(19.1682f, 11.0202f, 19.7104f, 9.3147f, 19.7908f, 7.4911f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(15.2997f, 3.6241f)
                // This curve ends at (12.0, 3.0), 3 units below the top edge. Every coordinate in
                // the seven shapes falls between 3 and 21 on both axes, so the drawing keeps a 3
                // dp margin at the default size.
                curveTo(14.278f, 3.2213f, 13.1648f, 3.0f, 12.0f, 3.0f)
                curveTo(11.9593f, 3.0f, 11.9187f, 3.0003f, 11.8782f, 3.0008f)
                curveTo(11.7679f, 6.7193f, 9.9725f, 9.1931f, 8.656f, 10.5883f)
                curveTo(9.0699f, 11.4055f, 9.7555f, 12.4132f, 10.7249f, 13.3828f)
                curveTo(13.1235f, 11.7333f, 15.4521f, 7.9539f, 15.2997f, 3.6241f)
                close()
            }
        }.build()
        // This cannot be null, because build() returned an ImageVector that was stored just above.
        return volleyball!!
    }
