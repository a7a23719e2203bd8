/*
 * Listener that stores each reported action in compose state.
 */
package com.garmin.android.apps.ui.patterns.help

import androidx.compose.runtime.MutableState

class SelectedActionListener(
    private val selectedActionState: MutableState<String>
) : HelpListener {
    override fun onAction(action: String) {
        // Writing the state recomposes every reader of it.
        selectedActionState.value = action
    }
}
