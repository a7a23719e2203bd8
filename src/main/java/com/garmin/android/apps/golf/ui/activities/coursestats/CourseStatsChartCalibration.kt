/*
 * Redraws four chart bindings (drive accuracy, average score, average GIR and average putts per
 * hole) from fixed sample data when buttons are pressed. onCreate looks up every required child
 * view, builds the layout binding and registers this activity as the click listener for a set of
 * adjust buttons. onStart then clicks four of those buttons in code, so charts are drawn once
 * before any user input. onClick is the only drawing path: the clicked view's id picks a sample
 * data set and its tag picks which chart is redrawn, and the two are chosen independently. Each
 * chart branch derives a bias and a 0–1 position from the data and range before calling the chart
 * view's initChart.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ScrollView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.databinding.CourseStatsAvgGirChartBinding
import com.garmin.android.apps.golf.databinding.CourseStatsAvgPuttsChartBinding
import com.garmin.android.apps.golf.databinding.CourseStatsAvgScoreChartBinding
import com.garmin.android.apps.golf.databinding.CourseStatsChartCalibrationLayoutBinding
import com.garmin.android.apps.golf.databinding.CourseStatsDriveAccuracyChartBinding
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.util.debug
import kotlin.math.roundToInt

/**
 * Implements View.OnClickListener so that one onClick serves every button registered in onCreate
 * and every callOnClick from onStart.
 */
class CourseStatsChartCalibration : BaseGolfActivity(), View.OnClickListener {

    /**
     * Assigned only after every required view is found, so onStart and onClick can read it only
     * once onCreate has returned normally.
     */
    lateinit var binding : CourseStatsChartCalibrationLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentFrame(R.layout.course_stats_chart_calibration_layout)

        // Bind every required child view; the first missing one is reported by its resource name.
        var missingViewId = R.id.GIRChartGuidelinesCheckbox
        // run is inline, so each return@bindViews leaves only this block, with missingViewId still
        // holding the failing id for the exception below.
        run bindViews@{
            val girCheckBox = ViewBindings.findChildViewById<CheckBox>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.GIRTestData1
            val girButton1 = ViewBindings.findChildViewById<Button>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.GIRTestData2
            val girButton2 = ViewBindings.findChildViewById<Button>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.GIRTestData3
            val girButton3 = ViewBindings.findChildViewById<Button>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.averageGIRChart
            val avgGirChartView = ViewBindings.findChildViewById<View>(view, missingViewId) ?: return@bindViews
            // The nested chart binding is built from the included view only after that view is
            // known to be present.
            val avgGirChart = CourseStatsAvgGirChartBinding.bind(avgGirChartView)
            missingViewId = R.id.averagePuttsPerHoleChart
            val avgPuttsChartView = ViewBindings.findChildViewById<View>(view, missingViewId) ?: return@bindViews
            val avgPuttsChart = CourseStatsAvgPuttsChartBinding.bind(avgPuttsChartView)
            missingViewId = R.id.averageScoreChart
            val avgScoreChartView = ViewBindings.findChildViewById<View>(view, missingViewId) ?: return@bindViews
            val avgScoreChart = CourseStatsAvgScoreChartBinding.bind(avgScoreChartView)
            missingViewId = R.id.avgGIRButtons
            // This result is discarded; the lookup only confirms that the container exists and, if
            // it does not, names it in the exception.
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.avgGIRDataRow
            ViewBindings.findChildViewById<CardView>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.avgScoreButtons
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.avgScoreDataRow
            ViewBindings.findChildViewById<CardView>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.driveAccuracyChart
            val driveAccuracyChartView = ViewBindings.findChildViewById<View>(view, missingViewId) ?: return@bindViews
            val driveAccuracyChart = CourseStatsDriveAccuracyChartBinding.bind(driveAccuracyChartView)
            missingViewId = R.id.driveTestButtons
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.driveTestData1
            val driveButton1 = ViewBindings.findChildViewById<Button>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.driveTestData2
            val driveButton2 = ViewBindings.findChildViewById<Button>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.driveTestData3
            val driveButton3 = ViewBindings.findChildViewById<Button>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.driveTestData4
            val driveButton4 = ViewBindings.findChildViewById<Button>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.driveTestDataRow
            ViewBindings.findChildViewById<CardView>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.puttsChartGuidelinesCheckbox
            val puttsCheckBox = ViewBindings.findChildViewById<CheckBox>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.puttsTestData1
            val puttsButton1 = ViewBindings.findChildViewById<Button>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.puttsTestData2
            val puttsButton2 = ViewBindings.findChildViewById<Button>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.puttsTestData3
            val puttsButton3 = ViewBindings.findChildViewById<Button>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.puttsTestData4
            val puttsButton4 = ViewBindings.findChildViewById<Button>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.scoreChartGuidelinesCheckbox
            val scoreCheckBox = ViewBindings.findChildViewById<CheckBox>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.scoreTestData1
            val scoreButton1 = ViewBindings.findChildViewById<Button>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.scoreTestData2
            val scoreButton2 = ViewBindings.findChildViewById<Button>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.scoreTestData3
            val scoreButton3 = ViewBindings.findChildViewById<Button>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.testButtons
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingViewId) ?: return@bindViews
            missingViewId = R.id.testDataRow
            ViewBindings.findChildViewById<CardView>(view, missingViewId) ?: return@bindViews

            // The unchecked cast throws ClassCastException if the inflated root is not a
            // ScrollView.
            binding = CourseStatsChartCalibrationLayoutBinding(view as ScrollView,
                girCheckBox, girButton1, girButton2, girButton3, avgGirChart,
                avgPuttsChart, avgScoreChart, driveAccuracyChart, driveButton1,
                driveButton2, driveButton3, driveButton4, puttsCheckBox,
                puttsButton1, puttsButton2, puttsButton3, puttsButton4,
                scoreCheckBox, scoreButton1, scoreButton2, scoreButton3)

            // Show back button ("Up" affordance) in the action bar.
            actionBar?.setDisplayHomeAsUpEnabled(true)

            // Registering this activity here is what lets onStart's callOnClick calls reach
            // onClick; a button left out of this list does nothing when clicked.
            binding.guidelineHorizontalAdjustIncrement.setOnClickListener(this)
            binding.guidelineVerticalAdjustIncrement.setOnClickListener(this)
            binding.guidelineVerticalAdjustPlus10Increment.setOnClickListener(this)
            binding.guidelineVerticalAdjustPlus50Increment.setOnClickListener(this)
            binding.wrapContentDecrementAdjust.setOnClickListener(this)
            binding.wrapContentIncrementAdjust.setOnClickListener(this)
            binding.wrapContentMinus10DecrementAdjust.setOnClickListener(this)
            binding.alignConstraintBottomAdjust.setOnClickListener(this)
            binding.alignConstraintDecrementAdjust.setOnClickListener(this)
            binding.alignConstraintIncrementAdjust.setOnClickListener(this)
            binding.verticalGuidelineAdjustDecrement.setOnClickListener(this)
            binding.verticalGuidelineAdjustIncrement.setOnClickListener(this)
            binding.verticalGuidelineAdjustMinus10Decrement.setOnClickListener(this)
            binding.verticalGuidelinesAdjustMinus50Decrement.setOnClickListener(this)
            // A non-local return from onCreate, so the exception below is reached only through an
            // early return@bindViews.
            return
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the layout entry that is absent.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // None of these four ids matches a test-data case in onClick, so the charts their tags
        // select are drawn with onClick's default values.
        binding.guidelineHorizontalAdjustIncrement.callOnClick()
        binding.wrapContentDecrementAdjust.callOnClick()
        binding.alignConstraintBottomAdjust.callOnClick()
        binding.verticalGuidelineAdjustDecrement.callOnClick()
    }

    /**
     * The view's id selects the sample data and its tag selects the chart; a view whose id matches
     * no case still redraws its tagged chart from the defaults below.
     */
    override fun onClick(view: View?) {
        // Defaults for clicks whose id matches no case below. Every array has one element, so the
        // size-1 branches later never index an empty array.
        var teePercentage1 : Float = 0.0f
        var teePercentage2 : Float = 0.0f
        var teePercentage3 : Float = 0.0f
        var puttsPerHole : DoubleArray = doubleArrayOf(0.0)
        var puttsStart : Double = 0.0
        // With puttsStart at 0.0 this default gives the putts chart a nonzero width of 0.3, unlike
        // the score and GIR defaults, whose start and end are equal.
        var puttsEnd : Double = 0.3
        var scores : DoubleArray = doubleArrayOf(0.0)
        var scoreStart : Double = 0.0
        var scoreEnd : Double = 0.0
        var rounds : DoubleArray = doubleArrayOf(0.0)
        var avgGIRStart : Double = 0.0
        var avgGIREnd : Double = 0.0
        // A null view gives a null id, which matches no case and keeps every default.
        when(view?.id) {

            // Test Drive Buttons
            R.id.driveTestData1 -> {
                // 100 is not below 1, so it is drawn unscaled as 100%.
                teePercentage1 = 100.0f
                teePercentage2 = 0.0f
                teePercentage3 = 0.0f
            }
            R.id.driveTestData2 -> {
                // A mix of fractions and whole percentages: 0.48 and 0.37 are scaled to 48 and 37,
                // while 15.0 stays 15.
                teePercentage1 = 0.48f
                teePercentage2 = 15.0f
                teePercentage3 = 0.37f
            }
            R.id.driveTestData3 -> {
                teePercentage1 = 0.2f
                teePercentage2 = 0.1f
                teePercentage3 = 0.3f
            }
            R.id.driveTestData4 -> {
                teePercentage1 = 0.35f
                teePercentage2 = 0.15f
                teePercentage3 = 0.5f
            }

            // Test GIR Buttons
            R.id.GIRTestData1 -> {
                // Fourteen values that sum to 1069. The average of 76.357 rounds to a bias of 76,
                // which sits at 0.75 of the 58–82 range.
                rounds = doubleArrayOf(59.0, 59.0, 77.0, 78.0, 78.0, 79.0, 79.0, 79.0, 79.0, 80.0, 80.0, 80.0, 81.0, 81.0)
                avgGIRStart = 58.0
                avgGIREnd = 82.0
            }
            R.id.GIRTestData2 -> {
                rounds = doubleArrayOf(1.5, 2.0)
                avgGIRStart = 1.0
                avgGIREnd = 3.0
            }
            R.id.GIRTestData3 -> {
                // Two values far apart inside a wide 1–200 range; their average of 100.5 rounds to
                // 101.
                rounds = doubleArrayOf(2.0, 199.0)
                avgGIRStart = 1.0
                avgGIREnd = 200.0
            }

            // Test score Buttons
            R.id.scoreTestData1 -> {
                // Nineteen fractional scores; the score branch rounds their average to a whole
                // number before positioning it.
                scores = doubleArrayOf(73.444444, 77.222222, 77.0, 77.0, 78.0, 78.0, 78.0, 78.9, 79.0, 79.0, 79.0, 80.0, 80.0, 80.0, 81.0, 81.0, 86.0, 87.0, 94.9)
                scoreStart = 72.0
                scoreEnd = 96.0
            }
            R.id.scoreTestData2 -> {
                scores = doubleArrayOf(1.5, 2.0)
                scoreStart = 1.0
                scoreEnd = 3.0
            }
            R.id.scoreTestData3 -> {
                // Values cluster near both ends of the 1–200 range, so the rounded average falls
                // near the middle and away from any data point.
                scores = doubleArrayOf(2.0, 1.9999, 1.51, 199.0, 199.49, 199.0001, 199.09)
                scoreStart = 1.0
                scoreEnd = 200.0
            }

            // Test putts Buttons
            R.id.puttsTestData1 -> {
                // Range bounds are set 0.1 outside the smallest and largest values, so no point
                // lies exactly on an edge.
                puttsPerHole = doubleArrayOf(1.39876, 1.43212, 1.45643, 2.3133, 2.432, 2.6543, 4.5632, 4.7864, 5.784635)
                puttsStart = 1.29876
                puttsEnd = 5.884635
            }
            R.id.puttsTestData2 -> {
                puttsPerHole = doubleArrayOf(0.7, 0.7, 0.8, 0.8, 2.3, 3.1, 3.1, 3.1, 3.1, 2.7, 2.7, 2.7, 8.77797, 10.6)
                puttsStart = 0.6
                puttsEnd = 10.7
            }
            R.id.puttsTestData3 -> {
                // A single value takes the size-1 branch and is used as the bias directly, at (0.2
                // − 0.1) / 0.2 = 0.5 of the range.
                puttsPerHole = doubleArrayOf(0.2)
                puttsStart = 0.1
                puttsEnd = 0.3
            }
            R.id.puttsTestData4 -> {
                // Average 2.125 over a width of 2 gives a position of (2.125 − 1.0) / 2 = 0.5625.
                puttsPerHole = doubleArrayOf(2.5, 1.75)
                puttsStart = 1.0
                puttsEnd = 3.0
            }
        }

        // Kotlin's toString on a null tag returns the text "null", so an untagged or null view
        // matches no branch and nothing is redrawn.
        if (view?.tag.toString() == "driveChart") {

            // Values below 1 are taken as fractions and scaled to percent. A value of exactly 1
            // stays 1, and 0 stays 0.
            if (teePercentage2 < 1) {
                teePercentage2 = teePercentage2.times(100)
            }
            if (teePercentage1 < 1) {
                teePercentage1 = teePercentage1.times(100)
            }
            if (teePercentage3 < 1) {
                teePercentage3 = teePercentage3.times(100)
            }
            //Draw Drive Accuracy Graph
            var driveChartBackground : Bitmap = BitmapFactory.decodeResource(resources, R.drawable.drive_accuracy_chart_bg)
            // The background bitmap is decoded again on every click of a drive-tagged button
            // before it is passed to initChart.
            binding.driveAccuracyChart.apply {
                // Argument order is fairway (teePercentage1), then left (teePercentage2), then
                // right (teePercentage3), which matches the labels filled below.
                driveAccuracyChartView.initChart(driveChartBackground, teePercentage1, teePercentage2, teePercentage3)
                leftScore.apply {
                    // The pattern %.0f%% prints no decimals followed by a percent sign, so 48.0
                    // appears as 48%.
                    ScorecardShotsMapCallbacks.formatIntoView(arrayOf(teePercentage2), 1, "%.0f%%", "format(...)", this)
                }
                fairwayScore.apply {
                    ScorecardShotsMapCallbacks.formatIntoView(arrayOf(teePercentage1), 1, "%.0f%%", "format(...)", this)
                }
                rightScore.apply {
                    ScorecardShotsMapCallbacks.formatIntoView(arrayOf(teePercentage3), 1, "%.0f%%", "format(...)", this)
                }
            }
        } else if (view?.tag.toString() == "scoreChart") {

            // The wrap-content checkbox state is passed to initChart as its seventh argument.
            val showBestScoreLimits = binding.wrapContentCheckBox.isChecked

            // With two or more scores the bias is the mean rounded to a whole number. For example,
            // scoreTestData2 averages 1.75, which becomes 2.0. A single score is used unrounded.
            val scoreBias = if (scores.size > 1) {
                scores.average().roundToInt().toDouble()
            } else {
                scores[0]
            }

            // With the defaults, start and end are both 0.0, so the width is 0.0 and the division
            // below yields NaN.
            val scoreWidth : Double = scoreEnd.minus(scoreStart)
            // The multiply and divide by 100 cancel, leaving (bias − start) / width. For
            // scoreTestData2 this is (2 − 1) / 2 = 0.5.
            val normalizedRoundedScore = (scoreBias.minus(scoreStart)) * 100.0 / scoreWidth / 100.0
            binding.avgScoreChart.apply {
                avgScoreChartView.initChart(scoreStart, scoreWidth, scoreBias, normalizedRoundedScore, scores, 0, showBestScoreLimits, false)
                debug("CourseStatsChartCalib", "initializeAvgScoreChart : HBias = $normalizedRoundedScore")
                minScoreRangeValue.apply {
                    // The range labels show start and end with no decimals, so 72.0 and 96.0
                    // appear as 72 and 96.
                    ScorecardShotsMapCallbacks.formatIntoView(arrayOf(scoreStart), 1, "%.0f", "format(...)", this)
                }
                maxScoreRangeValue.apply {
                    ScorecardShotsMapCallbacks.formatIntoView(arrayOf(scoreEnd), 1, "%.0f", "format(...)", this)
                }
            }
        } else if (view?.tag.toString() == "GIRChart") {

            // The GIR guideline flag comes from the align-constraint-bottom checkbox, which is
            // passed to initChart as its seventh argument.
            val showGIRGuideLines: Boolean = binding.alignConstraintBottom.isChecked

        // Same rule as the score chart: two or more rounds give a mean rounded to a whole number,
        // and a single round is used as is.
        val bias = if (rounds.size > 1) {
            rounds.average().roundToInt().toDouble()
        } else {
            rounds[0]
        }

        val width : Double = avgGIREnd.minus(avgGIRStart)
        // This is (bias − start) / width. For GIRTestData2 the bias of 1.75 rounds to 2, giving (2
        // − 1) / 2 = 0.5.
        val roundedGIR : Double = (bias.minus(avgGIRStart)) * 100.0 / width / 100.0

            binding.avgGirChart.apply {
                averagesChartView.initChart(avgGIRStart, width,bias, roundedGIR, rounds, 0, showGIRGuideLines, true)
                debug("CourseStatsChartCalib", "initializeAvgGIRChart : HBias = $roundedGIR")
                minRangeText.apply {
                    // The bounds are rounded to Int before formatting, so 58.0 appears as 58%.
                    ScorecardShotsMapCallbacks.formatIntoView(arrayOf(avgGIRStart.roundToInt()), 1, "%1s%%", "format(...)", this)
                }
                maxRangeText.apply {
                    ScorecardShotsMapCallbacks.formatIntoView(arrayOf(avgGIREnd.roundToInt()), 1, "%1s%%", "format(...)", this)
                }
            }
        } else if (view?.tag.toString() == "puttsChart") {

            // The putts guideline flag comes from the guidelines checkbox.
            val showPerHoleGuidelines = binding.guidelinesCheckBox.isChecked

            // Unlike score and GIR, the putts mean is not rounded, because putts per hole are
            // fractional. For example, puttsTestData1 averages about 3.09.
            val puttsBias = if (puttsPerHole.size > 1) {
                puttsPerHole.average()
            } else {
                puttsPerHole[0]
            }

            val puttsWidth = puttsEnd.minus(puttsStart)
            // This is (bias − start) / width with no rounding. For the defaults it is (0.0 − 0.0)
            // / 0.3 = 0.
            val puttsNormalizedBias = (puttsBias.minus(puttsStart)) * 100.0 / puttsWidth / 100.0
            binding.avgPuttsChart.apply {
                // The sixth argument is 1 here and 0 in the score and GIR calls, and the last
                // argument is false here as in the score call.
                avgPuttsChartView.initChart(puttsStart, puttsWidth, puttsBias, puttsNormalizedBias, puttsPerHole, 1, showPerHoleGuidelines, false)
                debug("CourseStatsChartCalib", "initializeAvgPuttsPerHoleChart : HBias = $puttsNormalizedBias")
                minPuttsRangeValue.apply {
                    // One decimal place, so bounds such as 1.29876 appear as 1.3 and 10.7 appears
                    // as 10.7.
                    ScorecardShotsMapCallbacks.formatIntoView(arrayOf(puttsStart), 1, "%.1f", "format(...)", this)
                }
                maxPuttsRangeValue.apply {
                    ScorecardShotsMapCallbacks.formatIntoView(arrayOf(puttsEnd), 1, "%.1f", "format(...)", this)
                }
            }
        }
    }
}
