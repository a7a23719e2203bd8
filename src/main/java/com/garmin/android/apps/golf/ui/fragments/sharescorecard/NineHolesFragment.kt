/*
 * Fills a nine-hole share scorecard layout from the DTO held by HolesScorecardBaseFragment. It
 * writes hole numbers 1 to 9, per-hole par adjusted by the personal par with a par total, the
 * player's strokes per hole with a score background, and the round's stroke total. Columns beyond
 * the course's hole count show "-". After the rows are filled, the share activity is told through
 * onInvalidScoreFound if invalidScoreFound is set.
 */
package com.garmin.android.apps.golf.ui.fragments.sharescorecard

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.sharescorecard.ShareScorecardActivity
import com.garmin.android.apps.golf.util.GolfUtility

/**
 * The fragment fills in the scorecard for nine holes.
 */
class NineHolesFragment : HolesScorecardBaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_nine_holes_scorecard, container, false)

        // Without a DTO, only the inflated layout is returned.
        shareScorecardDTO?.let { shareScorecardDTO ->
            assignCommonValue(view, true)

            // Make the size of "Net Score" result bigger
            if (scoreType == ShareScorecardActivity.ScoreType.NET_SCORE) {
                view.findViewById<TextView>(R.id.strokes_value)?.let {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 55.0f)
                }
            }

            val courseSnapshotItemDTO = shareScorecardDTO.courseSnapshotItemDTO
            val holeParsList = courseSnapshotItemDTO?.holePars?.toList()
            // The hole count is the number of characters in holePars, one digit per hole. When
            // holePars is missing, all nine columns count as present, but the par cells keep their
            // layout text and totalPar stays 0.
            val holeCount = holeParsList?.size ?: 9

            view.findViewById<TableRow>(R.id.index_row)?.let { rowIndex ->
                for (i in 0 until 9) {
                    // Each row must have at least nine children, each a LinearLayout whose first
                    // child is a TextView, or these casts throw.
                    val hole: LinearLayout = rowIndex.getChildAt(i) as LinearLayout
                    val holeNumber: TextView = hole.getChildAt(0) as TextView
                    holeNumber.text = (i + 1).toString()
                }
            }

            val personalPar = shareScorecardDTO.scorecardDetailsItemJsonDTO?.scorecard?.personalPar ?: 0

            var totalPar = 0
            view.findViewById<TableRow>(R.id.par_row)?.let { rowPar ->
                for (i in 0 until 9) {
                    val hole: LinearLayout = rowPar.getChildAt(i) as LinearLayout
                    val holePar: TextView = hole.getChildAt(0) as TextView
                    // if the course has no such hole, set text to "-"
                    if (i + 1 <= holeCount) {
                        holeParsList?.let {
                            // Each par is the hole's digit plus personalPar. For example, '4' with
                            // personalPar 1 shows 5 and adds 5 to totalPar.
                            val parStrokes = it[i].digitToInt() + personalPar
                            holePar.text = parStrokes.toString()
                            totalPar += parStrokes
                        }
                    } else {
                        holePar.text = "-"
                    }
                }
            }

            view.findViewById<TableRow>(R.id.stroke_row)?.let { rowStroke ->
                for (i in 0 until 9) {
                    val hole: LinearLayout = rowStroke.getChildAt(i) as LinearLayout
                    val holeStroke: TextView = hole.getChildAt(0) as TextView

                    if (i + 1 <= holeCount) {
                        shareScorecardDTO.scorecardDetailsItemJsonDTO?.scorecard?.holes?.let { holes ->
                            val playerData = GolfUtility.findHoleByNumber((i + 1), holes)

                            // A hole not found or without strokes gives the text "null", which
                            // toIntOrNull below turns into a null score.
                            var strokeValue = playerData?.strokes.toString()


                            // Add handicap dots if it's net score
                            if (scoreType == ShareScorecardActivity.ScoreType.NET_SCORE) {
                                addHandicapDots(hole, playerData)
                            }

                            val score = strokeValue.toIntOrNull()
                            val holePar = holeParsList?.get(i)?.digitToInt()?.plus(personalPar)
                            // The background is chosen from the stroke and this hole's adjusted
                            // par, and either one may be null.
                            holeStroke.setBackgroundResource(GolfUtility.getScoreDrawableRes(score, holePar))

                            // If strokeValue is null or it is invalid, set the text to "-" and set flag
                            if (!HolesScorecardBaseFragment.isValidStroke(strokeValue)) {
                                invalidScoreFound = true
                                strokeValue = "-"
                            }
                            // Set the stroke score text
                            holeStroke.text = strokeValue
                        }
                    } else {
                        holeStroke.text = "-"
                    }
                }
            }

            view.findViewById<TextView>(R.id.nine_holes_total)?.let { nineHolesTotal ->
                var strTotal = shareScorecardDTO.scorecardDetailsItemJsonDTO?.scorecard?.strokes.toString()
                // If strTotal is null or "0", set the nineHolesTotal's text to "-" instead.
                if (strTotal == "0" || strTotal == "null") {
                    strTotal = "-"
                }
                nineHolesTotal.text = strTotal
            }

            view.findViewById<TextView>(R.id.nine_holes_par)?.let { nineHolesPar ->
                nineHolesPar.text = totalPar.toString()
            }
        }

        // Checked once, after all rows are filled, so the activity is notified at most once per
        // onCreateView.
        if (invalidScoreFound) {
            shareScorecardActivity?.onInvalidScoreFound()
        }

        return view
    }
}
