package iconpaths

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/** The slanted legs and bars of the map point icons: a line and a horizontal run on each side. */
object LegPaths {
    /** A new builder at moveTo(x, y), then lineTo(lineX, lineY), horizontalLineTo(toX). */
    @JvmStatic
    fun startWithLineAndHorizontal(x: Float, y: Float, lineX: Float, lineY: Float, toX: Float): PathBuilder =
        PathBuilder().moveTo(x, y).lineTo(lineX, lineY).horizontalLineTo(toX)

    /** lineTo(lineX, lineY), horizontalLineTo(toX), close; the builder's nodes. */
    @JvmStatic
    fun lineHorizontalCloseNodes(builder: PathBuilder, lineX: Float, lineY: Float, toX: Float): List<PathNode> =
        builder.lineTo(lineX, lineY).horizontalLineTo(toX).close().nodes
}
