package com.garmin.android.apps.golf.v3.childaccounts

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

// Action 0 opens the create-child-account screen on a NavController; any other action clears a boolean state.
class CreateAccountOrDismissAction(
    private val target: Any,
    private val action: Int
) : () -> Unit {

    /**
     * The generic cast cannot be checked at runtime, because type arguments are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (action) {
            // A target of the wrong type throws ClassCastException only when invoked.
            0 -> (target as NavController).navigate("create_child_account_route")
            else -> (target as MutableState<Boolean>).value = false
        }
    }
}
