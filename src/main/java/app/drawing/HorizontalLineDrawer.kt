/*
 * Draws a 2 dp line through the middle of the drawing area, running across it when horizontal is
 * true and top to bottom otherwise; being a (DrawScope) -> Unit, it can be handed wherever a draw
 * lambda is expected.
 */
package app.drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class HorizontalLineDrawer(
    private val color: Color,
    private val horizontal: Boolean
) : (DrawScope) -> Unit {

    override operator fun invoke(scope: DrawScope) {
        // For a 100 by 40 area, horizontal gives (0, 20) to (100, 20) and vertical gives (50, 0)
        // to (50, 40).
        val start = if (horizontal) {
            Offset(0.0f, scope.size.height / 2)
        } else {
            Offset(scope.size.width / 2, 0.0f)
        }
        val end = if (horizontal) {
            Offset(scope.size.width, scope.size.height / 2)
        } else {
            Offset(scope.size.width / 2, scope.size.height)
        }
        // The stroke width is converted to pixels with the scope's own density.
        scope.drawLine(color, start, end, strokeWidth = scope.run { 2.dp.toPx() })
    }
}
