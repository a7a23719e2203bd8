/*
 * Marks one option of the source picker as a radio button for accessibility, and reports it
 * selected only when the source its index maps to equals the current source.
 */
package com.garmin.android.apps.golf.v3.profile.settings.virtualcaddie

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected

class VirtualCaddieSourceSemantics(
    private val selectedSource: VirtualCaddieSource,
    private val optionIndex: Int
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.role = Role.RadioButton
        // Option 0 is the real rounds radio button, any other the bag mapping sessions one
        val option = if (optionIndex == 0) VirtualCaddieSource.REAL_ROUNDS else VirtualCaddieSource.BAG_MAPPING_SESSIONS
        // Index 2 also maps to BAG_MAPPING_SESSIONS, so any nonzero index reads selected with that
        // source.
        receiver.selected = selectedSource == option
    }
}
