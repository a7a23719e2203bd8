/*
 * Supplies the Warning icon as a cached ImageVector built on the first read. Later reads return
 * the stored instance. The single even-odd path starts with an outline contour that has rounded
 * corners, followed by smaller contours inside it.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathStarter

// Built on first access, then reused.
private var cachedImage: ImageVector? = null

val AppGroup.Warning: ImageVector
    get() {
        cachedImage?.let {
            return it
        }

        val icon = ImageVector.Builder(
            name = "Warning",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Under PathFillType.EvenOdd, contours nested inside the outline are left unfilled, so
            // the inner marks appear as cut-outs rather than painted shapes.
            addPath(
                pathData = IconPathsPrimary.startDiagonalPath(21.861f, 19.336f, 12.906f, 3.652f).run {
                    // Arcs of radius about 1 round each corner. This pair turns over the top,
                    // shifting 0.89 left each time.
                    arcToRelative(0.999f, 0.999f, 0f, false, false, -0.89f, -0.54f)
                    arcToRelative(1.004f, 1.004f, 0f, false, false, -0.89f, 0.54f)
                    lineTo(2.17f, 19.336f)
                    arcToRelative(0.995f, 0.995f, 0f, false, false, 0.89f, 1.551f)
                    horizontalLineToRelative(17.91f)
                    lineToRelative(0.501f, -0.11f)
                    arcToRelative(1.001f, 1.001f, 0f, false, false, 0.52f, -1.009f)
                    arcToRelative(0.995f, 0.995f, 0f, false, false, -0.13f, -0.377f)
                    // These arguments reuse the 2.225 width of the bar below, so the two inner
                    // marks line up horizontally.
                    PathStarter.addCurveStep(this, -0.055f, 13.128f, 18.671f, -2.225f)
                    IconPathsSecondary.addRectangleStep(this, -2.217f, 2.225f, 2.217f)
                    // The bar's edges sit at x 10.903 and 13.128, which is 2.225 apart. It spans y
                    // 9.25 to 14.791, a height of about 5.542, the same value passed to
                    // completePath.
                    moveTo(13.128f, 14.791f)
                    PathStarter.addCurveSlope(this, -2.225f, 10.903f, 9.25f, 2.225f)
                    IconPathsSecondary.completePath(this, 5.542f)
                },
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                pathFillType = PathFillType.EvenOdd
            )
        }.build()

        return icon.also {
            cachedImage = it
        }
    }
