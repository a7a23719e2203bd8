/*
 * Semantics block that sets a node's content description from one of two descriptor keys chosen by
 * kind, falling back to a fixed string when no value is found.
 */
package com.garmin.android.apps.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.garmin.android.apps.ui.semantics.Descriptor

class ContentDescriptionSetter(val descriptor: Descriptor?, val fallback: String, val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            // Kinds 0, 1 and 2 read "data" and every other kind, for example 3 or -1, reads
            // "metadata". A null descriptor or a null lookup yields fallback.
            0,1,2 -> {
                receiver.contentDescription = descriptor?.getValue("data") ?: fallback
            }
            else -> {
                receiver.contentDescription = descriptor?.getValue("metadata") ?: fallback
            }
        }
    }
}
