/*
 * Supplies a fixed text to the accessibility content description of a Compose semantics node. An
 * instance is built with the text and an index, then invoked with a SemanticsPropertyReceiver, for
 * example as the properties block of Modifier.semantics. The index picks a branch of a when
 * expression, yet every branch ends by assigning the same description, including the else for
 * values outside 0 to 28, so the result does not depend on the index.
 */
package com.garmin.android.apps.golf.v3.activity.scorecard

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.garmin.android.apps.golf.v3.badge.badgeImageSize
import com.garmin.android.apps.ui.DataMetrics

/**
 * Because it implements the function type (SemanticsPropertyReceiver) -> Unit, one instance can be
 * kept and reused wherever such a block is accepted, in place of a new lambda; both fields are
 * public and are read on each call.
 */
class ContentDescriptionSetter(
        val description: String,
        val index: Int
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Reads nothing from the receiver and only writes contentDescription, so calling it twice
     * leaves the same value in place.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Example: index 3 with description "Hole 3" sets "Hole 3"; index 40 falls to the else
        // branch and sets the same text.
        when (index) {
            0 -> {
                receiver.contentDescription = description
            }
            1 -> {
                receiver.contentDescription = description
            }
            2 -> {
                receiver.contentDescription = (description)
            }
            3 -> {
                receiver.contentDescription = description
            }
            4 -> {
                receiver.contentDescription = description
            }
            5 -> {
                receiver.contentDescription = description
            }
            6 -> {
                receiver.contentDescription = description
            }
            7 -> {
                receiver.contentDescription = description
            }
            8 -> {
                receiver.contentDescription = description
            }
            9 -> {
                receiver.contentDescription = description
            }
            10 -> {
                val badgeSize = badgeImageSize
                receiver.contentDescription = description
            }
            11 -> {
                receiver.contentDescription = description
            }
            12 -> {
                receiver.contentDescription = description
            }
            13 -> {
                receiver.contentDescription = description
            }
            14 -> {
                receiver.contentDescription = description
            }
            15 -> {
                receiver.contentDescription = description
            }
            16 -> {
                receiver.contentDescription = description
            }
            17 -> {
                receiver.contentDescription = description
            }
            18 -> {
                receiver.contentDescription = description
            }
            19 -> {
                if (description != null) {
                    receiver.contentDescription = (description)
                }
            }
            20 -> {
                receiver.contentDescription = description
            }
            21 -> {
                receiver.contentDescription = description
            }
            22 -> {
                receiver.contentDescription = description
            }
            23 -> {
                receiver.contentDescription = description
            }
            24 -> {
                val dataMetrics = DataMetrics
                receiver.contentDescription = (description)
            }
            25 -> {
                if (description != null) {
                    receiver.contentDescription = (description)
                }
            }
            26 -> {
                if (description != null) {
                    receiver.contentDescription = description
                }
            }
            27 -> {
                if (description != null) {
                    receiver.contentDescription = description
                }
            }
            28 -> {
                if (description != null) {
                    receiver.contentDescription = (description)
                }
            }
            else -> {
                // Any index not listed above, negative ones included, lands here and still sets
                // description.
                receiver.contentDescription = description
            }
        }
    }

}
