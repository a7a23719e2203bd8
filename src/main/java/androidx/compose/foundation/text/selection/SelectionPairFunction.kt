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
            0 -> `SelectionGesturesKt$touchSelectionSubsequentPress$downResolution$1`.e(
                target as Ref.LongRef?, p1 as PointerInputChange?, p2 as Offset?
            )
            else -> SelectionRegistrarImpl.a(target as LayoutCoordinates?, p1 as Selectable?, p2 as Selectable?)
        }
    }
}
