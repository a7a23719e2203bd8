package paths

import androidx.compose.ui.graphics.vector.PathBuilder

/**
 * The drawing of the path helpers that icons call but whose steps no file states and the icon's geometry does not fix
 * (placeholder: no file states its value). Each such helper draws this one solid shape in place of its steps, and its
 * arguments go unused.
 */
object PlaceholderSteps {
    /**
     * A solid 2-unit square at the current point, as a subpath of its own: it opens with a move by zero and closes
     * back on that point, so the icon's next command goes on from where the helper was called.
     */
    @JvmStatic
    fun square(builder: PathBuilder): PathBuilder =
        builder.moveToRelative(0f, 0f)
            .horizontalLineToRelative(2f)
            .verticalLineToRelative(2f)
            .horizontalLineToRelative(-2f)
            .close()
}
