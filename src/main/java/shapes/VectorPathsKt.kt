package shapes

import androidx.compose.ui.graphics.vector.PathBuilder

/** The closing run of PathClosers under the name some icons import, and a two-step relative run. */
object VectorPathsKt {
    /** lineTo(x, y), verticalLineTo(toY), close. */
    @JvmStatic
    fun diagonalCloseDown(builder: PathBuilder, x: Float, y: Float, toY: Float) = PathClosers.diagonalCloseDown(builder, x, y, toY)

    /**
     * lineToRelative(dx1, dy1), lineToRelative(dx2, dy2), leaving the subpath open: PhoneControlsOff's
     * slash runs (-3.045, 2.5) and (-0.449, -2.85) from (18.52, 11) to (15.026, 10.65), where its
     * next runs lead back to the subpath start (14.427, 16.1); the handset's top returns to its
     * start (16.274, 6.35) by (1.497, 1.25) and (-0.65, 0.6).
     */
    @JvmStatic
    fun addRelativeSegments(builder: PathBuilder, dx1: Float, dy1: Float, dx2: Float, dy2: Float) {
        builder.lineToRelative(dx1, dy1).lineToRelative(dx2, dy2)
    }
}
