/*
 * Builds and caches the StrengthWeightVest icon with the same getter pattern: it returns the
 * cached ImageVector if set, and otherwise builds five filled black paths, stores the result and
 * returns it. Much of the geometry is symmetric about x = 12, where a left coordinate x pairs with
 * a right coordinate 24 − x. Keeping that symmetry means an edit on one side needs the matching
 * edit on the other. The second path uses EvenOdd fill so its inner subpaths can show as openings;
 * the others use NonZero.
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
import paths.ArcPathFinisher
import paths.IconPathsPrimary
import paths.PathNodes
import paths.PathStarter
import app.icons.paths.VectorPathShapes
import shapes.PathShapes

// Built on first access and reused afterwards.
private var strengthWeightVestCache: ImageVector? = null

public val FeaturesGroup.StrengthWeightVest: ImageVector
    get() {
        // The !! is needed because a mutable top-level var cannot be smart-cast after the null
        // check.
        if (strengthWeightVestCache != null) {
            return strengthWeightVestCache!!
        }
        val iconalyticsImageVector = ImageVector.Builder(
            name = "StrengthWeightVest",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true,
        ).apply {
            // The trailing 5.7143 and 1.7 passed to closeNotchedPath repeat the first two
            // arguments of newPathMoveHV.
            addPath(
                pathData = IconPathsPrimary.closeNotchedPath(
                    VectorPathShapes.newPathMoveHV(5.7143f, 1.7f, 8.5714f, 2.2714f).apply {
                        // Its counterpart is the curve in the third path, where each x becomes 24
                        // − x (8.7665 ↔ 15.2335, 8.5714 ↔ 15.4286) and the points run in reverse
                        // order.
                        curveTo(8.5714f, 2.6721f, 8.6402f, 3.0568f, 8.7665f, 3.4143f)
                    },
                    5.7143f,
                    1.7f,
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
            // Under EvenOdd, a point is painted only when a ray from it crosses the path's edges
            // an odd number of times. A closed subpath lying inside the outline is therefore left
            // unfilled whatever its winding direction.
            addPath(
                pathData = ArcPathFinisher.startArc(5.7143f, 4.5571f, 7.9857f).apply {
                    curveTo(5.7143f, 9.368f, 4.7327f, 10.521f, 3.4286f, 10.7857f)
                    PathShapes.drawZigzagRight(this, 12.5571f, 5.1428f, 20.5571f, 3.4286f)
                    PathShapes.drawZigzagRight(this, 21.7f, 20.5714f, 20.5571f, 18.8571f)
                    PathShapes.drawZigzagDown(this, 12.5571f, 20.5714f, 10.7857f)
                    // Right-side counterpart of the curve four lines above: 4.7327 + 19.2673 = 24
                    // and 3.4286 + 20.5714 = 24, with the y values unchanged.
                    curveTo(19.2673f, 10.521f, 18.2857f, 9.368f, 18.2857f, 7.9857f)
                    verticalLineTo(4.5571f)
                    horizontalLineTo(14.5555f)
                    // These two curves run from x 14.5555 down to (12.0, 5.7) and back up to
                    // 9.4444, whose ends sum to about 24.
                    curveTo(13.9277f, 5.2586f, 13.0154f, 5.7f, 12.0f, 5.7f)
                    curveTo(10.9846f, 5.7f, 10.0722f, 5.2586f, 9.4444f, 4.5571f)
                    gdsicons.path.segments.VectorPaths.closedMoveSegment(this, 5.7143f, 8.0f, 13.7f, 11.4286f)
                    IconPathsPrimary.appendClosing(this, 19.4143f, 8.0f, 13.7f)
                    PathStarter.moveHorizontalVertical(this, 16.0f, 13.7f, 12.5714f, 19.4143f)
                    PathStarter.continuePath(this, 16.0f, 13.7f, 14.8571f, 7.9857f)
                    // Closes with a rectangle 5.7143 wide (14.8571 − 9.1428) and 2.8572 tall
                    // (10.8429 − 7.9857).
                    verticalLineTo(10.8429f)
                    horizontalLineTo(9.1428f)
                    verticalLineTo(7.9857f)
                    horizontalLineTo(14.8571f)
                    close()
                }.nodes,
                pathFillType = PathFillType.EvenOdd,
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
            // closeVerticalNodes gets 1.7 and 18.2857, the same two values given to
            // buildCornerDown but in swapped order.
            addPath(
                pathData = PathNodes.closeVerticalNodes(
                    PathShapes.buildCornerDown(18.2857f, 1.7f, 3.4143f, 15.2335f).apply {
                        curveTo(15.3598f, 3.0568f, 15.4286f, 2.6721f, 15.4286f, 2.2714f)
                    },
                    1.7f,
                    18.2857f,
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
            // This path and the next mirror each other: 21.7143 pairs with 2.2857 and 20.0 with
            // 4.0 (each pair sums to 24), while 13.7 and 19.4143 are shared y values.
            addPath(
                pathData = IconPathsPrimary.closeHorizontalSquare(
                    PathShapes.buildZigzagPath(21.7143f, 13.7f, 19.4143f, 20.0f, 13.7f),
                    21.7143f,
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
                pathData = paths.PathShapes.nodesVerticalLineCornerClosed(
                    VectorPathShapes.newPathMoveVLine(4.0f, 13.7f, 19.4143f, 2.2857f, 19.4143f),
                    13.7f,
                    4.0f,
                    13.7f,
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
        strengthWeightVestCache = iconalyticsImageVector
        return iconalyticsImageVector
    }
