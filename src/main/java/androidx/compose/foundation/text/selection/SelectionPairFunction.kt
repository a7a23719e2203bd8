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
            // The touch selection's second-press drag handler (the library's private lambda, by reflection).
            0 -> callPrivate(
                "androidx.compose.foundation.text.selection.SelectionGesturesKt\$touchSelectionSubsequentPress\$downResolution\$1",
                "invokeSuspend\$lambda\$0",
                target as Ref.LongRef?, p1 as PointerInputChange?, p2 as Offset?
            )
            // The registrar's selectable order (the library's private lambda, by reflection).
            else -> callPrivate(
                "androidx.compose.foundation.text.selection.SelectionRegistrarImpl", "sort\$lambda\$1",
                target as LayoutCoordinates?, p1 as Selectable?, p2 as Selectable?
            )
        }
    }

    /** A library's private static method (the lambda body the app's build split out), called by reflection. */
    private fun callPrivate(owner: String, name: String, vararg args: Any?): Any? =
        Class.forName(owner).declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }
            .invoke(null, *args)
}
