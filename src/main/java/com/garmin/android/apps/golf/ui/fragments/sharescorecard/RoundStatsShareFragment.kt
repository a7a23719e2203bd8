/*
 * Builds the view for sharing a round's stats. It inflates its layout and has the base class fill
 * the common fields. It then reads the round stats from shareScorecardDTO and shows greens and
 * fairways as fractions and putts as a single number. Any stat that is missing or treated as
 * unrecorded is shown as a dash.
 */
package com.garmin.android.apps.golf.ui.fragments.sharescorecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garmin.android.apps.golf.R

class RoundStatsShareFragment : ShareScorecardBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_round_stats, container, false)

        // Passes true here, where ScoreOnlyFragment passes false for its score-only layout.
        assignCommonValue(view, true)

        //Display the stat values
        val fairwaysHit =
            shareScorecardDTO?.scorecardDetailsItemJsonDTO?.scorecardStats?.round?.fairwaysHit
        val fairwaysLeft =
            shareScorecardDTO?.scorecardDetailsItemJsonDTO?.scorecardStats?.round?.fairwaysLeft
        val fairwaysRight =
            shareScorecardDTO?.scorecardDetailsItemJsonDTO?.scorecardStats?.round?.fairwaysRight
        // The fairway total is hit plus left plus right, so 5 hit, 3 left and 2 right gives 10; if
        // any part is null, the total is null.
        val fairwaysTotal = if (fairwaysLeft != null && fairwaysRight != null && fairwaysHit != null)
            fairwaysHit + fairwaysLeft + fairwaysRight
        else null

        val greensInRegulation =
            shareScorecardDTO?.scorecardDetailsItemJsonDTO?.scorecardStats?.round?.greensInRegulation
        val greensRecorded =
            shareScorecardDTO?.scorecardDetailsItemJsonDTO?.scorecardStats?.round?.greensRecorded
        val putts = shareScorecardDTO?.scorecardDetailsItemJsonDTO?.scorecardStats?.round?.putts

        // Calling toString on a null Int gives "null", so each null value must be replaced by a
        // dash in the checks below.
        var fairwaysHitDisplay: String = fairwaysHit.toString()
        var greensInRegulationDisplay: String = greensInRegulation.toString()
        var puttsDisplay: String = putts.toString()
        var greensRecordedDisplay: String = greensRecorded.toString()
        var fairwaysTotalDisplay: String = fairwaysTotal.toString()

        //Check if a dash needs to be displayed instead of the actual value
        if (fairwaysTotal == null || fairwaysTotal == 0) {
            fairwaysTotalDisplay = "-"
        }
        // A hit count of zero becomes a dash only when the total is also a dash; 0 hit with a
        // total of 10 shows as 0 over 10.
        if ((fairwaysHit != null && fairwaysHit == 0 && fairwaysTotalDisplay == "-") || fairwaysHit == null) {
            fairwaysHitDisplay = "-"
        }
        if (greensRecorded == null || greensRecorded == 0) {
            greensRecordedDisplay = "-"
        }
        // Same rule as fairways: 0 of 0 recorded shows as dash over dash, while 0 with greens
        // recorded stays 0.
        if ((greensInRegulation != null && greensInRegulation == 0 && greensRecordedDisplay == "-") || greensInRegulation == null) {
            greensInRegulationDisplay = "-"
        }
        // Zero putts is treated as unrecorded and shown as a dash.
        if (putts == null || putts == 0) {
            puttsDisplay = "-"
        }

        //Display the values on the screen
        view.findViewById<TextView>(R.id.greens_value).text =
            getString(R.string.fraction_no_spaces, greensInRegulationDisplay, greensRecordedDisplay)

        view.findViewById<TextView>(R.id.putts_value).text = puttsDisplay

        view.findViewById<TextView>(R.id.fairways_value).text =
            getString(R.string.fraction_no_spaces, fairwaysHitDisplay, fairwaysTotalDisplay)

        return view
    }
}
