/*
 * Reduces four-sided pixel padding to the two edges along one scroll axis.
 */
package sh.calvin.reorderable

internal data class CollectionScrollPadding(
    val start: Float,
    val end: Float
) {
    companion object {
        fun create(
            orientation: androidx.compose.foundation.gestures.Orientation,
            padding: AbsolutePixelPadding,
            compatibility: Boolean
        ): CollectionScrollPadding {
            // Vertical takes top and bottom, horizontal takes start and end, and the other pair is
            // dropped.
            val regular = when (orientation) {
                androidx.compose.foundation.gestures.Orientation.Vertical -> {
                    val start = padding.top
                    val end = padding.bottom
                    CollectionScrollPadding(start, end)
                }
                androidx.compose.foundation.gestures.Orientation.Horizontal -> {
                    val start = padding.start
                    val end = padding.end
                    CollectionScrollPadding(start, end)
                }
            }
            // Compatibility swaps the pair, so vertical with top 10 and bottom 20 gives start 20
            // and end 10 instead of start 10 and end 20.
            return when (compatibility) {
                true -> CollectionScrollPadding(regular.end, regular.start)
                false -> regular
            }
        }
    }
}
