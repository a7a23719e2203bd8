package com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

// Every type hides the keyboard and clears the focus the same way
class KeyboardActionsHandler(
    val keyboardController: SoftwareKeyboardController?,
    val focusManager: FocusManager,
    val type: Int
) : Function1<KeyboardActionScope, Unit> {
    /**
     * The type is never read here. A null controller skips hiding the keyboard, but focus is still
     * cleared.
     */
    override fun invoke(keyboardScope: KeyboardActionScope) {
        keyboardController?.hide()
        focusManager.clearFocus()
    }
}
