/*
 * Builds a 24 by 24 icon from four black-filled paths and caches it in a file-private field on the
 * first read of the AppGroup extension property. The first path holds three subpaths: a circle of
 * radius about 2.5, an outline beneath it whose base is at y = 17.052, and a smaller oval to the
 * left. The remaining paths add a left outline and a right oval and outline. These right shapes
 * mirror the left ones about x = 12, and every base sits on y = 17.052.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup

public val AppGroup.UserGroups: ImageVector
    get() {
        // The field is never reset in this file, so after the first build every read returns the
        // same instance.
        if (_userGroups != null) {
            return _userGroups!!
        }
        // With autoMirror = true, Compose flips the whole icon in right-to-left layouts. Because
        // the side shapes already mirror each other, only the drawing order of the paths changes
        // visually.
        _userGroups = Builder(
            name = "UserGroups", defaultWidth = 24.dp, defaultHeight =
                24.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true
        ).apply {
            // Even-odd filling only differs from non-zero where subpaths overlap. These three do
            // not: the circle ends at y 12.213, the outline begins at 12.863, and the oval's right
            // edge at x 7.443 stays left of the outline. The fill therefore matches non-zero.
            path(
                fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke =
                null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap =
                Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                EvenOdd
            ) {
                // Eight segments around a centre near (11.984, 9.633): the far edges land at x
                // 9.494 and 14.474, and the bottom is at y 12.213.
                moveTo(11.984f, 7.052f)
                arcToRelative(2.568f, 2.568f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.786f, 0.781f)
                arcToRelative(2.506f, 2.506f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.704f, 1.8f)
                arcToRelative(2.506f, 2.506f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.704f, 1.8f)
                arcToRelative(2.57f, 2.57f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 1.786f, 0.78f)
                arcToRelative(2.568f, 2.568f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 1.786f, -0.781f)
                curveToRelative(0.467f, -0.484f, 0.72f, -1.131f, 0.704f, -1.8f)
                arcToRelative(2.506f, 2.506f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.704f, -1.799f)
                arcToRelative(2.568f, 2.568f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.786f, -0.78f)
                close()
                // Traced, the top edge runs left at y 12.863 from x 13.59 to 10.352. The outline
                // then drops to the base from x 7.626 to 16.368 at y 17.052.
                moveTo(15.348f, 14.084f)
                arcToRelative(1.2f, 1.2f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.301f, -0.357f)
                arcToRelative(31.355f, 31.355f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.91f, -0.684f)
                arcToRelative(1.288f, 1.288f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.547f, -0.18f)
                horizontalLineToRelative(-3.238f)
                curveToRelative(-0.194f, 0.018f, -0.38f, 0.08f, -0.546f, 0.18f)
                curveToRelative(-0.104f, 0.068f, -0.767f, 0.567f, -0.91f, 0.684f)
                curveToRelative(-0.123f, 0.098f, -0.226f, 0.22f, -0.302f, 0.357f)
                curveToRelative(-0.063f, 0.143f, -0.968f, 2.968f, -0.968f, 2.968f)
                horizontalLineToRelative(8.742f)
                // The reflected curve ends exactly at (15.348, 14.084), the subpath's start.
                // Filling treats a subpath as closed, so no extra edge appears before the next
                // moveTo begins a new subpath.
                reflectiveCurveToRelative(-0.957f, -2.825f, -1.02f, -2.968f)
                // Traced, this oval spans x 3.83 to 7.443 and y 9.287 to 13.032, centred near
                // (5.637, 11.16). Its bottom stays above the left outline, which starts at y
                // 13.504.
                moveTo(5.637f, 9.287f)
                arcToRelative(1.865f, 1.865f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.296f, 0.567f)
                curveToRelative(-0.339f, 0.351f, -0.523f, 0.82f, -0.511f, 1.306f)
                curveToRelative(-0.012f, 0.485f, 0.172f, 0.954f, 0.511f, 1.305f)
                reflectiveCurveToRelative(0.805f, 0.555f, 1.296f, 0.567f)
                curveToRelative(0.49f, -0.012f, 0.957f, -0.215f, 1.296f, -0.566f)
                arcToRelative(1.82f, 1.82f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.51f, -1.306f)
                arcToRelative(1.818f, 1.818f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.51f, -1.306f)
                arcToRelative(1.863f, 1.863f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.296f, -0.567f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke =
                null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap =
                Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                NonZero
            ) {
                // Traced, this outline spans x 2.5 to 6.686 along y 17.052, about 0.94 units short
                // of the centre outline's base at 7.626. Its last two curves return exactly to
                // (7.225, 13.634).
                moveTo(7.225f, 13.634f)
                arcToRelative(0.937f, 0.937f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.397f, -0.13f)
                horizontalLineToRelative(-2.35f)
                arcToRelative(0.937f, 0.937f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.396f, 0.13f)
                curveToRelative(-0.075f, 0.049f, -0.556f, 0.411f, -0.66f, 0.496f)
                arcToRelative(0.86f, 0.86f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.219f, 0.259f)
                curveToRelative(-0.047f, 0.103f, -0.703f, 2.154f, -0.703f, 2.154f)
                verticalLineToRelative(0.509f)
                horizontalLineToRelative(4.186f)
                // This edge climbs from (6.686, 17.052) to (7.731, 14.01), running close to the
                // centre outline's left edge from (7.626, 17.052) to (8.594, 14.084).
                curveToRelative(0.29f, -0.9f, 0.903f, -2.63f, 1.045f, -3.042f)
                curveToRelative(-0.183f, -0.14f, -0.452f, -0.34f, -0.506f, -0.376f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke =
                null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap =
                Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                EvenOdd
            ) {
                // Centre x 18.363 is 6.363 right of 12, just as the left oval's 5.637 is 6.363
                // left of it. The arcs here use isPositiveArc = false with mirrored offsets to
                // keep the same winding.
                moveTo(18.363f, 9.287f)
                curveToRelative(-0.49f, 0.012f, -0.957f, 0.216f, -1.296f, 0.567f)
                curveToRelative(-0.338f, 0.351f, -0.522f, 0.82f, -0.51f, 1.306f)
                arcToRelative(1.82f, 1.82f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.51f, 1.306f)
                curveToRelative(0.34f, 0.35f, 0.805f, 0.554f, 1.296f, 0.566f)
                arcToRelative(1.865f, 1.865f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 1.296f, -0.567f)
                curveToRelative(0.339f, -0.35f, 0.523f, -0.82f, 0.511f, -1.305f)
                arcToRelative(1.818f, 1.818f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.511f, -1.306f)
                arcToRelative(1.863f, 1.863f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.296f, -0.567f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)), fillAlpha = 1.0f, stroke =
                null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap =
                Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                NonZero
            ) {
                // The start x 16.775 mirrors 7.225 about x = 12. Every horizontal offset is the
                // left outline's negated, and the arcs switch to isPositiveArc = true so they bend
                // the mirrored way.
                moveTo(16.775f, 13.634f)
                arcToRelative(0.937f, 0.937f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.397f, -0.13f)
                horizontalLineToRelative(2.35f)
                curveToRelative(0.14f, 0.012f, 0.276f, 0.057f, 0.396f, 0.13f)
                curveToRelative(0.075f, 0.049f, 0.556f, 0.411f, 0.66f, 0.496f)
                arcToRelative(0.86f, 0.86f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.219f, 0.259f)
                curveToRelative(0.047f, 0.103f, 0.703f, 2.154f, 0.703f, 2.154f)
                verticalLineToRelative(0.509f)
                horizontalLineToRelative(-4.186f)
                curveToRelative(-0.29f, -0.9f, -0.903f, -2.63f, -1.045f, -3.042f)
                curveToRelative(0.183f, -0.14f, 0.452f, -0.34f, 0.506f, -0.376f)
                close()
            }
        }.build()
        return _userGroups!!
    }

/**
 * Null until UserGroups is first read; only that getter assigns it.
 */
private var _userGroups: ImageVector? = null
