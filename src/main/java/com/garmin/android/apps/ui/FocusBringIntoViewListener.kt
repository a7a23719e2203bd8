/*
 * Wraps an optional focus callback so that gaining focus also scrolls the element into view.
 */
package com.garmin.android.apps.ui

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FocusBringIntoViewListener(
    private val onFocusChanged: ((FocusState) -> Unit)?,
    private val coroutineScope: CoroutineScope,
    private val bringIntoViewRequester: BringIntoViewRequester,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // The caller's callback runs first, on every focus change.
        onFocusChanged?.invoke(focusState)
        if (focusState.isFocused) {
            // bringIntoView is a suspend call, so it is launched in the supplied scope. It only
            // runs when focus is gained.
            coroutineScope.launch {
                bringIntoViewRequester.bringIntoView()
            }
        }
    }
}
