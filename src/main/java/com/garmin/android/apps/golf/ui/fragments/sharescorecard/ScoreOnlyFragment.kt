/*
 * Builds the view for sharing only the score by inflating its layout and letting the base class
 * fill the common fields, passing false where RoundStatsShareFragment passes true; it adds no
 * stats of its own.
 */
package com.garmin.android.apps.golf.ui.fragments.sharescorecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmin.android.apps.golf.R

class ScoreOnlyFragment : ShareScorecardBaseFragment() {


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_score_only_display, container, false)

        assignCommonValue(view, false)

        return view
    }
}
