package shapes

import androidx.compose.ui.graphics.vector.PathBuilder
import paths.PlaceholderSteps

/**
 * MapPoiCovey's path helpers of this name. Their steps are stated nowhere, so each draws PlaceholderSteps' one solid
 * shape (placeholder: no file states its value).
 */
object ShapePaths {
    /**
     * MapPoiCovey's step after its curve to (18.2518, 7.5647): the steps are stated nowhere, so it draws
     * PlaceholderSteps' one solid shape (placeholder: no file states its value).
     */
    @JvmStatic
    fun addSegment(builder: PathBuilder, v1: Float, v2: Float, v3: Float) {
        PlaceholderSteps.square(builder)
    }

    /**
     * MapPoiCovey's base outline: opens at (x, y), as the tree's other start helpers do; the steps after the move are
     * stated nowhere, so it draws PlaceholderSteps' one solid shape there (placeholder: no file states its value).
     */
    @JvmStatic
    fun startShape(x: Float, y: Float, v1: Float, v2: Float, v3: Float): PathBuilder =
        PlaceholderSteps.square(PathBuilder().moveTo(x, y))
}
