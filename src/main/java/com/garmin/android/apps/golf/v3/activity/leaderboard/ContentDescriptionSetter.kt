/*
 * A function object that, when applied to a semantics receiver, sets its content description to
 * the stored description string.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class ContentDescriptionSetter(val description: String, val mode: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = description
    }
}
