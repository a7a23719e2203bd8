/*
 * Defines a 24 by 24 vector icon as an extension property on FeaturesGroup and keeps the built
 * ImageVector in a file-level cache. The getter returns the cached value when it is set; otherwise
 * it runs one ImageVector.Builder, adds six filled black paths in order, builds, stores and
 * returns the result. Each path's node list comes from shared path-helper objects, with some
 * segments added inline on the builder passed to apply. Because every path has the same opaque
 * fill and no stroke, overlapping paths read as one black shape.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.NodeListBuilders
import paths.PathStarter
import segments.VectorPaths
import shapes.PathShapes

// Built on first access and reused afterwards.
private var strengthTrxCache: ImageVector? = null

public val FeaturesGroup.StrengthTrx: ImageVector
    get() {
        // The cache is a mutable top-level var, so Kotlin cannot smart-cast it after this null
        // check; the !! restates that the value just tested is non-null.
        if (strengthTrxCache != null) {
            return strengthTrxCache!!
        }
        // The 24dp default size matches the 24-unit viewport, so one path unit is one dp at
        // default size, and autoMirror = true makes Compose flip the drawing horizontally under a
        // right-to-left layout direction.
        val iconalyticsImageVector = ImageVector.Builder(
            name = "StrengthTrx",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true,
        ).apply {
            // The final curve of this outline ends back at the start point (10.2899, 20.1346), so
            // close() adds no extra edge. With stroke = null, the stroke width, cap, join and
            // miter values in this and every later path have no visible effect.
            addPath(
                pathData = PathStarter.startPath(10.2899f, 20.1346f).apply {
                    curveTo(10.0686f, 19.66f, 9.9036f, 19.1537f, 9.8037f, 18.6245f)
                    curveTo(9.2635f, 19.0018f, 8.6063f, 19.2231f, 7.8974f, 19.2231f)
                    // Inner quarter circle of radius 3.3333 about (7.8974, 15.8897). Its control
                    // points sit 1.841 from the ends, which is 0.5523 × 3.3333, the usual cubic
                    // approximation of a circular arc.
                    curveTo(6.0565f, 19.2231f, 4.5641f, 17.7307f, 4.5641f, 15.8897f)
                    PathShapes.drawZigzagRight(this, 15.3769f, 5.3333f, 13.8385f, 3.0256f)
                    verticalLineTo(15.8897f)
                    // Outer quarter circle about the same centre, with radius 4.8718 (7.8974 −
                    // 3.0256) and control offset 2.6907. This leaves a band 1.5385 wide (4.5641 −
                    // 3.0256) between the two arcs.
                    curveTo(3.0256f, 18.5804f, 5.2068f, 20.7615f, 7.8974f, 20.7615f)
                    curveTo(8.7669f, 20.7615f, 9.5833f, 20.5337f, 10.2899f, 20.1346f)
                    close()
                }.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xff000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
            // The trailing 10.5784 and 9.819 passed to completeNodes repeat the start coordinates
            // given to startDiagonalPath.
            addPath(
                pathData = NodeListBuilders.completeNodes(
                    IconPathsPrimary.startDiagonalPath(10.5784f, 9.819f, 11.6914f, 8.7547f).apply {
                        IconPathsSecondary.addDiagonalVerticalCut(this, 9.4359f, 6.5979f, 5.1205f, 8.6667f)
                        PathShapes.drawZigzagRight(this, 2.3f, 7.1282f, 5.1205f, 6.359f)
                        androidx.documentfile.provider.a_2.s(this, 6.5979f, 3.0256f, 9.7854f, 12.3f)
                        VectorPaths.traceHVHV(this, 5.3333f, 10.7615f, 4.5641f, 10.4429f)
                        lineTo(7.1804f, 7.941f)
                    },
                    8.6145f,
                    10.5784f,
                    9.819f,
                ),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xff000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
            // In all four closeVerticalLine calls in this file, the second argument equals the
            // second argument of buildStepUp: 15.3769 here, then 2.3, 12.3 and 15.3769.
            addPath(
                pathData = IconPathsSecondary.closeVerticalLine(
                    PathShapes.buildStepUp(6.359f, 15.3769f, 9.4359f, 10.7615f, 6.359f),
                    15.3769f,
                ),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xff000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
            // Helper calls and inline segments inside apply run in order on one builder, so
            // reordering them changes the point each following segment starts from.
            addPath(
                pathData = IconPathsSecondary.closeVerticalLine(
                    PathShapes.buildStepUp(15.3333f, 2.3f, 16.8718f, 6.659f, 17.641f).apply {
                        androidx.documentfile.provider.a_2.s(this, 8.1363f, 20.9744f, 11.3238f, 13.8385f)
                        VectorPaths.traceHVHV(this, 18.6667f, 12.3f, 19.4359f, 11.9813f)
                        lineTo(16.8196f, 9.4795f)
                        PathShapes.drawStepDown(this, 15.3855f, 12.7692f, 11.9813f, 12.3f)
                        VectorPaths.traceHVHV(this, 13.5385f, 13.8385f, 11.2308f, 11.3238f)
                        IconPathsSecondary.addDiagonalVerticalCut(this, 14.5641f, 8.1363f, 6.659f, 15.3333f)
                    },
                    2.3f,
                ),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xff000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
            addPath(
                pathData = IconPathsSecondary.closeVerticalLine(
                    PathShapes.buildStepUp(14.5641f, 12.3f, 17.641f, 16.9154f, 14.5641f),
                    12.3f,
                ),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xff000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
            // Repeats the two-radius construction of the first path around the centre (16.1026,
            // 17.4282). The inner radius is 3.3333 (19.4359 − 16.1026) and the outer radius is
            // 4.8718 (20.9744 − 16.1026), giving the same band width of 1.5385.
            addPath(
                pathData = IconPathsSecondary.closeVerticalLine(
                    PathShapes.buildStepUp(20.9744f, 15.3769f, 18.6667f, 16.9154f, 19.4359f).apply {
                        verticalLineTo(17.4282f)
                        // Inner half circle drawn as two quarter curves, from (19.4359, 17.4282)
                        // down to (16.1026, 20.7615) and up to (12.7692, 17.4282). The outer one
                        // below runs back through (16.1026, 22.3).
                        curveTo(19.4359f, 19.2692f, 17.9435f, 20.7615f, 16.1026f, 20.7615f)
                        curveTo(14.2616f, 20.7615f, 12.7692f, 19.2692f, 12.7692f, 17.4282f)
                        PathShapes.drawZigzagRight(this, 16.9154f, 13.5385f, 15.3769f, 11.2308f)
                        verticalLineTo(17.4282f)
                        curveTo(11.2308f, 20.1188f, 13.4119f, 22.3f, 16.1026f, 22.3f)
                        curveTo(18.7932f, 22.3f, 20.9744f, 20.1188f, 20.9744f, 17.4282f)
                    },
                    15.3769f,
                ),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xff000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            )
        }.build()
        // Once stored, later reads of StrengthTrx skip the builder and hand back this same
        // ImageVector instance.
        strengthTrxCache = iconalyticsImageVector
        return iconalyticsImageVector
    }
