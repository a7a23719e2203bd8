/*
 * Handles focus and text events for a form example that checks an email and a phone field. The
 * mode fixed at construction selects the handler: mode 0 validates the email when focus leaves,
 * mode 1 validates the phone, and mode 2 stores typed text. Both validators read the shared
 * modeState to decide whether both fields are required, then write the shared error states. A
 * validator sets exactly one of the two messages, or neither. The state parameters are untyped and
 * are cast inside each handler, so mode 2 needs MutableIntState instances where modes 0 and 1 need
 * MutableState.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.garmin.android.apps.ui.patterns.Forms

class FormValidationLambda(
    val inputState: MutableState<String>,
    val validState: MutableState<*>,
    val modeState: MutableState<*>,
    val emailErrorState: MutableState<*>,
    val phoneErrorState: MutableState<*>,
    val mode: Int
) : Function1<Any?, Any?> {
    fun mode0(p1: Any?) { // Email
        when (p1 as Forms.FocusEvent) {
            Forms.FocusEvent.OnFocused -> Unit
            Forms.FocusEvent.OnUnfocused -> {
                val emailRegex = Regex("^[A-Za-z](.*)([@]{1})(.{1,})(\\.)(.{1,})")

                val isValid = inputState.value.contains(emailRegex)
                (validState as MutableState<Boolean>).value = !isValid

                val requireBoth = modeState.value as Boolean
                val emailError = emailErrorState as MutableState<String?>
                val phoneError = phoneErrorState as MutableState<String?>

                // For example, valid input with requireBoth false clears both messages; valid
                // input with requireBoth true still sets the phone-format message; invalid input
                // with requireBoth false sets only the email message.
                if (!requireBoth && isValid) {
                    emailError.value = null
                    phoneError.value = null
                } else if (!isValid && requireBoth) {
                    emailError.value = null
                    phoneError.value = "Please review your email and phone number. Both are required so we can reach you in case of an emergency."
                } else if (isValid) {
                    emailError.value = null
                    phoneError.value = "Please review the format of your phone number. It is the primary method we will try to reach you in case of an emergency."
                } else {
                    emailError.value = "Please review the format of your email address. It will be used in case we cannot reach you via SMS."
                    phoneError.value = null
                }
            }
        }
    }

    fun mode1(p1: Any?) { // Phone
        when (p1 as Forms.FocusEvent) {
            Forms.FocusEvent.OnFocused -> Unit
            Forms.FocusEvent.OnUnfocused -> {
                // Matches exactly ten digits, so "5551234567" passes and "555-123-4567" does not.
                val phoneRegex = Regex("^\\d{10}$")

                val isValid = inputState.value.contains(phoneRegex)
                (validState as MutableState<Boolean>).value = !isValid

                val requireBoth = modeState.value as Boolean
                val emailError = emailErrorState as MutableState<String?>
                val phoneError = phoneErrorState as MutableState<String?>

                // For example, invalid input with requireBoth false reaches the third branch and
                // sets the phone-format message; valid input with requireBoth true reaches the
                // last branch and sets the email message.
                if (isValid && !requireBoth) {
                    emailError.value = null
                    phoneError.value = null
                } else if (requireBoth && !isValid) {
                    emailError.value = null
                    phoneError.value = "Please review your email and phone number. Both are required so we can reach you in case of an emergency."
                } else if (!requireBoth) {
                    emailError.value = null
                    phoneError.value = "Please review the format of your phone number. It is the primary method we will try to reach you in case of an emergency."
                } else {
                    emailError.value = "Please review the format of your email address. It will be used in case we cannot reach you via SMS."
                    phoneError.value = null
                }
            }
        }
    }

    /**
     * Stores the raw text and writes the same parsed number into all four int states.
     */
    fun mode2(p1: Any?) { // Input
        val validInt = validState as MutableIntState
        val modeInt = modeState as MutableIntState
        val emailInt = emailErrorState as MutableIntState
        val phoneInt = phoneErrorState as MutableIntState
        with(p1 as String) {
            inputState.value = this

            // Text that is not an integer gives 0, so "42" stores 42 and "abc" stores 0.
            validInt.intValue = toIntOrNull() ?: 0
            modeInt.intValue = toIntOrNull() ?: 0
            emailInt.intValue = toIntOrNull() ?: 0
            phoneInt.intValue = toIntOrNull() ?: 0
        }
    }

    /**
     * Any mode other than 0 or 1 runs mode2.
     */
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> mode0(p1)
        1 -> mode1(p1)
        else -> mode2(p1)
    }
}
