/*
 * Sets an accessibility content description on a Compose semantics receiver, worded from a
 * nullable score. Because the class is itself a function of the receiver, an instance can be
 * passed wherever a semantics block is expected. The mode chooses which readout helper turns the
 * score into text, and that text replaces the receiver's content description.
 */
package com.garmin.android.apps.golf.v3.activity.scorecard.components

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.garmin.android.apps.golf.v3.activity.data.getPenaltiesReadout
import com.garmin.android.apps.golf.v3.activity.data.getPuttsReadout

/**
 * Class responsible for assigning penalties or putts semantics to a provided [SemanticsPropertyReceiver].
 */
class HoleScoreSemantics(
    private val score: Int?,
    private val context: Context,
    private val mode: Int
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Modes 1, 2 and 3 all give the putts readout, while mode 0 and every other value,
        // negatives included, give the penalties readout.
        when (mode) {
            0 -> {
                val description = getPenaltiesReadout(context, score)
                receiver.contentDescription = description
            }

            1 -> {
                val description = getPuttsReadout(context, score)
                receiver.contentDescription = description
            }

            2 -> {
                val description = getPuttsReadout(context, score)
                receiver.contentDescription = description
            }

            3 -> {
                val description = getPuttsReadout(context, score)
                receiver.contentDescription = description
            }

            else -> {
                val description = getPenaltiesReadout(context, score)
                receiver.contentDescription = description
            }
        }
    }
}
