/*
 * Sets a Compose content description for a nullable yes/no value, choosing by mode between the GIR
 * readout helper and a pace-of-play phrase built here. An instance is a function of the semantics
 * receiver, so it can be handed straight to a semantics modifier. Each call reads string resources
 * from the stored context.
 */
package com.garmin.android.apps.golf.v3.activity.scorecard.components

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.getGirReadout

/**
 * Class responsible for assigning GIR or pace of play semantics to a provided [SemanticsPropertyReceiver].
 */
class PaceOfPlaySemantics(
    private val paceOfPlay: Boolean?,
    private val context: Context,
    private val mode: Int,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (mode) {
            0 -> {
                // Only mode 0 reaches this helper, which takes the value first and the context
                // second.
                val description = getGirReadout(paceOfPlay, context)
                receiver.contentDescription = description
            }

            else -> {
                // Every mode other than 0 ends up here. It gives the pace-of-play label, a space,
                // then yes for true, no for false or the no-data label for null, for example the
                // label followed by " " and the yes label.
                val description = buildString {
                    // Pace of play label followed by yes, no or no data
                    with(context) {
                        when (paceOfPlay) {
                            true -> {
                                append(getString(R.string.pace_of_play))
                                append(" ")
                                append(getString(R.string.lbl_yes))
                            }

                            false -> {
                                append(getString(R.string.pace_of_play))
                                append(" ")
                                append(getString(R.string.lbl_no))
                            }

                            else -> {
                                append(getString(R.string.pace_of_play))
                                append(" ")
                                append(getString(R.string.golf_lbl_no_data))
                            }
                        }
                    }
                }
                receiver.contentDescription = description
            }
        }
    }
}
