/*
 * Builds and caches a 32 by 32 vector icon of two overlapping cloud shapes, each a single closed
 * path with a solid fill. The first path is drawn first, so the second is painted over any area
 * where they meet. As in the other icon getters, a top-level nullable var holds the built
 * ImageVector after the first read, and later reads return it.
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
 * Cache for the getter below. While it is null, the next read rebuilds the icon.
 */
var weatherCloudyIcon: ImageVector? = null

val FeaturesGroup.getWeatherCloudy: ImageVector
    get() {
        if (weatherCloudyIcon != null) {
            return weatherCloudyIcon!!
        }
        weatherCloudyIcon = ImageVector.Builder(
            name = "WeatherCloudy",
            defaultWidth = 32.dp,
            defaultHeight = 32.dp,
            viewportWidth = 32.0f,
            viewportHeight = 32.0f
        ).apply {
            // Back cloud, spanning about x 0.5 to 17.2. Its lower-right edge is an arc of radius
            // 5.81 around (11.525, 19.556). The front cloud's left lobe has radius 4.98 around the
            // same point, so a band about 0.83 wide separates the two shapes there.
            path(
                fill = SolidColor(Color(0xFF3B3B3B)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(5.7151f, 19.5564f)
                curveTo(5.7151f, 16.3524f, 8.3211f, 13.7464f, 11.5251f, 13.7464f)
                curveTo(12.0451f, 13.7464f, 12.5601f, 13.8174f, 13.0631f, 13.9594f)
                curveTo(13.8841f, 12.0124f, 15.3901f, 10.5034f, 17.2421f, 9.6724f)
                curveTo(16.0961f, 8.3224f, 14.3951f, 7.4644f, 12.4821f, 7.4644f)
                curveTo(9.6461f, 7.4644f, 7.2761f, 9.3534f, 6.4881f, 11.9324f)
                curveTo(5.9571f, 11.6934f, 5.3711f, 11.5524f, 4.7511f, 11.5524f)
                curveTo(2.4031f, 11.5524f, 0.5001f, 13.4564f, 0.5001f, 15.8034f)
                curveTo(0.5001f, 18.1504f, 2.4031f, 20.0544f, 4.7511f, 20.0544f)
                // Flat bottom edge at y 20.05, ending at x 5.74, where a short curve climbs back
                // to the start point.
                horizontalLineTo(5.7401f)
                curveTo(5.7261f, 19.8894f, 5.7151f, 19.7244f, 5.7151f, 19.5564f)
                close()
            }
            // Front cloud, drawn after the back cloud. It runs from x 6.54 to 31.5 and has its own
            // flat bottom at y 24.54, from x 11.52 to 27.55. Each path is a single non-crossing
            // contour, so EvenOdd fills it the same as nonzero would.
            path(
                fill = SolidColor(Color(0xFF6C6C6C)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(27.9068f, 16.6706f)
                curveTo(27.6488f, 12.8306f, 24.4858f, 9.7866f, 20.5828f, 9.7866f)
                curveTo(17.2598f, 9.7866f, 14.4828f, 11.9986f, 13.5598f, 15.0206f)
                curveTo(12.9378f, 14.7406f, 12.2518f, 14.5766f, 11.5248f, 14.5766f)
                curveTo(8.7748f, 14.5766f, 6.5448f, 16.8066f, 6.5448f, 19.5566f)
                curveTo(6.5448f, 22.3056f, 8.7748f, 24.5356f, 11.5248f, 24.5356f)
                horizontalLineTo(27.5498f)
                curveTo(29.7318f, 24.5356f, 31.4998f, 22.7666f, 31.4998f, 20.5856f)
                curveTo(31.4998f, 18.5256f, 29.9178f, 16.8526f, 27.9068f, 16.6706f)
                close()
            }
        }.build()
        return weatherCloudyIcon!!
    }
