/*
 * Builds the Snorkel icon as a 24 by 24 dp Compose ImageVector on the first call and keeps it in a
 * file-level variable for later calls. Three filled paths are added in order, each traced with
 * PathStarter from its own start point and turned into nodes after close(). The builder renders
 * paths in the order they are added, so where they overlap, later paths draw over earlier ones.
 * All three use the same solid fill colour and full alpha, so the icon is drawn in a single flat
 * colour.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.PathStarter

// Built once on first use and cached afterwards.
private var snorkelIcon: ImageVector? = null
 
/**
 * The null check decides between returning the stored vector and building a new one. Because the
 * result is assigned before the return, both branches give back the same instance once it has been
 * built.
 */
public fun ActivityGroup.getSnorkel(): ImageVector {
    if (snorkelIcon != null) {
        return snorkelIcon!!
    }
    // The 24 by 24 viewport equals the 24 dp default size, so path coordinates map one to one onto
    // dp. autoMirror = true lets Compose flip the icon in right-to-left layouts.
    snorkelIcon = ImageVector.Builder(
        name = "Snorkel",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        // The first path is a small closed shape of four cubic curves, ending back at its start
        // point (11.3636, 13.6724) before close().
        addPath(
            pathData = PathStarter.startPath(11.3636f, 13.6724f)
                .curveTo(11.174f, 13.3266f, 10.9871f, 12.987f, 10.8157f, 12.6864f)
                .curveTo(10.4045f, 13.4061f, 9.9021f, 14.3619f, 9.4962f, 15.0507f)
                .curveTo(10.3291f, 15.3657f, 11.306f, 15.3655f, 12.1348f, 15.0499f)
                .curveTo(11.8985f, 14.6499f, 11.6285f, 14.1546f, 11.3636f, 13.6724f)
                .close()
                .nodes,
            fill = SolidColor(Color(4278190080)),
            fillAlpha = 1f
        )
        // This path has two contours. The outer one closes at (9.9871, 12.2287), then moveTo
        // starts a second loop at (8.9623, 11.1654) without drawing a connecting line. Under the
        // builder's default non-zero fill rule, whether the inner loop leaves a hole depends on
        // its winding direction relative to the outer one.
        addPath(
            pathData = PathStarter.startPath(9.9871f, 12.2287f)
                .curveTo(10.173f, 11.9012f, 10.5491f, 11.254f, 10.7164f, 11.1255f)
                .curveTo(10.7401f, 11.1019f, 10.8917f, 11.1019f, 10.9153f, 11.1255f)
                .curveTo(11.642f, 11.9142f, 12.8388f, 14.6701f, 13.3784f, 15.1741f)
                .curveTo(14.764f, 15.597f, 17.4482f, 13.8481f, 18.1862f, 12.7744f)
                .curveTo(18.9962f, 11.4326f, 18.4894f, 8.9855f, 18.3094f, 8.2627f)
                .curveTo(17.8831f, 6.5148f, 16.1731f, 6.3116f, 15.4436f, 6.3116f)
                .horizontalLineTo(6.1881f)
                .curveTo(5.4586f, 6.3116f, 3.7487f, 6.5148f, 3.3224f, 8.2627f)
                .curveTo(3.1424f, 8.9855f, 2.6356f, 11.4326f, 3.4455f, 12.7742f)
                .curveTo(4.189f, 13.8545f, 6.8715f, 15.5943f, 8.2533f, 15.1743f)
                .curveTo(8.5167f, 15.0072f, 9.5627f, 12.9462f, 9.9871f, 12.2287f)
                .close()
                .moveTo(8.9623f, 11.1654f)
                .curveTo(8.5114f, 11.9248f, 7.9259f, 13.0452f, 7.4958f, 13.7839f)
                .curveTo(6.5739f, 13.5135f, 5.2351f, 12.7597f, 4.6629f, 12.0433f)
                .curveTo(4.2341f, 11.5235f, 4.5003f, 9.1695f, 4.7015f, 8.6043f)
                .curveTo(4.7949f, 8.2113f, 4.9979f, 8.0297f, 5.2481f, 7.9133f)
                .curveTo(5.4172f, 7.5446f, 14.9586f, 7.799f, 15.4435f, 7.7287f)
                .curveTo(15.7059f, 7.7287f, 16.0789f, 7.7699f, 16.3834f, 7.9133f)
                .curveTo(16.6335f, 8.0295f, 16.8368f, 8.2113f, 16.93f, 8.6043f)
                .curveTo(17.1301f, 9.1692f, 17.3991f, 11.5238f, 16.9685f, 12.0431f)
                .curveTo(16.3936f, 12.7597f, 15.059f, 13.5125f, 14.1357f, 13.7839f)
                .curveTo(13.7049f, 13.0444f, 13.1206f, 11.9254f, 12.6691f, 11.1652f)
                .curveTo(12.3843f, 10.6788f, 11.9487f, 9.9494f, 11.3627f, 9.7774f)
                .curveTo(10.13f, 9.412f, 9.5093f, 10.1967f, 8.9623f, 11.1654f)
                .close()
                .nodes,
            fill = SolidColor(Color(4278190080)),
            fillAlpha = 1f
        )
        // The third path mixes curves with straight verticalLineTo runs at x = 19.5788 and x = 21.
        // Each verticalLineTo keeps the current x and changes only y, for example from (19.5788,
        // 3.4771) down to (19.5788, 16.7047).
        addPath(
            pathData = PathStarter.startPath(20.5261f, 3.0047f)
                .curveTo(20.1311f, 3.0006f, 19.6072f, 2.9333f, 19.5788f, 3.4771f)
                .verticalLineTo(16.7047f)
                .curveTo(19.5788f, 18.2684f, 18.3046f, 19.5392f, 16.7368f, 19.5392f)
                .curveTo(14.8243f, 19.5634f, 12.3483f, 19.8547f, 11.6582f, 17.559f)
                .curveTo(12.0537f, 17.4254f, 12.4334f, 17.2723f, 12.7215f, 16.9634f)
                .curveTo(13.0925f, 16.5872f, 12.9836f, 15.9492f, 12.4927f, 15.8013f)
                .curveTo(11.8835f, 15.6112f, 11.6622f, 16.1892f, 10.8159f, 16.1312f)
                .curveTo(9.9847f, 16.1896f, 9.7484f, 15.6151f, 9.1412f, 15.8024f)
                .curveTo(8.6563f, 15.9435f, 8.5339f, 16.5781f, 8.9091f, 16.9619f)
                .curveTo(9.248f, 17.3268f, 9.7448f, 17.4972f, 10.2071f, 17.6299f)
                .curveTo(10.969f, 20.8415f, 13.8978f, 21.1456f, 16.737f, 20.956f)
                .curveTo(19.0911f, 20.9562f, 21f, 19.0524f, 21f, 16.7045f)
                .verticalLineTo(3.477f)
                .curveTo(21f, 3.2171f, 20.7867f, 3.0047f, 20.5261f, 3.0047f)
                .close()
                .nodes,
            fill = SolidColor(Color(4278190080)),
            fillAlpha = 1f
        )
    }.build()
    // Non-null here because the build above always assigns the cache before this return.
    return snorkelIcon!!
}
