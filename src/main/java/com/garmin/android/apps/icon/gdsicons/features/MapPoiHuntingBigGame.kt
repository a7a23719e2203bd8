/*
 * Lazily builds and caches a 24 by 24 black vector from one closed outline of lines and curves. It
 * forms a body narrowing to a flat bottom edge, with branching prongs rising from the top on both
 * sides. Later calls get the stored instance.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

// Built on first access, then reused.
private var mapPoiHuntingBigGameVector: ImageVector? = null

public val FeaturesGroup.MapPoiHuntingBigGame: ImageVector
    get() {
        val current = mapPoiHuntingBigGameVector
        if (current != null) return current
        return ImageVector.Builder(
            name = "MapPoiHuntingBigGame", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth
            = 24f, viewportHeight = 24f, autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
            ) {
                // Most left-side points pair with a right-side point whose x values sum to
                // 23.9596, such as 7.4173 and 16.5423 here. The outline is therefore close to a
                // mirror image about x 11.9798.
                moveTo(7.4173f, 10.375f)
                curveTo(8.1563f, 10.7705f, 8.8307f, 11.2763f, 9.4173f, 11.875f)
                lineTo(9.1673f, 12.75f)
                lineTo(8.9173f, 13.25f)
                lineTo(7.5423f, 12f)
                lineTo(4.4173f, 10.875f)
                curveTo(4.4173f, 10.875f, 4.1673f, 13f, 5.0423f, 13.625f)
                curveTo(6.0018f, 14.4152f, 7.1789f, 14.8947f, 8.4173f, 15f)
                lineTo(6.5423f, 19.5f)
                lineTo(9.2923f, 22f)
                // The bottom edge runs along y 22 from x 9.2923 to 14.9173, a length of 5.625
                // units.
                horizontalLineTo(14.9173f)
                lineTo(17.4173f, 19.625f)
                lineTo(15.6673f, 15.25f)
                curveTo(16.9058f, 15.1447f, 18.0829f, 14.6652f, 19.0423f, 13.875f)
                curveTo(19.7923f, 13.25f, 19.6673f, 11.125f, 19.6673f, 11.125f)
                lineTo(16.4173f, 12.25f)
                lineTo(15.0423f, 13.5f)
                lineTo(14.7923f, 13f)
                lineTo(14.5423f, 12.125f)
                curveTo(15.1289f, 11.5263f, 15.8033f, 11.0205f, 16.5423f, 10.625f)
                curveTo(18.1673f, 9.5f, 19.2923f, 9.5f, 20.4173f, 7.875f)
                // The outer right prong peaks at (19.1673, 2), the top of the drawn area. The path
                // then traces the prong's inner side back down.
                curveTo(21.5423f, 6.25f, 19.1673f, 2f, 19.1673f, 2f)
                horizontalLineTo(19.0423f)
                lineTo(18.7923f, 2.25f)
                curveTo(19.2026f, 3.4625f, 19.4547f, 4.7229f, 19.5423f, 6f)
                curveTo(19.6673f, 7.75f, 18.9173f, 8.125f, 18.5423f, 8.25f)
                // A second right tine tops out at y 3.75 between x 17.9173 and 18.2923, so it is
                // 0.375 wide.
                curveTo(18.76f, 6.7483f, 18.675f, 5.2183f, 18.2923f, 3.75f)
                horizontalLineTo(17.9173f)
                curveTo(17.9993f, 5.1655f, 17.9993f, 6.5845f, 17.9173f, 8f)
                curveTo(17.7923f, 8.75f, 15.0423f, 10.125f, 14.5423f, 10.25f)
                curveTo(14.0423f, 10.375f, 14.2923f, 6.375f, 14.2923f, 6.375f)
                // The middle prongs rise to y 6.375. Between them the edge drops to y 11.25 and
                // crosses from x 13.4173 to 10.5423, leaving the top centre open down to that
                // line.
                horizontalLineTo(13.7923f)
                lineTo(13.4173f, 11.25f)
                horizontalLineTo(10.5423f)
                lineTo(10.1673f, 6.375f)
                horizontalLineTo(9.6673f)
                curveTo(9.6673f, 6.375f, 9.7923f, 10.125f, 9.4173f, 10.375f)
                curveTo(9.0423f, 10.625f, 6.2923f, 8.875f, 6.1673f, 8.125f)
                // The left-side tine tops out at y 3.875 between x 5.6673 and 6.1673. It is 0.5
                // wide, against the right tine's 0.375.
                curveTo(6.0859f, 6.7095f, 6.0859f, 5.2905f, 6.1673f, 3.875f)
                horizontalLineTo(5.6673f)
                curveTo(5.3012f, 5.3033f, 5.2163f, 6.7892f, 5.4173f, 8.25f)
                curveTo(5.1673f, 8.125f, 4.2923f, 7.75f, 4.4173f, 6f)
                curveTo(4.5049f, 4.7229f, 4.757f, 3.4625f, 5.1673f, 2.25f)
                lineTo(4.9173f, 2f)
                horizontalLineTo(4.7923f)
                curveTo(4.7923f, 2f, 2.5423f, 6.125f, 3.5423f, 7.875f)
                // This curve ends on the start point (7.4173, 10.375), so close() adds no extra
                // edge.
                curveTo(4.5423f, 9.625f, 5.7923f, 9.5f, 7.4173f, 10.375f)
                close()
            }
        }.build().also { mapPoiHuntingBigGameVector = it }
    }
