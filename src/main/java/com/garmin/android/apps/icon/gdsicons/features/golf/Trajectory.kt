/*
 * Builds a 24 by 24 vector icon from three filled black paths the first time the GolfGroup
 * extension property is read, keeps it in a file-private variable and returns that stored instance
 * on later reads. The first path is a thick arc that rises from the lower left and ends just above
 * the circle drawn last. The second is a 1.5 unit band along the left side, bottom and lower right
 * of a four-sided outline, left open across the top. The third is a circle set inside that
 * opening. autoMirror is on, so Compose flips the drawing horizontally in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.features.golf

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.features.GolfGroup

/**
 * Null until the getter first runs; after that it holds the built icon, so the paths are not
 * rebuilt on every access.
 */
private var cachedTrajectory: ImageVector? = null

val GolfGroup.Trajectory: ImageVector
    get() {
        // Once a value is stored it is returned directly and the builder below is skipped.
        if (cachedTrajectory != null) {
            return cachedTrajectory!!
        }
        // The viewport matches the default size, so one path unit is one dp at 24dp; drawn at
        // 48dp, each unit becomes 2dp.
        cachedTrajectory = ImageVector.Builder(
            name = "Trajectory",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Only a fill brush is given, so the arc is drawn as a filled region using non-zero
            // winding.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Start of the arc's inner edge at the base; the outer edge comes back to (7.9308,
                // 15.0702), which makes the base about 1.57 units wide.
                moveTo(9.5039f, 15.0702f)
                curveTo(9.8967f, 13.8609f, 10.4259f, 12.494f, 11.0446f, 11.2102f)
                curveTo(11.7974f, 9.6485f, 12.6519f, 8.2749f, 13.5117f, 7.4413f)
                curveTo(13.94f, 7.0261f, 14.3256f, 6.7883f, 14.656f, 6.6956f)
                curveTo(14.9581f, 6.6107f, 15.2448f, 6.6362f, 15.5565f, 6.8206f)
                curveTo(15.8941f, 7.0203f, 16.2989f, 7.4312f, 16.7321f, 8.1951f)
                curveTo(16.9958f, 8.66f, 17.2603f, 9.2387f, 17.5214f, 9.9473f)
                // Joins the inner edge to the outer edge at the right end, between y 9.49 and
                // 9.95, just above the circle whose top is at y 10.69.
                curveTo(17.9412f, 9.6859f, 18.4295f, 9.524f, 18.9531f, 9.4946f)
                curveTo(18.6619f, 8.6955f, 18.3564f, 8.0186f, 18.0369f, 7.4551f)
                curveTo(17.5324f, 6.5656f, 16.9664f, 5.9118f, 16.3202f, 5.5295f)
                curveTo(15.648f, 5.132f, 14.9379f, 5.0584f, 14.2505f, 5.2514f)
                curveTo(13.5912f, 5.4365f, 12.9944f, 5.8537f, 12.4676f, 6.3644f)
                curveTo(11.4171f, 7.3829f, 10.4708f, 8.946f, 9.6934f, 10.559f)
                curveTo(8.9624f, 12.0756f, 8.3535f, 13.694f, 7.9308f, 15.0702f)
                horizontalLineTo(9.5039f)
                close()
            }
            // One contour walks both the outer and inner edges of the band, so it fills a strip
            // 1.5 units thick (18.818 minus 17.318) rather than a solid shape.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(19.9578f, 17.318f)
                lineTo(19.3196f, 15.5657f)
                // Caps the right side of the band just below the circle, whose lowest point is y
                // 14.37, so the band stops short of it.
                curveTo(19.8425f, 15.5329f, 20.3295f, 15.368f, 20.7478f, 15.1039f)
                lineTo(22.1006f, 18.818f)
                horizontalLineTo(2.1006f)
                lineTo(6.5785f, 8.197f)
                // The top edge ends at x 9.4194 and curves down to the inner edge at y 9.697,
                // which keeps the outline open across the top.
                horizontalLineTo(9.4194f)
                curveTo(9.2318f, 8.527f, 9.0541f, 8.861f, 8.8867f, 9.1931f)
                curveTo(8.8027f, 9.3596f, 8.7203f, 9.5278f, 8.6396f, 9.697f)
                horizontalLineTo(7.5739f)
                lineTo(4.3609f, 17.318f)
                horizontalLineTo(19.9578f)
                close()
            }
            // A circle of radius about 1.84 centered at (19.1263, 12.5307): both 19.1263 minus
            // 17.2853 and 14.3717 minus 12.5307 give 1.841.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(19.1263f, 14.3717f)
                // Four cubic curves, one per quarter, approximate the circle, each running between
                // points on the horizontal and vertical lines through the center.
                curveTo(18.1095f, 14.3717f, 17.2853f, 13.5475f, 17.2853f, 12.5307f)
                curveTo(17.2853f, 11.5139f, 18.1095f, 10.6897f, 19.1263f, 10.6897f)
                curveTo(20.143f, 10.6897f, 20.9673f, 11.5139f, 20.9673f, 12.5307f)
                curveTo(20.9673f, 13.5475f, 20.143f, 14.3717f, 19.1263f, 14.3717f)
                close()
            }
        }.build()
        // Non-null here because the line above has just assigned it.
        return cachedTrajectory!!
    }
