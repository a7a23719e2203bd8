/*
 * Stores the string argument in the wrapped state and ignores the boolean argument.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.MutableState

class StringStateSetter(
    val first: MutableState<String>
) : (String, Boolean) -> Unit {
    override fun invoke(p1: String, p2: Boolean) {
        first.value = (p1)
    }
}
