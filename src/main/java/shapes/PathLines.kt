package shapes

import androidx.compose.ui.graphics.vector.PathBuilder

/**
 * Line runs of the sleep icons' letters.
 */
object PathLines {
    /** horizontalLineTo(x), verticalLineToRelative(dy), horizontalLineTo(x2): the Z's bottom bar up to the slash. */
    @JvmStatic
    fun horizontalStepRel(builder: PathBuilder, x: Float, dy: Float, x2: Float) {
        builder.horizontalLineTo(x).verticalLineToRelative(dy).horizontalLineTo(x2)
    }
}
