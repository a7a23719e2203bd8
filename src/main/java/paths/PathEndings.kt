package paths

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/** Ends the current subpath and returns the builder's nodes. */
object PathEndings {
    /** horizontalLineTo(x), lineTo(lineX, lineY), close. */
    @JvmStatic
    fun nodesHorizontalLineClosed(builder: PathBuilder, x: Float, lineX: Float, lineY: Float): List<PathNode> =
        PathClosers.nodesHorizontalLineClosed(builder, x, lineX, lineY)

    /**
     * MapPoiCovey's left outline end: the steps are stated nowhere, so it draws PlaceholderSteps' one solid shape
     * (which closes) and returns the builder's nodes (placeholder: no file states its value).
     */
    @JvmStatic
    fun finishAndGetNodes(builder: PathBuilder, v1: Float, v2: Float, v3: Float): List<PathNode> =
        PlaceholderSteps.square(builder).nodes
}
