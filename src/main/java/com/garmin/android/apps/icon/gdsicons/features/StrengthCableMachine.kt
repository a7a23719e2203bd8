/*
 * Builds a 24 by 24 icon, filled black, from six paths and keeps it in a file-private variable so
 * that later calls return the same ImageVector. The first call runs ImageVector.Builder and adds
 * three small shapes stacked along x = 12, then one even-odd frame, then two even-odd side pieces,
 * and stores the result. Most x coordinates come in pairs that sum to 24, so the drawing is
 * mirrored across the vertical centre line. Path data comes from helper builders, and some
 * segments are appended directly inside run blocks on the returned builder.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import app.icons.paths.VectorPathShapes
import paths.IconPathsSecondary
import paths.PathEndings
import paths.PathSteps
import gdsicons.path.segments.VectorPaths
import shapes.PathShapes

// Built once on first access and reused afterwards.
private var cachedIcon: ImageVector? = null

/**
 * Returns the cached icon when one is present; otherwise it builds the icon, stores it and returns
 * it. The FeaturesGroup receiver is not read, so every call after the first build yields the same
 * instance.
 */
public fun FeaturesGroup.getStrengthCableMachine(): ImageVector {
    cachedIcon?.let {
        return it
    }
    // The default size equals the viewport, so at the default size one viewport unit maps to one
    // dp; at any other size, coordinates scale by size / 24.
    val iconWidth: Dp = 24f.dp
    val iconHeight: Dp = 24f.dp
    val iconViewportWidth: Float = 24f
    val iconViewportHeight: Float = 24f
    val iconName = "StrengthCableMachine"
    // autoMirror = true lets Compose flip the icon horizontally in right-to-left layouts. Every
    // path below uses an opaque black fill with stroke = null, so the stroke width, cap, join and
    // miter values have no visible effect. Trim 0 to 1 with offset 0 draws each path whole.
    cachedIcon = ImageVector.Builder(
        name = iconName,
        defaultWidth = iconWidth,
        defaultHeight = iconHeight,
        viewportWidth = iconViewportWidth,
        viewportHeight = iconViewportHeight,
        autoMirror = true,
    ).apply {
        // The three stacked paths pass x values 10.4766 and 13.5234, which sit 1.5234 either side
        // of x = 12. Their y pairs are 1.5234 apart, here 18.8552 and 17.3318, and the leading y
        // is repeated as the second argument to closeVerticalLine.
        addPath(
            pathData = IconPathsSecondary.closeVerticalLine(
                PathShapes.buildStepUp(10.4766f, 18.8552f, 13.5234f, 17.3318f, 10.4766f),
                18.8552f,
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
            strokeLineMiter = 4.0f,
            trimPathStart = 0.0f,
            trimPathEnd = 1.0f,
            trimPathOffset = 0.0f,
        )
        // This path uses the same helpers with the x order swapped, so 13.5234 comes first. It is
        // moved up by 2.5389 (18.8552 − 16.3163), so consecutive shapes alternate direction while
        // keeping equal spacing.
        addPath(
            pathData = IconPathsSecondary.closeVerticalLine(
                PathShapes.buildStepUp(13.5234f, 16.3163f, 10.4766f, 14.7929f, 13.5234f),
                16.3163f,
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
            strokeLineMiter = 4.0f,
            trimPathStart = 0.0f,
            trimPathEnd = 1.0f,
            trimPathOffset = 0.0f,
        )
        // This is the third shape in the stack. It starts from 10.4766 like the first and sits
        // 2.539 above the second (16.3163 − 13.7773).
        addPath(
            pathData = IconPathsSecondary.closeVerticalLine(
                PathShapes.buildStepUp(10.4766f, 13.7773f, 13.5234f, 12.2539f, 10.4766f),
                13.7773f,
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
            strokeLineMiter = 4.0f,
            trimPathStart = 0.0f,
            trimPathEnd = 1.0f,
            trimPathOffset = 0.0f,
        )
        // The frame is built by chaining helpers on one builder inside run. Each helper receives
        // this and appends to it, so the call order is the drawing order. The x values mirror
        // across x = 12: 4.1291 with 19.8708, 8.4454 with 15.5546, 6.4142 with 17.5858, and 5.3986
        // with 18.6014.
        addPath(
            pathData = PathShapes.buildZigzagPath(
                7.4298f,
                2.6057f,
                4.1291f,
                8.4454f,
                19.8708f,
            ).run {
                PathShapes.drawStepDown(
                    this,
                    6.4142f,
                    5.3986f,
                    20.8864f,
                    21.3942f,
                )
                VectorPaths.lineRectHalf(
                    this,
                    18.6014f,
                    20.8864f,
                    17.5858f,
                    19.8708f,
                )
                VectorPathShapes.traceHVHV(
                    this,
                    15.5546f,
                    4.1291f,
                    16.5702f,
                    2.6057f,
                )
                // From here on, the x values lie inside the frame, between 9.461 and 14.539, which
                // also sum to 24. With PathFillType.EvenOdd, any region enclosed an even number of
                // times by the subpaths stays unfilled.
                VectorPaths.closedMoveSegment(
                    this,
                    7.4298f,
                    9.461f,
                    19.8708f,
                    14.539f,
                )
                PathShapes.buildClosedTriangleNodes(
                    this,
                    11.2383f,
                    9.461f,
                    19.8708f,
                )
            },
            pathFillType = PathFillType.EvenOdd,
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            trimPathStart = 0.0f,
            trimPathEnd = 1.0f,
            trimPathOffset = 0.0f,
        )
        // This is the left side piece. Its points mirror the next path across x = 12, for example
        // 3.6883 with 20.3117, 4.3831 with 19.6169, and 6.6847 with 17.3153. The two outlines are
        // walked in different orders, but EvenOdd counts crossings rather than direction, so both
        // fill the same way.
        addPath(
            pathData = VectorPathShapes.newPathMoveHV(
                3.6883f,
                6.2873f,
                3.6722f,
                4.2561f,
            ).run {
                // Cubic curves here and below round the corners. This one turns from the vertical
                // edge at x = 3.6722 to the top edge at y = 3.5452.
                curveTo(
                    x1 = 3.6722f,
                    y1 = 3.8635f,
                    x2 = 3.9905f,
                    y2 = 3.5452f,
                    x3 = 4.3831f,
                    y3 = 3.5452f
                )
                horizontalLineTo(5.1448f)
                curveTo(
                    x1 = 5.3145f,
                    y1 = 3.5452f,
                    x2 = 5.4786f,
                    y2 = 3.6059f,
                    x3 = 5.6075f,
                    y3 = 3.7164f
                )
                // This mirrors the right piece's lineTo(16.5702, 5.2785).
                lineTo(7.4299f, 5.2785f)
                androidx.documentfile.provider.a_2.s(this, 7.1511f, 5.094f, 5.1489f, 6.2873f)
                horizontalLineTo(5.0778f)
                // This edge runs down to the lower body, whose rounded base spans y = 9.5012 to
                // 10.6035 and x = 2.0814 to 6.6847.
                lineTo(6.6847f, 9.5012f)
                curveTo(
                    x1 = 6.9379f,
                    y1 = 10.0077f,
                    x2 = 6.5697f,
                    y2 = 10.6035f,
                    x3 = 6.0034f,
                    y3 = 10.6035f
                )
                horizontalLineTo(2.7627f)
                curveTo(
                    x1 = 2.1964f,
                    y1 = 10.6035f,
                    x2 = 1.8282f,
                    y2 = 10.0077f,
                    x3 = 2.0814f,
                    y3 = 9.5012f
                )
                // On the right piece, the matching step is close() followed by moveTo(19.617,
                // 7.1688). The point 4.383, 7.1688 here corresponds to that inner start, and the
                // inner x values 3.1735, 4.383 and 5.5926 mirror 20.8265, 19.617 and 18.4074.
                PathSteps.appendSteps(this, 3.6883f, 6.2873f, 4.383f, 7.1688f)
                lineTo(5.5926f, 9.5879f)
                PathEndings.nodesHorizontalLineClosed(this, 3.1735f, 4.383f, 7.1688f)
            },
            pathFillType = PathFillType.EvenOdd,
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            trimPathStart = 0.0f,
            trimPathEnd = 1.0f,
            trimPathOffset = 0.0f,
        )
        // The right piece starts near the lower body. The values 17.3153 and 9.5012 mirror the
        // left piece's lineTo(6.6847, 9.5012).
        addPath(
            pathData = VectorPathShapes.newPathMoveHLineTo(
                18.906f,
                6.2873f,
                18.9222f,
                17.3153f,
                9.5012f,
            ).run {
                curveTo(
                    x1 = 17.0621f,
                    y1 = 10.0077f,
                    x2 = 17.4304f,
                    y2 = 10.6035f,
                    x3 = 17.9966f,
                    y3 = 10.6035f
                )
                horizontalLineTo(21.2373f)
                curveTo(
                    x1 = 21.8036f,
                    y1 = 10.6035f,
                    x2 = 22.1718f,
                    y2 = 10.0077f,
                    x3 = 21.9186f,
                    y3 = 9.5012f
                )
                // After this step, the curves climb to the top edge at y = 3.5452, mirroring the
                // left piece's rounded corner at x = 3.6722.
                IconPathsSecondary.addDiagonalStep(
                    this,
                    20.3117f,
                    6.2873f,
                    20.3279f,
                    4.2561f,
                )
                curveTo(
                    x1 = 20.3279f,
                    y1 = 3.8635f,
                    x2 = 20.0096f,
                    y2 = 3.5452f,
                    x3 = 19.6169f,
                    y3 = 3.5452f
                )
                horizontalLineTo(18.8552f)
                curveTo(
                    x1 = 18.6855f,
                    y1 = 3.5452f,
                    x2 = 18.5214f,
                    y2 = 3.6059f,
                    x3 = 18.3926f,
                    y3 = 3.7164f
                )
                lineTo(16.5702f, 5.2785f)
                verticalLineTo(7.1511f)
                lineTo(18.906f, 5.1489f)
                verticalLineTo(6.2873f)
                // close() ends the outer subpath, so the moveTo that follows starts a separate
                // inner subpath. EvenOdd then leaves that inner subpath unfilled where it lies
                // inside the outer area.
                close()
                moveTo(19.617f, 7.1688f)
                lineTo(18.4074f, 9.5879f)
                // The inner triangle has its apex at (19.617, 7.1688) and a corner at (18.4074,
                // 9.5879). The closing helper receives 20.8265 together with the apex coordinates.
                PathEndings.nodesHorizontalLineClosed(this, 20.8265f, 19.617f, 7.1688f)
            },
            pathFillType = PathFillType.EvenOdd,
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            trimPathStart = 0.0f,
            trimPathEnd = 1.0f,
            trimPathOffset = 0.0f,
        )
    }.build()
    // The value is non-null because the assignment just above ran earlier in this same call.
    return cachedIcon!!
}
