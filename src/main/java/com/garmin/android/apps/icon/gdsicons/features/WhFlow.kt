/*
 * Builds the FeaturesGroup.whFlow icon as a 24 by 24 ImageVector on first read, then caches it in
 * a file-private variable for later reads. Unlike the two even-odd icons beside it, it adds two
 * separate black paths with non-zero fill. Each path is one closed contour, so each shape is
 * filled solid and independently of the other.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Top-level private declarations are scoped to their file, so this cache is separate from the
 * same-named ones in the other icon files.
 */
private var cachedImage: ImageVector? = null

public val FeaturesGroup.whFlow: ImageVector
    get() {
        // Returns the vector already built, without running the builder again.
        if (cachedImage != null) return cachedImage!!

        cachedImage = Builder(
            name = "WhFlow", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true
        ).apply {
            // The smaller upper-right shape has a pointed top at (16.4445, 2.0). It is widest from
            // about x 13.0 to 19.9, and its rounded bottom is near y 12.0.
            path(fill = SolidColor(Color(0xFF000000)), pathFillType = NonZero) {
                moveTo(17.9134f, 4.1722f)
                curveTo(18.7322f, 5.3199f, 19.3424f, 6.6024f, 19.7162f, 7.9611f)
                curveTo(19.8865f, 8.8448f, 19.7002f, 9.7598f, 19.1979f, 10.5069f)
                curveTo(18.6955f, 11.2541f, 17.9179f, 11.7728f, 17.0343f, 11.95f)
                curveTo(16.8394f, 11.9834f, 16.6421f, 12.0002f, 16.4445f, 12.0f)
                curveTo(16.2468f, 12.0002f, 16.0495f, 11.9834f, 15.8546f, 11.95f)
                curveTo(14.971f, 11.7728f, 14.1934f, 11.2541f, 13.691f, 10.5069f)
                curveTo(13.1887f, 9.7598f, 13.0024f, 8.8448f, 13.1727f, 7.9611f)
                curveTo(13.5465f, 6.6024f, 14.1567f, 5.3199f, 14.9755f, 4.1722f)
                curveTo(15.4373f, 3.4278f, 15.9214f, 2.7f, 16.4445f, 2.0f)
                curveTo(16.9675f, 2.7f, 17.4516f, 3.4278f, 17.9134f, 4.1722f)
                close()
            }
            // The larger lower-left shape has a pointed top at (8.9445, 8.1111). It is widest from
            // about x 4.19 to 13.70, and its rounded bottom is at y 22.0. It sits 7.5 units left
            // of the first shape, and 6 to 10 units below it.
            path(fill = SolidColor(Color(0xFF000000)), pathFillType = NonZero) {
                moveTo(8.9445f, 8.1111f)
                curveTo(9.6848f, 9.0818f, 10.3694f, 10.0913f, 11.0263f, 11.1174f)
                curveTo(11.0418f, 11.1417f, 11.0573f, 11.1661f, 11.0729f, 11.1905f)
                curveTo(12.0795f, 12.7688f, 13.192f, 14.5131f, 13.5812f, 16.3812f)
                curveTo(13.6996f, 16.9944f, 13.695f, 17.6248f, 13.5676f, 18.2362f)
                curveTo(13.4403f, 18.8476f, 13.1928f, 19.4278f, 12.8394f, 19.9434f)
                curveTo(12.486f, 20.459f, 12.0337f, 20.8999f, 11.5085f, 21.2404f)
                curveTo(10.9833f, 21.581f, 10.3956f, 21.8147f, 9.7794f, 21.9279f)
                curveTo(9.5038f, 21.9769f, 9.2244f, 22.001f, 8.9445f, 22.0f)
                curveTo(8.6645f, 22.001f, 8.3851f, 21.9769f, 8.1095f, 21.9279f)
                curveTo(7.4933f, 21.8147f, 6.9056f, 21.581f, 6.3804f, 21.2404f)
                curveTo(5.8552f, 20.8999f, 5.4029f, 20.459f, 5.0495f, 19.9434f)
                curveTo(4.6961f, 19.4278f, 4.4486f, 18.8476f, 4.3212f, 18.2362f)
                curveTo(4.194f, 17.6248f, 4.1893f, 16.9944f, 4.3077f, 16.3812f)
                curveTo(4.6969f, 14.5131f, 5.8094f, 12.7688f, 6.816f, 11.1905f)
                curveTo(6.8316f, 11.1661f, 6.8471f, 11.1417f, 6.8626f, 11.1174f)
                curveTo(7.5195f, 10.0913f, 8.2041f, 9.0818f, 8.9445f, 8.1111f)
                close()
            }
        }
            .build()

        // Reads back the cache that was just assigned.
        return cachedImage!!
    }
