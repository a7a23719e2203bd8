package com.garmin.android.apps.golf.ui.fragments.sharescorecard

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.gcs.ScorecardHoleDTO
import com.garmin.android.apps.golf.ui.activities.sharescorecard.ShareScorecardActivity

/**
 * Common code inherited by all Fragments containing scorecard data
 */
abstract class HolesScorecardBaseFragment: ShareScorecardBaseFragment() {

    companion object {
        /**
         * Helper function to check that the stroke value is valid
         * @param stroke - strokes count to check
         */
        @JvmStatic
        fun isValidStroke(stroke: String): Boolean {
            // "null" is what toString gives for a missing strokes value. "0" and "-1" are treated
            // as not played.
            return stroke != "0" && stroke != "null" && stroke != "-1"
        }
    }
    // property to flag when invalid score is seen
    var invalidScoreFound: Boolean = false
    var shareScorecardActivity: ShareScorecardActivity? = null

    /**
     * Helper method to add Net Strokes indication, when score type is NET_SCORE
     * @param rootLayout - the root layout that will hold the strokes dot drawables
     * @param hole - the hole data that has the handicap strokes data for the player
     */
    fun addHandicapDots(rootLayout: LinearLayout, hole: ScorecardHoleDTO?) {
        // With either value missing, no dots are added.
        val handicapScore = hole?.handicapScore?.toShort() ?: return
        val score = hole.strokes?.toShort() ?: return
        // The dot count is strokes minus handicapScore. With 5 strokes and a handicapScore of 3,
        // two dots are shown.
        val handicapStrokes = score - handicapScore
        // The dots are not attached here, so branches that add nothing leave the layout untouched.
        val dotView = layoutInflater.inflate(R.layout.scorecard_handicap_strokes_dots, rootLayout, false)
        val firstHandicapDot = dotView.findViewById<ImageView>(R.id.dot1)
        val secondHandicapDot = dotView.findViewById<ImageView>(R.id.dot2)
        val thirdHandicapDot = dotView.findViewById<ImageView>(R.id.dot3)

        when {
            handicapStrokes == 1 -> {
                // One handicap stroke: only the middle dot
                firstHandicapDot?.visibility = View.GONE
                thirdHandicapDot?.visibility = View.GONE

                rootLayout.addView(dotView)
            }

            handicapStrokes == 2 -> {
                // Two handicap strokes: outer dots only
                secondHandicapDot?.visibility = View.GONE
                rootLayout.addView(dotView)
            }

            // Entire drawable
            handicapStrokes >= 3   ->
                rootLayout.addView(dotView)

            // No need to add a drawable
            else -> {  }
        }
    }
}
