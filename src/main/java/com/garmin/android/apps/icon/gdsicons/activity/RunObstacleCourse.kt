/*
 * Builds a 24-by-24 vector image from four filled outlines the first time it is requested, then
 * returns that same ImageVector on later calls. The private top-level variable is the only state.
 * The getter returns it when it is set; otherwise it runs the builder and stores the result
 * through also before returning it. Each outline is added with its own path call, with a solid
 * fill and no stroke, and a later path paints over an earlier one where they overlap.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * Stays null until the first build finishes; after that the getter returns it without building
 * again.
 */
private var runObstacleCourseIcon: ImageVector? = null

public fun ActivityGroup.getRunObstacleCourseIcon(): ImageVector {
    val current = runObstacleCourseIcon
    if (current != null) {
        return current
    }
    // A default size of 24dp over a 24-unit viewport makes one path unit equal one dp at natural
    // size. autoMirror lets the image flip horizontally in right-to-left layouts.
    return ImageVector.Builder(
        name = "RunObstacleCourse",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        // Stroke is null, so the stroke width, cap, join and miter values draw nothing, and only
        // the fill shows.
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ) {
            // The contour starts and ends at (11.3494, 14.2237), so the close() below adds an edge
            // of zero length.
            moveTo(11.3494f, 14.2237f)
            lineTo(9.4843f, 13.2066f)
            lineTo(8.4743f, 15.9094f)
            lineTo(4.8169f, 14.844f)
            lineTo(4.6795f, 15.6582f)
            lineTo(9.067f, 18.0298f)
            lineTo(11.3494f, 14.2237f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ) {
            // Twelve cubic segments form one smooth closed loop about 3.4 units across, ending
            // back at its start point (13.0648, 5.4067).
            moveTo(13.0648f, 5.4067f)
            curveTo(13.4015f, 5.4212f, 13.735f, 5.3355f, 14.0231f, 5.1605f)
            curveTo(14.3111f, 4.9854f, 14.5408f, 4.7289f, 14.683f, 4.4234f)
            curveTo(14.8253f, 4.1178f, 14.8737f, 3.777f, 14.8223f, 3.4439f)
            curveTo(14.7708f, 3.1108f, 14.6217f, 2.8005f, 14.3938f, 2.5521f)
            curveTo(14.166f, 2.3037f, 13.8696f, 2.1285f, 13.5422f, 2.0486f)
            curveTo(13.2148f, 1.9687f, 12.871f, 1.9877f, 12.5543f, 2.1031f)
            curveTo(12.2377f, 2.2186f, 11.9624f, 2.4253f, 11.7632f, 2.6973f)
            curveTo(11.5641f, 2.9692f, 11.45f, 3.2941f, 11.4355f, 3.6308f)
            curveTo(11.4259f, 3.8544f, 11.4604f, 4.0777f, 11.5371f, 4.2879f)
            curveTo(11.6138f, 4.4982f, 11.7311f, 4.6913f, 11.8824f, 4.8562f)
            curveTo(12.0337f, 5.0211f, 12.216f, 5.1546f, 12.4188f, 5.2491f)
            curveTo(12.6217f, 5.3435f, 12.8412f, 5.3971f, 13.0648f, 5.4067f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ) {
            // The first curve repeats its start point (10.7229, 8.33) as its first control point,
            // so it leaves in the direction of its second control point.
            moveTo(8.7358f, 8.8232f)
            lineTo(10.7229f, 8.33f)
            curveTo(10.7229f, 8.33f, 10.0216f, 10.4986f, 9.8391f, 11.2338f)
            curveTo(9.6781f, 11.8798f, 9.5315f, 12.496f, 9.9283f, 12.7196f)
            curveTo(9.9652f, 12.7401f, 11.8703f, 13.6137f, 11.8703f, 13.6137f)
            lineTo(15.0489f, 13.5788f)
            lineTo(18.8427f, 14.9118f)
            lineTo(19.3205f, 14.2607f)
            lineTo(15.5421f, 11.7106f)
            lineTo(12.6075f, 11.6368f)
            lineTo(13.7067f, 8.7597f)
            lineTo(16.2629f, 9.8291f)
            lineTo(18.6776f, 6.5356f)
            lineTo(17.7036f, 6.4936f)
            lineTo(15.7697f, 8.0316f)
            lineTo(13.8216f, 6.8176f)
            lineTo(10.8911f, 6.2342f)
            lineTo(7.6797f, 7.7179f)
            lineTo(6.9783f, 11.4676f)
            lineTo(7.7207f, 11.9177f)
            lineTo(8.7358f, 8.8232f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ) {
            // This contour has no close(). A fill still treats it as closed by a straight edge
            // from (14.8479, 22) back to (7.3259, 22). That gives a 7.522-wide band from y 20.6035
            // to 22, plus a 2.1727-wide column on its right rising to y 14.9148.
            moveTo(7.3259f, 22f)
            verticalLineTo(20.6035f)
            horizontalLineTo(12.6752f)
            verticalLineTo(14.9148f)
            horizontalLineTo(14.8479f)
            verticalLineTo(22f)
        }
    }.build().also { runObstacleCourseIcon = it }
}
