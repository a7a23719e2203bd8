/*
 * A keyboard action that clears focus without forcing it, then hands the stored text to the submit
 * callback with true. The keyboard scope passed in is never read.
 */
package com.garmin.android.apps.ui.patterns

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ClearFocusOnDoneAction(
    private val focusManager: FocusManager,
    private val onSubmit: (String, Boolean) -> Unit,
    private val text: String,
    private val variant: Int,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        when (variant) {
            0 -> {
                // Focus is cleared before submitting, so the callback runs after the field has
                // been asked to give up focus.
                focusManager.clearFocus(false)
                onSubmit(text, true)
            }
            else -> {
                focusManager.clearFocus(false)
                onSubmit(text, true)
            }
        }
    }

}
