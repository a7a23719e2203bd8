/*
 * Builds a 24 by 24 vector icon of a sledgehammer from two black-filled polygons, a head cap and a
 * combined head and handle, on first access, and caches it in a private file-level variable so
 * later reads return the same ImageVector. The two polygons share the edge from (15.8758, 5.0407)
 * to (11.2505, 9.6659), so they meet along that line with no gap.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsPrimary

@Suppress("UnusedReceiverParameter", "ObjectPropertyName", "ObjectPropertyNaming")
val FeaturesGroup.StrengthSledgeHammer: ImageVector
    get() {
        // Returns the cached icon when present; the builder below runs only while the cache is
        // still null.
        _strengthSledgeHammer?.let { return it }

        val builder =
            ImageVector.Builder(
                name = "StrengthSledgeHammer",
                defaultWidth = 24f.dp,
                defaultHeight = 24f.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = true,
            )

        builder
            .addPath(
                pathData = drawHeadCap(),
                fill = SolidColor(Color(0xFF000000)),
            )
            .addPath(
                pathData = drawHeadAndHandle(),
                fill = SolidColor(Color(0xFF000000)),
            )

        // Storing the built icon before returning it is what lets the null check above skip every
        // later build.
        return builder.build().also { _strengthSledgeHammer = it }
    }

private fun drawHeadCap(): List<PathNode> {
    val path = IconPathsPrimary.startDiagonalPath(11.9786f, 2f, 13.1777f, 2.3426f)
    path.lineTo(15.8758f, 5.0407f)
    path.lineTo(11.2505f, 9.6659f)
    path.lineTo(8.5525f, 6.9679f)
    return IconPathsPrimary.close(path, 8.2098f, 5.7687f, 11.9786f, 2f)
}

private fun drawHeadAndHandle(): List<PathNode> {
    val path = IconPathsPrimary.startDiagonalPath(17.0321f, 4.6553f, 15.8758f, 5.0407f)
    path.lineTo(11.2505f, 9.6659f)
    path.lineTo(10.4797f, 10.4369f)
    path.lineTo(11.2505f, 11.2077f)
    // This edge and the one ending at (12.7923, 12.7495) run parallel, offset by 1.5417 on both
    // axes, which gives the handle its width.
    path.lineTo(2f, 20.4582f)
    path.lineTo(3.5417f, 22f)
    path.lineTo(12.7923f, 12.7495f)
    path.lineTo(13.5632f, 13.5204f)
    path.lineTo(14.334f, 12.7495f)
    path.lineTo(17.0321f, 15.4475f)
    path.lineTo(18.2312f, 15.7901f)
    path.lineTo(22f, 12.0214f)
    path.lineTo(21.6574f, 10.8223f)
    path.lineTo(18.9593f, 8.1242f)
    return IconPathsPrimary.close(path, 19.3447f, 6.9679f, 17.0321f, 4.6553f)
}

// Cached after the first build.
private var _strengthSledgeHammer: ImageVector? = null
