/*
 * Clears keyboard focus when a keyboard action fires. Only kind 0 forces the clear; the other
 * kinds use clearFocus's default.
 */
package app.compose.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

// KeyboardActions lambdas that only clear focus; [kind] picks the variant.
class KeyboardActionHandler(
    val focusManager: FocusManager,
    val kind: Int,
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        when (kind) {
            // Forcing clears focus even when the focused element would otherwise keep it.
            0 -> focusManager.clearFocus(true)
            1 -> focusManager.clearFocus()
            2 -> focusManager.clearFocus()
            3 -> focusManager.clearFocus()
            else -> focusManager.clearFocus()
        }
    }
}
