/*
 * Turns one callback value into updates of two Compose states: for kind 0 a Boolean check value,
 * for any other kind a String, and in both cases a Boolean validity flag in validState.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.MutableState

/**
 * Reduces boilerplate for setting state used in example files.
 *
 * [kind] selects which callback this instance stands for.
 */
class PairedStateSetter(
    val state: MutableState<*>,
    val validState: MutableState<*>,
    val kind: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val isChecked = value as Boolean
                // Kind 0 only ever sets state to true. Unchecking sets validState to false but
                // leaves state as it was.
                if (isChecked) {
                    (state as MutableState<Boolean>).value = true
                }
                (validState as MutableState<Boolean>).value = isChecked
            }
            else -> {
                val text = value as String
                (state as MutableState<String>).value = text
                (validState as MutableState<Boolean>).value = text.isNotEmpty()
            }
        }
    }

}
