/*
 * Lazily builds and caches a 24-by-24 black vector made of two filled paths of the same shape.
 * Each is a long strip running from near the top right down to the lower left. The second repeats
 * the first, shifted right by about 3.51 units, with every y value unchanged.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsPrimary

val FeaturesGroup.getGearSkis: ImageVector
    get() {
        if (cachedImage != null) {
            // Smart casts don't apply to a mutable top-level var, so the value is asserted
            // non-null.
            return cachedImage!!
        }

        cachedImage = ImageVector.Builder(
            name = "GearSkis",
            defaultWidth = Dp(24.0f),
            defaultHeight = Dp(24.0f),
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            addPath(
                pathData = IconPathsPrimary.closeTriangle(
                    IconPathsPrimary.startDiagonalPath(17.9185f, 4.7952f, 4.1696f, 22.0f)
                        .apply {
                            lineTo(2.4061f, 21.4778f)
                            lineTo(9.6772f, 12.379f)
                            curveTo(11.8077f, 9.6736f, 15.9199f, 5.1503f, 16.155f, 4.273f)
                            lineTo(16.4814f, 3.0549f)
                        },
                    17.4168f,
                    2.0f,
                    17.9185f,
                    4.7952f
                ),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )

            addPath(
                pathData = IconPathsPrimary.closeTriangle(
                    IconPathsPrimary.startDiagonalPath(21.4288f, 4.7952f, 7.68f, 22.0f)
                        .apply {
                            lineTo(5.9165f, 21.4778f)
                            lineTo(13.1876f, 12.379f)
                            curveTo(15.3181f, 9.6736f, 19.4303f, 5.1503f, 19.6654f, 4.273f)
                            lineTo(19.9918f, 3.0549f)
                        },
                    20.9272f,
                    2.0f,
                    21.4288f,
                    4.7952f
                ),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            )
        }.build()

        return cachedImage!!
    }

/**
 * File-private cache, filled on the first read and reused afterwards.
 */
private var cachedImage: ImageVector? = null
