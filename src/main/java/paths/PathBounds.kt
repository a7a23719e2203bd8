package paths

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/**
 * Ends the boxes of the page icons.
 */
object PathBounds {
    /** lineToRelative(dx, dy), lineTo(x, y), close. */
    @JvmStatic
    fun moveBoundedStepTo(builder: PathBuilder, dx: Float, dy: Float, x: Float, y: Float) {
        builder.lineToRelative(dx, dy).lineTo(x, y).close()
    }
}
