/*
 * Routes a single callback value into one Compose state, and the integer kind picks how that value
 * is converted. Most kinds store the value as it arrives. A few derive it: a subhead toggle,
 * appending a chip, selecting by index, reading focus, or mapping a focus event.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

import com.garmin.android.apps.ui.ChipData
import com.garmin.android.apps.ui.patterns.Forms

import java.util.Objects

import kotlin.NoWhenBranchMatchedException

/**
 * Reduces boilerplate for setting state used in component construction in example files.
 *
 * [kind] selects which callback this instance stands for.
 */
class StateSetter(val state: MutableState<*>, val kind: Int) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Each branch casts both value and state to the types it expects, so a mismatched argument
        // throws ClassCastException. A negative kind or any kind above 28 falls to the String
        // branch.
        when (kind) {
            0 -> (state as MutableState<Boolean>).value = value as Boolean
            1 -> (state as MutableState<Boolean>).value = value as Boolean
            // A true toggle stores the fixed subhead text, and false stores null so the subhead is
            // cleared.
            2 -> (state as MutableState<String?>).value = (if (value as Boolean) "Subhead" else null)
            3 -> (state as MutableState<Boolean>).value = value as Boolean
            // Appends rather than replaces. If state holds [a, b] and value is c, the state
            // becomes a new list [a, b, c]. Passing the same chip twice adds it twice.
            4 -> (state as MutableState<List<ChipData>>).value =
                (state.value as Iterable<ChipData>) + (value as ChipData)
            // A zero index means the first item is selected
            5 -> (state as MutableState<Boolean>).value = (value as Int) == 0
            6 -> (state as MutableState<String>).value = value as String
            // Only the isFocused flag of the FocusState is kept, so a focus change stores true or
            // false.
            7 -> (state as MutableState<Boolean>).value = (value as FocusState).isFocused
            8 -> (state as MutableState<String>).value = value as String
            9 -> (state as MutableState<String>).value = value as String
            10 -> (state as MutableState<Boolean>).value = value as Boolean
            11 -> (state as MutableState<Boolean>).value = value as Boolean
            12 -> (state as MutableState<Boolean>).value = value as Boolean
            13 -> (state as MutableState<Boolean>).value = value as Boolean
            14 -> (state as MutableState<Boolean>).value = value as Boolean
            15 -> (state as MutableState<String>).value = value as String
            // The whole TextFieldValue is stored, so selection and composition are kept along with
            // the text.
            16 -> {
                (state as MutableState<TextFieldValue>).value = value as TextFieldValue
                Objects.toString(value)
            }
            17 -> (state as MutableState<String>).value = value as String
            18 -> {
                (state as MutableState<TextFieldValue>).value = value as TextFieldValue
                Objects.toString(value)
            }
            19 -> (state as MutableState<String>).value = value as String
            20 -> (state as MutableState<String>).value = value as String
            21 -> (state as MutableState<String>).value = value as String
            22 -> (state as MutableState<String>).value = value as String
            23 -> (state as MutableState<String>).value = value as String
            24 -> (state as MutableState<String>).value = value as String
            25 -> (state as MutableState<String>).value = value as String
            26 -> (state as MutableState<String>).value = value as String
            27 -> (state as MutableState<String>).value = value as String
            // The first focus event means focus gained, the second focus lost
            28 -> (state as MutableState<Boolean>).value =
                when ((value as Forms.FocusEvent).ordinal) {
                    // Example: a FocusEvent with ordinal 0 stores true, and one with ordinal 1
                    // stores false.
                    0 -> true
                    1 -> false
                    else -> throw NoWhenBranchMatchedException()
                }
            else -> (state as MutableState<String>).value = value as String
        }
    }

}
