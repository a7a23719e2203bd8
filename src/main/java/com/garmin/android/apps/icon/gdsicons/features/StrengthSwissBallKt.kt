/*
 * Builds a 24 by 24 vector icon from five filled black paths made of cubic curves and caches it in
 * a file-private variable, so only the first read of the getter runs the builder. Many endpoints
 * lie on a circle of radius 10 around (12, 12); for example, (12.4196, 2.0017) is about 0.42 right
 * of and 10 above the centre. Each piece is a separate closed path with NonZero filling. The
 * getter below is the only code that reads or writes the cache.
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
 * Stays null until the first read of the getter. It is private to this file, so it is separate
 * from the variable with the same name in the other icon file.
 */
private var cachedImage: ImageVector? = null

/**
 * Reads like a property but builds on demand; the trailing also stores the result before returning
 * it, so the next read takes the early return.
 */
public val FeaturesGroup.getStrengthSwissBall: ImageVector
    get() {
        // Copying the mutable top-level var into a local lets the null check smart-cast one stable
        // read.
        val cached = cachedImage
        if (cached != null) {
            return cached
        }

        // The viewport units match the 24 dp default size, so one path unit is one dp at that
        // size; autoMirror lets Compose flip the drawing in right-to-left layouts.
        return ImageVector.Builder(
            name = "StrengthSwissBall",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true,
        ).apply {
            // Two curves follow the circle: from (12.4196, 2.0017) to (9.3628, 2.3449), and from
            // (21.6554, 14.6373) to (21.9985, 11.5805). The other curves cut inward between these
            // two arcs and then back to the start.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(12.4196f, 2.0017f)
                curveTo(11.3930f, 1.9589f, 10.3610f, 2.0733f, 9.3628f, 2.3449f)
                curveTo(9.4173f, 2.8464f, 9.5521f, 3.4174f, 9.7820f, 4.0560f)
                curveTo(10.4553f, 5.9262f, 11.8659f, 8.1073f, 13.8793f, 10.1207f)
                curveTo(15.8928f, 12.1342f, 18.0738f, 13.5448f, 19.9441f, 14.2181f)
                curveTo(20.5827f, 14.4480f, 21.1539f, 14.5828f, 21.6554f, 14.6373f)
                curveTo(21.9270f, 13.6392f, 22.0413f, 12.6072f, 21.9985f, 11.5805f)
                curveTo(20.1600f, 10.8706f, 18.1405f, 9.5168f, 16.3119f, 7.6882f)
                curveTo(14.4834f, 5.8596f, 13.1296f, 3.8402f, 12.4196f, 2.0017f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // A lens shape: the first two curves run along the circle through (19.0761,
                // 4.9241), and the last two return inside it. The shape is symmetric under (x, y)
                // → (24 − y, 24 − x); for example, (21.7569, 9.7699) maps to about (14.2301,
                // 2.2431), its other tip.
                moveTo(21.7569f, 9.7699f)
                curveTo(21.3527f, 7.9941f, 20.4591f, 6.3071f, 19.0761f, 4.9241f)
                curveTo(17.6932f, 3.5411f, 16.0061f, 2.6476f, 14.2302f, 2.2434f)
                curveTo(14.9067f, 3.6342f, 15.9895f, 5.1544f, 17.4176f, 6.5825f)
                curveTo(18.8458f, 8.0107f, 20.3660f, 9.0935f, 21.7569f, 9.7699f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Two arcs on the circle, one from (17.4258, 20.4117) to (14.5013, 21.6918) and
                // one from (2.3084, 9.4991) to (3.5885, 6.5745). Long inner curves join them on
                // both sides, making a band that crosses the circle.
                moveTo(17.4258f, 20.4117f)
                curveTo(16.5122f, 21.0023f, 15.5235f, 21.429f, 14.5013f, 21.6918f)
                curveTo(14.3271f, 21.6311f, 14.1485f, 21.5636f, 13.9658f, 21.4891f)
                curveTo(11.9227f, 20.6568f, 9.5105f, 19.0198f, 7.2454f, 16.7547f)
                curveTo(4.9803f, 14.4896f, 3.3433f, 12.0774f, 2.511f, 10.0343f)
                curveTo(2.4366f, 9.8517f, 2.3691f, 9.6732f, 2.3084f, 9.4991f)
                curveTo(2.5712f, 8.4769f, 2.9979f, 7.4881f, 3.5885f, 6.5745f)
                curveTo(3.716f, 6.9391f, 3.8687f, 7.3122f, 4.0434f, 7.6907f)
                curveTo(5.0516f, 9.8751f, 6.8673f, 12.3963f, 9.2356f, 14.7646f)
                curveTo(11.6039f, 17.1328f, 14.1250f, 18.9486f, 16.3095f, 19.9568f)
                curveTo(16.6880f, 20.1315f, 17.0612f, 20.2841f, 17.4258f, 20.4117f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The arcs on the circle pass through (19.0761, 19.0768) at lower right and
                // (4.9235, 4.9241) at upper left, both about 7.08 from the centre on each axis.
                // The inner curves between them form a second band parallel to the previous path.
                moveTo(18.9389f, 19.2115f)
                curveTo(18.9849f, 19.1671f, 19.0307f, 19.1222f, 19.0761f, 19.0768f)
                curveTo(19.9518f, 18.2012f, 20.6312f, 17.2036f, 21.1145f, 16.1389f)
                curveTo(20.5548f, 16.0487f, 19.9820f, 15.8937f, 19.4145f, 15.6893f)
                curveTo(17.2830f, 14.9220f, 14.9126f, 13.3654f, 12.7737f, 11.2264f)
                curveTo(10.6347f, 9.0875f, 9.0781f, 6.7171f, 8.3107f, 4.5856f)
                curveTo(8.1064f, 4.0181f, 7.9514f, 3.4454f, 7.8613f, 2.8858f)
                curveTo(6.7965f, 3.3691f, 5.7990f, 4.0485f, 4.9235f, 4.9241f)
                curveTo(4.8780f, 4.9696f, 4.8331f, 5.0153f, 4.7887f, 5.0614f)
                curveTo(4.8981f, 5.6284f, 5.1204f, 6.2929f, 5.4631f, 7.0354f)
                curveTo(6.3758f, 9.0128f, 8.0686f, 11.3862f, 10.3413f, 13.6589f)
                curveTo(12.6139f, 15.9315f, 14.9873f, 17.6244f, 16.9647f, 18.5370f)
                curveTo(17.7073f, 18.8797f, 18.3719f, 19.1021f, 18.9389f, 19.2115f)
                close()
            }

            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Starts at an inner point and runs along the circle from (11.4520, 21.9930)
                // through (4.9235, 19.0768) to (2.0073, 12.5483), then curves back. Those two rim
                // ends swap under (x, y) → (24 − y, 24 − x), so the piece is symmetric about the
                // line x + y = 24.
                moveTo(6.1397f, 17.8604f)
                curveTo(7.8669f, 19.5876f, 9.7028f, 20.9960f, 11.4520f, 21.9930f)
                curveTo(9.0764f, 21.8636f, 6.7382f, 20.8915f, 4.9235f, 19.0768f)
                curveTo(3.1088f, 17.2621f, 2.1367f, 14.9239f, 2.0073f, 12.5483f)
                curveTo(3.0042f, 14.2975f, 4.4126f, 16.1333f, 6.1397f, 17.8604f)
                close()
            }
        }.build()
            .also { cachedImage = it }
    }
