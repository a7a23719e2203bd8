/*
 * Builds the V02 runner icon as a Compose ImageVector: one black-filled path of four closed
 * outlines on a 24 by 24 viewport. The extension getter checks a file-private cache first and runs
 * the builder chain only while that cache is null. It then stores the result, so every later read
 * returns the same instance. No call order is required; the first read of the property pays the
 * construction cost.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built vector once the getter has run, and is null until then. Every FeaturesGroup
 * receiver shares it, since the getter never reads its receiver.
 */
private var v02RunnerImage: ImageVector? = null

/**
 * Gets a V02 runner feature icon, built on first use and cached afterwards.
 *
 * @return An image vector of the icon.
 */
public val FeaturesGroup.v02Runner: ImageVector
    get() {
        // The elvis operator returns a cached vector at once, so the builder runs only while the
        // cache is null. Viewport and default size are both 24, so one path unit is 1dp at default
        // size and 2dp when drawn at 48dp. autoMirror = true lets Compose flip the icon
        // horizontally in right-to-left layouts; the other getters shown here leave it unset.
        return v02RunnerImage ?: ImageVector.Builder(
            name = "V02Runner",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Each moveTo starts a new outline and each close joins it back to its start, giving
            // four outlines in one path. Under NonZero fill, whether an overlap between them is
            // filled depends on their winding directions. For scale, the first outline starts at
            // (20.8269, 12.0852) and reaches its lowest point at (18.0559, 18.4713); the second is
            // a curved loop spanning roughly x 12.4 to 16.1 and y 3.5 to 7.2. 0xFF000000 is ARGB
            // with full alpha, so the fill is opaque black.
            addPath(
            pathData = PathBuilder().moveTo(20.8269f, 12.0852f)
            .curveTo(21.057f, 12.1852f, 21.257f, 12.3351f, 21.4171f, 12.5249f)
            .lineTo(21.4671f, 12.5749f)
            .curveTo(21.7572f, 12.8947f, 21.9373f, 13.2945f, 21.9873f, 13.7242f)
            .curveTo(22.0373f, 14.1539f, 21.9373f, 14.5837f, 21.7272f, 14.9534f)
            .lineTo(21.4671f, 15.2632f)
            .lineTo(20.9469f, 15.7829f)
            .lineTo(18.0559f, 18.4713f)
            .lineTo(15.1648f, 15.733f)
            .lineTo(14.6446f, 15.2133f)
            .curveTo(14.3245f, 14.8335f, 14.1644f, 14.3438f, 14.1845f, 13.8541f)
            .curveTo(14.2045f, 13.3544f, 14.4045f, 12.8847f, 14.7547f, 12.5349f)
            .curveTo(14.9147f, 12.3351f, 15.1248f, 12.1852f, 15.3549f, 12.0752f)
            .curveTo(15.585f, 11.9653f, 15.8351f, 11.9153f, 16.0951f, 11.9153f)
            .curveTo(16.3552f, 11.9153f, 16.6053f, 11.9753f, 16.8354f, 12.0752f)
            .curveTo(17.0655f, 12.1852f, 17.2756f, 12.3451f, 17.4356f, 12.5349f)
            .lineTo(18.1059f, 13.2545f)
            .lineTo(18.7761f, 12.5349f)
            .curveTo(18.9362f, 12.3451f, 19.1463f, 12.1951f, 19.3663f, 12.0952f)
            .curveTo(19.5964f, 11.9953f, 19.8365f, 11.9353f, 20.0866f, 11.9353f)
            .curveTo(20.3367f, 11.9353f, 20.5868f, 11.9853f, 20.8069f, 12.0952f)
            .lineTo(20.8269f, 12.0852f)
            .close()
            .moveTo(12.914f, 6.6286f)
            .curveTo(13.1941f, 6.9384f, 13.5742f, 7.1483f, 13.9844f, 7.2082f)
            .curveTo(14.2745f, 7.2582f, 14.5746f, 7.2382f, 14.8647f, 7.1483f)
            .curveTo(15.1448f, 7.0583f, 15.4049f, 6.8984f, 15.615f, 6.6886f)
            .curveTo(15.9151f, 6.3888f, 16.0952f, 6.009f, 16.1452f, 5.5892f)
            .curveTo(16.1952f, 5.1695f, 16.1052f, 4.7498f, 15.8851f, 4.4f)
            .curveTo(15.665f, 4.0402f, 15.3349f, 3.7704f, 14.9447f, 3.6205f)
            .curveTo(14.5546f, 3.4706f, 14.1244f, 3.4606f, 13.7243f, 3.5905f)
            .curveTo(13.3241f, 3.7204f, 12.984f, 3.9802f, 12.7439f, 4.32f)
            .curveTo(12.5138f, 4.6698f, 12.4038f, 5.0796f, 12.4338f, 5.4993f)
            .curveTo(12.4638f, 5.919f, 12.6339f, 6.3088f, 12.914f, 6.6186f)
            .verticalLineTo(6.6286f)
            .close()
            .moveTo(8.8425f, 14.6736f)
            .lineTo(7.0318f, 13.2045f)
            .lineTo(6.0715f, 15.583f)
            .lineTo(2.0f, 18.3014f)
            .lineTo(2.9103f, 18.7511f)
            .lineTo(7.442f, 16.4325f)
            .lineTo(8.8525f, 14.6836f)
            .lineTo(8.8425f, 14.6736f)
            .close()
            .moveTo(14.8347f, 9.5868f)
            .lineTo(17.2656f, 8.2876f)
            .lineTo(17.9458f, 8.7373f)
            .lineTo(14.8347f, 11.3956f)
            .lineTo(12.5138f, 10.0365f)
            .lineTo(11.0433f, 11.9053f)
            .lineTo(13.4242f, 15.0134f)
            .lineTo(9.7428f, 20.5f)
            .lineTo(9.2927f, 20.1002f)
            .lineTo(11.1033f, 15.1233f)
            .lineTo(7.7121f, 12.355f)
            .curveTo(7.602f, 12.2951f, 7.2619f, 12.0153f, 7.602f, 11.4456f)
            .curveTo(7.9422f, 10.876f, 10.153f, 8.1077f, 10.153f, 8.1077f)
            .lineTo(8.3423f, 7.658f)
            .lineTo(6.0815f, 9.4668f)
            .lineTo(5.6313f, 9.0171f)
            .lineTo(7.8921f, 6.2988f)
            .lineTo(11.5735f, 6.6986f)
            .lineTo(14.8547f, 9.5768f)
            .lineTo(14.8347f, 9.5868f)
            .close()
            .nodes,
            fill = SolidColor(Color(0xFF000000)),
            pathFillType = PathFillType.NonZero,
            strokeLineMiter = 4.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
        )
        }.build().also {
            // Stores the freshly built vector before returning it, so the next read takes the
            // cached branch instead of rebuilding.
            v02RunnerImage = it
        }
    }
