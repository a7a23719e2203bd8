package shapes

import androidx.compose.ui.graphics.vector.PathBuilder
import pathops.StepSegments

/** Axis-aligned zigzags of the icon outlines. */
object ZigzagShapes {
    /** A new builder at moveTo(x, y), then verticalLineTo(y1), horizontalLineTo(x1), verticalLineTo(y2). */
    @JvmStatic
    fun buildZigzagPath(x: Float, y: Float, y1: Float, x1: Float, y2: Float): PathBuilder =
        PathShapes.buildZigzagPath(x, y, y1, x1, y2)

    /** horizontalLineTo(x1), verticalLineTo(y), horizontalLineTo(x2). */
    @JvmStatic
    fun horizontalZigzagAbs(builder: PathBuilder, x1: Float, y: Float, x2: Float) =
        StepSegments.horizontalVerticalHorizontal(builder, x1, y, x2)

    /**
     * lineToRelative(dx, dy), verticalLineTo(y), horizontalLineTo(x): ColdWarning's snowflake
     * leaves its upper branch for the bar's right edge (14.252), runs up to the bar's top (3.5) and
     * across to its left edge (13); the bar's bottom, 17 lower at 20.5, mirrors the top about the
     * flake's centre line y 12.
     */
    @JvmStatic
    fun drawLineRelStep(builder: PathBuilder, dx: Float, dy: Float, y: Float, x: Float) {
        builder.lineToRelative(dx, dy).verticalLineTo(y).horizontalLineTo(x)
    }
}
