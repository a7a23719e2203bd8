/*
 * Sets an accessibility content description on a Compose semantics receiver. It joins a localized
 * label, a space and one field of the RankThruScoringData, and the mode fixed at construction
 * decides which label and field are used.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.RankThruScoringData

// mode 0 describes the ranking, any other mode the holes played
class RankThruSemantics(
    private val context: Context,
    private val data: RankThruScoringData,
    private val mode: Int,
) : Function1<Any, Unit> {

    override fun invoke(sr: Any) {
        // A non-receiver argument fails at this cast with a ClassCastException, because the Any
        // signature gives no compile-time check.
        sr as SemanticsPropertyReceiver
        when (mode) {
            // For example, a ranking of 3 gives the position description label followed by a space
            // and 3.
            0 -> sr.contentDescription = context.getString(R.string.golf_header_event_position_description) + " " + data.ranking
            else -> sr.contentDescription = context.getString(R.string.header_event_thru_short) + " " + data.thruScore
        }
    }
}
