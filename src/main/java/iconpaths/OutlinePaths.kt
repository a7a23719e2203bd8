package iconpaths

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import pathops.PathSegments
import paths.IconPathsPrimary

/** Starts and ends of the map point outlines. */
object OutlinePaths {
    /** A new builder at moveTo(x, y), then lineTo(lineX, lineY). */
    @JvmStatic
    fun startWithLine(x: Float, y: Float, lineX: Float, lineY: Float): PathBuilder =
        IconPathsPrimary.startDiagonalPath(x, y, lineX, lineY)

    /** A new builder at moveTo(x, y), then horizontalLineTo(toX). */
    @JvmStatic
    fun startWithHorizontal(x: Float, y: Float, toX: Float): PathBuilder = PathBuilder().moveTo(x, y).horizontalLineTo(toX)

    /** horizontalLineTo(x), verticalLineTo(y), close; the builder's nodes. */
    @JvmStatic
    fun horizontalVerticalCloseNodes(builder: PathBuilder, x: Float, y: Float): List<PathNode> =
        IconPathsPrimary.closeAt(builder, x, y)

    /** horizontalLineTo(x), close; the builder's nodes. */
    @JvmStatic
    fun horizontalCloseNodes(builder: PathBuilder, x: Float): List<PathNode> = PathSegments.closeWithHorizontalLine(builder, x)
}
