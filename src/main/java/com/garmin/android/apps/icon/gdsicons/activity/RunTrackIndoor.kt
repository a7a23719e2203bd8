/*
 * Builds a 24-by-24 vector image once from a single filled path made of five closed contours, and
 * keeps it in a private top-level variable that later calls return directly. Because there is only
 * one path call, all contours share one fill and the non-zero rule. Where contours overlap with
 * the same winding, the area stays painted rather than becoming a hole. The built image is stored
 * through also before it is returned, so the cache and the caller hold the same instance.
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
 * Stays null until the first build finishes; after that the getter returns it without rebuilding.
 */
private var runTrackIndoorIcon: ImageVector? = null

public fun ActivityGroup.getRunTrackIndoorIcon(): ImageVector {
    val current = runTrackIndoorIcon
    if (current != null) {
        return current
    }
    // The 24dp default size over a 24-unit viewport maps one unit to one dp. autoMirror flips the
    // image in right-to-left layouts.
    return ImageVector.Builder(
        name = "RunTrackIndoor",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        // Stroke is null, so the stroke settings have no visible effect and only the fill is
        // drawn.
        path(
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero,
        ) {
            // The first contour mixes straight edges with two curves and returns to its start
            // point (12.0105, 13.5421) before close().
            moveTo(12.0105f, 13.5421f)
            lineTo(10.2632f, 12.0421f)
            lineTo(9.1895f, 14.1421f)
            lineTo(5.3737f, 16.9421f)
            lineTo(5.9263f, 17.6263f)
            lineTo(7.1158f, 16.9684f)
            curveTo(7.9737f, 17.8053f, 9.1368f, 18.3158f, 10.4211f, 18.3158f)
            horizontalLineTo(11.4737f)
            lineTo(12.0f, 17.2632f)
            horizontalLineTo(10.4211f)
            curveTo(9.5368f, 17.2632f, 8.7316f, 16.9526f, 8.0947f, 16.4368f)
            lineTo(10.7368f, 14.9789f)
            lineTo(12.0105f, 13.5421f)
            close()
            // An arc from x 2 to 3.0526 gives a band 1.0526 thick. That is the same thickness as
            // the bottom edge, which runs from y 20.4211 to 21.4737 and out to x 22.
            moveTo(3.0526f, 13.5789f)
            curveTo(3.0526f, 10.7421f, 4.8f, 8.3f, 7.2632f, 7.2632f)
            lineTo(8.2632f, 5.8684f)
            curveTo(4.6842f, 6.621f, 2f, 9.7789f, 2f, 13.5789f)
            curveTo(2f, 17.9368f, 5.5368f, 21.4737f, 9.8947f, 21.4737f)
            horizontalLineTo(22f)
            verticalLineTo(20.4211f)
            horizontalLineTo(9.8947f)
            curveTo(6.121f, 20.4211f, 3.0526f, 17.3526f, 3.0526f, 13.5789f)
            close()
            // Starts at the right edge, x 22. The bands from y 14.1053 to 15.1579 and from 17.2632
            // to 18.3158 are also 1.0526 tall.
            moveTo(22f, 15.1579f)
            verticalLineTo(14.1053f)
            horizontalLineTo(16.7368f)
            lineTo(14.4421f, 10.8211f)
            lineTo(15.9421f, 8.6f)
            lineTo(18.3158f, 9.8947f)
            lineTo(21.4737f, 7.2632f)
            lineTo(20.9474f, 6.7368f)
            lineTo(18.4105f, 8.3684f)
            lineTo(15.1579f, 5.1579f)
            lineTo(12f, 4.6316f)
            lineTo(8.3158f, 7.2632f)
            lineTo(8.8421f, 7.7895f)
            lineTo(11.9947f, 6.1316f)
            lineTo(13.5789f, 6.7368f)
            curveTo(13.5789f, 6.7368f, 11.4895f, 9.6684f, 11.1053f, 10.2947f)
            curveTo(10.7316f, 10.9f, 11.1895f, 11.2105f, 11.2842f, 11.2947f)
            curveTo(11.3842f, 11.3737f, 14.3316f, 14.1421f, 14.3316f, 14.1421f)
            lineTo(12.2105f, 19.2211f)
            lineTo(13.0474f, 19.6105f)
            lineTo(13.9211f, 18.3158f)
            horizontalLineTo(22f)
            // The control points stay within 0.0053 of x 22, so this curve is effectively a
            // vertical edge from y 18.3158 to 17.2632.
            curveTo(21.9947f, 18.2474f, 22f, 17.2684f, 22f, 17.2632f)
            horizontalLineTo(14.6263f)
            lineTo(16.0368f, 15.1579f)
            horizontalLineTo(22f)
            close()
            // A crescent-like contour. Its outer arc starts at x 5.6842 and its inner arc sits
            // near x 6.7421, so it is about 1.06 thick at the left.
            moveTo(5.6842f, 13.5895f)
            curveTo(5.6842f, 14.2316f, 5.8105f, 14.8474f, 6.0421f, 15.4053f)
            lineTo(6.9263f, 14.7526f)
            curveTo(6.8053f, 14.3842f, 6.7421f, 13.9842f, 6.7421f, 13.5789f)
            curveTo(6.7421f, 11.5526f, 8.1895f, 9.9053f, 9.9368f, 9.9053f)
            lineTo(10.6895f, 8.8526f)
            horizontalLineTo(9.9579f)
            curveTo(7.6368f, 8.8526f, 5.6842f, 10.9737f, 5.6842f, 13.5895f)
            close()
            // A circle centred at (18.0526, 3.8421) with radius 1.8421, drawn as four quarter
            // curves through its bottom, right, top and left points.
            moveTo(18.0526f, 5.6842f)
            curveTo(19.0684f, 5.6842f, 19.8947f, 4.8579f, 19.8947f, 3.8421f)
            curveTo(19.8947f, 2.8263f, 19.0684f, 2f, 18.0526f, 2f)
            curveTo(17.0368f, 2f, 16.2105f, 2.8263f, 16.2105f, 3.8421f)
            curveTo(16.2105f, 4.8579f, 17.0368f, 5.6842f, 18.0526f, 5.6842f)
            close()
        }
    }.build().also { runTrackIndoorIcon = it }
}
