/*
 * Lazily builds a 24 by 24 vector icon as an extension property on FeaturesGroup, storing the
 * result in a private file-level variable that the getter checks first, so later reads return the
 * stored ImageVector. The receiver is never read. The getter runs ImageVector.Builder with two
 * filled paths, assigns the result and returns it. The first path is a closed shape on the default
 * non-zero rule, and the second is an outline whose inner subpaths the even-odd rule cuts out,
 * letting the first shape show through one of those openings.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

// Built on first access and cached afterwards.
private var _bloodGlucoseIcon: ImageVector? = null

val FeaturesGroup.bloodGlucoseIcon: ImageVector
    get() {
        // The !! is needed because a mutable top-level var cannot be smart-cast after a null
        // check; the final return relies the same way on the assignment just made.
        if (_bloodGlucoseIcon != null) return _bloodGlucoseIcon!!
        // Viewport and default size are both 24, so at default size one path unit is one dp;
        // autoMirror = true lets Compose flip the icon horizontally in right-to-left layouts.
        _bloodGlucoseIcon = ImageVector.Builder(
            name = "BloodGlucose",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Drawn first on the default NonZero rule; its segment ends span x 10.195 to 13.806
            // and y 4.632 to 9.921, inside the opening cut by the subpath starting at 16.124,
            // 10.598.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(12.79f, 5.774f)
                // Ends at 12.79 + 1.016, 5.774 + 2.015 = 13.806, 7.789; the next arcs reach 12.0,
                // 9.921 and then 10.195, 7.789, mirroring this point about x = 12.
                arcToRelative(
                    a = 6.278f, b = 6.278f,
                    theta = 0.0f, isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 1.016f, dy1 = 2.015f
                )
                arcTo(
                    horizontalEllipseRadius = 1.806f, verticalEllipseRadius = 1.806f,
                    theta = 0.0f, isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 12.0f, y1 = 9.921f
                )
                arcToRelative(
                    a = 1.805f, b = 1.805f,
                    theta = 0.0f, isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = -1.805f, dy1 = -2.132f
                )
                arcToRelative(
                    a = 6.28f, b = 6.28f,
                    theta = 0.0f, isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 1.016f, dy1 = -2.015f
                )
                // The curves run 11.211, 5.774 to 11.684, 5.062, then 11.979, 4.632, then to about
                // 12.79, 5.774, so close() adds almost no segment.
                curveToRelative(0.143f, -0.24f, 0.31f, -0.479f, 0.473f, -0.712f)
                curveToRelative(0.102f, -0.146f, 0.202f, -0.29f, 0.295f, -0.43f)
                curveToRelative(0.284f, 0.368f, 0.558f, 0.752f, 0.81f, 1.142f)
                close()
            }
            // Even-odd fills a point whose ray crosses the boundary an odd number of times, so
            // closed subpaths inside the outer outline become holes whatever their winding
            // direction.
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(8.053f, 2.0f)
                horizontalLineToRelative(7.895f)
                // From 15.948, 2.0 the arc ends at 18.579, 4.632; the outline then goes to 17.527,
                // 15.684, across to 12.79, 17.264 and down to a rounded foot along y = 22.
                arcToRelative(
                    a = 2.632f, b = 2.632f,
                    theta = 0.0f, isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 2.631f, dy1 = 2.632f
                )
                lineToRelative(-1.052f, 11.052f)
                curveToRelative(0.0f, 1.432f, -1.164f, 1.58f, -2.632f, 1.58f)
                lineTo(12.79f, 17.264f)
                verticalLineToRelative(4.21f)
                arcToRelative(
                    a = 0.526f, b = 0.526f,
                    theta = 0.0f, isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = -0.527f, dy1 = 0.526f
                )
                horizontalLineToRelative(-0.526f)
                arcToRelative(
                    a = 0.526f, b = 0.526f,
                    theta = 0.0f, isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = -0.526f, dy1 = -0.526f
                )
                verticalLineToRelative(-4.21f)
                lineTo(9.106f, 17.264f)
                curveToRelative(-1.469f, 0.0f, -2.632f, -0.648f, -2.632f, -2.106f)
                lineTo(5.421f, 4.679f)
                arcTo(
                    horizontalEllipseRadius = 2.632f, verticalEllipseRadius = 2.632f,
                    theta = 0.0f, isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 8.053f, y1 = 2.0f
                )
                close()
                // Hole traced 8.806, 15.158 to 11.211, 15.158, up to 12.526, left to 8.39, then to
                // 8.053, 14.558 and back by the last arc.
                moveTo(8.806f, 15.158f)
                horizontalLineToRelative(2.405f)
                verticalLineToRelative(-2.632f)
                lineTo(8.39f, 12.526f)
                arcToRelative(
                    a = 0.526f, b = 0.526f,
                    theta = 0.0f, isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = -0.527f, dy1 = 0.527f
                )
                lineToRelative(0.19f, 1.505f)
                arcToRelative(
                    a = 0.784f, b = 0.784f,
                    theta = 0.0f, isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = 0.753f, dy1 = 0.6f
                )
                close()
                // Mirrors the previous hole about x = 12; its closing arc ends at 15.675, 14.987,
                // a thousandth off the start.
                moveTo(15.674f, 14.987f)
                arcToRelative(
                    a = 0.784f, b = 0.784f,
                    theta = 0.0f, isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = 0.274f, dy1 = -0.43f
                )
                lineToRelative(0.2f, -1.504f)
                arcToRelative(
                    a = 0.526f, b = 0.526f,
                    theta = 0.0f, isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = -0.527f, dy1 = -0.527f
                )
                lineTo(12.79f, 12.526f)
                verticalLineToRelative(2.632f)
                horizontalLineToRelative(2.405f)
                arcToRelative(
                    a = 0.784f, b = 0.784f,
                    theta = 0.0f, isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = 0.48f, dy1 = -0.171f
                )
                close()
                // Hole spanning about x 7.0 to 17.0 and y 3.578 to 10.948.
                moveTo(16.124f, 10.598f)
                curveToRelative(0.19f, -0.19f, 0.313f, -0.437f, 0.35f, -0.703f)
                lineTo(17.0f, 5.158f)
                curveToRelative(0.0f, -1.053f, -1.131f, -1.58f, -1.579f, -1.58f)
                lineTo(9.106f, 3.578f)
                curveTo(8.053f, 3.58f, 7.0f, 4.106f, 7.0f, 5.159f)
                lineToRelative(0.527f, 4.737f)
                arcToRelative(
                    a = 1.232f, b = 1.232f,
                    theta = 0.0f, isMoreThanHalf = false,
                    isPositiveArc = false,
                    dx1 = 1.052f, dy1 = 1.052f
                )
                horizontalLineToRelative(6.842f)
                curveToRelative(0.267f, -0.036f, 0.514f, -0.159f, 0.704f, -0.349f)
                close()
            }
        }.build()
        return _bloodGlucoseIcon!!
    }
