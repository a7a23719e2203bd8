/*
 * Fills the eighteen-hole share-scorecard layout from the inherited scorecard data: hole numbers
 * 1–18, the strokes for each hole on a score-to-par background, optional handicap dots, and the
 * front-nine and back-nine totals. The front-nine and back-nine rows are TableRows of nine
 * LinearLayout cells, and each cell's first child is a TextView. A stroke that fails the base
 * class's isValidStroke check is shown as a dash and sets the shared invalidScoreFound flag. The
 * host activity is told about that flag once the whole view is built.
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
 * EighteenHolesFragment is a Fragment for displaying a complete 18-hole golf course scorecard.
 * It displays the strokes, handicap dots and score-to-par background for each hole on a scorecard.
 */
class EighteenHolesFragment : HolesScorecardBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_eighteen_holes_scorecard, container, false)
        // When there is no scorecard data, the layout is returned as inflated, with none of its
        // cells filled.
        shareScorecardDTO?.let { shareScorecardDTO ->
            // Apply common scorecard attributes to the view
            assignCommonValue(view, true)

            // Net-score cards enlarge the main strokes_value text to 55dp.
            if (scoreType == ShareScorecardActivity.ScoreType.NET_SCORE) {
                (view.findViewById<TextView>(R.id.strokes_value))?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 55f)
            }

            // Par of each hole, one digit per hole
            val strokesList = shareScorecardDTO.courseSnapshotItemDTO?.holePars?.toList()

            // Number the holes of the front nine
            val upperIndexTableRow = view.findViewById<TableRow>(R.id.upper_index_row)
            upperIndexTableRow?.let {
                for (index in 0 until 9) {
                    ((upperIndexTableRow.getChildAt(index) as LinearLayout).getChildAt(0) as TextView).text =
                            (index + 1).toString()
                }
            }

            // Number the holes of the back nine
            val lowerIndexTableRow = view.findViewById<TableRow>(R.id.lower_index_row)
            lowerIndexTableRow?.let {
                for (index in 0 until 9) {
                    ((lowerIndexTableRow.getChildAt(index) as LinearLayout).getChildAt(0) as TextView).text =
                            (index + 10).toString()
                }
            }

            // Offset added to each hole's par when picking the score background
            val personalPar = shareScorecardDTO.scorecardDetailsItemJsonDTO?.scorecard?.personalPar ?: 0

            // Strokes of the first 9 holes
            val upperStrokesTableRow = view.findViewById<TableRow>(R.id.upper_stroke_row)
            upperStrokesTableRow?.let {
                for (index in 0 until 9) {
                    // If the scorecard has no hole list, every iteration continues, which leaves
                    // all cells in this row untouched.
                    val holes = shareScorecardDTO.scorecardDetailsItemJsonDTO?.scorecard?.holes ?: continue
                    (upperStrokesTableRow.getChildAt(index) as LinearLayout).let { holeContainer ->
                        val hole = GolfUtility.findHoleByNumber(index + 1, holes)
                        // The background's par is personalPar plus this hole's digit in holePars.
                        // For example, personalPar 0 and the digit '4' give 4. A missing hole or
                        // null strokes becomes the string "null", which parses to no integer for
                        // the background and fails isValidStroke.
                        var strokes = hole?.strokes.toString()
                        // Dots show strokes minus handicapScore. For example, 5 strokes with
                        // handicapScore 4 gives one middle dot, a difference of 2 gives the two
                        // outer dots, and 3 or more gives all three.
                        if (scoreType == ShareScorecardActivity.ScoreType.NET_SCORE) {
                            addHandicapDots(holeContainer, hole)
                        }
                        (holeContainer.getChildAt(0) as TextView).setBackgroundResource(GolfUtility
                                .getScoreDrawableRes(strokes.toIntOrNull(), strokesList?.let { personalPar + it[index].digitToInt() }))
                        // Replace invalid stroke values with a dash
                        if (!isValidStroke(strokes)) {
                            // The flag is only set here, so the rest of the card still renders
                            // before the activity is notified at the end.
                            invalidScoreFound = true
                            strokes = "-"
                        }

                        (holeContainer.getChildAt(0) as TextView).text = strokes
                    }
                }
            }

            // Strokes of the last 9 holes
            val lowerStrokesTableRow = view.findViewById<TableRow>(R.id.lower_stroke_row)
            lowerStrokesTableRow?.let {
                for (index in 0 until 9) {
                    val holeNumber = index + 10
                    // The course length is the number of par digits, or 18 when pars are absent.
                    // On a course with nine digits, holes 10–18 exceed it and fall to the dash
                    // branch.
                    val maxHoleCount = strokesList?.size ?: 18
                    val holes = shareScorecardDTO.scorecardDetailsItemJsonDTO?.scorecard?.holes ?: continue
                    val holeContainer = lowerStrokesTableRow.getChildAt(index) as LinearLayout

                    val strokesTextView = (holeContainer.getChildAt(0) as TextView)
                    if (holeNumber <= maxHoleCount) {
                        val hole = GolfUtility.findHoleByNumber(holeNumber, holes)
                        var strokes = hole?.strokes.toString()
                        if (scoreType == ShareScorecardActivity.ScoreType.NET_SCORE) {
                            addHandicapDots(holeContainer, hole)
                        }
                        // The back nine reads its par digit at index + 9, so index 0 (hole 10)
                        // uses the tenth digit.
                        strokesTextView.setBackgroundResource(GolfUtility
                                .getScoreDrawableRes(strokes.toIntOrNull(), strokesList?.let { personalPar + it[index + 9].digitToInt() }))

                        // Replace invalid stroke values with a dash
                        if (!isValidStroke(strokes)) {
                            invalidScoreFound = true
                            strokes = "-"
                        }
                        strokesTextView.text = strokes
                    } else {
                        // Holes past the course length get only a dash, with no background and no
                        // handicap dots.
                        strokesTextView.text = "-"
                    }
                }
            }

            val firstNineTextView = view.findViewById<TextView>(R.id.first_nine_holes_strokes)
            // A total of 0 and a missing total both display as a dash.
            firstNineTextView?.let {
                val firstNineStrokes = shareScorecardDTO.scorecardDetailsItemJsonDTO?.scorecardStats?.frontNine?.strokes
                        .toString()
                firstNineTextView.text = if (firstNineStrokes == "0" || firstNineStrokes == "null") "-" else firstNineStrokes
            }
            val backNineTextView = view.findViewById<TextView>(R.id.back_nine_holes_strokes)
            backNineTextView?.let {
                val lastNineStrokes = shareScorecardDTO.scorecardDetailsItemJsonDTO?.scorecardStats?.backNine?.strokes
                        .toString()
                backNineTextView.text = if (lastNineStrokes == "0" || lastNineStrokes == "null") "-" else lastNineStrokes
            }
        }

        // Notify the activity when an invalid score was found
        if(invalidScoreFound) {
            // The flag is a field and is not cleared in this method, so a true value from an
            // earlier call also triggers this. Nothing is notified when no activity reference is
            // set.
            shareScorecardActivity?.onInvalidScoreFound()
        }

        return view
    }
}
