/*
 * Defines the GarminGolf icon as an extension property on GolfGroup that builds its vector once
 * and then returns the stored copy. The getter assembles a 24 by 24 image from two filled paths.
 * The first is a closed loop with inner shapes laid over it, filled even-odd. The second is a
 * separate band below the loop, filled non-zero. Each path is one object from
 * PathStarter.startPath, passed through PathStarter, PathShapes, IconPathsPrimary and PathNodes
 * helpers between direct curve and line calls, so the order of calls on it is the drawing order.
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
import paths.PathNodes
import paths.PathStarter
import shapes.PathShapes

// Built on first access, then reused.
private var _GarminGolf: ImageVector? = null

public val GolfGroup.GarminGolf: ImageVector
    get() {
        // The build below runs only while the cache is null; otherwise the stored vector is
        // returned as is.
        if (_GarminGolf != null) return _GarminGolf!!

        // Viewport and default size are both 24, so one path unit is one dp at default size; drawn
        // at 48.dp, each unit becomes 2dp. autoMirror lets Compose flip the icon horizontally in
        // right-to-left layouts.
        _GarminGolf = ImageVector.Builder(
            name = "GarminGolf",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            run {
                // The four curves that follow run from (5.5567, 9.1123) through (12.6015,
                // 14.9729), (18.4769, 7.9362) and (11.4761, 2.0228) to (5.5139, 8.8871). That is a
                // loop about 13 units wide and 13 tall, ending just beside its start point.
                val center = PathStarter.startPath(5.5567F, 9.1123F)

                center.curveTo(5.8933F, 12.6765F, 9.0431F, 15.2969F, 12.6015F, 14.9729F)
                center.curveTo(16.1599F, 14.649F, 18.7868F, 11.5028F, 18.4769F, 7.9362F)
                center.curveTo(18.1669F, 4.3695F, 15.0368F, 1.7256F, 11.4761F, 2.0228F)
                center.curveTo(7.9381F, 2.269F, 5.2689F, 5.342F, 5.5139F, 8.8871F)

                // The first point passed is the loop's start, and the second equals the end of the
                // hook curve drawn a few steps below, so these coordinates must be edited
                // together.
                PathStarter.addAlternatingCut(center, 5.5567F, 9.1123F, 16.2716F, 8.7369F)

                center.horizontalLineTo(17.2671F)
                center.curveTo(17.1474F, 10.0029F, 16.5172F, 11.1651F, 15.5223F, 11.9545F)
                center.lineTo(14.8801F, 11.1716F)
                center.curveTo(14.8801F, 11.1716F, 16.3144F, 9.9489F, 16.2716F, 8.7369F)

                // The point (13.8417, 8.7369) is passed again to the next addAlternatingCut call,
                // so keep the two in step.
                IconPathsPrimary.addClosedSegment(center, 13.8417F, 8.7369F, 14.7944F, 9.0694F)

                center.curveTo(14.4263F, 10.2073F, 13.5142F, 11.0851F, 12.3646F, 11.4075F)
                center.lineTo(12.1505F, 10.4208F)
                center.curveTo(12.9584F, 10.1783F, 13.595F, 9.5524F, 13.8525F, 8.7476F)

                PathStarter.addAlternatingCut(center, 13.8417F, 8.7369F, 11.4761F, 12.8555F)

                center.curveTo(12.4741F, 12.9502F, 13.4645F, 12.6103F, 14.195F, 11.9224F)
                center.lineTo(14.9229F, 12.6195F)
                center.curveTo(14.194F, 13.3652F, 13.2121F, 13.8093F, 12.1719F, 13.8637F)
                center.curveTo(11.8945F, 13.8959F, 11.6143F, 13.8959F, 11.337F, 13.8637F)
                // With even-odd fill, the subpaths laid over the outer loop show as gaps instead
                // of solid fill. The point given to finish repeats the last one passed to
                // addAlternatingCut.
                addPath(PathNodes.finish(center, 11.4761F, 12.8555F), pathFillType = PathFillType.EvenOdd, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                    strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                )
            }
            run {
                // This path sits below the loop: its fixed points lie between y 15.988 and 18.151,
                // and the zigzag call receives a y of 21.647, lower still.
                val center = PathStarter.startPath(11.6776F, 16.6826F)
                center.curveTo(12.4625F, 16.7264F, 13.4018F, 16.5686F, 14.8233F, 16.0022F)
                center.lineTo(15.3785F, 17.3957F)
                center.curveTo(14.3685F, 17.7981F, 13.5192F, 18.0361F, 12.75F, 18.1352F)
                PathShapes.drawZigzagDown(center, 21.647F, 11.25F, 18.151F)
                center.curveTo(10.3264F, 18.045F, 9.5048F, 17.7333F, 8.6215F, 17.3817F)
                center.lineTo(9.1761F, 15.988F)
                center.curveTo(10.1752F, 16.3856F, 10.882F, 16.6382F, 11.6776F, 16.6826F)
                // close joins the outline back to (11.6776, 16.6826); it is one outline with no
                // inner subpaths, so non-zero fill is enough.
                center.close()
                addPath(center.nodes, pathFillType = PathFillType.NonZero, name = "",
                    fill = SolidColor(Color(0xFF000000)), fillAlpha = 1f, stroke = null, strokeAlpha = 1f,
                    strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                )
            }
        }.build()
        return _GarminGolf!!
    }
