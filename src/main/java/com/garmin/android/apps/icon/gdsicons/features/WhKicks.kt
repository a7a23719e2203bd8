/*
 * Defines a lazily built 24 by 24 vector icon as an extension property on FeaturesGroup, backed by
 * a file-private nullable field. The first read runs the getter's Builder chain and stores the
 * finished ImageVector; every later read returns that same stored instance. The image is ten
 * separately filled black paths: one small ellipse, one large curved outline, four small closed
 * curves placed down and to the left of each other, and four thin straight-edged bars on the
 * right. Only this getter assigns the field, so there is no required call order.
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
 * Reading the property is the only way to get the icon; callers receive the cached object, so
 * building cost is paid once per process.
 */
public val FeaturesGroup.whKicks: ImageVector
    get() {
        // A non-null field means the vector was already built, so the Builder work below is
        // skipped.
        if (_whKicks != null) {
            // The double-bang is needed because a top-level var cannot be smart-cast after the
            // null check; nothing between the check and this read can clear it here.
            return _whKicks!!
        }
        // Default size equals the viewport, so one viewport unit maps to one dp at the default
        // size; autoMirror = true makes the image flip horizontally when drawn in a right-to-left
        // layout direction.
        _whKicks = Builder(name = "WhKicks", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // Each path here uses the same style: opaque black solid fill with the NonZero rule
            // and stroke set to null, so the shape comes only from the filled outline; later paths
            // draw over earlier ones, but with one colour, overlaps are invisible.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Four cubic segments approximate an ellipse centred at (11.4445, 3.9444) with
                // half-width 1.3889 and half-height 1.9444; the control offset 5.0167 − 3.9444 =
                // 1.0723 is about 0.55 of the half-height, the usual ratio for a quarter-ellipse
                // Bézier.
                moveTo(12.8334f, 3.9444f)
                curveTo(12.8334f, 5.0167f, 12.2112f, 5.8889f, 11.4445f, 5.8889f)
                curveTo(10.6778f, 5.8889f, 10.0556f, 5.0167f, 10.0556f, 3.9444f)
                curveTo(10.0556f, 2.8722f, 10.6778f, 2.0f, 11.4445f, 2.0f)
                curveTo(12.2112f, 2.0f, 12.8334f, 2.8722f, 12.8334f, 3.9444f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Ten cubic segments form one free-form closed outline; its on-curve points span x
                // 6.4544 to 14.6592 and y 7.0251 to 21.2531, while control points such as (3.4446,
                // 12.5884) pull the edge outside that box.
                moveTo(12.8083f, 12.6536f)
                curveTo(12.7228f, 13.1686f, 12.6452f, 13.6367f, 12.6296f, 13.9944f)
                curveTo(12.5702f, 15.2088f, 13.0972f, 16.0193f, 13.7012f, 16.9485f)
                curveTo(13.9185f, 17.2827f, 14.1458f, 17.6323f, 14.3593f, 18.0216f)
                curveTo(15.0109f, 19.2204f, 15.3856f, 20.4357f, 14.6592f, 21.2531f)
                curveTo(13.3157f, 22.7626f, 9.4641f, 22.2231f, 6.4544f, 17.4058f)
                curveTo(3.4446f, 12.5884f, 5.8028f, 7.9945f, 8.7203f, 7.177f)
                curveTo(9.2039f, 7.0156f, 9.7207f, 6.9636f, 10.2294f, 7.0251f)
                curveTo(10.7381f, 7.0866f, 11.2244f, 7.26f, 11.6494f, 7.5313f)
                curveTo(12.363f, 8.0176f, 12.8455f, 8.7496f, 12.9928f, 9.5694f)
                curveTo(13.1721f, 10.46f, 12.9753f, 11.6464f, 12.8083f, 12.6536f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // First of four small closed curves of eight or so cubic segments each; this one
                // spans about x 7.41 to 9.44 and y 3.47 to 5.81, and the following three sit
                // progressively lower and further left.
                moveTo(8.5472f, 5.8056f)
                curveTo(8.8234f, 5.7392f, 9.0639f, 5.5716f, 9.2201f, 5.3365f)
                curveTo(9.3763f, 5.1014f, 9.4366f, 4.8163f, 9.3888f, 4.5389f)
                curveTo(9.3859f, 4.2559f, 9.2706f, 3.9855f, 9.0681f, 3.7859f)
                curveTo(8.8654f, 3.5863f, 8.5917f, 3.4737f, 8.3059f, 3.4722f)
                curveTo(8.0259f, 3.5298f, 7.7802f, 3.6947f, 7.6225f, 3.931f)
                curveTo(7.4648f, 4.1673f, 7.408f, 4.4557f, 7.4643f, 4.7333f)
                curveTo(7.4741f, 5.0146f, 7.5913f, 5.2818f, 7.7923f, 5.4808f)
                curveTo(7.9933f, 5.6798f, 8.2631f, 5.7959f, 8.5472f, 5.8056f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Second small curve, centred near (6.13, 5.75), roughly 1.9 units across.
                moveTo(6.9835f, 6.2172f)
                curveTo(6.891f, 6.4564f, 6.7069f, 6.6499f, 6.4712f, 6.7555f)
                curveTo(6.2171f, 6.8073f, 5.9527f, 6.7591f, 5.7338f, 6.6212f)
                curveTo(5.5149f, 6.4833f, 5.3589f, 6.2665f, 5.2986f, 6.0166f)
                curveTo(5.1958f, 5.782f, 5.1899f, 5.5169f, 5.2822f, 5.278f)
                curveTo(5.3745f, 5.0392f, 5.5576f, 4.8456f, 5.7923f, 4.7389f)
                curveTo(6.0464f, 4.6871f, 6.3109f, 4.7353f, 6.5298f, 4.8732f)
                curveTo(6.7486f, 5.0111f, 6.9047f, 5.2279f, 6.965f, 5.4777f)
                curveTo(7.0693f, 5.7122f, 7.076f, 5.9779f, 6.9835f, 6.2172f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Third small curve, centred near (4.48, 7.45); it uses ten cubic segments rather
                // than eight.
                moveTo(5.0854f, 7.0278f)
                curveTo(4.9766f, 6.8408f, 4.8017f, 6.7004f, 4.5944f, 6.6337f)
                curveTo(4.3871f, 6.567f, 4.1623f, 6.5788f, 3.9632f, 6.6667f)
                curveTo(3.7892f, 6.8096f, 3.6796f, 7.0152f, 3.6585f, 7.2381f)
                curveTo(3.6375f, 7.4611f, 3.7067f, 7.6832f, 3.851f, 7.8556f)
                curveTo(3.9573f, 8.0553f, 4.1391f, 8.2054f, 4.3566f, 8.273f)
                curveTo(4.5742f, 8.3407f, 4.8099f, 8.3204f, 5.0125f, 8.2167f)
                curveTo(5.0965f, 8.1436f, 5.165f, 8.0548f, 5.2142f, 7.9553f)
                curveTo(5.2634f, 7.8559f, 5.2922f, 7.7478f, 5.299f, 7.6373f)
                curveTo(5.3058f, 7.5267f, 5.2904f, 7.416f, 5.2537f, 7.3114f)
                curveTo(5.2171f, 7.2068f, 5.1599f, 7.1104f, 5.0854f, 7.0278f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Fourth and lowest small curve, centred near (3.64, 9.44), about 1.6 units
                // across.
                moveTo(2.8774f, 9.0706f)
                curveTo(2.9122f, 8.9725f, 2.9667f, 8.8823f, 3.0375f, 8.8055f)
                curveTo(3.2072f, 8.6791f, 3.4207f, 8.6245f, 3.631f, 8.6537f)
                curveTo(3.8414f, 8.6828f, 4.0315f, 8.7934f, 4.1596f, 8.9611f)
                curveTo(4.2399f, 9.0281f, 4.3057f, 9.1105f, 4.353f, 9.2034f)
                curveTo(4.4003f, 9.2962f, 4.4282f, 9.3975f, 4.435f, 9.5013f)
                curveTo(4.4418f, 9.605f, 4.4274f, 9.7091f, 4.3926f, 9.8072f)
                curveTo(4.3578f, 9.9053f, 4.3034f, 9.9955f, 4.2326f, 10.0722f)
                curveTo(4.0628f, 10.1986f, 3.8494f, 10.2533f, 3.639f, 10.2241f)
                curveTo(3.4287f, 10.1949f, 3.2386f, 10.0844f, 3.1104f, 9.9167f)
                curveTo(3.0301f, 9.8496f, 2.9644f, 9.7672f, 2.917f, 9.6744f)
                curveTo(2.8697f, 9.5816f, 2.8418f, 9.4802f, 2.835f, 9.3765f)
                curveTo(2.8282f, 9.2727f, 2.8426f, 9.1687f, 2.8774f, 9.0706f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // A thin bar from straight lines: the long edge runs (−2.976, +1.558), about 3.36
                // units, and the short edge (+0.5246, +0.9823), about 1.11 units; their dot
                // product is near zero, so the bar is almost a rectangle.
                moveTo(18.1619f, 8.8518f)
                lineTo(15.1859f, 10.41f)
                lineTo(15.7105f, 11.3923f)
                lineTo(18.6864f, 9.8341f)
                lineTo(18.1619f, 8.8518f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Shorter bar with the same edge directions, its long edge (+1.4879, −0.7791)
                // being half the previous one, placed roughly along the same line beyond a small
                // gap.
                moveTo(19.1542f, 8.339f)
                lineTo(20.6421f, 7.5599f)
                lineTo(21.1667f, 8.5422f)
                lineTo(19.6787f, 9.3213f)
                lineTo(19.1542f, 8.339f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // A second pair of bars at a steeper angle: long edge (−2.2963, +2.4374), about
                // 3.35 units, and short edge (+0.9272, +0.8564), about 1.26 units.
                moveTo(16.9165f, 5.1446f)
                lineTo(14.6202f, 7.582f)
                lineTo(15.5474f, 8.4384f)
                lineTo(17.8437f, 6.001f)
                lineTo(16.9165f, 5.1446f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Shorter partner of the previous bar, long edge (+1.1481, −1.2187), again half
                // length, continuing roughly along its line.
                moveTo(17.6884f, 4.33f)
                lineTo(18.8365f, 3.1113f)
                lineTo(19.7638f, 3.9677f)
                lineTo(18.6156f, 5.1864f)
                lineTo(17.6884f, 4.33f)
                close()
            }
        }
        .build()
        // The field was assigned just above, so this read returns the freshly built vector.
        return _whKicks!!
    }

/**
 * Starts null and is written only by the getter above; nothing here ever resets it, so the built
 * vector lives for the rest of the process.
 */
private var _whKicks: ImageVector? = null
