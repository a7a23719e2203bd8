/*
 * Builds a 24 by 24 black vector icon once and returns that same instance on every later read,
 * cached in a file-private nullable field. The MapGroup receiver is never read, so every MapGroup
 * shares one instance. The image is a solid centre dot inside a crosshair ring.
 */
package com.garmin.android.apps.icon.gdsicons.app.map

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.app.MapGroup

val MapGroup.preciseUserLocationIcon: ImageVector
    get() {
        if (_preciseUserLocationIcon != null) {
            // The field is a mutable top-level var, so Kotlin cannot smart-cast it after the null
            // check, and the !! is needed.
            return _preciseUserLocationIcon!!
        }
        // autoMirror = true lets Compose flip the image horizontally in right-to-left layouts.
        _preciseUserLocationIcon = ImageVector.Builder(
            name = "PreciseUserLocation",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Four cubics trace a circle centred at (12, 12) with radius 2.973 (14.973 - 12); each
            // control arm is 1.6419, about 0.552 of the radius, the usual factor for a quarter
            // circle drawn as one cubic.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(14.973f, 12f)
                curveTo(14.973f, 13.6419f, 13.6419f, 14.973f, 12f, 14.973f)
                curveTo(10.3581f, 14.973f, 9.027f, 13.6419f, 9.027f, 12f)
                curveTo(9.027f, 10.3581f, 10.3581f, 9.027f, 12f, 9.027f)
                curveTo(13.6419f, 9.027f, 14.973f, 10.3581f, 14.973f, 12f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000))) {
                // One contour holds the outer ring edge, of radius about 7.25 (12 - 4.7513), plus
                // four arms 1.6216 wide (11.1892 to 12.8108) that reach the viewport edges at 2
                // and 22.
                moveTo(19.2486f, 11.1892f)
                curveTo(19.0651f, 9.5449f, 18.3278f, 8.012f, 17.1579f, 6.8421f)
                curveTo(15.988f, 5.6722f, 14.4551f, 4.9349f, 12.8108f, 4.7513f)
                verticalLineTo(2f)
                horizontalLineTo(11.1892f)
                verticalLineTo(4.7513f)
                curveTo(9.5449f, 4.9349f, 8.012f, 5.6722f, 6.8421f, 6.8421f)
                curveTo(5.6722f, 8.012f, 4.9349f, 9.5449f, 4.7513f, 11.1892f)
                horizontalLineTo(2f)
                verticalLineTo(12.8108f)
                horizontalLineTo(4.7513f)
                curveTo(4.9349f, 14.4551f, 5.6722f, 15.988f, 6.8421f, 17.1579f)
                curveTo(8.012f, 18.3278f, 9.5449f, 19.0651f, 11.1892f, 19.2486f)
                verticalLineTo(22f)
                horizontalLineTo(12.8108f)
                verticalLineTo(19.2486f)
                curveTo(14.4551f, 19.0651f, 15.988f, 18.3278f, 17.1579f, 17.1579f)
                curveTo(18.3278f, 15.988f, 19.0651f, 14.4551f, 19.2486f, 12.8108f)
                horizontalLineTo(22f)
                verticalLineTo(11.1892f)
                horizontalLineTo(19.2486f)
                close()
                // This circle of radius 5.6757 winds opposite to the outer contour, so the default
                // non-zero fill leaves it a hole, with an empty gap around the dot.
                moveTo(12f, 17.6757f)
                curveTo(10.8775f, 17.6757f, 9.7801f, 17.3428f, 8.8468f, 16.7192f)
                curveTo(7.9134f, 16.0955f, 7.1859f, 15.2091f, 6.7564f, 14.172f)
                curveTo(6.3268f, 13.1349f, 6.2144f, 11.9937f, 6.4334f, 10.8927f)
                curveTo(6.6524f, 9.7918f, 7.1929f, 8.7804f, 7.9867f, 7.9867f)
                curveTo(8.7804f, 7.1929f, 9.7918f, 6.6524f, 10.8927f, 6.4334f)
                curveTo(11.9937f, 6.2144f, 13.1349f, 6.3268f, 14.172f, 6.7564f)
                curveTo(15.2091f, 7.1859f, 16.0955f, 7.9134f, 16.7192f, 8.8468f)
                curveTo(17.3428f, 9.7801f, 17.6757f, 10.8775f, 17.6757f, 12f)
                curveTo(17.6757f, 13.5053f, 17.0777f, 14.9489f, 16.0133f, 16.0133f)
                curveTo(14.9489f, 17.0777f, 13.5053f, 17.6757f, 12f, 17.6757f)
                close()
            }
        }.build()
        return _preciseUserLocationIcon!!
    }

private var _preciseUserLocationIcon: ImageVector? = null
