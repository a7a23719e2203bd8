/*
 * Builds a 24 by 24 vector icon from four black-filled paths, a crossbar, a base, a centre support
 * and a bar, on first access, and caches it in a private file-level variable. Each path comes from
 * its own private function. That function starts a path with a shared helper, extends it with more
 * helper or builder calls, and returns the node list that addPath takes.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathStarter
import shapes.PathShapes
import app.icons.paths.VectorPathShapes

@Suppress("UnusedReceiverParameter", "ObjectPropertyName", "ObjectPropertyNaming")
val FeaturesGroup.StrengthSmithMachine: ImageVector
    get() {
        // Returns the cached icon when present; the four path functions run only while the cache
        // is null.
        _strengthSmithMachine?.let { return it }

        val builder =
            ImageVector.Builder(
                name = "StrengthSmithMachine",
                defaultWidth = 24f.dp,
                defaultHeight = 24f.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = true,
            )

        // All four paths share one opaque black fill, so the order they are added in does not
        // change how overlaps look.
        builder
            .addPath(
                pathData = drawCrossbar(),
                fill = SolidColor(Color(0xFF000000)),
            )
            .addPath(
                pathData = drawBase(),
                fill = SolidColor(Color(0xFF000000)),
            )
            .addPath(
                pathData = drawCenterSupport(),
                fill = SolidColor(Color(0xFF000000)),
            )
            .addPath(
                pathData = drawBar(),
                fill = SolidColor(Color(0xFF000000)),
            )

        return builder.build().also { _strengthSmithMachine = it }
    }

@Suppress("MagicNumber")
private fun drawCrossbar(): List<PathNode> {
    val path = VectorPathShapes.newPathMoveHLineTo(6.5f, 2.75f, 17.5f, 17.5f, 5.75f)
    VectorPathShapes.traceHVHV(path, 16f, 4.25f, 8f, 5.75f)
    // Closes at (6.5, 2.75), the same pair passed first to newPathMoveHLineTo.
    return IconPathsPrimary.closeAt(path, 6.5f, 2.75f)
}

@Suppress("MagicNumber")
private fun drawBase(): List<PathNode> {
    val path = PathShapes.buildStepUp(4.5f, 5.75f, 3f, 7f, 2f)
    PathShapes.drawZigzagRight(path, 10f, 3f, 11.25f, 4.5f)
    PathShapes.drawZigzagRight(path, 9.25f, 6.125f, 10f, 8.375f)
    PathShapes.drawZigzagRight(path, 9.25f, 15.625f, 10f, 17.875f)
    PathShapes.drawZigzagRight(path, 9.25f, 19.5f, 11.25f, 21f)
    PathShapes.drawZigzagRight(path, 10f, 22f, 7f, 21f)
    PathShapes.drawZigzagRight(path, 5.75f, 19.5f, 7.75f, 17.875f)
    PathShapes.drawZigzagRight(path, 7f, 15.625f, 7.75f, 8.375f)
    PathShapes.drawZigzagRight(path, 7f, 6.125f, 7.75f, 4.5f)
    return IconPathsSecondary.close(path, 5.75f)
}

@Suppress("MagicNumber")
private fun drawCenterSupport(): List<PathNode> {
    val path = PathShapes.buildStepUp(6.5f, 11.25f, 8f, 20.25f, 11.5f)
    PathShapes.drawZigzagDown(path, 18.75f, 9.5f, 18.25f)
    // This curve, the line to x 13.5 and the next curve round off a raised span at y 17.25.
    // Control points 0.5523 from each corner (10.5 - 9.9477) give quarter arcs of radius 1, from x
    // 9.5 up to 10.5 and from 13.5 down to 14.5.
    path.curveTo(9.5f, 17.6977f, 9.9477f, 17.25f, 10.5f, 17.25f)
    path.horizontalLineTo(13.5f)
    path.curveTo(14.0523f, 17.25f, 14.5f, 17.6977f, 14.5f, 18.25f)
    PathShapes.drawZigzagRight(path, 18.75f, 12.5f, 20.25f, 16f)
    PathShapes.drawZigzagRight(path, 11.25f, 17.5f, 13.25f, 19f)
    PathShapes.drawZigzagRight(path, 14.25f, 17.5f, 16.25f, 19f)
    PathShapes.drawZigzagDown(path, 17.25f, 17.5f, 20.25f)
    IconPathsSecondary.addDiagonalVerticalCut(path, 18.25f, 20.75f, 21.25f, 5.75f)
    a_2.s(path, 20.75f, 6.5f, 20.25f, 17.25f)
    VectorPathShapes.traceHVHV(path, 5f, 16.25f, 6.5f, 14.25f)
    path.horizontalLineTo(5f)
    path.verticalLineTo(13.25f)
    path.horizontalLineTo(6.5f)
    // The last explicit segment ends at x 6.5, y 11.25, the pair passed first to buildStepUp, just
    // before close.
    path.verticalLineTo(11.25f)
    path.close()
    return path.nodes
}

@Suppress("MagicNumber")
private fun drawBar(): List<PathNode> {
    val path = PathStarter.start(10f, 13.75f)
    // The two curves form a half circle of radius 2 around (12, 13.75), rising from (10, 13.75) to
    // (12, 11.75) and back down to (14, 13.75); each 1.1046 offset is 0.5523 times that radius.
    path.curveTo(10f, 12.6454f, 10.8954f, 11.75f, 12f, 11.75f)
    path.curveTo(13.1046f, 11.75f, 14f, 12.6454f, 14f, 13.75f)
    return PathShapes.drawClosedPath(path, 16.25f, 10f, 13.75f)
}

// Cached after the first build.
private var _strengthSmithMachine: ImageVector? = null
