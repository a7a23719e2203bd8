/*
 * Builds a 24 by 24 vector icon the first time it is asked for, then returns that same instance
 * from a file-level cache on every later call. The getter checks the cache and, if it is empty,
 * runs an ImageVector.Builder. The builder adds five filled paths in one solid color, then the
 * result is built, stored and returned. Four paths are separate rounded bars. The fifth is one
 * closed outline of a base, a pedestal, a central stem and two arches, all centred near x 12.23.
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
 * Null until the getter below first finishes. It is written only there, after build() returns, so
 * a build that throws leaves it null and the next call builds again.
 */
private var mapPoiFountainLandmarkIcon: ImageVector? = null

internal fun FeaturesGroup.getMapPoiFountainLandmarkIcon(): ImageVector {
    // The return inside let leaves the whole function, which Kotlin allows because let is inline.
    mapPoiFountainLandmarkIcon?.let { return it }
    // The 24.dp default size matches the 24-unit viewport, so one path unit is one dp at default
    // size. autoMirror lets Compose flip the icon horizontally in right-to-left layouts.
    val icon = ImageVector.Builder(
        name = "MapPoiFountainLandmark",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        path(
            fill = SolidColor(Color(0xFF000000)),
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            pathFillType = PathFillType.NonZero
        ) {
            // Tall left bar: a rounded rectangle from x 7.6495 to 9.2802 and y 7.453 to 15.23,
            // about 1.63 by 7.78. Each corner curve uses a 0.3763 control offset, which leaves
            // straight top and bottom edges only 0.2509 wide (8.3394 to 8.5903).
            moveTo(8.5903f, 15.23f)
            curveTo(8.9666f, 15.23f, 9.2802f, 14.9164f, 9.2802f, 14.5401f)
            verticalLineTo(8.1429f)
            curveTo(9.2802f, 7.7666f, 8.9666f, 7.453f, 8.5903f, 7.453f)
            horizontalLineTo(8.3394f)
            curveTo(7.9631f, 7.453f, 7.6495f, 7.7666f, 7.6495f, 8.1429f)
            verticalLineTo(14.5401f)
            curveTo(7.6495f, 14.9164f, 7.9631f, 15.23f, 8.3394f, 15.23f)
            horizontalLineTo(8.5903f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            pathFillType = PathFillType.NonZero
        ) {
            // Right counterpart of the tall bar, from x 15.1756 to 16.8063 with the same y range.
            // Its centre (about 15.99) and the left bar's centre (about 8.47) average to about
            // 12.23, the axis of the outline path.
            moveTo(15.8655f, 7.453f)
            curveTo(15.4892f, 7.453f, 15.1756f, 7.7666f, 15.1756f, 8.1429f)
            verticalLineTo(14.5401f)
            curveTo(15.1756f, 14.9164f, 15.4892f, 15.23f, 15.8655f, 15.23f)
            horizontalLineTo(16.1164f)
            curveTo(16.4927f, 15.23f, 16.8063f, 14.9164f, 16.8063f, 14.5401f)
            verticalLineTo(8.1429f)
            curveTo(16.8063f, 7.7666f, 16.4927f, 7.453f, 16.1164f, 7.453f)
            horizontalLineTo(15.8655f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            pathFillType = PathFillType.NonZero
        ) {
            // Short left bar, x 4.8272 to 6.4578 and y 10.1498 to 13.4112. Its top sits 0.6272
            // below the arch tip at y 9.5226 in the last path, so the two shapes do not touch.
            moveTo(5.768f, 13.4112f)
            curveTo(6.1443f, 13.4112f, 6.4578f, 13.0976f, 6.4578f, 12.7213f)
            verticalLineTo(10.8397f)
            curveTo(6.4578f, 10.4634f, 6.1443f, 10.1498f, 5.768f, 10.1498f)
            horizontalLineTo(5.5171f)
            curveTo(5.1408f, 10.1498f, 4.8272f, 10.4634f, 4.8272f, 10.8397f)
            verticalLineTo(12.7213f)
            curveTo(4.8272f, 13.0976f, 5.1408f, 13.4112f, 5.5171f, 13.4112f)
            horizontalLineTo(5.768f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            pathFillType = PathFillType.NonZero
        ) {
            // This bar starts on its top-right corner point and draws the top edge first. That
            // changes only where the winding starts, not the filled area.
            moveTo(18.876f, 10.1498f)
            horizontalLineTo(18.6251f)
            curveTo(18.2488f, 10.1498f, 17.9352f, 10.4634f, 17.9352f, 10.8397f)
            verticalLineTo(12.7213f)
            curveTo(17.9352f, 13.0976f, 18.2488f, 13.4112f, 18.6251f, 13.4112f)
            horizontalLineTo(18.876f)
            curveTo(19.2523f, 13.4112f, 19.5659f, 13.0976f, 19.5659f, 12.7213f)
            verticalLineTo(10.8397f)
            curveTo(19.5659f, 10.4634f, 19.2523f, 10.1498f, 18.876f, 10.1498f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            pathFillType = PathFillType.NonZero
        ) {
            // One closed outline that starts at the base's right end. It steps in to the pedestal
            // (y 17.5505 to 19.3066), climbs the stem's right side at x 13.2314, and runs over the
            // right arch to its rounded tip at y 9.5226. It then returns over the outer arc to the
            // peak at (12.2279, 4.8188), mirrors the left arch down to the stem's left side at x
            // 11.2244, and closes along the base from x 4.2 to 20.2558 at y 21.
            moveTo(19.754f, 19.3066f)
            horizontalLineTo(18.4369f)
            verticalLineTo(17.9895f)
            curveTo(18.4369f, 17.7387f, 18.2488f, 17.5505f, 17.9979f, 17.5505f)
            horizontalLineTo(13.2314f)
            verticalLineTo(7.2021f)
            curveTo(13.2314f, 5.885f, 14.2976f, 4.8188f, 15.6146f, 4.8188f)
            curveTo(16.9317f, 4.8188f, 17.9979f, 5.885f, 17.9979f, 7.2021f)
            verticalLineTo(8.5819f)
            curveTo(17.9979f, 9.0836f, 18.4369f, 9.5226f, 18.9387f, 9.5226f)
            curveTo(19.4404f, 9.5226f, 19.8795f, 9.0836f, 19.8795f, 8.5819f)
            verticalLineTo(7.2021f)
            curveTo(19.8795f, 4.8815f, 17.9979f, 3.0f, 15.6774f, 3.0f)
            curveTo(14.2349f, 3.0f, 12.9805f, 3.6899f, 12.2279f, 4.8188f)
            curveTo(11.4753f, 3.7526f, 10.2209f, 3.0f, 8.7784f, 3.0f)
            curveTo(6.4578f, 3.0f, 4.5763f, 4.8815f, 4.5763f, 7.2021f)
            verticalLineTo(8.5819f)
            curveTo(4.5763f, 9.0836f, 5.0153f, 9.5226f, 5.5171f, 9.5226f)
            curveTo(6.0188f, 9.5226f, 6.4578f, 9.0836f, 6.4578f, 8.5819f)
            verticalLineTo(7.2021f)
            curveTo(6.4578f, 5.885f, 7.5241f, 4.8188f, 8.8411f, 4.8188f)
            curveTo(10.1582f, 4.8188f, 11.2244f, 5.885f, 11.2244f, 7.2021f)
            verticalLineTo(17.5505f)
            horizontalLineTo(6.4578f)
            curveTo(6.207f, 17.5505f, 6.0188f, 17.7387f, 6.0188f, 17.9895f)
            verticalLineTo(19.3066f)
            horizontalLineTo(4.639f)
            curveTo(4.3882f, 19.3066f, 4.2f, 19.4948f, 4.2f, 19.7456f)
            verticalLineTo(20.561f)
            curveTo(4.2f, 20.8118f, 4.3882f, 21.0f, 4.639f, 21.0f)
            horizontalLineTo(19.8167f)
            curveTo(20.0676f, 21.0f, 20.2558f, 20.8118f, 20.2558f, 20.561f)
            verticalLineTo(19.7456f)
            curveTo(20.193f, 19.4948f, 20.0049f, 19.3066f, 19.754f, 19.3066f)
            close()
        }
    }.build()
    // Stored only after build() has produced the finished vector, so the cache never holds a
    // partly built icon.
    mapPoiFountainLandmarkIcon = icon
    return icon
}
