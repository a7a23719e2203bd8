package paths

import androidx.compose.ui.graphics.vector.PathBuilder

/**
 * Opens a new PathBuilder at a point; the icons keep appending commands to the builder returned.
 */
object PathStarter {
    /** A builder whose first command is moveTo(x, y). */
    @JvmStatic
    fun start(x: Float, y: Float): PathBuilder = PathBuilder().moveTo(x, y)

    @JvmStatic
    fun startAt(x: Float, y: Float): PathBuilder = start(x, y)

    @JvmStatic
    fun startPath(x: Float, y: Float): PathBuilder = start(x, y)

    @JvmStatic
    fun newPath(x: Float, y: Float): PathBuilder = start(x, y)

    @JvmStatic
    fun moveTo(x: Float, y: Float): PathBuilder = start(x, y)

    @JvmStatic
    fun moveToStart(x: Float, y: Float): PathBuilder = start(x, y)

    @JvmStatic
    fun startOn(x: Float, y: Float): PathBuilder = start(x, y)

    /** lineTo(x, y), close, then moveTo(nextX, nextY) for the next subpath. */
    @JvmStatic
    fun closeAndMoveTo(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) {
        builder.lineTo(x, y).close().moveTo(nextX, nextY)
    }

    @JvmStatic
    fun addSegment(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) =
        closeAndMoveTo(builder, x, y, nextX, nextY)

    @JvmStatic
    fun appendSegment(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) =
        closeAndMoveTo(builder, x, y, nextX, nextY)

    @JvmStatic
    fun startSegmentId(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) =
        closeAndMoveTo(builder, x, y, nextX, nextY)

    @JvmStatic
    fun continueFrom(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) =
        closeAndMoveTo(builder, x, y, nextX, nextY)

    @JvmStatic
    fun addLineBack(builder: PathBuilder, x: Float, y: Float, nextX: Float, nextY: Float) =
        closeAndMoveTo(builder, x, y, nextX, nextY)

    /** lineTo(x, y), verticalLineToRelative(dy), close. */
    @JvmStatic
    fun addArcCorner(builder: PathBuilder, x: Float, y: Float, dy: Float) {
        builder.lineTo(x, y).verticalLineToRelative(dy).close()
    }

    /** moveTo(x, y), horizontalLineToRelative(dx), verticalLineToRelative(dy). */
    @JvmStatic
    fun startBookmarkPath(x: Float, y: Float, dx: Float, dy: Float): PathBuilder =
        PathBuilder().moveTo(x, y).horizontalLineToRelative(dx).verticalLineToRelative(dy)
}
