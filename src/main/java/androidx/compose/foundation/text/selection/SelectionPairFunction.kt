@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.text.selection

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.Ref

/** Two-argument function over a captured value, chosen by [kind]. */
class SelectionPairFunction(@JvmField val target: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Kind 0 passes the captured LongRef along with the change and offset. Every other kind passes
     * two selectables with the captured coordinates. All casts are nullable.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // The touch-slop callback: consume the change and keep the overslop.
            0 -> {
                (p1 as PointerInputChange?)!!.consume()
                (target as Ref.LongRef?)!!.element = (p2 as Offset?)!!.packedValue
                Unit
            }
            // SelectionRegistrarImpl.sort's comparator: selectables in a row by x, else by y.
            else -> {
                val container = target as LayoutCoordinates?
                val coordinatesA = (p1 as Selectable?)!!.getLayoutCoordinates()
                val coordinatesB = (p2 as Selectable?)!!.getLayoutCoordinates()
                val startA = if (coordinatesA != null) container!!.localPositionOf(coordinatesA, Offset.Zero) else Offset.Zero
                val endA = if (coordinatesA != null) {
                    Offset(startA.x + coordinatesA.size.width, startA.y + coordinatesA.size.height)
                } else Offset.Zero
                val startB = if (coordinatesB != null) container!!.localPositionOf(coordinatesB, Offset.Zero) else Offset.Zero
                val endB = if (coordinatesB != null) {
                    Offset(startB.x + coordinatesB.size.width, startB.y + coordinatesB.size.height)
                } else Offset.Zero
                if (inARow(startA, endA, startB, endB)) compareValues(startA.x, startB.x)
                else compareValues(startA.y, startB.y)
            }
        }
    }
}
