/*
 * Applies accessibility semantics to a Compose node, as an object usable wherever a
 * SemanticsPropertyReceiver block is expected. Every mode sets the same content description, but
 * the flag means something different in each branch.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.liveRegion

import com.garmin.android.apps.ui.DataMetrics

class ContentDescriptionSemantics(
    private val mode: Int,
    private val description: String,
    private val isLiveRegion: Boolean
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Mode 0 with the flag set makes screen readers announce description changes politely; any
        // other mode with the flag clear marks the node disabled instead.
        when (mode) {
            0 -> {
                receiver.contentDescription = description
                if (isLiveRegion) {
                    receiver.liveRegion = LiveRegionMode.Polite
                }
            }
            else -> {
                val dataMetrics = DataMetrics
                receiver.contentDescription = description
                if (!isLiveRegion) {
                    receiver.disabled()
                }
            }
        }
    }
}
