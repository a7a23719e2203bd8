package shapes

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/*
 * Top-level forms of PathShapes and PathClosers helpers, under the names that some icons import
 * from this package. Each does what the helper of the same name does.
 */

/** moveTo(x, y), then horizontalLineTo(x1), verticalLineTo(y1), horizontalLineTo(x2). */
fun buildStepUp(x: Float, y: Float, x1: Float, y1: Float, x2: Float): PathBuilder = PathShapes.buildStepUp(x, y, x1, y1, x2)

/** The same steps on this builder (a path { } block's own): moveTo(x, y), horizontalLineTo(x1), verticalLineTo(y1), horizontalLineTo(x2). */
fun PathBuilder.buildStepUp(x: Float, y: Float, x1: Float, y1: Float, x2: Float): PathBuilder =
    moveTo(x, y).horizontalLineTo(x1).verticalLineTo(y1).horizontalLineTo(x2)

/** verticalLineTo(y1), horizontalLineTo(x1), verticalLineTo(y2), horizontalLineTo(x2). */
fun drawZigzagRight(builder: PathBuilder, y1: Float, x1: Float, y2: Float, x2: Float) =
    PathShapes.drawZigzagRight(builder, y1, x1, y2, x2)

/** lineTo(x1, y1), verticalLineTo(x2), close: x2 is the y the closing edge runs to. */
fun PathBuilder.diagonalCloseDown(x1: Float, y1: Float, x2: Float) = PathClosers.diagonalCloseDown(this, x1, y1, x2)

/** horizontalLineTo(x1), verticalLineTo(y), horizontalLineTo(x2). */
fun horizontalZigzagAbs(builder: PathBuilder, x1: Float, y: Float, x2: Float) =
    pathops.StepSegments.horizontalVerticalHorizontal(builder, x1, y, x2)

/** verticalLineTo(y1), horizontalLineTo(x), verticalLineTo(y2). */
fun PathBuilder.drawZigzagDown(y1: Float, x: Float, y2: Float) = PathShapes.drawZigzagDown(this, y1, x, y2)

/** lineToRelative(arcStartDx, arcStartDy), horizontalLineToRelative(arcRightDx), verticalLineToRelative(arcRightDy). */
fun PathBuilder.diagonalHorizontalUp(arcStartDx: Float, arcStartDy: Float, arcRightDx: Float, arcRightDy: Float) {
    lineToRelative(arcStartDx, arcStartDy).horizontalLineToRelative(arcRightDx).verticalLineToRelative(arcRightDy)
}

/** lineToRelative(dx, dy), horizontalLineTo(x), close; the builder's nodes. */
fun closedTriangleNodes(builder: PathBuilder, dx: Float, dy: Float, x: Float): List<PathNode> =
    builder.lineToRelative(dx, dy).horizontalLineTo(x).close().nodes

/**
 * TrainerDsbl's step after its line to (14.55, 11); the steps are stated nowhere, so it draws PlaceholderSteps' one
 * solid shape (placeholder: no file states its value).
 */
fun PathBuilder.stepDiagonalAcross(v1: Float, v2: Float, v3: Float, v4: Float): PathBuilder =
    paths.PlaceholderSteps.square(this)
