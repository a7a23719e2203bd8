/*
 * Defines the GolfSim icon as a vector built once on first access, made of five filled paths added
 * in order. Three small closed shapes are each opened with startDiagonalPath and closed with
 * closeTriangle. A wide band comes from buildStepUp passed through endNodes. A ball outline with
 * arcs laid inside it is filled even-odd, so those arcs cut through it. Later paths draw over
 * earlier ones, all in the same colour.
 */
package com.garmin.android.apps.icon.gdsicons.features.golf

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.features.GolfGroup
import paths.IconPathsPrimary
import paths.PathEnds
import paths.PathNodes
import paths.PathStarter
import gdsicons.path.segments.VectorPaths
import shapes.PathShapes

// Built on first access, then reused.
private var _GolfSim: ImageVector? = null

public val GolfGroup.GolfSim: ImageVector
    get() {
        // A stored vector is returned at once; otherwise the builder below runs, and its result is
        // stored before being returned.
        if (_GolfSim != null) return _GolfSim!!

        // The 24 by 24 viewport at 24.dp makes path coordinates equal to dp at default size;
        // autoMirror flips the icon in right-to-left layouts.
        _GolfSim = ImageVector.Builder(
            name = "GolfSim",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            run {
                // (21.9744, 4.5737) is also the last point passed to closeTriangle, so the outline
                // ends where it began; keep the pair equal when editing.
                val center = IconPathsPrimary.startDiagonalPath(21.9744F, 4.5737F, 18.964F, 3.8445F)
                center.lineTo(19.7667F, 5.2128F)
                center.lineTo(16.7019F, 7.0718F)
                center.lineTo(16.7759F, 7.161F)
                center.curveTo(16.9982F, 7.4291F, 17.1955F, 7.717F, 17.3656F, 8.021F)
                center.lineTo(17.4166F, 8.1122F)
                // This shape adds six segments between its opening pair and closeTriangle, while
                // the other two small shapes add only one lineTo each.
                center.lineTo(20.4111F, 6.2604F)
                addPath(IconPathsPrimary.closeTriangle(center, 21.2164F, 7.5964F, 21.9744F, 4.5737F),
                    pathFillType = PathFillType.NonZero, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                    strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                )
            }
            run {
                // This follows the same pattern as the first shape: a start, one lineTo to
                // (4.5429, 14.4615), then closeTriangle ending on the start point (7.0327,
                // 14.4497).
                val center = IconPathsPrimary.startDiagonalPath(7.0327F, 14.4497F, 6.3788F, 13.36F)
                center.lineTo(4.5429F, 14.4615F)
                addPath(IconPathsPrimary.closeTriangle(center, 5.1487F, 15.5341F, 7.0327F, 14.4497F),
                    pathFillType = PathFillType.NonZero, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                    strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                )
            }
            run {
                // This is the previous shape moved about 2.54 units left and 1.48 down. For
                // example, 7.0327 − 4.4893 = 2.5434 and 15.931 − 14.4497 = 1.4813.
                val center = IconPathsPrimary.startDiagonalPath(4.4893F, 15.931F, 3.8375F, 14.8348F)
                center.lineTo(2F, 15.9373F)
                addPath(IconPathsPrimary.closeTriangle(center, 2.6512F, 17.0523F, 4.4893F, 15.931F),
                    pathFillType = PathFillType.NonZero, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                    strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                )
            }
            run {
                // The x values passed to buildStepUp span 2 to 22, leaving 2 units at each side of
                // the viewport. 20.1555 goes both to buildStepUp and to endNodes, so the two must
                // change together.
                addPath(PathEnds.endNodes(PathShapes.buildStepUp(22f, 20.1555f, 2f, 18.0805f, 22f), 20.1555f),
                    pathFillType = PathFillType.NonZero, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                    strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                )
            }
            run {
                // From here the loop runs back around to (12.4684, 16.1098), enclosing roughly x
                // 6.95 to 17.04 and y 6.05 to 16.11.
                val center = PathStarter.startPath(12.4684F, 16.1098F)
                center.curveTo(9.6982F, 16.3615F, 7.246F, 14.3255F, 6.984F, 11.5563F)
                center.lineTo(6.9506F, 11.3813F)
                center.curveTo(6.7599F, 8.6268F, 8.8379F, 6.2392F, 11.5923F, 6.0479F)
                center.curveTo(14.3643F, 5.817F, 16.8012F, 7.8713F, 17.0425F, 10.6424F)
                center.curveTo(17.2837F, 13.4136F, 15.2386F, 15.8581F, 12.4684F, 16.1098F)
                // The first point given, (16.1006, 11.2646), is where the curve three steps later
                // ends, so edit them together.
                VectorPaths.closeMoveHorizontal(center, 16.1006F, 11.2646F, 15.3256F)
                center.curveTo(15.359F, 12.2063F, 14.2423F, 13.1563F, 14.2423F, 13.1563F)
                center.lineTo(14.7423F, 13.7646F)
                center.curveTo(15.5168F, 13.1512F, 16.0075F, 12.2482F, 16.1006F, 11.2646F)
                // (14.1756, 11.5229) equals the end of the curve just before close, so edit the
                // two together.
                IconPathsPrimary.addClosedSegment(center, 14.1756F, 11.5229F, 13.434F, 11.2646F)
                center.lineTo(13.4423F, 11.2729F)
                center.curveTo(13.2419F, 11.8982F, 12.7462F, 12.3845F, 12.1173F, 12.5729F)
                center.lineTo(12.284F, 13.3396F)
                center.curveTo(13.1789F, 13.089F, 13.8891F, 12.407F, 14.1756F, 11.5229F)
                center.close()
                // After close, moveTo starts a new subpath at (13.709, 13.7396); the same point is
                // passed to finish below.
                center.moveTo(13.709F, 13.7396F)
                center.curveTo(13.1403F, 14.2741F, 12.3692F, 14.5382F, 11.5923F, 14.4646F)
                center.lineTo(11.484F, 15.2479F)
                center.curveTo(11.6999F, 15.2729F, 11.918F, 15.2729F, 12.134F, 15.2479F)
                center.curveTo(12.9438F, 15.2057F, 13.7082F, 14.8607F, 14.2756F, 14.2813F)
                // Even-odd fill makes the arc subpaths inside the ball outline show as gaps rather
                // than merging into it.
                addPath(PathNodes.finish(center, 13.709F, 13.7396F), pathFillType = PathFillType.EvenOdd, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                    strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                )
            }
        }.build()
        return _GolfSim!!
    }
