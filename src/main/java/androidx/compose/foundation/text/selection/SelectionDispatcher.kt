@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package androidx.compose.foundation.text.selection

import android.content.Context
import androidx.collection.MutableLongObjectMap
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Single-argument function forwarding three captured values, chosen by [kind]. */
class SelectionDispatcher(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Kinds 0 to 2 each call a fixed target, and every other value, including negatives, goes to
     * the text context menu builder. Kinds 1 and up cast nullably, so null captured values or a null
     * p1 are passed through to the callee; kind 0 needs its map, selection and info.
     */
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The multi-selection layout's middle sub-selection: the whole text of the info, put
            // under its selectable id (the served layout's createSubSelections middle lambda).
            0 -> {
                val selection = third as Selection
                val info = p1 as SelectableInfo
                (second as MutableLongObjectMap<Selection>).put(
                    info.selectableId,
                    if (selection.handlesCrossed) info.makeSingleLayoutSelection(info.textLength, 0)
                    else info.makeSingleLayoutSelection(0, info.textLength)
                )
                Unit
            }
            // The mouse selection's drag handler (the library's private lambda, by reflection).
            1 -> callPrivate(
                "androidx.compose.foundation.text.selection.SelectionGesturesKt", "mouseSelection\$lambda\$2",
                first as MouseSelectionObserver?, second as SelectionAdjustment?, third as Ref.BooleanRef?,
                p1 as PointerInputChange?
            )
            // The legacy text field's context menu (the library's private lambda, by reflection).
            2 -> callPrivate(
                "androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt", "contextMenuBuilder\$lambda\$0",
                first as State<*>?, second as TextFieldSelectionManager?, third as ContextMenuState?,
                p1 as ContextMenuScope?
            )
            // The legacy text field's text context-menu items (the library's private lambda, by reflection).
            else -> callPrivate(
                "androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt",
                "addBasicTextFieldTextContextMenuComponents\$lambda\$0\$3",
                first as TextFieldSelectionManager?, second as CoroutineScope?,
                third as Context?, p1 as TextContextMenuBuilderScope?
            )
        }
    }

    /** A library's private static method (the lambda body the app's build split out), called by reflection. */
    private fun callPrivate(owner: String, name: String, vararg args: Any?): Any? =
        Class.forName(owner).declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }
            .invoke(null, *args)
}
