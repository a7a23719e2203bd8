/*
 * Lazily builds a 24 by 24 icon of three equal round holes in a row inside a solid disc, caches it
 * in the private whOther field, and returns the cached instance on every later call. A single
 * even-odd black path carries four closed subpaths: first three small circles on the line y = 12,
 * then the disc of radius 10 around (12, 12). Because the small circles sit inside the disc,
 * crossing their edge flips the fill parity, so they render transparent.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Null until the first getWhOther call assigns it; nothing in this file resets it afterwards.
 */
private var whOther: ImageVector? = null

public fun FeaturesGroup.getWhOther(): ImageVector {
    // Fast path returning the shared instance, so the path commands below are evaluated only when
    // the cache is empty.
    if ((whOther) != null) return whOther!!
    // autoMirror = true asks Compose to flip the drawing in right-to-left layouts. Since the dots
    // are centred symmetrically about x = 12, the mirrored icon looks the same.
    whOther = ImageVector.Builder(
        name = "WhOther",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        // With stroke set to null the stroke settings are inert. The EvenOdd rule is what makes
        // the inner circles holes, regardless of the direction each is traced in.
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.EvenOdd
        ) {
            // Left circle: centre (6.1177, 12) and radius 13.7647 - 12 = 1.7647, traced with ten
            // curves starting from its bottom point.
            moveTo(6.1177f, 13.7647f)
            curveTo(5.7686f, 13.7647f, 5.4274f, 13.6612f, 5.1372f, 13.4673f)
            curveTo(4.847f, 13.2734f, 4.6208f, 12.9978f, 4.4873f, 12.6753f)
            curveTo(4.3537f, 12.3529f, 4.3188f, 11.998f, 4.3868f, 11.6557f)
            curveTo(4.4549f, 11.3134f, 4.623f, 10.999f, 4.8698f, 10.7522f)
            curveTo(5.1166f, 10.5054f, 5.431f, 10.3373f, 5.7734f, 10.2692f)
            curveTo(6.1157f, 10.2011f, 6.4705f, 10.2361f, 6.793f, 10.3696f)
            curveTo(7.1154f, 10.5032f, 7.391f, 10.7294f, 7.5849f, 11.0196f)
            curveTo(7.7789f, 11.3098f, 7.8824f, 11.651f, 7.8824f, 12f)
            curveTo(7.8824f, 12.468f, 7.6964f, 12.9169f, 7.3655f, 13.2478f)
            curveTo(7.0345f, 13.5788f, 6.5857f, 13.7647f, 6.1177f, 13.7647f)
            close()
            // Middle circle with the same radius 1.7647, centred exactly on (12, 12) and so also
            // centred in the outer disc.
            moveTo(12f, 13.7647f)
            curveTo(11.651f, 13.7647f, 11.3098f, 13.6612f, 11.0196f, 13.4673f)
            curveTo(10.7294f, 13.2734f, 10.5032f, 12.9978f, 10.3696f, 12.6753f)
            curveTo(10.2361f, 12.3529f, 10.2011f, 11.998f, 10.2692f, 11.6557f)
            curveTo(10.3373f, 11.3134f, 10.5054f, 10.999f, 10.7522f, 10.7522f)
            curveTo(10.999f, 10.5054f, 11.3134f, 10.3373f, 11.6557f, 10.2692f)
            curveTo(11.998f, 10.2011f, 12.3529f, 10.2361f, 12.6753f, 10.3696f)
            curveTo(12.9978f, 10.5032f, 13.2734f, 10.7294f, 13.4673f, 11.0196f)
            curveTo(13.6612f, 11.3098f, 13.7647f, 11.651f, 13.7647f, 12f)
            curveTo(13.7647f, 12.468f, 13.5788f, 12.9169f, 13.2478f, 13.2478f)
            curveTo(12.9169f, 13.5788f, 12.468f, 13.7647f, 12f, 13.7647f)
            close()
            // Right circle centred at (17.8824, 12). The centre spacing is 12 - 6.1177 = 5.8823
            // and 17.8824 - 12 = 5.8824, so the three dots are evenly spaced to within 0.0001.
            moveTo(17.8824f, 13.7647f)
            curveTo(17.5333f, 13.7647f, 17.1921f, 13.6612f, 16.9019f, 13.4673f)
            curveTo(16.6117f, 13.2734f, 16.3855f, 12.9978f, 16.252f, 12.6753f)
            curveTo(16.1184f, 12.3529f, 16.0835f, 11.998f, 16.1516f, 11.6557f)
            curveTo(16.2196f, 11.3134f, 16.3877f, 10.999f, 16.6345f, 10.7522f)
            curveTo(16.8813f, 10.5054f, 17.1958f, 10.3373f, 17.5381f, 10.2692f)
            curveTo(17.8804f, 10.2011f, 18.2352f, 10.2361f, 18.5577f, 10.3696f)
            curveTo(18.8801f, 10.5032f, 19.1557f, 10.7294f, 19.3497f, 11.0196f)
            curveTo(19.5436f, 11.3098f, 19.6471f, 11.651f, 19.6471f, 12f)
            curveTo(19.6471f, 12.468f, 19.4611f, 12.9169f, 19.1302f, 13.2478f)
            curveTo(18.7992f, 13.5788f, 18.3504f, 13.7647f, 17.8824f, 13.7647f)
            close()
            // Outer disc of radius 10 around (12, 12), starting at the top point and returning to
            // it through (2, 12), (12, 22) and (22, 12). The left dot's edge sits at 6.1177 -
            // 1.7647 = 4.353, clear of the disc edge at x = 2, so each hole lies fully inside.
            moveTo(12f, 2f)
            curveTo(10.0222f, 2f, 8.0888f, 2.5865f, 6.4443f, 3.6853f)
            curveTo(4.7998f, 4.7841f, 3.5181f, 6.3459f, 2.7612f, 8.1732f)
            curveTo(2.0043f, 10.0004f, 1.8063f, 12.0111f, 2.1922f, 13.9509f)
            curveTo(2.578f, 15.8907f, 3.5304f, 17.6725f, 4.9289f, 19.0711f)
            curveTo(6.3275f, 20.4696f, 8.1093f, 21.422f, 10.0491f, 21.8078f)
            curveTo(11.9889f, 22.1937f, 13.9996f, 21.9957f, 15.8268f, 21.2388f)
            curveTo(17.6541f, 20.4819f, 19.2159f, 19.2002f, 20.3147f, 17.5557f)
            curveTo(21.4135f, 15.9112f, 22f, 13.9778f, 22f, 12f)
            curveTo(22f, 9.3478f, 20.9464f, 6.8043f, 19.0711f, 4.9289f)
            curveTo(17.1957f, 3.0536f, 14.6522f, 2f, 12f, 2f)
            close()
        }
    }.build()
    // The field was assigned just above, so this non-null assertion cannot fail here.
    return whOther!!
}
