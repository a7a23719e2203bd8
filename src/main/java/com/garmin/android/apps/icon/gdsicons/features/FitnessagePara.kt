/*
 * Builds the FitnessagePara icon once as a single filled-black path in a 24 by 24 viewport and
 * caches it in a file-private variable for later calls. Every shape is a subpath of that one path.
 * They are written mostly with absolute commands, so each coordinate is a fixed point in the
 * viewport. The builder chain is handed to closeHorizontalSquare together with the x value 12.0250
 * before it becomes the path data.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsPrimary
import paths.PathShapes
import paths.PathStarter

// Built on first access and reused afterwards.
private var cachedFitnessagePara: ImageVector? = null

/**
 * The receiver is unused, so any FeaturesGroup gets the same cached vector.
 */
fun FeaturesGroup.getFitnessagePara(): ImageVector =
    cachedFitnessagePara ?: ImageVector.Builder(
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        name = "FitnessagePara",
    ).apply {
        addPath(
            pathData = IconPathsPrimary.closeHorizontalSquare(
                PathStarter.startPath(10.0662f, 5.4817f).apply {
                    // The four curves go from (10.0662, 5.4817) to (11.7951, 3.7409), then
                    // (10.0662, 2), then (8.3372, 3.7409) and back. This makes a closed loop
                    // reaching about 1.73 units to each side of (10.0662, 3.7409).
                    curveTo(11.0256f, 5.4817f, 11.7951f, 4.7014f, 11.7951f, 3.7409f)
                    curveTo(11.7951f, 2.7804f, 11.0156f, 2f, 10.0662f, 2f)
                    curveTo(9.1167f, 2f, 8.3372f, 2.7804f, 8.3372f, 3.7409f)
                    curveTo(8.3372f, 4.7014f, 9.1167f, 5.4817f, 10.0662f, 5.4817f)
                    IconPathsPrimary.addClosedSegment(this, 7.8275f, 7.4227f, 4.4496f, 3.0205f)
                    // These four points pair off around x = 10.346, with 4.9293 matching 15.7627
                    // and 9.0368 matching 11.6552, so the two arms are mirror images.
                    lineTo(4.9293f, 2.4102f)
                    lineTo(9.0368f, 6.4422f)
                    horizontalLineTo(11.6552f)
                    lineTo(15.7627f, 2.4102f)
                    lineTo(16.3124f, 3.0205f)
                    lineTo(13.0544f, 7.2226f)
                    curveTo(12.0949f, 7.6228f, 11.3254f, 8.2531f, 10.7558f, 9.0235f)
                    curveTo(9.9163f, 9.9940f, 9.3666f, 11.2046f, 9.2866f, 12.5153f)
                    curveTo(8.9868f, 12.4452f, 8.6670f, 12.3952f, 8.3372f, 12.3852f)
                    lineTo(8.4671f, 9.2636f)
                    curveTo(8.3472f, 8.3632f, 8.0374f, 7.7028f, 7.8275f, 7.4127f)
                    PathShapes.restartVerticalClose(this, 7.4227f, 16.3624f, 19.3387f)
                    lineTo(16.2324f, 21.0195f)
                    lineTo(15.0931f, 21.4797f)
                    verticalLineTo(19.3787f)
                    curveTo(15.2530f, 19.3887f, 15.4229f, 19.4087f, 15.5828f, 19.4087f)
                    curveTo(15.8427f, 19.4087f, 16.1025f, 19.3887f, 16.3624f, 19.3487f)
                    PathShapes.restartVerticalClose(this, 19.3387f, 12.3148f, 18.4482f)
                    // The curves through (3.75, 17.6478) and (8.0774, 13.2956) trace an outer edge
                    // about 4.33 units from (8.0774, 17.6478). The curves through (4.8993,
                    // 17.6478) trace an inner edge about 3.18 units away, so the filled band
                    // between them is roughly 1.15 units wide.
                    curveTo(11.9350f, 20.4692f, 10.1961f, 22f, 8.0774f, 22f)
                    curveTo(5.6888f, 22f, 3.75f, 20.0490f, 3.75f, 17.6478f)
                    curveTo(3.75f, 15.2466f, 5.6888f, 13.2956f, 8.0774f, 13.2956f)
                    curveTo(8.5071f, 13.2956f, 8.9269f, 13.3757f, 9.3166f, 13.4957f)
                    curveTo(9.3666f, 13.9560f, 9.4565f, 14.4062f, 9.5865f, 14.8364f)
                    curveTo(9.1367f, 14.5863f, 8.6270f, 14.4462f, 8.0774f, 14.4462f)
                    curveTo(6.3184f, 14.4462f, 4.8993f, 15.8769f, 4.8993f, 17.6478f)
                    curveTo(4.8993f, 19.4187f, 6.3184f, 20.8494f, 8.0774f, 20.8494f)
                    curveTo(9.8363f, 20.8494f, 11.2555f, 19.4187f, 11.2555f, 17.6478f)
                    curveTo(11.2555f, 17.6378f, 11.2555f, 17.6178f, 11.2555f, 17.6078f)
                    curveTo(11.5753f, 17.9280f, 11.9350f, 18.2081f, 12.3148f, 18.4482f)
                    close()
                    // moveTo starts a new subpath at (12.0250, 16.0070). The chain below ends at
                    // (12.0550, 16.0070), 0.03 to the right at the same height, and 12.0250 is the
                    // same x passed after the block.
                    moveTo(12.0250f, 16.0070f)
                    curveTo(13.4541f, 18.0580f, 16.3124f, 18.5583f, 18.3312f, 17.1076f)
                    curveTo(19.3206f, 16.4072f, 19.9602f, 15.3067f, 20.1501f, 14.1561f)
                    // A 0.0499-unit step from x 20.1501 to 20.2 comes before the curve turns back.
                    horizontalLineTo(20.2f)
                    curveTo(20.0002f, 15.4567f, 19.2606f, 16.7074f, 18.1313f, 17.5078f)
                    curveTo(15.8127f, 19.1586f, 12.7146f, 18.5583f, 10.9856f, 16.3072f)
                    curveTo(9.2567f, 13.7559f, 9.8563f, 10.2541f, 12.3648f, 8.4532f)
                    curveTo(14.8233f, 6.7024f, 18.2712f, 7.3026f, 20.0501f, 9.8039f)
                    lineTo(20.25f, 10.1041f)
                    lineTo(16.2624f, 13.1556f)
                    verticalLineTo(13.2056f)
                    curveTo(16.2624f, 13.5558f, 15.9626f, 13.8559f, 15.6228f, 13.8559f)
                    curveTo(15.2830f, 13.8559f, 14.9832f, 13.5558f, 14.9832f, 13.2056f)
                    lineTo(13.5541f, 12.0550f)
                    lineTo(13.8539f, 11.6048f)
                    lineTo(15.4829f, 12.5553f)
                    curveTo(15.5828f, 12.5053f, 15.6328f, 12.5053f, 15.6828f, 12.5053f)
                    curveTo(15.7827f, 12.5053f, 15.8826f, 12.5053f, 15.9826f, 12.5553f)
                    lineTo(18.2012f, 11.0545f)
                    curveTo(16.9220f, 9.5037f, 14.6534f, 9.2036f, 12.9844f, 10.4042f)
                    curveTo(11.3054f, 11.6048f, 10.8157f, 13.9060f, 11.8551f, 15.7069f)
                    curveTo(11.9550f, 15.8069f, 12.0050f, 15.9070f, 12.0550f, 16.0070f)
                },
                12.0250f,
            ),
            fill = SolidColor(Color(0xFF000000)),
        )
    }.build().also { cachedFitnessagePara = it }
