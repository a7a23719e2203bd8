package paths

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/*
 * Top-level forms of the icon path helpers: some icons call them on the builder inside apply,
 * others pass the builder first. Each does what the IconPaths and PathShapes helper of the same
 * name does.
 */

/** A builder whose first command is moveTo(x, y). */
fun startPath(x: Float, y: Float): PathBuilder = PathBuilder().moveTo(x, y)

fun start(x: Float, y: Float): PathBuilder = startPath(x, y)

/** moveTo(x1, y1), then lineTo(x2, y2). */
fun startDiagonalPath(x1: Float, y1: Float, x2: Float, y2: Float): PathBuilder =
    IconPathsPrimary.startDiagonalPath(x1, y1, x2, y2)

/*
 * The receiver forms of startPath and startDiagonalPath: inside a path { } block the icons open
 * the block's own builder with them (the forms above would start a second builder that nothing
 * draws). A call with a PathBuilder receiver in scope takes these; other calls keep the forms above.
 */

/** moveTo(x, y) on this builder. */
fun PathBuilder.startPath(x: Float, y: Float): PathBuilder = moveTo(x, y)

/** moveTo(x1, y1), then lineTo(x2, y2), on this builder. */
fun PathBuilder.startDiagonalPath(x1: Float, y1: Float, x2: Float, y2: Float): PathBuilder =
    moveTo(x1, y1).lineTo(x2, y2)

/** lineTo(x, y), verticalLineTo(toY), close; the builder's nodes (ArcPathFinisher.addArcPath). */
fun PathBuilder.finishArcPath(x: Float, y: Float, toY: Float): List<PathNode> = ArcPathFinisher.addArcPath(this, x, y, toY)

/** lineTo(x1, y1), lineTo(x2, y2), close. */
fun PathBuilder.addDiagonalTriangle(x1: Float, y1: Float, x2: Float, y2: Float) =
    IconPathsSecondary.addDiagonalTriangle(this, x1, y1, x2, y2)

/** lineTo(x1, y1), horizontalLineTo(x2), verticalLineTo(y2). */
fun PathBuilder.addDiagonalStep(x1: Float, y1: Float, x2: Float, y2: Float) =
    IconPathsSecondary.addDiagonalStep(this, x1, y1, x2, y2)

/** lineTo(x1, y1), verticalLineTo(x2), horizontalLineTo(y2). */
fun PathBuilder.addDiagonalVerticalCut(x1: Float, y1: Float, x2: Float, y2: Float) =
    IconPathsSecondary.addDiagonalVerticalCut(this, x1, y1, x2, y2)

/** close, moveTo(x1, y1), lineTo(x2, y2). */
fun PathBuilder.addClosedSegment(x1: Float, y1: Float, x2: Float, y2: Float) =
    IconPathsPrimary.addClosedSegment(this, x1, y1, x2, y2)

/** lineTo(x1, y1), close, then moveTo(x2, y2) for the next subpath, as PathStarter.addCut. */
fun PathBuilder.addCut(x1: Float, y1: Float, x2: Float, y2: Float) = PathStarter.addCut(this, x1, y1, x2, y2)

/** lineTo(x1, y1), the subpath start, close, then moveTo(x2, y2) for the next subpath. */
fun PathBuilder.addStarterCut(x1: Float, y1: Float, x2: Float, y2: Float) {
    lineTo(x1, y1)
    close()
    moveTo(x2, y2)
}

/** lineTo(x1, y1), lineTo(x2, y2), close; returns the nodes. */
fun closeTriangle(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float): List<PathNode> =
    IconPathsPrimary.closeTriangle(builder, x1, y1, x2, y2)

/** verticalLineTo(y), close; returns the nodes. */
fun closeVerticalLine(builder: PathBuilder, y: Float): List<PathNode> = IconPathsSecondary.closeVerticalLine(builder, y)

@JvmName("closeVerticalLineOn")
fun PathBuilder.closeVerticalLine(y: Float): List<PathNode> = IconPathsSecondary.closeVerticalLine(this, y)

/** horizontalLineTo(x), close; returns the nodes. */
fun PathBuilder.closeHorizontalSquare(x: Float): List<PathNode> = IconPathsPrimary.closeHorizontalSquare(this, x)

/** verticalLineTo(y), close, moveTo(x, nextY). */
fun restartVerticalClose(builder: PathBuilder, y: Float, x: Float, nextY: Float) =
    PathShapes.restartVerticalClose(builder, y, x, nextY)

/** horizontalLineToRelative(dx), close, moveTo(x, y). */
fun restartHorizontalRelativePath(builder: PathBuilder, dx: Float, x: Float, y: Float) =
    PathShapes.restartHorizontalRelativePath(builder, dx, x, y)

@JvmName("closeTriangleOn")
fun PathBuilder.closeTriangle(x1: Float, y1: Float, x2: Float, y2: Float): List<PathNode> =
    IconPathsPrimary.closeTriangle(this, x1, y1, x2, y2)

/** lineTo(x, y), the subpath start, then close; returns the nodes. */
fun PathBuilder.nodesFrom(x: Float, y: Float): List<PathNode> = lineTo(x, y).close().nodes

/** lineTo(x, y), close; the builder's nodes. */
fun PathBuilder.toPathNodes(x: Float, y: Float): List<PathNode> = nodesFrom(x, y)

/** verticalLineTo(y), close, then a new subpath: moveTo(x, y1), horizontalLineTo(x2). */
fun PathBuilder.addVerticalCutout(y: Float, x: Float, y1: Float, x2: Float) = IconPathsPrimary.addVerticalCutout(this, y, x, y1, x2)

/** horizontalLineTo(x), close, then moveTo(nextX, nextY). */
fun PathBuilder.addHorizontalClosedSegment(x: Float, nextX: Float, nextY: Float) {
    horizontalLineTo(x)
    close()
    moveTo(nextX, nextY)
}

/** verticalLineTo(y), close, moveTo(x, nextY). */
@JvmName("restartVerticalCloseOn")
fun PathBuilder.restartVerticalClose(y: Float, x: Float, nextY: Float) = PathShapes.restartVerticalClose(this, y, x, nextY)

/** lineTo(x, y), the subpath start, close, then moveTo(nextX, nextY). */
fun PathBuilder.traceStepCut(x: Float, y: Float, nextX: Float, nextY: Float) = addStarterCut(x, y, nextX, nextY)

/**
 * TrainerDsbl's step after its relative arc (4.05, 1.7); the steps are stated nowhere, so it draws PlaceholderSteps'
 * one solid shape (placeholder: no file states its value).
 */
fun PathBuilder.finishArc(v1: Float, v2: Float, v3: Float, v4: Float): PathBuilder = PlaceholderSteps.square(this)
