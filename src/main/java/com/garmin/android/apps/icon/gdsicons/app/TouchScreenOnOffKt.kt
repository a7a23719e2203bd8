/*
 * Provides the TouchScreenOnOff icon as a cached ImageVector on AppGroup, using the same check,
 * build, store and return getter as touchScreenOffIcon. All outlines sit in one black path filled
 * even-odd, so wherever its two subpaths overlap, that area stays empty.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.AppGroup

public val AppGroup.touchScreenOnOffIcon: ImageVector
    get() {
        if (_touchScreenOnOffIcon != null) {
            return _touchScreenOnOffIcon!!
        }
        _touchScreenOnOffIcon = ImageVector.Builder(
            name = "TouchScreenOnOff",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(4.0f, 6.5f)
                // With a 5.0 chord and a 2.5 radius this is a half circle from (4, 6.5) to (9,
                // 6.5). The subpath follows the route of touchScreenOffIcon's first path with
                // rounded values.
                arcToRelative(2.5f, 2.5f, 0.0f, true, true, 5.0f, 0.0f)
                lineToRelative(1.15f, 1.65f)
                arcTo(4.0f, 4.0f, 0.0f, true, false, 6.5f, 10.5f)
                horizontalLineToRelative(0.1f)
                lineTo(5.5f, 8.8f)
                // The absolute arc endpoint equals the moveTo point, so close() adds no segment.
                arcTo(2.5f, 2.5f, 0.0f, false, true, 4.0f, 6.5f)
                close()
                moveTo(20.7f, 16.3f)
                lineTo(21.0f, 14.0f)
                lineToRelative(-2.45f, -5.25f)
                arcToRelative(1.749f, 1.749f, 0.0f, false, false, -1.2f, -0.95f)
                arcToRelative(1.45f, 1.45f, 0.0f, false, false, -1.45f, 0.8f)
                // Under the SVG smooth-curve rule the previous command is an arc, not a cubic, so
                // the first control point is the current point itself rather than a reflection.
                reflectiveCurveToRelative(-1.9f, -0.65f, -2.25f, 1.15f)
                lineToRelative(-0.95f, -0.25f)
                arcToRelative(1.6f, 1.6f, 0.0f, false, false, -1.55f, 0.9f)
                curveToRelative(-0.1f, 0.257f, -0.168f, 0.526f, -0.2f, 0.8f)
                lineTo(7.8f, 6.6f)
                arcToRelative(1.062f, 1.062f, 0.0f, true, false, -1.9f, 0.95f)
                lineToRelative(5.7f, 8.75f)
                horizontalLineToRelative(-1.2f)
                lineTo(9.0f, 14.15f)
                curveToRelative(-0.15f, -0.25f, -0.8f, -0.95f, -1.55f, -0.55f)
                curveToRelative(-0.75f, 0.4f, -0.45f, 1.35f, -0.3f, 1.65f)
                lineTo(9.3f, 18.8f)
                lineToRelative(5.0f, 1.2f)
                lineToRelative(1.2f, 1.5f)
                lineToRelative(6.0f, -4.0f)
                // The last steps land exactly on (20.7, 16.3). From (9.3, 18.8) the offsets reach
                // (14.3, 20), (15.5, 21.5) and (21.5, 17.5), then this step returns to the start.
                lineToRelative(-0.8f, -1.2f)
                close()
            }
        }.build()

        return _touchScreenOnOffIcon!!
    }

/**
 * Backing store for touchScreenOnOffIcon, where null means not built yet.
 */
private var _touchScreenOnOffIcon: ImageVector? = null
