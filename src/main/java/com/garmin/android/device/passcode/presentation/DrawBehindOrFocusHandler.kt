package com.garmin.android.device.passcode.presentation

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.SoftwareKeyboardController

// kind 0 forwards a drawBehind call to the wrapped draw block; any other kind shows the keyboard on focus.
class DrawBehindOrFocusHandler(
    private val target: Any?,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Other kinds expect a FocusState; a null controller shows nothing.
        when (kind) {
            0 -> {
                // Kind 0 must wrap a (DrawScope) -> Unit and receive a DrawScope, or the casts
                // throw.
                @Suppress("UNCHECKED_CAST")
                (target as (DrawScope) -> Unit).invoke(value as DrawScope)
            }
            else -> if ((value as FocusState).isFocused) (target as SoftwareKeyboardController?)?.show()
        }
    }
}
