/*
 * Builds a 24 by 24 viewport vector image once, on the first read of the foamRoller extension
 * property, and keeps it in a file-private nullable field so later reads return that same
 * ImageVector. The image has three opaque black filled paths and no strokes: a stepped diagonal
 * band with four cut-out slots, and two thin bars parallel to the band's two ends. The getter
 * never reads its FeaturesGroup receiver, so every receiver shares the one cached image.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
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
 * The first read pays for building every path; after that, callers get back the cached object, so
 * calling again causes no rebuild.
 */
public val FeaturesGroup.foamRoller: ImageVector
    get() {
        // A null field means nothing has been built yet; nothing in this file ever sets it back to
        // null, so this early return handles every read from the second one on.
        if (_foamRoller != null) {
            return _foamRoller!!
        }
        // defaultWidth and defaultHeight match the viewport, so at default size one path unit is
        // one dp; autoMirror makes Compose flip the image horizontally when the layout direction
        // is right-to-left.
        _foamRoller = Builder(name = "StrengthFoamRoller", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // EvenOdd is what turns the four closed subpaths after the outline into holes: a point
            // inside a slot is enclosed twice, which even-odd counts as outside, whatever
            // direction the slot is drawn in. The stroke settings have no effect because stroke is
            // null.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // Outline of the band: each long edge climbs in steps of about 0.714 across and
                // down, e.g. from (6.2858, 11.9998) to (5.5715, 12.7142), and each inner corner of
                // a step is rounded by a short curve about 0.25 long.
                moveTo(6.2858f, 11.9998f)
                lineTo(5.5715f, 12.7142f)
                horizontalLineTo(4.3955f)
                curveTo(4.256f, 12.7142f, 4.1429f, 12.8272f, 4.1429f, 12.9667f)
                verticalLineTo(14.1427f)
                lineTo(3.4286f, 14.857f)
                lineTo(9.1429f, 20.5713f)
                lineTo(9.8571f, 19.8571f)
                lineTo(11.0332f, 19.8571f)
                curveTo(11.1727f, 19.8571f, 11.2858f, 19.7441f, 11.2858f, 19.6046f)
                verticalLineTo(18.4285f)
                lineTo(12.0f, 17.7142f)
                lineTo(13.1761f, 17.7143f)
                curveTo(13.3155f, 17.7143f, 13.4286f, 17.6012f, 13.4286f, 17.4617f)
                verticalLineTo(16.2857f)
                lineTo(14.1428f, 15.5714f)
                lineTo(15.3189f, 15.5714f)
                curveTo(15.4584f, 15.5714f, 15.5715f, 15.4583f, 15.5715f, 15.3189f)
                verticalLineTo(14.1428f)
                lineTo(16.2857f, 13.4285f)
                lineTo(17.4618f, 13.4285f)
                curveTo(17.6013f, 13.4285f, 17.7143f, 13.3155f, 17.7143f, 13.176f)
                verticalLineTo(12.0f)
                lineTo(18.4286f, 11.2856f)
                lineTo(19.6046f, 11.2857f)
                curveTo(19.7441f, 11.2857f, 19.8572f, 11.1726f, 19.8572f, 11.0332f)
                verticalLineTo(9.8571f)
                lineTo(20.5714f, 9.1428f)
                lineTo(14.8571f, 3.4285f)
                lineTo(14.1429f, 4.1427f)
                lineTo(12.9669f, 4.1427f)
                curveTo(12.8274f, 4.1427f, 12.7143f, 4.2558f, 12.7143f, 4.3953f)
                lineTo(12.7143f, 5.5713f)
                lineTo(12.0f, 6.2856f)
                lineTo(10.824f, 6.2856f)
                curveTo(10.6846f, 6.2856f, 10.5715f, 6.3987f, 10.5715f, 6.5381f)
                verticalLineTo(7.7141f)
                lineTo(9.8572f, 8.4284f)
                lineTo(8.6812f, 8.4284f)
                curveTo(8.5417f, 8.4284f, 8.4286f, 8.5415f, 8.4286f, 8.681f)
                verticalLineTo(9.857f)
                lineTo(7.7143f, 10.5713f)
                horizontalLineTo(6.5383f)
                curveTo(6.3988f, 10.5713f, 6.2858f, 10.6844f, 6.2858f, 10.8238f)
                lineTo(6.2858f, 11.9998f)
                close()
                // The four slots that follow alternate drawing direction: this one runs rightward
                // along its upper long edge, and the next one runs rightward along its lower long
                // edge. Under NonZero instead of EvenOdd, that mix of directions would no longer
                // cut every slot out the same way.
                moveTo(7.8643f, 13.3499f)
                curveTo(7.939f, 13.3431f, 8.0128f, 13.3698f, 8.0658f, 13.4228f)
                lineTo(10.5771f, 15.9341f)
                curveTo(10.6301f, 15.9871f, 10.6568f, 16.0609f, 10.65f, 16.1355f)
                lineTo(10.5905f, 16.7903f)
                curveTo(10.5794f, 16.9117f, 10.4832f, 17.0079f, 10.3618f, 17.0189f)
                lineTo(9.7071f, 17.0785f)
                curveTo(9.6324f, 17.0852f, 9.5586f, 17.0585f, 9.5056f, 17.0055f)
                lineTo(6.9943f, 14.4942f)
                curveTo(6.9413f, 14.4412f, 6.9146f, 14.3674f, 6.9214f, 14.2928f)
                lineTo(6.9809f, 13.638f)
                curveTo(6.992f, 13.5166f, 7.0882f, 13.4204f, 7.2096f, 13.4094f)
                lineTo(7.8643f, 13.3499f)
                close()
                moveTo(10.2086f, 11.28f)
                curveTo(10.1556f, 11.227f, 10.0818f, 11.2002f, 10.0072f, 11.207f)
                lineTo(9.3524f, 11.2665f)
                curveTo(9.231f, 11.2776f, 9.1348f, 11.3738f, 9.1238f, 11.4952f)
                lineTo(9.0643f, 12.1499f)
                curveTo(9.0575f, 12.2246f, 9.0842f, 12.2984f, 9.1372f, 12.3514f)
                lineTo(11.6485f, 14.8627f)
                curveTo(11.7015f, 14.9157f, 11.7753f, 14.9424f, 11.8499f, 14.9356f)
                lineTo(12.5047f, 14.8761f)
                curveTo(12.6261f, 14.865f, 12.7223f, 14.7689f, 12.7333f, 14.6474f)
                lineTo(12.7929f, 13.9927f)
                curveTo(12.7996f, 13.918f, 12.7729f, 13.8442f, 12.7199f, 13.7912f)
                lineTo(10.2086f, 11.28f)
                close()
                moveTo(12.1501f, 9.0642f)
                curveTo(12.2247f, 9.0574f, 12.2985f, 9.0841f, 12.3515f, 9.1371f)
                lineTo(14.8628f, 11.6484f)
                curveTo(14.9158f, 11.7014f, 14.9425f, 11.7752f, 14.9357f, 11.8498f)
                lineTo(14.8762f, 12.5046f)
                curveTo(14.8652f, 12.626f, 14.769f, 12.7222f, 14.6476f, 12.7332f)
                lineTo(13.9928f, 12.7927f)
                curveTo(13.9182f, 12.7995f, 13.8444f, 12.7728f, 13.7914f, 12.7198f)
                lineTo(11.2801f, 10.2085f)
                curveTo(11.2271f, 10.1555f, 11.2003f, 10.0817f, 11.2071f, 10.0071f)
                lineTo(11.2667f, 9.3523f)
                curveTo(11.2777f, 9.2309f, 11.3739f, 9.1347f, 11.4953f, 9.1237f)
                lineTo(12.1501f, 9.0642f)
                close()
                moveTo(14.4944f, 6.9942f)
                curveTo(14.4414f, 6.9412f, 14.3676f, 6.9145f, 14.2929f, 6.9213f)
                lineTo(13.6382f, 6.9808f)
                curveTo(13.5167f, 6.9919f, 13.4206f, 7.0881f, 13.4095f, 7.2095f)
                lineTo(13.35f, 7.8642f)
                curveTo(13.3432f, 7.9389f, 13.3699f, 8.0127f, 13.4229f, 8.0657f)
                lineTo(15.9342f, 10.577f)
                curveTo(15.9872f, 10.63f, 16.061f, 10.6567f, 16.1357f, 10.6499f)
                lineTo(16.7904f, 10.5904f)
                curveTo(16.9118f, 10.5793f, 17.008f, 10.4831f, 17.0191f, 10.3617f)
                lineTo(17.0786f, 9.707f)
                curveTo(17.0854f, 9.6323f, 17.0586f, 9.5585f, 17.0056f, 9.5055f)
                lineTo(14.4944f, 6.9942f)
                close()
            }
            // Separate NonZero path for a bar about 1 unit wide lying about 1 unit outside the
            // band's lower-left end: its inner edge starts at (2.7143, 15.5713), offset by
            // (-0.7143, +0.7143) from the band corner (3.4286, 14.857).
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(8.4286f, 21.2856f)
                lineTo(2.7143f, 15.5713f)
                lineTo(2.0f, 16.2856f)
                lineTo(7.7143f, 21.9999f)
                lineTo(8.4286f, 21.2856f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Matching bar beyond the band's upper-right end, offset the same 0.7143 on each
                // axis, here (+0.7143, -0.7143) from the band corner (14.8571, 3.4285).
                moveTo(16.2857f, 1.9999f)
                lineTo(22.0f, 7.7142f)
                lineTo(21.2857f, 8.4285f)
                lineTo(15.5714f, 2.7142f)
                lineTo(16.2857f, 1.9999f)
                close()
            }
        }
            .build()
        // The field was assigned just above, so this !! cannot throw.
        return _foamRoller!!
    }

/**
 * Declared at file level, so it exists once for the program rather than once per FeaturesGroup;
 * only the getter above writes it.
 */
private var _foamRoller: ImageVector? = null
