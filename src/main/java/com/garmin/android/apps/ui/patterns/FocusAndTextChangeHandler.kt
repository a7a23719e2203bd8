/*
 * A single callable serves either as a form field's focus-change handler or as its text-change
 * handler, depending on which constructor built it; the other constructor's fields stay null. In
 * focus mode it compares the incoming FocusState with the remembered focused flag to report gained
 * or lost focus, and scrolls the field into view when focus is gained. In text mode it passes the
 * new TextFieldValue through a length check and the transform callback before reporting and
 * storing it.
 */
package com.garmin.android.apps.ui.patterns

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FocusAndTextChangeHandler : (Any) -> Unit {
    // 0 handles focus changes, 1 handles text changes
    private val mode: Int
    private val maxLength: Int?
    private val callback: ((TextFieldValue) -> TextFieldValue?)?
    private val onChange: ((String) -> Unit)?
    private val state: MutableState<TextFieldValue>?
    private val onFocusEvent: ((Forms.FocusEvent) -> Unit)?
    private val scope: CoroutineScope?
    private val focused: MutableState<Boolean>?
    private val bringIntoViewRequester: BringIntoViewRequester?

    constructor(
        maxLength: Int?,
        callback: (TextFieldValue) -> TextFieldValue?,
        onChange: (String) -> Unit,
        state: MutableState<TextFieldValue>,
    ) {
        mode = 1
        this.maxLength = maxLength
        this.callback = callback
        this.onChange = onChange
        this.state = state
        onFocusEvent = null
        scope = null
        focused = null
        bringIntoViewRequester = null
    }

    constructor(
        onFocusEvent: ((Forms.FocusEvent) -> Unit)?,
        scope: CoroutineScope,
        focused: MutableState<Boolean>,
        bringIntoViewRequester: BringIntoViewRequester,
    ) {
        mode = 0
        this.onFocusEvent = onFocusEvent
        this.scope = scope
        this.focused = focused
        this.bringIntoViewRequester = bringIntoViewRequester
        maxLength = null
        callback = null
        onChange = null
        state = null
    }

    override fun invoke(input: Any) {
        when (mode) {
            0 -> {
                val focusState = input as FocusState
                val focusedState = focused!!
                // Events fire only on a change against the remembered flag, so repeated states
                // with the same isFocused report nothing.
                val gainedFocus = !focusedState.value && focusState.isFocused
                val lostFocus = focusedState.value && !focusState.isFocused
                if (gainedFocus) {
                    onFocusEvent?.invoke(Forms.FocusEvent.OnFocused)
                    val requester = bringIntoViewRequester!!
                    // bringIntoView suspends, so it runs in a coroutine launched on the supplied
                    // scope.
                    scope!!.launch { requester.bringIntoView() }
                } else if (lostFocus) {
                    onFocusEvent?.invoke(Forms.FocusEvent.OnUnfocused)
                }
                // Stored after the checks so the next call compares against this state.
                focusedState.value = focusState.isFocused
            }
            else -> {
                val value = input as TextFieldValue
                // A null maxLength accepts any length. Otherwise the text must be no longer than
                // maxLength and maxLength must be positive: with 5, "hello" passes and "hello!" is
                // dropped, and 0 rejects every edit.
                if (maxLength == null || value.text.length <= maxLength && maxLength > 0) {
                    // A null result from the callback discards the edit, leaving both onChange and
                    // state untouched.
                    callback!!.invoke(value)?.let {
                        onChange!!.invoke(it.text)
                        state!!.value = it
                    }
                }
            }
        }
    }
}
