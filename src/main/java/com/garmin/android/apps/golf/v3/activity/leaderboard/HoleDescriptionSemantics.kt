/*
 * Sets an accessibility content description on a Compose semantics receiver. It joins a localized
 * label, a space and one field of the HoleStrokePar, and the mode given at construction picks
 * which pair is used.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.HoleStrokePar

// mode 0 describes the hole number, any other mode the hole's par
class HoleDescriptionSemantics(
    private val context: Context,
    private val par: HoleStrokePar,
    private val mode: Int,
) : Function1<Any, Unit> {

    override fun invoke(sr: Any) {
        // The Any parameter is not type-checked at compile time, so an argument that is not a
        // SemanticsPropertyReceiver fails here with a ClassCastException.
        sr as SemanticsPropertyReceiver
        when (mode) {
            // For example, hole 7 gives the hole title label, a space, then 7.
            0 -> sr.contentDescription = context.getString(R.string.golf_hole_title) + " " + par.holeNumber
            else -> sr.contentDescription = context.getString(R.string.golf_course_hole_par_label) + " " + par.par
        }
    }
}
