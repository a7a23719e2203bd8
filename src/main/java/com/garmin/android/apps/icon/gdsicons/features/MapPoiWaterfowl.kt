/*
 * Builds a 24 by 24 vector image from a single filled path and caches it in a top-level variable,
 * so later calls return the same instance. The path holds one large curved outline and one small
 * inner contour. How the inner contour shows depends on its winding under the NonZero fill.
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

var mapPoiWaterfowl: ImageVector? = null

fun FeaturesGroup.getMapPoiWaterfowl(): ImageVector {
    val existing = mapPoiWaterfowl
    if (existing != null) return existing

    return ImageVector.Builder(
        name = "MapPoiWaterfowl",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        // The fill is opaque black with no stroke, so the width, cap, join and miter values have
        // no visible effect.
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ) {
            // The outer outline starts at (17.75, 14.3487) and runs counter to the reading order
            // through curves and short straight steps. It ends with a vertical step back up to its
            // start point.
            moveTo(17.75f, 14.3487f)
            horizontalLineTo(19.125f)
            curveTo(17.0573f, 12.4978f, 14.7438f, 10.9414f, 12.25f, 9.7238f)
            curveTo(11.1927f, 9.2435f, 10.0341f, 9.0289f, 8.875f, 9.0988f)
            curveTo(8.9836f, 8.9355f, 9.1331f, 8.8034f, 9.3085f, 8.7157f)
            curveTo(9.4839f, 8.628f, 9.6792f, 8.5877f, 9.875f, 8.5988f)
            curveTo(9.875f, 8.5988f, 8.75f, 3.5988f, 5.875f, 4.0988f)
            horizontalLineTo(5.375f)
            curveTo(4.9399f, 4.2824f, 4.5483f, 4.5553f, 4.2253f, 4.8998f)
            curveTo(3.9023f, 5.2443f, 3.6552f, 5.6528f, 3.5f, 6.0988f)
            horizontalLineTo(3.625f)
            lineTo(2.375f, 6.9738f)
            // The control points here repeat the end point, so this curve draws as a straight
            // segment down to (2.0, 7.5988).
            curveTo(2.0f, 7.0988f, 2.0f, 7.5988f, 2.0f, 7.5988f)
            lineTo(4.5f, 7.0988f)
            lineTo(5.375f, 7.4738f)
            horizontalLineTo(5.5f)
            curveTo(5.6534f, 7.5277f, 5.7851f, 7.63f, 5.8752f, 7.7653f)
            curveTo(5.9654f, 7.9005f, 6.0092f, 8.0614f, 6.0f, 8.2238f)
            curveTo(5.6717f, 8.4045f, 5.3839f, 8.6505f, 5.1541f, 8.9466f)
            curveTo(4.9243f, 9.2427f, 4.7575f, 9.5826f, 4.6638f, 9.9455f)
            curveTo(4.5702f, 10.3083f, 4.5517f, 10.6865f, 4.6095f, 11.0568f)
            curveTo(4.6673f, 11.4271f, 4.8002f, 11.7817f, 5.0f, 12.0987f)
            curveTo(5.8356f, 13.5021f, 7.1779f, 14.5312f, 8.75f, 14.9737f)
            curveTo(8.9329f, 15.3525f, 9.1876f, 15.6921f, 9.5f, 15.9737f)
            horizontalLineTo(9.75f)
            curveTo(9.7998f, 16.8908f, 9.5827f, 17.8026f, 9.125f, 18.5987f)
            curveTo(9.0496f, 18.5767f, 8.9701f, 18.5731f, 8.893f, 18.5884f)
            curveTo(8.816f, 18.6036f, 8.7438f, 18.6371f, 8.6825f, 18.6862f)
            curveTo(8.6211f, 18.7352f, 8.5725f, 18.7983f, 8.5408f, 18.8702f)
            curveTo(8.509f, 18.942f, 8.495f, 19.0204f, 8.5f, 19.0987f)
            horizontalLineTo(6.5f)
            curveTo(6.3235f, 19.1286f, 6.1634f, 19.2206f, 6.0488f, 19.3581f)
            curveTo(5.9341f, 19.4957f, 5.8725f, 19.6697f, 5.875f, 19.8487f)
            horizontalLineTo(6.75f)
            curveTo(7.5402f, 19.9987f, 8.3549f, 19.9558f, 9.125f, 19.7237f)
            lineTo(9.875f, 19.4737f)
            horizontalLineTo(10.75f)
            lineTo(12.125f, 18.9737f)
            curveTo(12.2803f, 18.5242f, 12.4056f, 18.0649f, 12.5f, 17.5987f)
            lineTo(12.875f, 16.0987f)
            horizontalLineTo(16.875f)
            curveTo(19.75f, 18.5987f, 22.0f, 18.2237f, 22.0f, 18.2237f)
            curveTo(22.0f, 18.2237f, 21.875f, 16.8487f, 17.75f, 14.5987f)
            verticalLineTo(14.3487f)
            close()
            // This second contour lies inside the outer outline and ends exactly on its start
            // point (12.0, 17.7237). The fill therefore encloses it even without close(). Under
            // NonZero, it shows as a hole only if it winds opposite to the outer outline;
            // otherwise it adds nothing visible.
            moveTo(12.0f, 17.7237f)
            lineTo(11.375f, 18.7237f)
            curveTo(10.965f, 18.4462f, 10.4926f, 18.2744f, 10.0f, 18.2237f)
            curveTo(10.0342f, 17.9202f, 10.1187f, 17.6245f, 10.25f, 17.3487f)
            curveTo(10.4404f, 16.9165f, 10.5261f, 16.4454f, 10.5f, 15.9737f)
            horizontalLineTo(12.0f)
            // The control points keep x at 12.16 while the end point returns to x 12.0, which bows
            // this edge slightly rightward.
            curveTo(12.16f, 16.5461f, 12.16f, 17.1514f, 12.0f, 17.7237f)
        }
    }.build().also {
        // Caching the result here means the early return serves every later call until the
        // variable is reset.
        mapPoiWaterfowl = it
    }
}
