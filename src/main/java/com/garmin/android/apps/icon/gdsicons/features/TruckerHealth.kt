/*
 * Builds a 24 by 24 vector image on the first read of the FeaturesGroup.TruckerHealth extension
 * property and keeps it in a private file-level variable, so later reads return that same
 * ImageVector instead of rebuilding it. The getter checks the cache and runs ImageVector.Builder
 * only when the cache is null. The builder fills three solid black paths and stores the built
 * result before returning it. autoMirror lets the image flip horizontally under right-to-left
 * layout.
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
 * Null until the first read of the property; after that it holds the built image, and nothing in
 * this file resets it.
 */
private var truckerHealthIcon: ImageVector? = null

public val FeaturesGroup.TruckerHealth: ImageVector
    get() {
        if (truckerHealthIcon != null) {
            // The !! is needed because Kotlin does not smart-cast a mutable top-level property
            // after a null check.
            return truckerHealthIcon!!
        }
        // The default size equals the viewport size, so one path unit is one dp at default size: a
        // coordinate of 7.047 lands 7.047 dp from the left edge.
        truckerHealthIcon = ImageVector.Builder(
            name = "TruckerHealth",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Each path here passes stroke = null with a zero stroke width, so only the fill is
            // painted and the cap, join and miter values have no visible effect.
            path(fill = SolidColor(Color(0xFF000000)),
                stroke=null,
                strokeLineWidth = 0.0f, strokeLineCap =StrokeCap.Butt,strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero) {
                // The first command is relative to the origin, so it starts at (7.492, 7.679). It
                // then passes (7.007, 8.216) and (6.522, 7.679), arcs down to (4.563, 9.756),
                // reaches a point at (7.005, 12.093) and rises to (9.447, 9.756), giving an
                // outline symmetric about x ≈ 7.005.
                moveToRelative(7.492f, 7.679f)
                lineToRelative(-0.485f, 0.537f)
                lineToRelative(-0.485f, -0.537f)
                arcToRelative(1.293f, 1.293f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.959f, 0f)
                arcToRelative(1.53f, 1.53f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, 2.077f)
                lineToRelative(2.442f, 2.337f)
                lineToRelative(2.442f, -2.337f)
                arcToRelative(1.532f, 1.532f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, -2.08f)
                arcToRelative(1.29f, 1.29f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.955f, 0.003f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)),
                stroke=null,
                strokeLineWidth = 0.0f, strokeLineCap =StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero) {
                // The outer loop passes (2.386, 11.123), (6.054, 4.242) and (11.229, 6.385) on
                // positive arcs around a center near (7.05, 9.19), at a radius of about 5.04. The
                // inner loop, at a radius of about 4.01, uses isPositiveArc = false and so winds
                // the other way. Under NonZero filling the winding counts cancel inside it, which
                // leaves a ring rather than a disk.
                moveTo(7.047f, 14.23f)
                arcToRelative(5.037f, 5.037f, 0f, isMoreThanHalf = false, isPositiveArc = true, -4.661f, -3.107f)
                arcToRelative(5.047f, 5.047f, 0f, isMoreThanHalf = false, isPositiveArc = true, 3.668f, -6.881f)
                arcToRelative(5.036f, 5.036f, 0f, isMoreThanHalf = false, isPositiveArc = true, 5.175f, 2.143f)
                arcToRelative(5.046f, 5.046f, 0f, isMoreThanHalf = false, isPositiveArc = true, -4.182f, 7.846f)
                close()
                moveTo(7.047f, 5.173f)
                arcToRelative(4.01f, 4.01f, 0f, isMoreThanHalf = false, isPositiveArc = false, -3.712f, 2.473f)
                arcToRelative(4.017f, 4.017f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.918f, 5.479f)
                arcToRelative(4.01f, 4.01f, 0f, isMoreThanHalf = false, isPositiveArc = false, 4.12f, -1.706f)
                arcToRelative(4.017f, 4.017f, 0f, isMoreThanHalf = false, isPositiveArc = false, -3.326f, -6.246f)
                close()
                // One arc cannot start and end at the same point, so the disk is made from two
                // arcs across its 2.655 diameter, from y 19.855 to 17.2. The result has radius
                // 1.328 and is centered at (10.59, 18.527).
                moveTo(10.59f, 19.855f)
                arcToRelative(1.328f, 1.328f, 0f, isMoreThanHalf = true, isPositiveArc = false, -0.001f, -2.655f)
                arcToRelative(1.328f, 1.328f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, 2.655f)
                close()
                // Traced, this outline passes (20.248, 11.906), (16.791, 12.349), (16.791, 15.803)
                // and (18.279, 16.042). It then reaches x = 22, the viewport's right edge, and
                // returns to its start.
                moveTo(21.945f, 14.54f)
                lineTo(20.637f, 12.136f)
                arcToRelative(0.442f, 0.442f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.389f, -0.23f)
                horizontalLineToRelative(-3.015f)
                arcToRelative(0.444f, 0.444f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.442f, 0.443f)
                verticalLineToRelative(3.454f)
                arcToRelative(0.439f, 0.439f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.608f, 0.402f)
                curveToRelative(0.28f, -0.108f, 0.58f, -0.164f, 0.88f, -0.163f)
                // Radius 2.482 is close to the 2.485 distance from (18.279, 16.042) to the disk
                // center at (18.279, 18.527), so this edge follows that disk and leaves a gap of
                // about 1.15 around it.
                arcToRelative(2.482f, 2.482f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.408f, 1.887f)
                arcToRelative(0.449f, 0.449f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.432f, 0.35f)
                horizontalLineToRelative(0.439f)
                arcToRelative(0.442f, 0.442f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.442f, -0.444f)
                verticalLineToRelative(-3.082f)
                arcToRelative(0.443f, 0.443f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.055f, -0.213f)
                close()
                moveTo(18.279f, 19.855f)
                arcToRelative(1.328f, 1.328f, 0f, isMoreThanHalf = true, isPositiveArc = false, -0.001f, -2.655f)
                arcToRelative(1.328f, 1.328f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, 2.655f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)),
                stroke=null,
                strokeLineWidth = 0.0f, strokeLineCap =StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero) {
                moveTo(15.108f, 9.828f)
                horizontalLineToRelative(-1.347f)
                arcToRelative(0.439f, 0.439f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.434f, 0.369f)
                // This arc ends at (7.047, 15.561), about 6.37 below the ring's center near (7.05,
                // 9.19), so the 6.378 radius keeps this edge about 1.33 clear of the ring's outer
                // radius of about 5.04.
                arcToRelative(6.378f, 6.378f, 0f, isMoreThanHalf = false, isPositiveArc = true, -6.28f, 5.364f)
                curveToRelative(-0.06f, 0f, -0.118f, -0.003f, -0.178f, -0.005f)
                verticalLineToRelative(2.28f)
                arcToRelative(0.443f, 0.443f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.443f, 0.443f)
                horizontalLineToRelative(0.439f)
                arcToRelative(0.448f, 0.448f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.431f, -0.35f)
                // These two arcs meet at (10.59, 16.041), about 2.49 above the left disk's center
                // at (10.59, 18.527), so this edge bends around that disk with a gap like the one
                // the other path leaves around the right disk.
                arcToRelative(2.481f, 2.481f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.408f, -1.888f)
                arcToRelative(2.478f, 2.478f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.407f, 1.888f)
                arcToRelative(0.449f, 0.449f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.432f, 0.35f)
                horizontalLineToRelative(1.679f)
                arcToRelative(0.442f, 0.442f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.442f, -0.444f)
                verticalLineToRelative(-7.564f)
                arcToRelative(0.444f, 0.444f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.442f, -0.443f)
                close()
            }
        }
            .build()

        // Reached only after the builder has assigned the cache, so this !! does not meet null.
        return truckerHealthIcon!!
    }
