/*
 * Builds a 24 by 24 vector icon from three filled black paths on first access. It stores the
 * result in a file-private field, so later reads of this FeaturesGroup extension return that same
 * ImageVector. The paths are added in order, each painted over the ones before it. The second path
 * uses even-odd filling, so its inner loop becomes a hole; the first and third use non-zero
 * filling.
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
import paths.IconPathsSecondary
import paths.PathStarter
import gdsicons.path.segments.VectorPaths

/**
 * Cache for the built icon. It stays null until the getter below first runs, and that getter is
 * its only writer.
 */
private var _groupTrack: ImageVector? = null

val FeaturesGroup.groupTrack: ImageVector
    get() {
        // A smart cast cannot be applied to a mutable top-level var, so requireNotNull is what
        // turns the cached value into a non-null ImageVector.
        if (_groupTrack != null) return requireNotNull(_groupTrack)
        // The viewport matches the default size, so one path unit is 1dp. With autoMirror set, the
        // icon is flipped horizontally in right-to-left layouts.
        val imageVector = ImageVector.Builder(
            name = "GroupTrack",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            var path = segments.VectorPaths.startVertical(12f, 5.5f, 1f, -.855f, -.515f)
            path.curveToRelative(-.09f, .15f, -.145f, .33f, -.145f, .515f)
            // Because the large-arc flag is true, this radius-1 arc goes the long way round its
            // circle. It ends 1 unit right of and 1 unit above the point where the preceding curve
            // stopped.
            path.arcToRelative(1f, 1f, 0f, true, false, 1f, -1f)
            path.close()

            // The fill is opaque black and stroke is null, so the stroke settings in this call
            // draw nothing.
            addPath(
                pathData = path.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            )

            // Rebinding the var starts a fresh builder for the next shape. The previous builder's
            // nodes were already passed to addPath above.
            path = PathStarter.startAt(16.635f, 6.03f)
            path.arcToRelative(1.935f, 1.935f, 0f, false, false, -.1f, -.105f)
            path.arcToRelative(1.75f, 1.75f, 0f, false, false, -.095f, -.1f)
            path.lineToRelative(-.044f, -.046f)
            path.lineToRelative(-.051f, -.054f)
            path.curveToRelative(-.045f, -.05f, -.095f, -.1f, -.15f, -.15f)
            // This is an absolute point in a run of relative steps, so the relative steps after it
            // are measured from (16.12, 5.5). Editing a step before this line does not move the
            // points after it.
            path.lineTo(16.12f, 5.5f)
            path.arcToRelative(4.102f, 4.102f, 0f, false, false, -.29f, -.265f)
            path.curveToRelative(-.01f, -.009f, -.02f, -.018f, -.03f, -.025f)
            path.arcToRelative(4.544f, 4.544f, 0f, false, false, -.218f, -.186f)
            path.lineToRelative(-.022f, -.019f)
            path.lineToRelative(-.043f, -.035f)
            path.arcToRelative(6.352f, 6.352f, 0f, false, false, -.313f, -.245f)
            path.lineToRelative(-.059f, -.045f)
            path.arcToRelative(6.675f, 6.675f, 0f, false, false, -.38f, -.26f)
            path.arcToRelative(10.456f, 10.456f, 0f, false, false, -.36f, -.22f)
            path.arcToRelative(.44f, .44f, 0f, false, false, -.047f, -.027f)
            path.curveToRelative(-.017f, -.01f, -.033f, -.018f, -.048f, -.028f)
            path.arcToRelative(3.963f, 3.963f, 0f, false, false, -.325f, -.165f)
            path.lineToRelative(-.09f, -.045f)
            path.arcToRelative(4.556f, 4.556f, 0f, false, false, -.43f, -.175f)
            path.curveToRelative(-.01f, -.005f, -.015f, -.005f, -.025f, -.005f)
            path.curveToRelative(-.135f, -.045f, -.27f, -.09f, -.41f, -.125f)
            path.arcToRelative(4.4f, 4.4f, 0f, false, false, -.063f, -.015f)
            path.lineToRelative(-.062f, -.015f)
            path.arcToRelative(3.924f, 3.924f, 0f, false, false, -.335f, -.06f)
            path.curveToRelative(-.023f, -.002f, -.045f, -.006f, -.068f, -.01f)
            path.lineToRelative(-.067f, -.01f)
            path.curveToRelative(-.145f, -.01f, -.3f, -.02f, -.46f, -.02f)
            // The second control point equals the end point (7, 6.535). The reflective curve on
            // the next line therefore mirrors a zero-length handle, and its first control point
            // sits at the current point.
            path.curveTo(9.215f, 3.52f, 7f, 6.535f, 7f, 6.535f)
            path.reflectiveCurveToRelative(.005f, .005f, .01f, .015f)
            path.curveToRelative(.003f, .006f, .01f, .013f, .017f, .022f)
            path.lineToRelative(.018f, .023f)
            path.arcToRelative(.049f, .049f, 0f, false, false, .01f, .013f)
            path.arcToRelative(4.991f, 4.991f, 0f, false, false, .095f, .112f)
            path.arcToRelative(.89f, .89f, 0f, false, false, .065f, .075f)
            path.lineToRelative(.035f, .04f)
            path.curveToRelative(.03f, .035f, .065f, .075f, .105f, .115f)
            path.lineToRelative(.032f, .037f)
            path.lineToRelative(.033f, .038f)
            path.arcToRelative(.049f, .049f, 0f, false, false, .01f, .012f)
            path.curveToRelative(.004f, .004f, .008f, .008f, .01f, .013f)
            path.curveToRelative(.035f, .035f, .07f, .075f, .105f, .115f)
            path.curveToRelative(.025f, .03f, .05f, .055f, .08f, .08f)
            path.lineToRelative(.195f, .195f)
            // The huge radius makes this tiny 0.31 by 0.287 step almost a straight line.
            path.arcToRelative(115.476f, 115.476f, 0f, false, true, .31f, .287f)
            path.curveToRelative(.009f, .008f, .018f, .015f, .025f, .023f)
            path.curveToRelative(.195f, .175f, .41f, .35f, .645f, .525f)
            path.curveToRelative(.01f, .01f, .025f, .02f, .04f, .03f)
            path.curveToRelative(.36f, .265f, .76f, .515f, 1.19f, .715f)
            path.curveToRelative(.01f, .003f, .02f, .01f, .03f, .014f)
            path.arcToRelative(5.181f, 5.181f, 0f, false, false, .92f, .33f)
            path.lineToRelative(.013f, .004f)
            path.lineToRelative(.007f, .002f)
            path.arcToRelative(4.273f, 4.273f, 0f, false, false, .475f, .09f)
            path.curveToRelative(.011f, .001f, .023f, .002f, .035f, .005f)
            path.curveToRelative(.175f, .02f, .34f, .035f, .515f, .035f)
            // As at (7, 6.535), the second control point matches the end point, so the reflective
            // curve that follows starts without a handle.
            path.curveTo(14.785f, 9.48f, 17f, 6.465f, 17f, 6.465f)
            // The curve ends at 17 minus 0.365 = 16.635 and 6.465 minus 0.435 = 6.03. That is
            // exactly the subpath's start, so close() adds no visible segment.
            path.reflectiveCurveToRelative(-.13f, -.175f, -.365f, -.435f)
            path.close()
            // From (12, 8.5), the radius-2 arcs pass through about (10, 6.5) and (14, 6.5) and
            // then return to (12, 8.5). Together they trace a loop around (12, 6.5) inside the
            // outer shape.
            path.moveTo(12f, 8.5f)
            path.arcToRelative(2f, 2f, 0f, false, true, -1.98f, -1.725f)
            path.curveToRelative(-.01f, -.09f, -.02f, -.18f, -.02f, -.275f)
            path.arcToRelative(2f, 2f, 0f, false, true, 3.99f, -.175f)
            path.lineToRelative(.001f, .013f)
            path.arcTo(2f, 2f, 0f, false, true, 12f, 8.5f)
            path.close()

            // Even-odd filling leaves the radius-2 loop unfilled where it lies inside the outer
            // outline. With NonZero, the loop could be filled over, depending on its winding.
            addPath(
                pathData = path.nodes,
                pathFillType = PathFillType.EvenOdd,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            )

            // Two 2.5-radius arcs go from (9.5, 10) down 5 units to (9.5, 15) and back up.
            // Together they make a full circle centred at (9.5, 12.5).
            path = PathStarter.startAt(9.5f, 10f)
            path.arcToRelative(2.5f, 2.5f, 0f, false, false, 0f, 5f)
            path.arcToRelative(2.5f, 2.5f, 0f, false, false, 0f, -5f)
            path.close()
            path.moveTo(12.76f, 17.165f)
            path.arcToRelative(1.197f, 1.197f, 0f, false, false, -.295f, -.34f)
            path.curveToRelative(-.14f, -.11f, -.785f, -.59f, -.885f, -.655f)
            path.arcToRelative(1.248f, 1.248f, 0f, false, false, -.53f, -.17f)
            path.lineTo(7.9f, 16f)
            path.curveToRelative(-.185f, .015f, -.37f, .075f, -.53f, .17f)
            path.curveToRelative(-.1f, .065f, -.745f, .54f, -.885f, .655f)
            path.curveToRelative(-.12f, .09f, -.22f, .21f, -.295f, .34f)
            // The side ends at (5.25, 20). The horizontal step then runs 8.5 units to (13.75, 20)
            // along the bottom edge.
            path.curveTo(6.13f, 17.3f, 5.25f, 20f, 5.25f, 20f)
            path.horizontalLineToRelative(8.5f)
            // The end offset (-0.99, -2.835) from (13.75, 20) lands on (12.76, 17.165), which is
            // this subpath's start point.
            path.reflectiveCurveToRelative(-.93f, -2.7f, -.99f, -2.835f)
            path.close()
            // Four quarter-curves with offsets of 1.75 pass through (15.25, 12), (17, 13.75) and
            // (15.25, 15.5). They return to (13.5, 13.75), tracing a circle of radius 1.75 centred
            // at (15.25, 13.75).
            path.moveTo(13.5f, 13.75f)
            path.curveToRelative(0f, -.965f, .785f, -1.75f, 1.75f, -1.75f)
            path.reflectiveCurveToRelative(1.75f, .785f, 1.75f, 1.75f)
            path.reflectiveCurveToRelative(-.785f, 1.75f, -1.75f, 1.75f)
            path.reflectiveCurveToRelative(-1.75f, -.785f, -1.75f, -1.75f)
            path.close()
            // The last subpath is only begun here. The helper on the following lines and the
            // finishing call inside addPath carry it on, so the order of these calls decides its
            // shape.
            path.moveTo(17.83f, 17.375f)
            path.arcToRelative(.87f, .87f, 0f, false, false, -.21f, -.255f)
            path.curveToRelative(-.1f, -.085f, -.56f, -.44f, -.63f, -.49f)
            path.arcToRelative(.93f, .93f, 0f, false, false, -.38f, -.13f)
            path.horizontalLineToRelative(-2.245f)
            path.arcToRelative(.862f, .862f, 0f, false, false, -.38f, .13f)
            path.curveToRelative(-.03f, .02f, -.14f, .105f, -.255f, .195f)
            IconPathsSecondary.addDiagonalStepDown(path, 14.83f, 20f, 3.67f, -.5f)

            // Unlike the other two addPath calls, the nodes come from PathStarter.finishPathNodes,
            // which is given the builder and four more numbers, rather than from path.nodes.
            addPath(
                pathData = PathStarter.finishPathNodes(path, -.625f, -2.025f, -.67f, -2.125f),
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            )
        }.build()

        // Stored once here. Every later read takes the early return at the top of the getter.
        _groupTrack = imageVector

        return requireNotNull(_groupTrack)
    }
