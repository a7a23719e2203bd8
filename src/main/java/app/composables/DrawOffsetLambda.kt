/*
 * Packs small drawing and offset steps into one-argument functions chosen by kind. Kind 0 ignores
 * its receiver and unpacks two floats from the packed long into a rounded IntOffset. The other
 * kinds cast the receiver to a DrawScope, use the long as a packed Color and offset as a dp size,
 * and draw two edge lines and two stroked triangles.
 */
package app.composables

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.garmin.android.apps.ui.patterns.legend.strokeWidth
import kotlin.math.roundToInt

class DrawOffsetLambda(
    val offset: Float,
    val color: Long,
    val kind: Int
) : Function1<Any, Any> {

    /**
     * Takes the same fields with color first; the different Float and Long parameter types keep
     * the two signatures distinct.
     */
    constructor(color: Long, offset: Float, kind: Int) : this(offset, color, kind)

    override fun invoke(receiver: Any): Any {
        return when (kind) {
            // The high 32 bits hold x and the low 32 bits hold y, and offset is subtracted from
            // each before rounding. For example, x 10.6, y 3.2 and offset 0.5 give IntOffset(10,
            // 3).
            0 -> {
                // here the packed value holds an offset's x and y
                val x = IntOffset(
                    (java.lang.Float.intBitsToFloat((color shr 32).toInt()) - offset).roundToInt(),
                    (java.lang.Float.intBitsToFloat((color and 0xFFFFFFFFL).toInt()) - offset).roundToInt()
                )
                x
            }
            // Kinds 1 and 2 are material3's divider lines (horizontal, then vertical): offset is
            // the thickness in dp, drawn centred on the line.
            1 -> {
                val drawScope = receiver as DrawScope
                // For example, 1 dp at density 2 gives 2 px, so the line runs at y = 1 with width
                // 2 and covers rows 0 to 2 along the top edge.
                val thickness = drawScope.run { Dp(offset).toPx() }
                drawScope.drawLine(Color(color.toULong()), Offset(0f, thickness / 2), Offset(drawScope.size.width, thickness / 2), thickness)
            }
            2 -> {
                val drawScope = receiver as DrawScope
                val thickness = drawScope.run { Dp(offset).toPx() }
                // Works like kind 1 but along the left edge, at x = thickness / 2 from top to
                // bottom.
                drawScope.drawLine(Color(color.toULong()), Offset(thickness / 2, 0f), Offset(thickness / 2, drawScope.size.height), thickness)
            }
            3 -> {
                val drawScope = receiver as DrawScope
                val path = Path()
                // Outlines an upward triangle with its apex at the top centre and its base along
                // the bottom edge; offset goes through strokeWidth before it is converted to
                // pixels.
                path.moveTo(drawScope.size.width / 2, 0f)
                path.lineTo(0f, drawScope.size.height)
                path.lineTo(drawScope.size.width, drawScope.size.height)
                path.close()
                drawScope.drawPath(path, Color(color.toULong()), style = Stroke(
                    width = with(drawScope) { strokeWidth(Dp(offset)).toPx() }
                ))
            }
            else -> {
                val drawScope = receiver as DrawScope
                val path = Path()
                // Mirrors kind 3, with the apex at the bottom centre and the base along the top
                // edge.
                path.moveTo(drawScope.size.width / 2, drawScope.size.height)
                path.lineTo(0f, 0f)
                path.lineTo(drawScope.size.width, 0f)
                path.close()
                drawScope.drawPath(path, Color(color.toULong()), style = Stroke(
                    width = with(drawScope) { strokeWidth(Dp(offset)).toPx() }
                ))
            }
        }
    }
}
