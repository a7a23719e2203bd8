/*
 * Builds a 24 by 24 black Gallery icon from one even-odd path made of five subpaths. It caches the
 * result in a file-private variable, so the path commands run only on the first read and later
 * reads return the same instance.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

private var galleryIcon: ImageVector? = null

val AppGroup.getGalleryIcon: ImageVector
    get() {
        galleryIcon?.let {
            return it
        }

        val imageVector = ImageVector.Builder(
            name = "Gallery",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // With EvenOdd, a point is filled only when an odd number of subpaths enclose it. The
            // outer outline fills, and the frame and card cutouts inside it clear. The small
            // peaked shape and the dot inside the frame are enclosed three times, so they fill
            // again.
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(x = 15.746f, y = 4.5f)
                // This relative step from (15.746,4.5) lands at (17.146,9.421), where the outline
                // turns right along y 9.421.
                lineToRelative(dx = 1.4f, dy = 4.921f)
                lineTo(x = 21.0f, y = 9.421f)
                lineTo(x = 21.0f, y = 19.5f)
                lineTo(x = 7.72f, y = 19.5f)
                verticalLineToRelative(dy = -2.082f)
                lineToRelative(dx = -1.97f, dy = 0.579f)
                lineTo(x = 3.0f, y = 8.34f)
                lineTo(x = 15.746f, y = 4.5f)
                close()
                // The frame cutout runs from (8.665,10.375). The relative steps reach y 10.375 +
                // 8.154 = 18.529 and x 8.665 + 11.373 = 20.038, then a final step moves to x
                // 20.055 and back up to y 10.375.
                moveTo(x = 20.055f, y = 10.375f)
                lineTo(x = 8.665f, y = 10.375f)
                verticalLineToRelative(dy = 8.154f)
                horizontalLineToRelative(dx = 11.373f)
                lineToRelative(dx = 0.017f, dy = -8.154f)
                close()
                moveTo(x = 15.595f, y = 13.012f)
                lineTo(x = 18.215f, y = 17.141f)
                horizontalLineToRelative(dx = -7.503f)
                lineToRelative(dx = 2.334f, dy = -2.69f)
                lineToRelative(dx = 0.816f, dy = 0.77f)
                lineToRelative(dx = 1.732f, dy = -2.209f)
                close()
                // This cutout sits inside the tilted card at the upper left, so only a border of
                // the card stays filled.
                moveTo(x = 15.105f, y = 5.709f)
                lineTo(x = 4.17f, y = 8.999f)
                lineToRelative(dx = 2.205f, dy = 7.795f)
                lineToRelative(dx = 1.35f, dy = -0.405f)
                lineTo(x = 7.725f, y = 9.427f)
                horizontalLineToRelative(dx = 8.438f)
                lineToRelative(dx = -1.058f, dy = -3.718f)
                close()
                // Two curves and two arcs of radius 0.827 trace a dot about 1.63 units wide,
                // centred near (11.449,12.74).
                moveTo(x = 11.449f, y = 11.902f)
                curveToRelative(dx1 = 0.45f, dy1 = 0.0f, dx2 = 0.815f, dy2 = 0.375f, dx3 = 0.815f, dy3 = 0.838f)
                arcToRelative(a = 0.827f, b = 0.827f, theta = 0.0f, isMoreThanHalf = false, isPositiveArc = true, dx1 = -0.815f, dy1 = 0.839f)
                arcToRelative(a = 0.827f, b = 0.827f, theta = 0.0f, isMoreThanHalf = false, isPositiveArc = true, dx1 = -0.816f, dy1 = -0.839f)
                curveToRelative(dx1 = 0.0f, dy1 = -0.463f, dx2 = 0.365f, dy2 = -0.838f, dx3 = 0.816f, dy3 = -0.838f)
                close()
            }
        }.build()

        galleryIcon = imageVector
        return imageVector
    }
