/*
 * Lazily builds a 24-by-24 black vector from two separately filled paths, so getGearSkates
 * constructs it once and then returns the same instance. The first path is a small closed shape
 * near the left edge, between y 4.6 and 8.9. The second is a larger outline below it. Its upper
 * edge carries three short notches, and its bottom is a band between y 16.4435 and 17.6232.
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
import paths.IconPathsSecondary
import paths.PathNodes
import paths.PathStarter
import app.icons.paths.VectorPathShapes

val FeaturesGroup.getGearSkates: ImageVector
    get() {
        if (cachedImage != null) {
            // A mutable top-level property can't be smart-cast, hence the assertion after the null
            // check.
            return cachedImage!!
        }

        cachedImage = ImageVector.Builder(
            name = "GearSkates",
            defaultWidth = Dp(24.0f),
            defaultHeight = Dp(24.0f),
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The path starts at (2.8894, 8.571), the same pair passed to closeWithLine after the
            // block. Its last curve ends at (2.8923, 8.5739), 0.0029 away in each axis.
            addPath(
                pathData = PathNodes.closeWithLine(
                    PathStarter.start(2.8894f, 8.571f).apply {
                        curveTo(2.8605f, 8.6753f, 2.8315f, 8.7826f, 2.8025f, 8.8869f)
                        curveTo(4.2517f, 9.1043f, 6.6894f, 9.1855f, 7.1619f, 7.1072f)
                        curveTo(6.8749f, 6.3623f, 6.5764f, 5.7652f, 6.2633f, 5.4464f)
                        horizontalLineTo(5.5822f)
                        curveTo(5.2952f, 5.4174f, 5.017f, 5.3275f, 4.7677f, 5.1797f)
                        curveTo(4.5184f, 5.0319f, 4.3039f, 4.8319f, 4.1416f, 4.5913f)
                        lineTo(2.5793f, 4.7652f)
                        curveTo(2.3822f, 6.0406f, 3.2402f, 7.3652f, 2.8923f, 8.5739f)
                    },
                    2.8894f,
                    8.571f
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
                pathData = PathNodes.nodesOf(3.4054f, 17.6232f, 2.017f, 19.6522f, 22.017f).apply {
                    // The y values 17.6232 and 16.4435 here are the two levels of the bottom band.
                    // The same pair is passed to traceHVHV further down.
                    IconPathsSecondary.addDiagonalStep(
                        this,
                        20.8575f,
                        17.6232f,
                        19.4083f,
                        16.4435f
                    )
                    horizontalLineTo(21.8778f)
                    curveTo(21.8286f, 16.4435f, 21.7329f, 14.8029f, 21.6517f, 14.6261f)
                    curveTo(21.4633f, 14.2029f, 21.0807f, 14.0029f, 20.6952f, 13.771f)
                    // Each of the three curve-then-line pairs from here cuts one notch. Every line
                    // moves about 0.6 to 0.77 units left and 0.51 up, for example from (15.0952,
                    // 13.5333) to (14.33, 13.0232), since y grows downward in the viewport.
                    curveTo(19.4489f, 13.0174f, 18.0431f, 12.7043f, 16.7068f, 12.1681f)
                    curveTo(16.1967f, 12.5942f, 15.6025f, 13.1043f, 15.0952f, 13.5333f)
                    lineTo(14.33f, 13.0232f)
                    curveTo(14.7532f, 12.6811f, 15.2633f, 12.171f, 15.8575f, 11.6579f)
                    curveTo(15.8575f, 11.6579f, 15.2633f, 11.3159f, 14.6691f, 10.8898f)
                    curveTo(14.159f, 11.3159f, 13.5648f, 11.8261f, 13.1416f, 12.255f)
                    lineTo(12.3764f, 11.7449f)
                    curveTo(12.7996f, 11.3188f, 13.3938f, 10.8087f, 13.9039f, 10.3797f)
                    curveTo(13.5851f, 10.1246f, 13.2431f, 9.8956f, 12.8865f, 9.6985f)
                    curveTo(12.3764f, 10.1246f, 11.7822f, 10.6348f, 11.2749f, 11.0637f)
                    lineTo(10.6807f, 10.5507f)
                    curveTo(11.1822f, 10.055f, 11.7213f, 9.6f, 12.2923f, 9.1855f)
                    curveTo(11.9909f, 8.9855f, 11.0373f, 7.6956f, 11.0807f, 5.0464f)
                    curveTo(11.0894f, 4.513f, 10.5155f, 4.1681f, 10.0604f, 4.4464f)
                    curveTo(9.4286f, 4.829f, 8.5155f, 5.2087f, 7.2836f, 5.1942f)
                    curveTo(8.4054f, 6.4087f, 9.3706f, 13.4174f, 10.1619f, 16.4435f)
                    // Its arguments reuse the band's y levels 17.6232 and 16.4435. The next line
                    // continues from x 9.1184 at the upper level.
                    VectorPathShapes.traceHVHV(this, 17.959f, 17.6232f, 7.2344f, 16.4435f)
                    horizontalLineTo(9.1184f)
                    curveTo(8.6894f, 14.6174f, 8.2025f, 10.342f, 7.6662f, 8.5913f)
                    curveTo(7.1793f, 9.1478f, 5.4807f, 10.7275f, 2.5735f, 9.8724f)
                    curveTo(2.3213f, 11.1478f, 2.2489f, 14.8087f, 2.5445f, 16.4464f)
                    // The last four lines step right to 5.7851, down to 17.6261, left to 3.4054,
                    // then 0.0029 back up to 17.6232 before close().
                    horizontalLineTo(5.7851f)
                    verticalLineTo(17.6261f)
                    horizontalLineTo(3.4054f)
                    verticalLineTo(17.6232f)
                    close()
                }.nodes,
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
 * This cache is private to this file, so it does not clash with the same-named variables in the
 * other icon files.
 */
private var cachedImage: ImageVector? = null
