package pathextras

import androidx.compose.ui.graphics.vector.PathBuilder

/** Steps between subpaths. */
object ExtraSegments {
    /** horizontalLineTo(x), close, moveTo(nextX, nextY), then horizontalLineTo(toX). */
    @JvmStatic
    fun horizontalCloseMoveHorizontal(builder: PathBuilder, x: Float, nextX: Float, nextY: Float, toX: Float) {
        builder.horizontalLineTo(x).close().moveTo(nextX, nextY).horizontalLineTo(toX)
    }

    /** horizontalLineTo(x), verticalLineTo(y), lineTo(lineX, lineY). */
    @JvmStatic
    fun appendCorner(builder: PathBuilder, x: Float, y: Float, lineX: Float, lineY: Float) {
        builder.horizontalLineTo(x).verticalLineTo(y).lineTo(lineX, lineY)
    }
}
