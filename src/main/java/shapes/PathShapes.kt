package shapes

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/**
 * Builders for the axis-aligned runs of the icon outlines; every coordinate is absolute.
 */
object PathShapes {
    /** moveTo(x, y), then horizontalLineTo(x1), verticalLineTo(y1), horizontalLineTo(x2). */
    @JvmStatic
    fun buildStepUp(x: Float, y: Float, x1: Float, y1: Float, x2: Float): PathBuilder =
        PathBuilder().moveTo(x, y).horizontalLineTo(x1).verticalLineTo(y1).horizontalLineTo(x2)

    /** moveTo(x, y), then verticalLineTo(y1), horizontalLineTo(x1), verticalLineTo(y2). */
    @JvmStatic
    fun buildZigzagPath(x: Float, y: Float, y1: Float, x1: Float, y2: Float): PathBuilder =
        PathBuilder().moveTo(x, y).verticalLineTo(y1).horizontalLineTo(x1).verticalLineTo(y2)

    /** verticalLineTo(y1), horizontalLineTo(x1), verticalLineTo(y2), horizontalLineTo(x2). */
    @JvmStatic
    fun drawZigzagRight(builder: PathBuilder, y1: Float, x1: Float, y2: Float, x2: Float) {
        builder.verticalLineTo(y1).horizontalLineTo(x1).verticalLineTo(y2).horizontalLineTo(x2)
    }

    /** verticalLineTo(y1), horizontalLineTo(x), verticalLineTo(y2). */
    @JvmStatic
    fun drawZigzagDown(builder: PathBuilder, y1: Float, x: Float, y2: Float) {
        builder.verticalLineTo(y1).horizontalLineTo(x).verticalLineTo(y2)
    }

    /** moveTo(x, y), verticalLineTo(y1), horizontalLineTo(x1). */
    @JvmStatic
    fun buildCornerDown(x: Float, y: Float, y1: Float, x1: Float): PathBuilder =
        PathBuilder().moveTo(x, y).verticalLineTo(y1).horizontalLineTo(x1)

    /** verticalLineTo(y1), horizontalLineTo(x), verticalLineTo(y2), close. */
    @JvmStatic
    fun buildClosedTriangleNodes(builder: PathBuilder, y1: Float, x: Float, y2: Float): List<PathNode> =
        builder.verticalLineTo(y1).horizontalLineTo(x).verticalLineTo(y2).close().nodes

    /** lineTo(x, y), verticalLineTo(y1), horizontalLineTo(x1). */
    @JvmStatic
    fun addHorizontalStep(builder: PathBuilder, x: Float, y: Float, y1: Float, x1: Float) {
        builder.lineTo(x, y).verticalLineTo(y1).horizontalLineTo(x1)
    }

    /** lineTo(x1, y1), lineTo(x2, y2). */
    @JvmStatic
    fun drawCornerStep(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
        builder.lineTo(x1, y1).lineTo(x2, y2)
    }

    /** moveTo(x, y), lineTo(lineX, lineY), horizontalLineTo(toX). */
    @JvmStatic
    fun startShape(x: Float, y: Float, lineX: Float, lineY: Float, toX: Float): PathBuilder =
        PathBuilder().moveTo(x, y).lineTo(lineX, lineY).horizontalLineTo(toX)

    /** moveTo(x, y), verticalLineTo(y1), horizontalLineTo(x1). */
    @JvmStatic
    fun startVerticalHorizontal(x: Float, y: Float, y1: Float, x1: Float): PathBuilder = buildCornerDown(x, y, y1, x1)

    /** moveTo(x, y), verticalLineTo(y1), horizontalLineTo(x1), verticalLineTo(y2). */
    @JvmStatic
    fun startStep(x: Float, y: Float, y1: Float, x1: Float, y2: Float): PathBuilder = buildZigzagPath(x, y, y1, x1, y2)

    /** verticalLineTo(y1), horizontalLineTo(x), verticalLineTo(y2). */
    @JvmStatic
    fun addStep(builder: PathBuilder, y1: Float, x: Float, y2: Float) = drawZigzagDown(builder, y1, x, y2)

    /** verticalLineTo(y), then a new subpath: moveTo(x, y1), verticalLineTo(y2). */
    @JvmStatic
    fun drawMovedStep(builder: PathBuilder, y: Float, x: Float, y1: Float, y2: Float) {
        builder.verticalLineTo(y).moveTo(x, y1).verticalLineTo(y2)
    }

    /** horizontalLineTo(x), verticalLineTo(y), horizontalLineTo(x2), close. */
    @JvmStatic
    fun buildClosedTriangle(builder: PathBuilder, x: Float, y: Float, x2: Float): List<PathNode> =
        builder.horizontalLineTo(x).verticalLineTo(y).horizontalLineTo(x2).close().nodes

    @JvmStatic
    fun arrowHead(builder: PathBuilder, x: Float, y: Float, x2: Float): List<PathNode> = buildClosedTriangle(builder, x, y, x2)

    @JvmStatic
    fun forEndTri(builder: PathBuilder, x: Float, y: Float, x2: Float): List<PathNode> = buildClosedTriangle(builder, x, y, x2)

    /** moveTo(x, y), horizontalLineTo(x1), verticalLineTo(y1), horizontalLineTo(x2). */
    @JvmStatic
    fun buildVerticalLineThicknessPath(x: Float, y: Float, x1: Float, y1: Float, x2: Float): PathBuilder =
        buildStepUp(x, y, x1, y1, x2)

    @JvmStatic
    fun addZigzagRightSegment(builder: PathBuilder, y1: Float, x1: Float, y2: Float, x2: Float) =
        drawZigzagRight(builder, y1, x1, y2, x2)

    /** verticalLineTo(y), lineTo(x1, y1), horizontalLineTo(x2). */
    @JvmStatic
    fun drawSlopeDown(builder: PathBuilder, y: Float, x1: Float, y1: Float, x2: Float) {
        builder.verticalLineTo(y).lineTo(x1, y1).horizontalLineTo(x2)
    }

    /** moveTo(x, y), horizontalLineTo(x1), verticalLineTo(y1), horizontalLineTo(x2). */
    @JvmStatic
    fun startLinePath(x: Float, y: Float, x1: Float, y1: Float, x2: Float): PathBuilder = buildStepUp(x, y, x1, y1, x2)

    /** verticalLineTo(y), then a new subpath: moveTo(x, y1), verticalLineTo(y2). */
    @JvmStatic
    fun addLineSegments(builder: PathBuilder, y: Float, x: Float, y1: Float, y2: Float) = drawMovedStep(builder, y, x, y1, y2)

    /** horizontalLineTo(x), verticalLineTo(y), horizontalLineTo(x2), close. */
    @JvmStatic
    fun closePathNodes(builder: PathBuilder, x: Float, y: Float, x2: Float): List<PathNode> = buildClosedTriangle(builder, x, y, x2)

    /** horizontalLineTo(x), lineTo(x1, y1), horizontalLineTo(x2). */
    @JvmStatic
    fun addEdges(builder: PathBuilder, x: Float, x1: Float, y1: Float, x2: Float) {
        builder.horizontalLineTo(x).lineTo(x1, y1).horizontalLineTo(x2)
    }

    /** verticalLineTo(y1), horizontalLineTo(x), verticalLineTo(y2), close; returns the nodes. */
    @JvmStatic
    fun drawClosedPath(builder: PathBuilder, y1: Float, x: Float, y2: Float): List<PathNode> =
        buildClosedTriangleNodes(builder, y1, x, y2)

    /** moveTo(x, y), verticalLineTo(toY), horizontalLineTo(toX). */
    @JvmStatic
    fun startPath(x: Float, y: Float, toY: Float, toX: Float): PathBuilder =
        PathBuilder().moveTo(x, y).verticalLineTo(toY).horizontalLineTo(toX)

    /** moveTo(x, y), horizontalLineTo(x1), verticalLineTo(y1), horizontalLineTo(x2). */
    @JvmStatic
    fun startPath(x: Float, y: Float, x1: Float, y1: Float, x2: Float): PathBuilder = startBox(x, y, x1, y1, x2)

    @JvmStatic
    fun addStraightEdges(builder: PathBuilder, x: Float, x1: Float, y1: Float, x2: Float) = addEdges(builder, x, x1, y1, x2)

    @JvmStatic
    fun addAxisLines(builder: PathBuilder, y1: Float, x: Float, y2: Float) = drawZigzagDown(builder, y1, x, y2)

    @JvmStatic
    fun addAxisSteps(builder: PathBuilder, y1: Float, x1: Float, y2: Float, x2: Float) = drawZigzagRight(builder, y1, x1, y2, x2)

    /** horizontalLineTo(x), lineTo(lineX, lineY), horizontalLineTo(toX). */
    @JvmStatic
    fun drawHorizontalStep(builder: PathBuilder, x: Float, lineX: Float, lineY: Float, toX: Float) =
        pathshapes.ShapeStarts.appendStepsWithLine(builder, x, lineX, lineY, toX)

    /** moveTo(x, y), horizontalLineTo(x1), verticalLineTo(y1), horizontalLineTo(x2): three sides of a box. */
    @JvmStatic
    fun startBox(x: Float, y: Float, x1: Float, y1: Float, x2: Float): PathBuilder = buildStepUp(x, y, x1, y1, x2)

    /** The bars of the tornado icons open like startBox: moveTo(x, y), then three sides of the bar. */
    @JvmStatic
    fun stepUpTo(x: Float, y: Float, x1: Float, y1: Float, x2: Float): PathBuilder = startBox(x, y, x1, y1, x2)

    /** lineTo(x1, y1), lineTo(x2, y2): a corner of two straight edges. The first point is given y first. */
    @JvmStatic
    fun cornerStep(builder: PathBuilder, y1: Float, x1: Float, x2: Float, y2: Float) =
        drawCornerStep(builder, x1, y1, x2, y2)

    /** verticalLineTo(y1), horizontalLineTo(x), verticalLineTo(y2): the pole under Discgolf's basket. */
    @JvmStatic
    fun extendPath(builder: PathBuilder, y1: Float, x: Float, y2: Float) = drawZigzagDown(builder, y1, x, y2)

    /** horizontalLineTo(x), lineTo(lineX, lineY), verticalLineTo(y). */
    @JvmStatic
    fun drawStepDown(builder: PathBuilder, x: Float, lineX: Float, lineY: Float, y: Float) {
        builder.horizontalLineTo(x).lineTo(lineX, lineY).verticalLineTo(y)
    }

    /**
     * RunVirtualtrainer's step after IconPathsSecondary.appendPoints; the steps are stated nowhere, so it draws
     * PlaceholderSteps' one solid shape (placeholder: no file states its value).
     */
    @JvmStatic
    fun appendShape(builder: PathBuilder, v1: Float, v2: Float, v3: Float, v4: Float) {
        paths.PlaceholderSteps.square(builder)
    }

    /**
     * VirbOff's step after its relative line (-2.75, 2.4): the steps are stated nowhere, so it draws PlaceholderSteps'
     * one solid shape (placeholder: no file states its value).
     */
    @JvmStatic
    fun addLines(builder: PathBuilder, v1: Float, v2: Float, v3: Float, v4: Float) {
        paths.PlaceholderSteps.square(builder)
    }
}
