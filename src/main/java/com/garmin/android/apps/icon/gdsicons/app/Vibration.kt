/*
 * Builds a 24 by 24 vector icon of four identical vertical zigzag bands side by side and exposes
 * it as a read-only extension property on AppGroup. The getter builds lazily: the first call runs
 * ImageVector.Builder with one black path and stores the result in a file-private variable, and
 * later calls return that same instance. Only the getter writes that variable, so once it is set
 * it is never replaced.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * The cache is assigned in also only after build() returns, so a build that throws leaves it null
 * and the next call tries again.
 */
val AppGroup.Vibration: ImageVector
    get() {
        // Copying the var into a local lets the null check smart-cast, which Kotlin refuses for a
        // mutable top-level property.
        val existing = vibrationCache
        if (existing != null) return existing

        // With the viewport equal to the 24 dp default size, one path unit is one dp at default
        // size; autoMirror flips the icon in right-to-left layouts.
        return ImageVector.Builder(
            name = "Vibration",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // All four bands are closed subpaths of a single path and do not overlap, so the
            // NonZero rule fills each one solid.
            addPath(
                pathData = PathBuilder().apply {
                    // Each band climbs its left zigzag from the bottom and comes back down its
                    // right one, which is the left edge shifted right by about 1.567. Here the
                    // left corners alternate x 5 and 6.566, from (5.548,22) through
                    // (6.566,20.182), (5,17.455) and (6.566,14.727) up to (5.548,2). Each step
                    // covers 2.727 of height and each end 1.818, so 2 × 1.818 + 6 × 2.727 ≈ 20
                    // spans y 2 to 22.
                    moveTo(5.548f, 22f)
                    lineToRelative(1.018f, -1.818f)
                    lineTo(5f, 17.455f)
                    lineToRelative(1.566f, -2.728f)
                    lineTo(5f, 12f)
                    lineToRelative(1.566f, -2.727f)
                    lineTo(5f, 6.545f)
                    lineToRelative(1.566f, -2.727f)
                    lineTo(5.548f, 2f)
                    horizontalLineToRelative(1.567f)
                    lineToRelative(1.018f, 1.818f)
                    lineToRelative(-1.567f, 2.727f)
                    lineToRelative(1.567f, 2.728f)
                    lineTo(6.566f, 12f)
                    lineToRelative(1.567f, 2.727f)
                    lineToRelative(-1.567f, 2.727f)
                    lineToRelative(1.567f, 2.728f)
                    lineTo(7.115f, 22f)
                    lineTo(5.548f, 22f)
                    close()
                    // Each further band is the first one shifted right by about 3.622 (5.548,
                    // 9.17, 12.793, 16.415), so the last band ends at x 19 and the set spans 5 to
                    // 19 around x 12.
                    moveTo(9.17f, 22f)
                    lineTo(10.189f, 20.182f)
                    lineTo(8.622f, 17.455f)
                    lineTo(10.189f, 14.727f)
                    lineTo(8.622f, 12f)
                    lineToRelative(1.567f, -2.727f)
                    lineToRelative(-1.567f, -2.728f)
                    lineToRelative(1.567f, -2.727f)
                    lineTo(9.17f, 2f)
                    horizontalLineToRelative(1.566f)
                    lineToRelative(1.018f, 1.818f)
                    lineToRelative(-1.566f, 2.727f)
                    lineToRelative(1.566f, 2.728f)
                    lineTo(10.19f, 12f)
                    lineToRelative(1.566f, 2.727f)
                    lineToRelative(-1.566f, 2.727f)
                    lineToRelative(1.566f, 2.728f)
                    lineTo(10.737f, 22f)
                    lineTo(9.171f, 22f)
                    close()
                    moveTo(12.793f, 22f)
                    lineTo(13.811f, 20.182f)
                    lineTo(12.245f, 17.455f)
                    lineTo(13.811f, 14.727f)
                    lineTo(12.245f, 12f)
                    lineToRelative(1.566f, -2.727f)
                    lineToRelative(-1.566f, -2.728f)
                    lineToRelative(1.566f, -2.727f)
                    lineTo(12.793f, 2f)
                    horizontalLineToRelative(1.567f)
                    lineToRelative(1.018f, 1.818f)
                    lineToRelative(-1.567f, 2.727f)
                    lineToRelative(1.567f, 2.728f)
                    lineTo(13.81f, 12f)
                    lineToRelative(1.567f, 2.727f)
                    lineToRelative(-1.567f, 2.727f)
                    lineToRelative(1.567f, 2.728f)
                    lineTo(14.36f, 22f)
                    horizontalLineToRelative(-1.567f)
                    close()
                    moveTo(16.415f, 22f)
                    lineTo(17.434f, 20.182f)
                    lineTo(15.867f, 17.455f)
                    lineTo(17.434f, 14.727f)
                    lineTo(15.867f, 12f)
                    lineToRelative(1.567f, -2.727f)
                    lineToRelative(-1.567f, -2.728f)
                    lineToRelative(1.567f, -2.727f)
                    lineTo(16.415f, 2f)
                    horizontalLineToRelative(1.567f)
                    lineTo(19f, 3.818f)
                    lineToRelative(-1.566f, 2.727f)
                    lineTo(19f, 9.273f)
                    lineTo(17.434f, 12f)
                    lineTo(19f, 14.727f)
                    lineToRelative(-1.566f, 2.727f)
                    lineTo(19f, 20.183f)
                    lineTo(17.982f, 22f)
                    horizontalLineToRelative(-1.567f)
                    close()
                }.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f
            )
        }.build().also { vibrationCache = it }
    }

/**
 * Null until the first build completes.
 */
private var vibrationCache: ImageVector? = null
