/*
 * Composable semantics block that copies a chip's contentDescription onto the receiving semantics
 * node, used wherever a (SemanticsPropertyReceiver) -> Unit lambda is expected.
 */
package com.garmin.android.apps.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class ChipDescriptionSetter(val data: ChipData, val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Both branches assign data.contentDescription, so every kind value gives the same result.
        when (kind) {
            0 -> {
                receiver.contentDescription = data.contentDescription
            }
            else -> {
                receiver.contentDescription = data.contentDescription
            }
        }
    }
}
