/*
 * Defines a 24 by 24 dp icon for Jetpack Compose that is built once and then served from a
 * file-level cache. The getter checks the private nullable field, and on first use runs an
 * ImageVector.Builder that adds seven filled black paths and stores the result. The paths are
 * three small dots in a row near the top, two rings near the bottom, a polygon inside the left
 * ring, and a frame outline between the rings. Because the cache lives at file level and the
 * receiver is never read, every FeaturesGroup receiver gets the same ImageVector instance.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built vector after the first read. It stays null until the getter assigns it, and
 * nothing in this file resets it.
 */
private var mapPoiBikeRent: ImageVector? = null

/**
 * Stops the IDE's property-naming inspection from flagging the capitalized extension property
 * name.
 */
@Suppress("ObjectPropertyName")
public val FeaturesGroup.MapPoiBikeRent: ImageVector
    get() {
        // Fast path: once the vector has been built, later reads skip the builder and return the
        // stored object.
        if (mapPoiBikeRent != null) {
            // The non-null assertion is needed because Kotlin cannot smart-cast a mutable
            // top-level var, even right after the null check.
            return mapPoiBikeRent!!
        }
        // The viewport matches the default size, so one path unit equals 1 dp at default size.
        // autoMirror flips the drawing horizontally in right-to-left layouts; for example, x =
        // 6.25 is drawn at 24 − 6.25 = 17.75.
        mapPoiBikeRent = ImageVector.Builder(
            name = "MapPoiBikeRent",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Paths paint in the order they are added. All of them use the same opaque black fill,
            // so overlaps look the same whatever the order. This first path is a closed six-point
            // polygon inside x 5.375 to 7.5 and y 14.875 to 18.375, which lies within the opening
            // of the left ring added later.
            addPath(
                pathData = PathData {
                    // The outline runs up the right edge, across the top, down the left edge to y
                    // 16.875, then diagonally to (6.875, 18.375) and (7.5, 17.75) before returning
                    // to the start.
                    moveTo(6.25f, 16.625f)
                    verticalLineTo(14.875f)
                    horizontalLineTo(5.375f)
                    verticalLineTo(16.875f)
                    lineTo(6.875f, 18.375f)
                    lineTo(7.5f, 17.75f)
                    lineTo(6.25f, 16.625f)
                    close()
                },
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                pathFillType = NonZero,
            )
            // First of three dots on the row y = 4.75. The curves trace a circle of radius 1
            // centred at (7.5, 4.75): they start at the right extreme x = 8.5, reach the bottom at
            // (7.5, 5.75), and come back to x = 8.5.
            addPath(
                pathData = PathData {
                    moveTo(8.5f, 4.75f)
                    curveTo(8.5f, 4.5522f, 8.4413f, 4.3589f, 8.3315f, 4.1944f)
                    curveTo(8.2216f, 4.03f, 8.0654f, 3.9018f, 7.8827f, 3.8261f)
                    curveTo(7.6999f, 3.7504f, 7.4989f, 3.7306f, 7.3049f, 3.7692f)
                    curveTo(7.1109f, 3.8078f, 6.9327f, 3.903f, 6.7929f, 4.0429f)
                    curveTo(6.653f, 4.1828f, 6.5578f, 4.3609f, 6.5192f, 4.5549f)
                    curveTo(6.4806f, 4.7489f, 6.5004f, 4.95f, 6.5761f, 5.1327f)
                    curveTo(6.6518f, 5.3154f, 6.78f, 5.4716f, 6.9444f, 5.5815f)
                    curveTo(7.1089f, 5.6913f, 7.3022f, 5.75f, 7.5f, 5.75f)
                    curveTo(7.7652f, 5.75f, 8.0196f, 5.6446f, 8.2071f, 5.4571f)
                    curveTo(8.3946f, 5.2696f, 8.5f, 5.0152f, 8.5f, 4.75f)
                    close()
                },
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                pathFillType = NonZero,
            )
            // Second dot, centred at (11.875, 4.75) with radius 1, running from x = 10.875 to
            // 12.875. It is 4.375 units to the right of the first dot.
            addPath(
                pathData = PathData {
                    moveTo(12.875f, 4.75f)
                    curveTo(12.875f, 4.5522f, 12.8163f, 4.3589f, 12.7065f, 4.1944f)
                    curveTo(12.5966f, 4.03f, 12.4404f, 3.9018f, 12.2577f, 3.8261f)
                    curveTo(12.0749f, 3.7504f, 11.8739f, 3.7306f, 11.6799f, 3.7692f)
                    curveTo(11.4859f, 3.8078f, 11.3077f, 3.903f, 11.1679f, 4.0429f)
                    curveTo(11.028f, 4.1828f, 10.9328f, 4.3609f, 10.8942f, 4.5549f)
                    curveTo(10.8556f, 4.7489f, 10.8754f, 4.95f, 10.9511f, 5.1327f)
                    curveTo(11.0268f, 5.3154f, 11.155f, 5.4716f, 11.3194f, 5.5815f)
                    curveTo(11.4839f, 5.6913f, 11.6772f, 5.75f, 11.875f, 5.75f)
                    // This dot splits its lower-right quarter into four curves instead of two, so
                    // it has twelve segments where the other dots have ten. The shape still closes
                    // on the same circle.
                    curveTo(12.0063f, 5.75f, 12.1363f, 5.7241f, 12.2577f, 5.6739f)
                    curveTo(12.379f, 5.6236f, 12.4892f, 5.55f, 12.5821f, 5.4571f)
                    curveTo(12.6749f, 5.3643f, 12.7486f, 5.254f, 12.7989f, 5.1327f)
                    curveTo(12.8491f, 5.0114f, 12.875f, 4.8813f, 12.875f, 4.75f)
                    close()
                },
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                pathFillType = NonZero,
            )
            // Third dot, centred at (16.0, 4.75) with radius 1, which puts it 4.125 units past the
            // second dot.
            addPath(
                pathData = PathData {
                    moveTo(17.0f, 4.75f)
                    curveTo(17.0f, 4.5522f, 16.9414f, 4.3589f, 16.8315f, 4.1944f)
                    curveTo(16.7216f, 4.03f, 16.5654f, 3.9018f, 16.3827f, 3.8261f)
                    curveTo(16.2f, 3.7504f, 15.9989f, 3.7306f, 15.8049f, 3.7692f)
                    curveTo(15.6109f, 3.8078f, 15.4328f, 3.903f, 15.2929f, 4.0429f)
                    curveTo(15.1531f, 4.1828f, 15.0578f, 4.3609f, 15.0192f, 4.5549f)
                    curveTo(14.9806f, 4.7489f, 15.0004f, 4.95f, 15.0761f, 5.1327f)
                    curveTo(15.1518f, 5.3154f, 15.28f, 5.4716f, 15.4444f, 5.5815f)
                    curveTo(15.6089f, 5.6913f, 15.8022f, 5.75f, 16.0f, 5.75f)
                    curveTo(16.2652f, 5.75f, 16.5196f, 5.6446f, 16.7071f, 5.4571f)
                    curveTo(16.8947f, 5.2696f, 17.0f, 5.0152f, 17.0f, 4.75f)
                    close()
                },
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                pathFillType = NonZero,
            )
            // Right ring, built from two subpaths of about the same centre near (18.1, 16.5). The
            // outer contour reaches x 14.37 to 22.0 and the inner one x 15.44 to 20.93. The outer
            // goes top, left, bottom, right, while the inner goes bottom, left, top, right, so
            // they wind in opposite directions. Under NonZero the windings cancel inside the inner
            // contour and leave a band about one unit wide.
            addPath(
                pathData = PathData {
                    // The short horizontal step from 18.1734 to 18.0004 and the lineTo back to
                    // 18.1734 just before the close keep the start and end of the outer loop
                    // aligned at the top.
                    moveTo(18.1734f, 12.7622f)
                    horizontalLineTo(18.0004f)
                    curveTo(17.5163f, 12.7696f, 17.0383f, 12.8715f, 16.5938f, 13.0621f)
                    curveTo(16.1494f, 13.2526f, 15.7472f, 13.5281f, 15.4102f, 13.8727f)
                    curveTo(15.0732f, 14.2174f, 14.808f, 14.6245f, 14.6297f, 15.0707f)
                    curveTo(14.4515f, 15.517f, 14.3637f, 15.9937f, 14.3714f, 16.4735f)
                    curveTo(14.3539f, 17.4756f, 14.7371f, 18.4439f, 15.4374f, 19.167f)
                    curveTo(15.7877f, 19.5152f, 16.2049f, 19.7904f, 16.6642f, 19.9764f)
                    curveTo(17.1235f, 20.1624f, 17.6158f, 20.2553f, 18.1119f, 20.2498f)
                    horizontalLineTo(18.1254f)
                    curveTo(19.1447f, 20.2583f, 20.1275f, 19.8742f, 20.8665f, 19.1784f)
                    curveTo(21.2242f, 18.8432f, 21.5093f, 18.4393f, 21.7041f, 17.9913f)
                    curveTo(21.899f, 17.5432f, 21.9997f, 17.0606f, 22.0f, 16.5727f)
                    verticalLineTo(16.4413f)
                    curveTo(21.9853f, 15.4508f, 21.5742f, 14.5067f, 20.8571f, 13.8165f)
                    curveTo(20.1401f, 13.1264f, 19.1758f, 12.7468f, 18.1764f, 12.7612f)
                    lineTo(18.1734f, 12.7622f)
                    close()
                    // Inner contour of the right ring. Its horizontal step at the bottom and the
                    // final lineTo to (18.2029, 19.1863) close a gap of only a few thousandths of
                    // a unit.
                    moveTo(18.2029f, 19.1863f)
                    horizontalLineTo(18.0059f)
                    curveTo(17.3029f, 19.1628f, 16.638f, 18.8635f, 16.1576f, 18.3542f)
                    curveTo(15.6771f, 17.8449f, 15.4204f, 17.1674f, 15.4439f, 16.4706f)
                    curveTo(15.4425f, 15.7525f, 15.7277f, 15.063f, 16.2371f, 14.5524f)
                    curveTo(16.7465f, 14.0419f, 17.439f, 13.7516f, 18.1634f, 13.7449f)
                    horizontalLineTo(18.2329f)
                    curveTo(18.9671f, 13.7875f, 19.6567f, 14.108f, 20.1592f, 14.6402f)
                    curveTo(20.6617f, 15.1723f, 20.9387f, 15.8755f, 20.933f, 16.6044f)
                    curveTo(20.9105f, 17.3028f, 20.6118f, 17.9645f, 20.1015f, 18.4466f)
                    curveTo(19.5911f, 18.9287f, 18.9099f, 19.1926f, 18.2049f, 19.1813f)
                    lineTo(18.2029f, 19.1863f)
                    close()
                },
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                pathFillType = NonZero,
            )
            // Left ring, paired the same way as the right one. The outer contour reaches x 2.0 to
            // 9.63 and y 12.62 to 20.22, and runs top, left, bottom, right. The inner contour runs
            // the opposite way, so the NonZero fill cuts it out and leaves a band.
            addPath(
                pathData = PathData {
                    moveTo(5.9373f, 12.622f)
                    horizontalLineTo(5.8872f)
                    curveTo(5.3687f, 12.6199f, 4.8549f, 12.7208f, 4.3762f, 12.9186f)
                    curveTo(3.8976f, 13.1163f, 3.4637f, 13.4071f, 3.1002f, 13.7737f)
                    curveTo(2.747f, 14.1227f, 2.4678f, 14.5382f, 2.2789f, 14.9957f)
                    curveTo(2.09f, 15.4532f, 1.9952f, 15.9435f, 2.0002f, 16.4379f)
                    curveTo(2.0226f, 17.4375f, 2.4343f, 18.3897f, 3.149f, 19.0953f)
                    curveTo(3.8637f, 19.8009f, 4.8261f, 20.2052f, 5.8347f, 20.2235f)
                    horizontalLineTo(5.8387f)
                    curveTo(6.8346f, 20.2089f, 7.786f, 19.8124f, 8.4931f, 19.1172f)
                    curveTo(9.2002f, 18.422f, 9.608f, 17.4822f, 9.6308f, 16.4953f)
                    curveTo(9.6463f, 15.4846f, 9.2652f, 14.5074f, 8.5678f, 13.7697f)
                    curveTo(8.2305f, 13.4119f, 7.8235f, 13.1257f, 7.3713f, 12.9284f)
                    curveTo(6.9191f, 12.7311f, 6.4313f, 12.6269f, 5.9373f, 12.622f)
                    close()
                    // Inner contour of the left ring. It starts at the bottom (5.78, 19.16),
                    // passes the left side at x ≈ 3.13, the top at y ≈ 13.69 and the right side at
                    // x ≈ 8.55, then closes. The polygon from the first path sits inside this
                    // area.
                    moveTo(5.7797f, 19.1566f)
                    curveTo(5.0559f, 19.1317f, 4.3713f, 18.8241f, 3.8753f, 18.3008f)
                    curveTo(3.3794f, 17.7776f, 3.1125f, 17.0811f, 3.1327f, 16.3635f)
                    verticalLineTo(16.1935f)
                    curveTo(3.1451f, 15.8521f, 3.2253f, 15.5164f, 3.3687f, 15.2057f)
                    curveTo(3.5121f, 14.8949f, 3.7158f, 14.6152f, 3.9683f, 14.3826f)
                    curveTo(4.2207f, 14.1499f, 4.517f, 13.9688f, 4.84f, 13.8496f)
                    curveTo(5.1631f, 13.7304f, 5.5067f, 13.6755f, 5.8512f, 13.6879f)
                    horizontalLineTo(5.9573f)
                    curveTo(6.6645f, 13.7064f, 7.3355f, 14.0024f, 7.8226f, 14.511f)
                    curveTo(8.3097f, 15.0196f, 8.5731f, 15.6992f, 8.5548f, 16.4002f)
                    curveTo(8.5557f, 17.1279f, 8.2659f, 17.8264f, 7.7487f, 18.3429f)
                    curveTo(7.2315f, 18.8594f, 6.529f, 19.152f, 5.7947f, 19.1566f)
                    horizontalLineTo(5.7797f)
                    close()
                },
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                pathFillType = NonZero,
            )
            // Frame outline spanning x 6.39 to 19.86 and y 7.75 to 17.25. Its second subpath is a
            // triangle drawn under the same NonZero rule.
            addPath(
                pathData = PathData {
                    moveTo(16.3579f, 9.2154f)
                    horizontalLineTo(18.1549f)
                    lineTo(18.3794f, 9.4013f)
                    curveTo(18.4471f, 9.4575f, 18.5029f, 9.5264f, 18.5436f, 9.604f)
                    curveTo(18.5843f, 9.6817f, 18.6092f, 9.7665f, 18.6168f, 9.8537f)
                    curveTo(18.6245f, 9.9409f, 18.6146f, 10.0287f, 18.588f, 10.1121f)
                    curveTo(18.5613f, 10.1955f, 18.5183f, 10.2729f, 18.4614f, 10.3399f)
                    curveTo(18.417f, 10.3923f, 18.3647f, 10.4378f, 18.3064f, 10.4747f)
                    lineTo(17.8514f, 10.7596f)
                    lineTo(18.5204f, 11.8068f)
                    lineTo(18.9754f, 11.5208f)
                    curveTo(19.2305f, 11.3602f, 19.4438f, 11.1424f, 19.5982f, 10.885f)
                    curveTo(19.7525f, 10.6275f, 19.8435f, 10.3377f, 19.8638f, 10.0389f)
                    curveTo(19.8841f, 9.7401f, 19.8331f, 9.4407f, 19.715f, 9.1651f)
                    curveTo(19.5969f, 8.8895f, 19.415f, 8.6452f, 19.184f, 8.4522f)
                    lineTo(18.6109f, 7.975f)
                    horizontalLineTo(14.8184f)
                    // From the top edge at y 7.975, the outline drops to (15.3564, 10.5203) and
                    // then runs left along y ≈ 10.52 to x 9.3998.
                    lineTo(15.3564f, 10.5203f)
                    horizontalLineTo(9.3998f)
                    lineTo(8.7568f, 8.8472f)
                    lineTo(10.1253f, 8.1812f)
                    lineTo(9.8323f, 7.75f)
                    horizontalLineTo(6.3932f)
                    verticalLineTo(8.5613f)
                    lineTo(7.4908f, 9.0291f)
                    // The long diagonal from (7.4908, 9.0291) to (10.4633, 16.7644) forms the
                    // lower-left edge. The curves after it round the bottom corner near (11.17,
                    // 17.25) before the edge heads back up to (16.8304, 11.4227).
                    lineTo(10.4633f, 16.7644f)
                    curveTo(10.5091f, 16.8842f, 10.5853f, 16.9901f, 10.6846f, 17.0721f)
                    curveTo(10.7838f, 17.1541f, 10.9027f, 17.2092f, 11.0298f, 17.2323f)
                    curveTo(11.077f, 17.2409f, 11.1249f, 17.2454f, 11.1728f, 17.2456f)
                    curveTo(11.2781f, 17.2454f, 11.3821f, 17.2232f, 11.4782f, 17.1806f)
                    curveTo(11.5742f, 17.1379f, 11.6602f, 17.0756f, 11.7303f, 16.9978f)
                    lineTo(16.8304f, 11.4227f)
                    lineTo(16.3579f, 9.2154f)
                    close()
                    // Triangle with corners (11.3433, 15.5775), (9.8768, 11.7617) and (14.8339,
                    // 11.7617), lying inside the frame outline below its y ≈ 10.52 edge.
                    moveTo(11.3433f, 15.5775f)
                    lineTo(9.8768f, 11.7617f)
                    horizontalLineTo(14.8339f)
                    lineTo(11.3433f, 15.5775f)
                    close()
                },
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                pathFillType = NonZero,
            )
        }
            .build()
        // The field was assigned just above, so the assertion only satisfies the compiler's
        // nullable type and returns the freshly cached vector.
        return mapPoiBikeRent!!
    }
