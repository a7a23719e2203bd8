package sh.calvin.reorderable

/**
 * Padding in absolute pixels for each side.
 */
internal data class AbsolutePixelPadding(
    val start: Float,
    val end: Float,
    val top: Float,
    val bottom: Float,
)
