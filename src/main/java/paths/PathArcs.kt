package paths

import androidx.compose.ui.graphics.vector.PathBuilder

/**
 * Runs of the boxes and bars in the page icons.
 */
object PathArcs {
    /** horizontalLineToRelative(dx), verticalLineToRelative(dy), horizontalLineToRelative(backDx): three sides of a bar. */
    @JvmStatic
    fun arcRightToLeftByOffset(builder: PathBuilder, dx: Float, dy: Float, backDx: Float) {
        builder.horizontalLineToRelative(dx).verticalLineToRelative(dy).horizontalLineToRelative(backDx)
    }
}
