/*
 * Builds a 24 by 24 vector icon from one black-filled path and caches it in a file-private field.
 * The Builder work runs only on the first read of the AppGroup extension property, and the getter
 * is the only writer of that field. The path has four closed subpaths: a circle, a wide outline
 * under it, a smaller rounded shape to its right and a narrower outline under that.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

public val AppGroup.UserConnections: ImageVector
    get() {
        if (_userConnections != null) {
            return _userConnections!!
        }
        // The viewport equals the 24dp default size, so one path unit maps to one dp; autoMirror =
        // true lets Compose flip the icon horizontally in right-to-left layouts.
        _userConnections = Builder(
            name = "UserConnections", defaultWidth = 24.dp, defaultHeight =
                24.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true
        ).apply {
            // The stroke is null, so the stroke width, cap, join and miter values draw nothing;
            // only the opaque black fill shows.
            path(
                fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke =
                null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap =
                Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                NonZero
            ) {
                // One arc cannot end where it starts, so the circle is two arcs between opposite
                // points: the offset (-3.265, -5.031) is about 5.998 long, twice the 2.999 radius,
                // which puts the centre near (9, 9).
                moveTo(10.633f, 11.517f)
                arcToRelative(2.999f, 2.999f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, -3.265f, -5.031f)
                arcToRelative(2.999f, 2.999f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 3.265f, 5.03f)
                close()
                // Traced, this outline reaches (14.5, 18.5), runs 11 units left to (3.5, 18.5) and
                // climbs back to about (12.834, 14.51), so close() adds almost no edge.
                moveTo(12.835f, 14.51f)
                curveToRelative(0.164f, 0.116f, 0.301f, 0.264f, 0.403f, 0.432f)
                curveToRelative(0.051f, 0.193f, 1.262f, 3.558f, 1.262f, 3.558f)
                horizontalLineToRelative(-11.0f)
                reflectiveCurveToRelative(1.16f, -3.365f, 1.211f, -3.558f)
                curveToRelative(0.102f, -0.168f, 0.24f, -0.316f, 0.404f, -0.432f)
                lineToRelative(1.11f, -0.818f)
                arcToRelative(1.68f, 1.68f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.706f, -0.192f)
                horizontalLineToRelative(4.037f)
                curveToRelative(0.248f, 0.011f, 0.49f, 0.077f, 0.706f, 0.192f)
                lineToRelative(1.16f, 0.818f)
                close()
                moveTo(16.202f, 12.5f)
                arcTo(2.25f, 2.25f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 14.0f, 10.297f)
                arcToRelative(2.201f, 2.201f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 2.202f, 2.201f)
                close()
                moveTo(19.427f, 14.791f)
                lineTo(19.671f, 15.137f)
                curveToRelative(0.049f, 0.1f, 0.829f, 2.72f, 0.829f, 2.72f)
                verticalLineToRelative(0.643f)
                horizontalLineToRelative(-4.585f)
                // This base runs from (20.5, 18.5) to (15.915, 18.5), on the same line as the 3.5
                // to 14.5 base above, which leaves a gap of about 1.415 units.
                lineTo(14.5f, 14.396f)
                lineToRelative(0.341f, -0.248f)
                lineToRelative(0.488f, -0.148f)
                horizontalLineToRelative(2.83f)
                lineToRelative(0.487f, 0.148f)
                lineToRelative(0.78f, 0.643f)
                close()
            }
        }.build()
        return _userConnections!!
    }

private var _userConnections: ImageVector? = null
