/*
 * Builds and caches, on first read, a 24×24 black vector that reuses the outline of the
 * two-polygon share shape split into four pieces. A diagonal bar from lower left to upper right is
 * drawn last. Every cut edge runs parallel to the bar, with a slope of about -0.87 in screen
 * coordinates. Pieces above the bar stop one gap short of it. Pieces below it have their cut edge
 * on the bar's upper boundary and lie partly beneath it, which cannot be seen because every fill
 * is opaque black.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

// Built on first access and cached afterwards
private var _GarminShareOff: ImageVector? = null

val FeaturesGroup.garminShareOff: ImageVector
    get() {
        // There are five addPath calls, each filled separately with NonZero. autoMirror false
        // keeps the bar's direction in right-to-left layouts.
        return _GarminShareOff ?: ImageVector.Builder(
            name = "GarminShareOff",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        ).addPath(
            pathData = PathBuilder().apply {
                // This lower-left piece lies below the bar. Its cut edge from (5.8423, 17.0041) to
                // (7.737, 15.3559) lies on the bar's upper edge, whose line passes through y
                // 17.004 at x 5.8423.
                moveTo(5.8423f, 17.0041f)
                verticalLineTo(21.0f)
                lineTo(13.8949f, 20.9999f)
                verticalLineTo(19.1052f)
                horizontalLineTo(9.2553f)
                lineTo(13.8947f, 14.4658f)
                verticalLineTo(11.429f)
                lineTo(7.737f, 17.5868f)
                verticalLineTo(15.3559f)
                lineTo(5.8423f, 17.0041f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ).addPath(
            pathData = PathBuilder().apply {
                // This small part of the right-hand vertical arm lies below the bar and is cut
                // along the same bar edge at (18.1581, 6.2908).
                moveTo(16.2633f, 7.939f)
                verticalLineTo(11.0525f)
                lineTo(18.1581f, 11.0525f)
                verticalLineTo(6.2908f)
                lineTo(16.2633f, 7.939f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ).addPath(
            pathData = PathBuilder().apply {
                // The upper piece holds the top bracket and the diagonal band and ends at the edge
                // from (18.1581, 4.67) to (10.1056, 11.6747). At x 18.1581 the bar's upper edge is
                // at about y 6.29, which leaves a vertical gap of about 1.62.
                moveTo(18.1581f, 4.67f)
                lineTo(10.1056f, 11.6747f)
                lineTo(10.1056f, 9.5342f)
                lineTo(14.745f, 4.8947f)
                horizontalLineTo(10.1054f)
                verticalLineTo(3.0001f)
                lineTo(18.1581f, 3.0f)
                verticalLineTo(4.67f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ).addPath(
            pathData = PathBuilder().apply {
                // This upper stub of the left vertical arm is also cut 1.62 above the bar: at x
                // 5.8423 its edge is at 15.3834, against 17.0041 on the bar edge.
                moveTo(7.737f, 13.7351f)
                lineTo(5.8423f, 15.3834f)
                verticalLineTo(12.9475f)
                horizontalLineTo(7.737f)
                verticalLineTo(13.7351f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ).addPath(
            pathData = PathBuilder().apply {
                // The bar is a parallelogram with long sides from (1.9922, 20.3532) to (21.1975,
                // 3.6467) and from (22.0, 4.5693) to (2.7948, 21.2758). Its vertical thickness is
                // about 1.62, the same as the gap above it, and drawing it last puts it over the
                // pieces beneath it.
                moveTo(1.9922f, 20.3532f)
                lineTo(21.1975f, 3.6467f)
                lineTo(22.0f, 4.5693f)
                lineTo(2.7948f, 21.2758f)
                lineTo(1.9922f, 20.3532f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ).build().also { _GarminShareOff = it }
    }
