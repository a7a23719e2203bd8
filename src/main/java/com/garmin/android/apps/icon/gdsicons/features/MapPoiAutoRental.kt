/*
 * Defines an extension property on FeaturesGroup that returns a 24 by 24 dp vector image made of
 * two filled black paths, built with Compose's ImageVector.Builder. The first access builds the
 * image and stores it in the private file-level field _mapPoiAutoRental; every later access
 * returns that same stored instance instead of rebuilding it. The first path is a large outline
 * with three inner subpaths. The second path is a smaller shape near the top with one inner slot.
 * All coordinates are in viewport units, which map one to one onto the default dp size.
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
 * The getter is the only code in the file that writes _mapPoiAutoRental, so the object returned is
 * whatever the first successful build produced.
 */
public val FeaturesGroup.MapPoiAutoRental: ImageVector
    get() {
        // The null check is the cache hit: once the field is set, the builder below is skipped
        // entirely.
        if (_mapPoiAutoRental != null) {
            return _mapPoiAutoRental!!
        }
        // Viewport 24 by 24 with default size 24 by 24 dp means one path unit draws as one dp at
        // default size. autoMirror = true lets Compose flip the image horizontally in
        // right-to-left layouts.
        _mapPoiAutoRental = Builder(
            name = "MapPoiAutoRental",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Both paths use the same black fill, no stroke and the NonZero rule. Inner subpaths
            // only show as empty space because they wind opposite to their enclosing outline;
            // reversing one of them would fill it in.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // The outer contour starts at the right edge near y 11.5 and runs toward the top
                // edge. Moving right, up, left, down, it winds the opposite way from the three
                // inner subpaths that follow.
                moveTo(20.1664f, 11.5062f)
                lineTo(19.4183f, 11.7556f)
                curveTo(19.1690f, 11.8802f, 19.1690f, 12.2543f, 19.0443f, 12.2543f)
                lineTo(17.7975f, 9.0126f)
                curveTo(17.7618f, 8.8949f, 17.6976f, 8.7878f, 17.6106f, 8.7008f)
                curveTo(17.5236f, 8.6138f, 17.4165f, 8.5496f, 17.2988f, 8.5139f)
                // Top edge of the outline, running left from x 17.30 to 7.08 at y 8.51.
                horizontalLineTo(7.0751f)
                curveTo(6.9514f, 8.537f, 6.8375f, 8.5969f, 6.7485f, 8.686f)
                curveTo(6.6595f, 8.775f, 6.5995f, 8.8889f, 6.5764f, 9.0126f)
                lineTo(5.4543f, 12.2543f)
                horizontalLineTo(5.3296f)
                curveTo(5.2050f, 12.2543f, 5.2050f, 11.8802f, 4.9556f, 11.7556f)
                lineTo(4.2075f, 11.5062f)
                // These four curves round the far-left tip, which reaches x 3.21 at y 12.25 before
                // the contour turns down.
                curveTo(4.0928f, 11.4886f, 3.9756f, 11.4941f, 3.8630f, 11.5223f)
                curveTo(3.7504f, 11.5506f, 3.6445f, 11.6010f, 3.5517f, 11.6707f)
                curveTo(3.4588f, 11.7403f, 3.3807f, 11.8278f, 3.3221f, 11.9280f)
                curveTo(3.2634f, 12.0283f, 3.2253f, 12.1392f, 3.2101f, 12.2543f)
                curveTo(3.2084f, 12.5315f, 3.3094f, 12.7995f, 3.4935f, 13.0067f)
                curveTo(3.6777f, 13.2139f, 3.9320f, 13.3456f, 4.2075f, 13.3764f)
                horizontalLineTo(4.3322f)
                // The curve bulges back out to x 4.33 at y 18.11, giving the lower left side
                // before the step at x 5.08.
                curveTo(4.7063f, 13.3764f, 4.0829f, 14.7478f, 4.3322f, 18.1142f)
                lineTo(5.0803f, 18.7376f)
                // Left foot of the outline, spanning x 5.08 to 8.57 and ending at y 21.98.
                verticalLineTo(20.9818f)
                curveTo(5.0310f, 21.1091f, 5.0175f, 21.2475f, 5.0412f, 21.3819f)
                curveTo(5.0649f, 21.5164f, 5.1250f, 21.6418f, 5.2149f, 21.7445f)
                curveTo(5.3048f, 21.8473f, 5.4211f, 21.9235f, 5.5512f, 21.9648f)
                curveTo(5.6813f, 22.0062f, 5.8203f, 22.0112f, 5.9530f, 21.9792f)
                horizontalLineTo(7.9479f)
                curveTo(8.1240f, 21.9495f, 8.2836f, 21.8577f, 8.3980f, 21.7205f)
                curveTo(8.5123f, 21.5833f, 8.5738f, 21.4097f, 8.5713f, 21.2311f)
                verticalLineTo(19.4856f)
                curveTo(8.5713f, 19.4195f, 8.5976f, 19.3561f, 8.6443f, 19.3093f)
                curveTo(8.6911f, 19.2625f, 8.7545f, 19.2363f, 8.8207f, 19.2363f)
                // Underside between the two feet at y 19.24, with small rounded corners where it
                // meets each foot.
                horizontalLineTo(15.4286f)
                curveTo(15.4948f, 19.2363f, 15.5582f, 19.2625f, 15.6049f, 19.3093f)
                curveTo(15.6517f, 19.3561f, 15.6780f, 19.4195f, 15.6780f, 19.4856f)
                verticalLineTo(21.2311f)
                curveTo(15.6755f, 21.4097f, 15.7370f, 21.5833f, 15.8513f, 21.7205f)
                curveTo(15.9656f, 21.8577f, 16.1253f, 21.9495f, 16.3014f, 21.9792f)
                // Right foot, spanning x 16.30 to 19.04.
                horizontalLineTo(18.4209f)
                curveTo(18.5970f, 21.9495f, 18.7567f, 21.8577f, 18.8710f, 21.7205f)
                curveTo(18.9853f, 21.5833f, 19.0468f, 21.4097f, 19.0443f, 21.2311f)
                verticalLineTo(18.8622f)
                lineTo(19.6677f, 18.2388f)
                // Mirrors the bulge on the left side, reaching x 19.67 at y 18.24.
                curveTo(19.9170f, 14.8725f, 19.2937f, 13.5011f, 19.6677f, 13.5011f)
                horizontalLineTo(19.7924f)
                curveTo(20.0679f, 13.4703f, 20.3222f, 13.3386f, 20.5064f, 13.1314f)
                curveTo(20.6906f, 12.9242f, 20.7915f, 12.6562f, 20.7898f, 12.3789f)
                curveTo(20.7746f, 12.2638f, 20.7365f, 12.1529f, 20.6778f, 12.0527f)
                curveTo(20.6192f, 11.9525f, 20.5411f, 11.8650f, 20.4483f, 11.7953f)
                curveTo(20.3554f, 11.7257f, 20.2495f, 11.6752f, 20.1369f, 11.6470f)
                curveTo(20.0243f, 11.6188f, 19.9071f, 11.6133f, 19.7924f, 11.6309f)
                lineTo(20.1664f, 11.5062f)
                // Closes the outer contour back at its start point at x 20.17, y 11.51.
                close()
                // First inner subpath: a near circle centered at about (6.70, 15.87). The radius
                // is 7.8232 minus 6.7011, about 1.12. It runs bottom, left, top, right, the
                // reverse of the outline, so NonZero leaves it unfilled.
                moveTo(6.7011f, 16.9921f)
                curveTo(6.4792f, 16.9921f, 6.2622f, 16.9262f, 6.0777f, 16.8029f)
                curveTo(5.8932f, 16.6796f, 5.7493f, 16.5044f, 5.6644f, 16.2994f)
                curveTo(5.5795f, 16.0943f, 5.5573f, 15.8687f, 5.6006f, 15.6510f)
                curveTo(5.6439f, 15.4334f, 5.7507f, 15.2334f, 5.9077f, 15.0765f)
                curveTo(6.0646f, 14.9196f, 6.2645f, 14.8127f, 6.4822f, 14.7694f)
                curveTo(6.6999f, 14.7261f, 6.9255f, 14.7483f, 7.1305f, 14.8333f)
                curveTo(7.3356f, 14.9182f, 7.5108f, 15.0620f, 7.6341f, 15.2465f)
                curveTo(7.7574f, 15.4311f, 7.8232f, 15.6480f, 7.8232f, 15.8699f)
                curveTo(7.8232f, 16.0173f, 7.7942f, 16.1632f, 7.7378f, 16.2994f)
                curveTo(7.6814f, 16.4355f, 7.5988f, 16.5592f, 7.4946f, 16.6634f)
                curveTo(7.3904f, 16.7676f, 7.2667f, 16.8503f, 7.1305f, 16.9066f)
                curveTo(6.9944f, 16.9630f, 6.8485f, 16.9921f, 6.7011f, 16.9921f)
                close()
                // Second inner subpath: a four-sided opening with top edge x 7.70 to 16.80 at y
                // 9.76 and bottom edge at y 12.88. It is also wound opposite to the outline.
                moveTo(6.8258f, 12.8777f)
                curveTo(6.7011f, 12.8777f, 6.4517f, 12.7530f, 6.5764f, 12.6283f)
                lineTo(7.3245f, 10.0100f)
                lineTo(7.6985f, 9.7607f)
                horizontalLineTo(16.8001f)
                lineTo(17.1741f, 10.0100f)
                lineTo(17.9222f, 12.6283f)
                curveTo(17.9178f, 12.6930f, 17.8901f, 12.7539f, 17.8443f, 12.7998f)
                curveTo(17.7984f, 12.8456f, 17.7375f, 12.8733f, 17.6728f, 12.8777f)
                horizontalLineTo(6.8258f)
                close()
                // Third inner subpath: the same circle shifted right by 17.6728 minus 6.7011,
                // which is 10.97 units, so its center sits near (17.67, 15.87).
                moveTo(17.6728f, 16.9921f)
                curveTo(17.4509f, 16.9921f, 17.2340f, 16.9262f, 17.0494f, 16.8029f)
                curveTo(16.8649f, 16.6796f, 16.7211f, 16.5044f, 16.6361f, 16.2994f)
                curveTo(16.5512f, 16.0943f, 16.5290f, 15.8687f, 16.5723f, 15.6510f)
                curveTo(16.6156f, 15.4334f, 16.7225f, 15.2334f, 16.8794f, 15.0765f)
                curveTo(17.0363f, 14.9196f, 17.2363f, 14.8127f, 17.4539f, 14.7694f)
                curveTo(17.6716f, 14.7261f, 17.8972f, 14.7483f, 18.1022f, 14.8333f)
                curveTo(18.3073f, 14.9182f, 18.4825f, 15.0620f, 18.6058f, 15.2465f)
                curveTo(18.7291f, 15.4311f, 18.7949f, 15.6480f, 18.7949f, 15.8699f)
                curveTo(18.7949f, 16.0173f, 18.7659f, 16.1632f, 18.7095f, 16.2994f)
                curveTo(18.6531f, 16.4355f, 18.5705f, 16.5592f, 18.4663f, 16.6634f)
                curveTo(18.3621f, 16.7676f, 18.2384f, 16.8503f, 18.1022f, 16.9066f)
                curveTo(17.9661f, 16.9630f, 17.8202f, 16.9921f, 17.6728f, 16.9921f)
                close()
            }
            // The second path is drawn after the first, but the two do not overlap: it stays above
            // y 7.02, while the first path starts at y 8.51.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // The line steps alternate y between 5.1476 and 4.8982 every 0.748 units of x,
                // from 7.08 to 10.82, forming a toothed lower edge.
                moveTo(7.0752f, 5.1476f)
                lineTo(7.8232f, 4.8982f)
                lineTo(8.5713f, 5.1476f)
                lineTo(9.3194f, 4.8982f)
                lineTo(10.0674f, 5.1476f)
                lineTo(10.8155f, 4.8982f)
                lineTo(12.4363f, 5.1476f)
                lineTo(13.1844f, 6.0203f)
                // Lower edge slopes down to (16.80, 6.89). The curve then rounds the right end out
                // to x 17.92.
                lineTo(16.8001f, 6.8931f)
                curveTo(17.5482f, 7.0178f, 17.9222f, 6.6437f, 17.9222f, 6.0203f)
                verticalLineTo(2.9034f)
                curveTo(17.9222f, 2.1553f, 17.4235f, 1.9059f, 16.8001f, 2.0306f)
                lineTo(13.1844f, 2.9034f)
                verticalLineTo(3.4021f)
                // Top edge at y 3.40. The curves that follow round the left end, which reaches x
                // 6.20, back down to the start.
                horizontalLineTo(7.3245f)
                curveTo(7.3245f, 3.4021f, 6.2024f, 3.4021f, 6.2024f, 4.1501f)
                curveTo(6.2218f, 4.3550f, 6.3041f, 4.5489f, 6.4381f, 4.7051f)
                curveTo(6.5720f, 4.8614f, 6.7510f, 4.9724f, 6.9505f, 5.0229f)
                lineTo(7.0752f, 5.1476f)
                close()
                // Inner slot with round ends, spanning x 15.68 to 16.43 and y 2.78 to 6.02. The
                // end radius is half the width, 0.374. It winds left, top, right, bottom, opposite
                // to this path's outline, so it appears as a gap.
                moveTo(15.6780f, 3.1527f)
                curveTo(15.6780f, 3.0535f, 15.7174f, 2.9584f, 15.7875f, 2.8882f)
                curveTo(15.8577f, 2.8181f, 15.9528f, 2.7787f, 16.0520f, 2.7787f)
                curveTo(16.1512f, 2.7787f, 16.2464f, 2.8181f, 16.3165f, 2.8882f)
                curveTo(16.3866f, 2.9584f, 16.4261f, 3.0535f, 16.4261f, 3.1527f)
                verticalLineTo(5.6463f)
                curveTo(16.4261f, 5.7455f, 16.3866f, 5.8406f, 16.3165f, 5.9108f)
                curveTo(16.2464f, 5.9809f, 16.1512f, 6.0203f, 16.0520f, 6.0203f)
                curveTo(15.9528f, 6.0203f, 15.8577f, 5.9809f, 15.7875f, 5.9108f)
                curveTo(15.7174f, 5.8406f, 15.6780f, 5.7455f, 15.6780f, 5.6463f)
                verticalLineTo(3.1527f)
                close()
            }
        }.build()
        // At this point the field was just assigned the result of build(), so the non-null
        // assertion holds on this path.
        return _mapPoiAutoRental!!
    }

/**
 * Storage for the cached image, kept private so that only the getter above can set it. It starts
 * as null, meaning the image has not been built yet.
 */
@Suppress("ObjectPropertyName")
private var _mapPoiAutoRental: ImageVector? = null
