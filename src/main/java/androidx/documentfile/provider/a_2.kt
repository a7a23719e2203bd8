package androidx.documentfile.provider

import androidx.compose.ui.graphics.vector.PathBuilder

/**
 * Path helper that some icon vectors import under this name (not part of androidx.documentfile):
 * opens a subpath with a relative line, and appends two absolute lines.
 */
object a_2 {
    /** moveTo(x, y), then lineToRelative(dx, dy). */
    @JvmStatic
    fun c(x: Float, y: Float, dx: Float, dy: Float): PathBuilder = PathBuilder().moveTo(x, y).lineToRelative(dx, dy)

    /** lineTo(x1, y1), then lineTo(x2, y2). */
    @JvmStatic
    fun s(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
        builder.lineTo(x1, y1).lineTo(x2, y2)
    }
}
