package paths

import androidx.compose.ui.graphics.vector.PathBuilder

/**
 * Runs of the sleep icons' letters.
 */
object PathCommands {
    /** lineTo(x, y), horizontalLineToRelative(dx): the Z's left end and top edge back to its start. */
    @JvmStatic
    fun addCommands(builder: PathBuilder, x: Float, y: Float, dx: Float) {
        builder.lineTo(x, y).horizontalLineToRelative(dx)
    }
}
