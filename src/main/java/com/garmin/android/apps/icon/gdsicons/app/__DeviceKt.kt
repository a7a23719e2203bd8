/*
 * Builds six vector icons as extension properties on DeviceGroup and exposes them one by one and
 * as a list. Each icon uses Compose's ImageVector builder on a 24 by 24 viewport at a default size
 * of 24dp, so one viewport unit maps to one dp. Every getter first checks its own private nullable
 * field and builds the vector only while that field is null. It stores the result through also, so
 * later reads return the same instance. The icons property reads all six getters in a fixed order
 * and caches the resulting list the same way, and no code here ever clears a cache field.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built rotate vector; it stays null until the first read of rotate and is written only
 * by that getter, since it is private to this file.
 */
private var cachedRotate: ImageVector? = null

/**
 * No autoMirror argument is passed, so this icon uses the builder default of false and keeps its
 * orientation in right-to-left layouts, unlike the other five icons here.
 */
internal val DeviceGroup.rotate: ImageVector
    get() {
        // The mutable top-level field is copied into a local so the null check can smart-cast it
        // to a non-null ImageVector.
        val existing = cachedRotate
        if (existing != null) return existing
        // Paths are painted in the order apply adds them, so a later path covers an earlier one
        // wherever the two overlap.
        return ImageVector.Builder(
            name = "Rotate",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // A plain filled rectangle from x 5.4219 to 9.3338 and y 4.49 to 5.3504, about 3.91 by
            // 0.86 units, drawn with the default non-zero fill.
            path(
                fill = SolidColor(Color.Black),
            ) {
                moveTo(5.4219f, 4.49f)
                horizontalLineTo(9.3338f)
                verticalLineTo(5.3504f)
                horizontalLineTo(5.4219f)
                verticalLineTo(4.49f)
                close()
            }
            // EvenOdd matters here because the second subpath lies inside the first; any point
            // covered by both is left unpainted, which turns the inner contour into a hole.
            path(
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The contour outlines a tall rounded rectangle from x 2 to 12.6953. It then runs
                // along a band about 1.27 units thick (22 minus 20.7294) that forms the right and
                // bottom of a wider frame between y 10.53 and 21.25. That frame's top edge starts
                // at x 14.066, so it stays open between 12.6953 and 14.066.
                moveTo(14.066f, 10.53f)
                horizontalLineTo(19.939f)
                curveTo(21.0695f, 10.53f, 22.0f, 11.46f, 22.0f, 12.6f)
                verticalLineTo(19.18f)
                curveTo(22.0f, 20.32f, 21.0795f, 21.25f, 19.939f, 21.25f)
                horizontalLineTo(4.061f)
                curveTo(2.9305f, 21.25f, 2.0f, 20.32f, 2.0f, 19.18f)
                verticalLineTo(4.82f)
                curveTo(2.0f, 3.68f, 2.9305f, 2.75f, 4.061f, 2.75f)
                horizontalLineTo(10.6343f)
                curveTo(11.7649f, 2.75f, 12.6953f, 3.68f, 12.6953f, 4.82f)
                verticalLineTo(19.18f)
                curveTo(12.6953f, 19.46f, 12.6453f, 19.72f, 12.5453f, 19.96f)
                horizontalLineTo(19.949f)
                curveTo(20.3792f, 19.96f, 20.7294f, 19.61f, 20.7294f, 19.18f)
                verticalLineTo(12.6f)
                curveTo(20.7294f, 12.17f, 20.3792f, 11.82f, 19.949f, 11.82f)
                horizontalLineTo(14.066f)
                verticalLineTo(10.53f)
                close()
                // Inner rounded rectangle from x 3.2806 to 11.4047 and y 4.04 to 19.96; under
                // EvenOdd it is cut out of the tall shape, leaving a border about 1.28 units wide
                // on the left (3.2806 minus 2.0).
                moveTo(10.6243f, 19.96f)
                curveTo(11.0545f, 19.96f, 11.4047f, 19.61f, 11.4047f, 19.18f)
                verticalLineTo(4.82f)
                curveTo(11.4047f, 4.39f, 11.0545f, 4.04f, 10.6243f, 4.04f)
                horizontalLineTo(4.061f)
                curveTo(3.6308f, 4.04f, 3.2806f, 4.39f, 3.2806f, 4.82f)
                verticalLineTo(19.18f)
                curveTo(3.2806f, 19.61f, 3.6308f, 19.96f, 4.061f, 19.96f)
                horizontalLineTo(10.6243f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
            ) {
                // A bar from x 19.4187 to 20.2791 and y 13.96 to 17.88, placed inside the frame
                // whose inner right edge is at x 20.7294, so it does not touch the band.
                moveTo(20.2791f, 13.96f)
                horizontalLineTo(19.4187f)
                verticalLineTo(17.88f)
                horizontalLineTo(20.2791f)
                verticalLineTo(13.96f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
            ) {
                // A curved band from about x 13.6957 to 18.8983 ending in a triangular head. Its
                // base runs from x 17.1474 to 19.6687 at y 7.61, and its tip is at (18.408, 9.67).
                // The midpoint of that base, (17.1474 + 19.6687) / 2 = 18.408, equals the tip's x,
                // so the head is symmetric.
                moveTo(18.0379f, 7.61f)
                verticalLineTo(7.39f)
                curveTo(18.0379f, 6.27f, 17.1374f, 5.36f, 16.0168f, 5.36f)
                horizontalLineTo(13.6957f)
                verticalLineTo(4.5f)
                horizontalLineTo(16.0168f)
                curveTo(17.6076f, 4.5f, 18.8983f, 5.8f, 18.8983f, 7.39f)
                verticalLineTo(7.61f)
                horizontalLineTo(19.6687f)
                lineTo(18.408f, 9.67f)
                lineTo(17.1474f, 7.61f)
                horizontalLineTo(18.0379f)
                close()
            }
        }.build().also { cachedRotate = it }
    }

/**
 * Holds the built connectivity vector, null until the first read.
 */
private var cachedConnectivity: ImageVector? = null

/**
 * autoMirror is true, so Compose flips this vector horizontally when the layout direction is right
 * to left.
 */
internal val DeviceGroup.connectivity: ImageVector
    get() {
        val existing = cachedConnectivity
        if (existing != null) return existing
        return ImageVector.Builder(
            name = "Connectivity",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // One EvenOdd path with four subpaths. Only the second one lies inside another, so it
            // alone becomes a hole.
            path(
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.EvenOdd,
            ) {
                // Outer body spanning x 2 to 15.3293, with flat tabs along its top at y 2.5585 and
                // its bottom at y 21.4416, joined by cubic curves to the rounded sides.
                moveTo(12.2746f, 6.3351f)
                curveTo(12.0414f, 5.3909f, 11.8192f, 3.2471f, 11.6915f, 2.5585f)
                horizontalLineTo(5.6544f)
                curveTo(5.5211f, 3.2471f, 5.2879f, 5.4076f, 5.0491f, 6.3462f)
                curveTo(3.1941f, 7.5403f, 2.0f, 9.6285f, 2.0f, 12.0f)
                curveTo(2.0f, 14.3715f, 3.1941f, 16.4431f, 5.0491f, 17.6372f)
                curveTo(5.2879f, 18.5758f, 5.5211f, 20.7529f, 5.6544f, 21.4416f)
                horizontalLineTo(11.697f)
                curveTo(11.8248f, 20.7585f, 12.0469f, 18.5925f, 12.2802f, 17.6483f)
                curveTo(14.1407f, 16.4542f, 15.3293f, 14.3771f, 15.3293f, 12.0f)
                curveTo(15.3293f, 9.623f, 14.1407f, 7.5292f, 12.2746f, 6.3351f)
                close()
                // A near-circle drawn with four cubic curves around (8.6646, 12.0), with a radius
                // of 8.6646 minus 3.6662 = 4.9984; it sits inside the body, so EvenOdd cuts it out
                // as a hole.
                moveTo(8.6646f, 16.9985f)
                curveTo(5.8877f, 16.9985f, 3.6662f, 14.777f, 3.6662f, 12.0f)
                curveTo(3.6662f, 9.2231f, 5.8877f, 7.0016f, 8.6646f, 7.0016f)
                curveTo(11.4416f, 7.0016f, 13.6631f, 9.2231f, 13.6631f, 12.0f)
                curveTo(13.6631f, 14.777f, 11.4416f, 16.9985f, 8.6646f, 16.9985f)
                close()
                // The larger arc band, running from about y 4.43 to 18.9 on the right of the body.
                // It overlaps neither the body nor the smaller arc, so it fills solid.
                moveTo(21.9772f, 11.4724f)
                curveTo(21.7939f, 8.701f, 20.511f, 6.2018f, 18.3672f, 4.4301f)
                lineTo(17.6119f, 5.3465f)
                curveTo(19.5002f, 6.9071f, 20.6332f, 9.112f, 20.7942f, 11.5502f)
                curveTo(20.9553f, 13.9828f, 20.1222f, 16.2932f, 18.4727f, 18.0982f)
                lineTo(19.3447f, 18.9035f)
                curveTo(19.4058f, 18.8368f, 19.4724f, 18.7646f, 19.528f, 18.698f)
                curveTo(21.2885f, 16.6986f, 22.1549f, 14.1383f, 21.9772f, 11.4724f)
                close()
                // The smaller arc band. Its outer edge reaches x 19.1559, while the larger band's
                // inner edge is near x 20.79 at mid height, so the gap between them stays
                // unpainted.
                moveTo(19.1559f, 11.6668f)
                curveTo(19.0281f, 9.7118f, 18.1173f, 7.9402f, 16.6011f, 6.6905f)
                lineTo(15.8458f, 7.6069f)
                curveTo(17.112f, 8.651f, 17.8674f, 10.1173f, 17.9729f, 11.7445f)
                curveTo(18.0784f, 13.3663f, 17.523f, 14.9158f, 16.4178f, 16.1154f)
                lineTo(17.2898f, 16.9207f)
                curveTo(17.3342f, 16.8708f, 17.3786f, 16.8208f, 17.4231f, 16.7708f)
                curveTo(18.6671f, 15.3546f, 19.2836f, 13.5496f, 19.1559f, 11.6668f)
                close()
            }
        }.build().also { cachedConnectivity = it }
    }

/**
 * Holds the built sendToEdge vector, null until the first read.
 */
private var cachedSendToEdge: ImageVector? = null

internal val DeviceGroup.sendToEdge: ImageVector
    get() {
        val existing = cachedSendToEdge
        if (existing != null) return existing
        return ImageVector.Builder(
            name = "SendToEdge",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // group is called with its default parameters, so it adds no rotation, scale,
            // translation or clip, and the two paths draw as if they were at the top level.
            group {
                path(
                    fill = SolidColor(Color.Black),
                ) {
                    // A black arrow whose shaft runs from x 4.5 to 12.24 between y 13.66 and about
                    // 15.85. Its head spans y 11.34 to 18.17 and has its tip at (15.88, 14.91).
                    moveTo(7.55f, 15.85f)
                    horizontalLineTo(9.1f)
                    verticalLineTo(15.84f)
                    horizontalLineTo(12.24f)
                    verticalLineTo(18.17f)
                    lineTo(15.88f, 14.91f)
                    lineTo(12.24f, 11.34f)
                    verticalLineTo(13.66f)
                    horizontalLineTo(4.5f)
                    verticalLineTo(15.84f)
                    horizontalLineTo(7.55f)
                    verticalLineTo(15.85f)
                    close()
                }
                // Filled with an opaque light colour instead of black. It is drawn after the
                // arrow, but the outline's left side is broken between y 11.66 and 17.85, exactly
                // where the arrow shaft crosses, so the two shapes do not overlap.
                path(
                    fill = SolidColor(Color(0xFFF4F4F4)),
                ) {
                    // One non-zero contour traces the outer edge of a rounded rectangle from x
                    // 7.55 to 19.5 and y 2 to 22. It then doubles back along the inner edge at x
                    // 9.1 and 17.94, leaving the interior empty. A small rounded tab sticks out to
                    // x 5.99 between y 4.96 and 10.14.
                    moveTo(18.04f, 2.0f)
                    horizontalLineTo(9.01f)
                    curveTo(8.2f, 2.0f, 7.55f, 2.67f, 7.55f, 3.49f)
                    verticalLineTo(4.98f)
                    curveTo(7.55f, 4.98f, 7.45f, 4.96f, 7.4f, 4.96f)
                    horizontalLineTo(6.72f)
                    curveTo(6.32f, 4.96f, 5.99f, 5.29f, 5.99f, 5.7f)
                    verticalLineTo(9.4f)
                    curveTo(5.99f, 9.81f, 6.32f, 10.14f, 6.72f, 10.14f)
                    horizontalLineTo(7.4f)
                    curveTo(7.45f, 10.14f, 7.5f, 10.14f, 7.55f, 10.12f)
                    verticalLineTo(11.66f)
                    horizontalLineTo(9.1f)
                    verticalLineTo(3.58f)
                    horizontalLineTo(17.94f)
                    verticalLineTo(20.43f)
                    horizontalLineTo(9.1f)
                    verticalLineTo(17.85f)
                    horizontalLineTo(7.55f)
                    verticalLineTo(20.51f)
                    curveTo(7.55f, 21.33f, 8.21f, 22.0f, 9.01f, 22.0f)
                    horizontalLineTo(18.03f)
                    curveTo(18.84f, 22.0f, 19.49f, 21.33f, 19.49f, 20.51f)
                    verticalLineTo(15.72f)
                    horizontalLineTo(19.5f)
                    verticalLineTo(3.49f)
                    curveTo(19.5f, 2.67f, 18.84f, 2.0f, 18.04f, 2.0f)
                    close()
                }
            }
        }.build().also { cachedSendToEdge = it }
    }

/**
 * Holds the built sendToWatch vector, null until the first read.
 */
private var cachedSendToWatch: ImageVector? = null

internal val DeviceGroup.sendToWatch: ImageVector
    get() {
        val existing = cachedSendToWatch
        if (existing != null) return existing
        return ImageVector.Builder(
            name = "SendToWatch",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // One path with the default non-zero fill and two disjoint subpaths, so the fill rule
            // does not change the result.
            path(
                fill = SolidColor(Color.Black),
            ) {
                // Arrow with a shaft from x 3.6751 to 12.685 between y 10.8044 and 12.9855 and its
                // tip at (16.325, 12.055).
                moveTo(12.685f, 8.4832f)
                verticalLineTo(10.8044f)
                horizontalLineTo(3.6751f)
                verticalLineTo(12.9855f)
                horizontalLineTo(12.685f)
                verticalLineTo(15.3067f)
                lineTo(16.325f, 12.055f)
                lineTo(12.685f, 8.4732f)
                verticalLineTo(8.4832f)
                close()
                // A single contour traces the outer body, then returns along an inner arc centred
                // near (13.335, 11.99) with a radius of about 18.835 minus 13.335 = 5.5. This
                // leaves a C-shaped outline that opens on the left between y 8.7734 and 15.0465,
                // and the arrow shaft (y 10.8 to 13.0) passes through that opening.
                moveTo(20.325f, 11.995f)
                curveTo(20.325f, 14.4762f, 19.045f, 16.6373f, 17.115f, 17.8879f)
                curveTo(16.955f, 18.5083f, 16.805f, 19.7089f, 16.675f, 20.6793f)
                curveTo(16.605f, 21.2496f, 16.535f, 21.7399f, 16.485f, 22.0f)
                horizontalLineTo(10.175f)
                curveTo(10.125f, 21.7299f, 10.055f, 21.2196f, 9.9851f, 20.6293f)
                curveTo(9.8651f, 19.6688f, 9.715f, 18.5083f, 9.5651f, 17.8979f)
                curveTo(8.475f, 17.1976f, 7.6051f, 16.2071f, 7.035f, 15.0465f)
                horizontalLineTo(8.765f)
                curveTo(9.7451f, 16.5273f, 11.415f, 17.4977f, 13.335f, 17.4977f)
                curveTo(16.385f, 17.4977f, 18.835f, 15.0265f, 18.835f, 11.985f)
                curveTo(18.835f, 8.9435f, 16.385f, 6.4922f, 13.335f, 6.4922f)
                curveTo(11.495f, 6.4922f, 9.875f, 7.3927f, 8.885f, 8.7734f)
                horizontalLineTo(7.135f)
                curveTo(7.705f, 7.6728f, 8.5351f, 6.7424f, 9.5651f, 6.082f)
                curveTo(9.715f, 5.4717f, 9.8651f, 4.3112f, 9.9851f, 3.3607f)
                curveTo(10.055f, 2.7804f, 10.125f, 2.2701f, 10.175f, 2.0f)
                horizontalLineTo(16.485f)
                curveTo(16.535f, 2.2601f, 16.595f, 2.7504f, 16.675f, 3.3207f)
                curveTo(16.805f, 4.2912f, 16.955f, 5.4817f, 17.115f, 6.102f)
                curveTo(19.055f, 7.3527f, 20.325f, 9.5338f, 20.325f, 12.015f)
                verticalLineTo(11.995f)
                close()
            }
        }.build().also { cachedSendToWatch = it }
    }

/**
 * Holds the built connectivitySquare vector, null until the first read.
 */
private var cachedConnectivitySquare: ImageVector? = null

internal val DeviceGroup.connectivitySquare: ImageVector
    get() {
        val existing = cachedConnectivitySquare
        if (existing != null) return existing
        return ImageVector.Builder(
            name = "ConnectivitySquare",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Uses EvenOdd so the inner rounded square becomes a hole in the body, while the two
            // arc bands, which overlap nothing, fill solid.
            path(
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.EvenOdd,
            ) {
                // Body drawn as a rounded rectangle from x 2 to 14.2163 and y 5.889 to 18.1109,
                // with tabs reaching up to y 2.5558 and down to y 21.4441.
                moveTo(12.8664f, 5.889f)
                horizontalLineTo(11.8442f)
                curveTo(11.6219f, 4.8891f, 11.422f, 3.1558f, 11.2997f, 2.5558f)
                horizontalLineTo(4.9444f)
                curveTo(4.8221f, 3.1558f, 4.611f, 4.8891f, 4.3833f, 5.889f)
                horizontalLineTo(3.3555f)
                curveTo(2.6055f, 5.889f, 2.0f, 6.5001f, 2.0f, 7.2501f)
                verticalLineTo(16.7554f)
                curveTo(2.0f, 17.4998f, 2.6055f, 18.1109f, 3.3555f, 18.1109f)
                horizontalLineTo(4.3777f)
                curveTo(4.6055f, 19.1109f, 4.8166f, 20.8442f, 4.9388f, 21.4441f)
                horizontalLineTo(11.2942f)
                curveTo(11.4164f, 20.8442f, 11.6164f, 19.1109f, 11.8386f, 18.1109f)
                horizontalLineTo(12.8608f)
                curveTo(13.6108f, 18.1109f, 14.2163f, 17.4998f, 14.2163f, 16.7498f)
                verticalLineTo(7.2501f)
                curveTo(14.2219f, 6.5001f, 13.6163f, 5.889f, 12.8664f, 5.889f)
                close()
                // Inner rounded square from x 3.6666 to 12.5553 and y 7.5556 to 16.4443, about
                // 8.89 units on each side; EvenOdd removes it from the body.
                moveTo(12.5553f, 15.7943f)
                curveTo(12.5553f, 16.1498f, 12.2664f, 16.4443f, 11.9053f, 16.4443f)
                horizontalLineTo(4.3166f)
                curveTo(3.9555f, 16.4443f, 3.6666f, 16.1554f, 3.6666f, 15.7943f)
                verticalLineTo(8.2056f)
                curveTo(3.6666f, 7.8445f, 3.9555f, 7.5556f, 4.3166f, 7.5556f)
                horizontalLineTo(11.9053f)
                curveTo(12.2608f, 7.5556f, 12.5553f, 7.8445f, 12.5553f, 8.2056f)
                verticalLineTo(15.7943f)
                close()
                // The larger arc band, with almost the same coordinates as in connectivity; for
                // example, it starts at (21.9772, 11.4833) here against (21.9772, 11.4724) there.
                moveTo(21.9772f, 11.4833f)
                curveTo(21.7939f, 8.7112f, 20.5106f, 6.2112f, 18.3662f, 4.4391f)
                lineTo(17.6107f, 5.3557f)
                curveTo(19.4995f, 6.9168f, 20.6328f, 9.1223f, 20.7939f, 11.5611f)
                curveTo(20.955f, 13.9944f, 20.1217f, 16.3054f, 18.4718f, 18.1109f)
                lineTo(19.344f, 18.9164f)
                curveTo(19.4051f, 18.8498f, 19.4717f, 18.7776f, 19.5273f, 18.7109f)
                curveTo(21.2883f, 16.7054f, 22.155f, 14.1499f, 21.9772f, 11.4833f)
                close()
                // The smaller arc band, separated from the larger one by an unpainted gap as in
                // connectivity.
                moveTo(19.1551f, 11.6722f)
                curveTo(19.0273f, 9.7167f, 18.1162f, 7.9445f, 16.5996f, 6.6946f)
                lineTo(15.8441f, 7.6112f)
                curveTo(17.1107f, 8.6556f, 17.8662f, 10.1222f, 17.9718f, 11.75f)
                curveTo(18.0773f, 13.3721f, 17.5218f, 14.9221f, 16.4163f, 16.1221f)
                lineTo(17.2885f, 16.9276f)
                curveTo(17.3329f, 16.8776f, 17.3773f, 16.8276f, 17.4218f, 16.7776f)
                curveTo(18.6606f, 15.3665f, 19.2773f, 13.5555f, 19.1551f, 11.6722f)
                close()
            }
        }.build().also { cachedConnectivitySquare = it }
    }

/**
 * Holds the built displayOn vector, null until the first read.
 */
private var cachedDisplayOn: ImageVector? = null

internal val DeviceGroup.displayOn: ImageVector
    get() {
        val existing = cachedDisplayOn
        if (existing != null) return existing
        return ImageVector.Builder(
            name = "DisplayOn",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // A solid disc centred at (12.1458, 12.4285) with a radius of 16.3601 minus 12.1458 =
            // 4.2143.
            path(
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(7.9316f, 12.4285f)
                curveTo(7.9316f, 10.1012f, 9.8185f, 8.2142f, 12.1458f, 8.2142f)
                curveTo(14.4732f, 8.2142f, 16.3601f, 10.1012f, 16.3601f, 12.4285f)
                curveTo(16.3601f, 14.7558f, 14.4732f, 16.6428f, 12.1458f, 16.6428f)
                curveTo(9.8185f, 16.6428f, 7.9316f, 14.7558f, 7.9316f, 12.4285f)
                close()
            }
            // A body with flat caps at y 4.0 and 20.857. Its inner circle has the same centre and
            // a radius of 17.1393 minus 12.1458 = 4.9935, and EvenOdd cuts it out. That leaves an
            // empty ring about 0.78 units wide (4.9935 minus 4.2143) between the body and the disc
            // drawn before.
            path(
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(15.1798f, 7.0964f)
                lineTo(14.8346f, 4.0f)
                horizontalLineTo(9.457f)
                lineTo(9.1122f, 7.0962f)
                curveTo(7.2535f, 8.1503f, 6.0f, 10.1433f, 6.0f, 12.4285f)
                curveTo(6.0f, 14.7137f, 7.2535f, 16.7067f, 9.1122f, 17.7609f)
                lineTo(9.457f, 20.857f)
                horizontalLineTo(14.8346f)
                lineTo(15.1798f, 17.7606f)
                curveTo(17.0383f, 16.7064f, 18.2916f, 14.7136f, 18.2916f, 12.4285f)
                curveTo(18.2916f, 10.1435f, 17.0383f, 8.1506f, 15.1798f, 7.0964f)
                close()
                moveTo(7.1523f, 12.4285f)
                curveTo(7.1523f, 9.6778f, 9.3879f, 7.448f, 12.1458f, 7.448f)
                curveTo(14.9037f, 7.448f, 17.1393f, 9.6778f, 17.1393f, 12.4285f)
                curveTo(17.1393f, 15.1793f, 14.9037f, 17.409f, 12.1458f, 17.409f)
                curveTo(9.3879f, 17.409f, 7.1523f, 15.1793f, 7.1523f, 12.4285f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.EvenOdd,
            ) {
                // A bar 3 units long and 1 unit tall, from x 19 to 22 and y 11.5 to 12.5.
                moveTo(22.0f, 12.5f)
                horizontalLineTo(19.0f)
                verticalLineTo(11.5f)
                horizontalLineTo(22.0f)
                verticalLineTo(12.5f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.EvenOdd,
            ) {
                // A slanted bar 3 by 1. Its long side goes from (20.6603, 17.5) to (18.0622,
                // 16.0), so dx is 2.5981 and dy is 1.5, giving a length of 3 and a slope of 30
                // degrees. Its short side moves by 0.5 and 0.866, giving a length of 1.
                moveTo(20.6603f, 17.5f)
                lineTo(18.0622f, 16.0f)
                lineTo(18.5622f, 15.134f)
                lineTo(21.1603f, 16.634f)
                lineTo(20.6603f, 17.5f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.EvenOdd,
            ) {
                // Two disjoint bars that mirror the right-hand ones about x 12. For example, the
                // horizontal bar spans x 2 to 5 against 19 to 22, and the slanted bar's corner at
                // x 3.3398 pairs with 20.6603, since the two sum to about 24.
                moveTo(5.0f, 12.5f)
                horizontalLineTo(2.0f)
                verticalLineTo(11.5f)
                horizontalLineTo(5.0f)
                verticalLineTo(12.5f)
                close()
                moveTo(5.9378f, 16.0f)
                lineTo(3.3398f, 17.5f)
                lineTo(2.8398f, 16.634f)
                lineTo(5.4378f, 15.134f)
                lineTo(5.9378f, 16.0f)
                close()
            }
            // Another 3 by 1 bar at 30 degrees, from (5.7745, 9.0) to (3.1765, 7.5). It uses the
            // default fill rule, which gives the same result for a single simple quadrilateral.
            path(
                fill = SolidColor(Color.Black),
            ) {
                moveTo(5.7745f, 9.0f)
                lineTo(3.1765f, 7.5f)
                lineTo(3.6765f, 6.634f)
                lineTo(6.2745f, 8.134f)
                lineTo(5.7745f, 9.0f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.EvenOdd,
            ) {
                // A 3 by 1 bar at 30 degrees, from (20.6603, 7.5) to (18.0622, 9.0).
                moveTo(20.6603f, 7.5f)
                lineTo(18.0622f, 9.0f)
                lineTo(17.5622f, 8.134f)
                lineTo(20.1603f, 6.634f)
                lineTo(20.6603f, 7.5f)
                close()
            }
        }.build().also { cachedDisplayOn = it }
    }

/**
 * Holds the list returned by icons, null until its first read.
 */
private var cachedIcons: List<ImageVector>? = null

/** All icons of the device group, built once and cached. */
val DeviceGroup.icons: List<ImageVector>
    get() {
        // Copied into a local for the same smart-cast reason as in the single-icon getters.
        val existing = cachedIcons
        if (existing != null) return existing
        // listOf calls each getter in this order, so the first read of icons builds any icon not
        // yet cached. Because each getter returns its cached object, the list holds the same
        // instances that the single properties return. Code that indexes the list depends on this
        // order, from rotate at 0 to displayOn at 5.
        return listOf(
            rotate,
            connectivity,
            sendToEdge,
            sendToWatch,
            connectivitySquare,
            displayOn,
        ).also { cachedIcons = it }
    }
