/*
 * Shows one shot's launch data as a grid of tagged stat rows, two spin stat cells and three drawn
 * ball views for spin, top and side angles. Each launch data value the view model emits goes to a
 * CallbackTransform. updateImpactStats fills the row labels, values and accessibility text through
 * SolriNoStatMetricFormattingUtil using the gateway's units, then hands the spin axis and
 * range-checked club and ball angles to the canvases. The view references are bound in
 * onViewCreated, so both update methods must run only after it.
 */
package com.garmin.android.apps.golf.ui.fragments.solrino

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import app.clicks.ClickDispatcher
import app.ui.clicks.DispatchingClickListener
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.ui.activities.settings.rts.transforms.CallbackTransform
import com.garmin.android.apps.golf.ui.widget.solrino.SideStatsBallView
import com.garmin.android.apps.golf.ui.widget.solrino.SpinStatsBallView
import com.garmin.android.apps.golf.ui.widget.solrino.TopStatsBallView
import com.garmin.android.apps.golf.util.SolriNoStatMetricFormattingUtil

class BallImpactSolriNoFragment : SolriNoBaseFragment() {

    /**
     * Read once at construction and never re-read here. It picks backspin and sidespin (true, the
     * default) or spin rate and spin axis for the two spin cells.
     */
    internal var isSpinStatsEnabled: Boolean = false
    /**
     * Only read in onViewCreated: when false, the rows are filled once with null data before any
     * shot arrives.
     */
    var isImpactStatsShown: Boolean = false

    /**
     * These lateinit views are bound in onViewCreated; touching one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var spinStatLeftContainer: LinearLayout
    private lateinit var spinStatLeftLabel: TextView
    private lateinit var spinStatLeftValue: TextView
    private lateinit var spinStatRightContainer: LinearLayout
    private lateinit var spinStatRightLabel: TextView
    private lateinit var spinStatRightValue: TextView
    private lateinit var spinStatCanvasView: SpinStatsBallView
    private lateinit var topStatsBallView: TopStatsBallView
    private lateinit var sideStatsBallView: SideStatsBallView
    private lateinit var topStatsTextContainer: LinearLayout
    private lateinit var sideStatsTextContainer: LinearLayout

    /**
     * Holds enum ordinals, turned back into constants with SolriNoStat.values() in
     * updateImpactStats. The position in the array, not the ordinal, picks the row: LAUNCH_ANGLE
     * at index 6 fills the view tagged impact_stat_7.
     */
    private val stats = intArrayOf(
        SolriNoStat.CLUB_SPEED.ordinal,
        SolriNoStat.CLUB_PATH.ordinal,
        SolriNoStat.ATTACK_ANGLE.ordinal,
        SolriNoStat.TOTAL_DISTANCE.ordinal,
        SolriNoStat.CARRY_DISTANCE.ordinal,
        SolriNoStat.BALL_SPEED.ordinal,
        SolriNoStat.LAUNCH_ANGLE.ordinal,
        SolriNoStat.FACE_ANGLE.ordinal,
        SolriNoStat.LAUNCH_DIRECTION.ordinal
    )

    /**
     * Runs when the fragment is constructed, before any view exists. A missing preference counts
     * as enabled.
     */
    init {
        isSpinStatsEnabled = PreferencesCacheHelper.getPreferencesByName("training_")
            .getBoolean(PreferencesCacheHelper.getStringResource(R.string.pref_key_training_mode_spin_stats), true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching, since the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_ball_impact_view_tm, container, false)
            ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        spinStatLeftContainer = view.findViewById(R.id.spin_stat_left)
        spinStatLeftLabel = view.findViewById(R.id.spin_stat_lbl_left)
        spinStatLeftValue = view.findViewById(R.id.spin_stat_value_left)
        spinStatRightContainer = view.findViewById(R.id.spin_stat_right)
        spinStatRightLabel = view.findViewById(R.id.spin_stat_lbl_right)
        spinStatRightValue = view.findViewById(R.id.spin_stat_value_right)
        spinStatCanvasView = view.findViewById(R.id.spin_stat_canvas)
        topStatsBallView = view.findViewById(R.id.top_stats_canvas)
        sideStatsBallView = view.findViewById(R.id.side_stats_canvas)
        topStatsTextContainer = view.findViewById(R.id.top_upper_left_stats)
        sideStatsTextContainer = view.findViewById(R.id.side_stats_left)

        // One callback per view instance; the observer lambda forwards each emitted value to it
        // unchanged.
        val shotCallback = CallbackTransform(this, 1)
        // Updates are delivered while the view lifecycle is at least started. The observer is
        // removed when the view is destroyed.
        mCurrentShotViewModel.launchData.observe(
            viewLifecycleOwner,
            Observer { shotCallback(it) }
        )

        // Once laid out, size the ball canvases from the stat text columns.
        topStatsTextContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The top canvas gets bottomLimit equal to the column height and topLimit equal to
                // its own viewHeight minus that height. With a 300 px column and a viewHeight of
                // 900, that gives 300 and 600. topLimit is left unchanged while viewHeight is
                // null.
                val topStatsHeight = this@BallImpactSolriNoFragment.topStatsTextContainer.height.toFloat()
                this@BallImpactSolriNoFragment.topStatsBallView.bottomLimit = topStatsHeight
                this@BallImpactSolriNoFragment.topStatsBallView.viewHeight?.let {
                    this@BallImpactSolriNoFragment.topStatsBallView.topLimit = it.toFloat() - topStatsHeight
                }
                val sideStatsHeight = this@BallImpactSolriNoFragment.sideStatsTextContainer.height
                val sideStatsWidth = this@BallImpactSolriNoFragment.sideStatsTextContainer.width
                this@BallImpactSolriNoFragment.sideStatsBallView.bottomLimit = sideStatsHeight.toFloat()
                // Horizontal limits come from the column width: a 250 px column gives leftLimit
                // 250 and rightLimit 500.
                this@BallImpactSolriNoFragment.sideStatsBallView.rightLimit = (sideStatsWidth * 2).toFloat()
                this@BallImpactSolriNoFragment.sideStatsBallView.leftLimit = sideStatsWidth.toFloat()
                this@BallImpactSolriNoFragment.sideStatsBallView.invalidate()
                // The listener removes itself, so the limits come from the first layout pass only
                // and later size changes of the columns are not picked up.
                this@BallImpactSolriNoFragment.topStatsTextContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        spinStatCanvasView.setOnClickListener(
            ClickDispatcher(this, 7)
        )

        // Null data here gives every row its labels, units, icon and click handler before any
        // shot.
        if (!isImpactStatsShown) {
            updateImpactStats(null)
        }
    }

    /**
     * Accepts null data, which is passed through to the formatter for every row. The spin cells
     * are written twice: first with null before the rows, then with data at the end.
     */
    fun updateImpactStats(data: FullLaunchDataDTO?) {
        updateSpinStats(null)

        // Stat rows are tagged impact_stat_1..impact_stat_N in the order of stats.
        for (i in 1..stats.size) {
            // A row missing from the layout is skipped, and so is every row when the fragment has
            // no view.
            val container = view?.findViewWithTag<LinearLayout>("impact_stat_$i") ?: continue
            // Each row must hold the label TextView at child 0 and the value at child 1, plus an
            // optional unit at child 2; any other child type throws ClassCastException.
            val label = container.getChildAt(0) as TextView
            val value = container.getChildAt(1) as TextView
            val unit = if (container.childCount > 2) container.getChildAt(2) as TextView else null

            val statId = stats[i - 1]
            val stat = SolriNoStat.values()[statId]
            val lengthUnit = mIDRGateway.distanceUnit
            val altLengthUnit = mIDRGateway.getPreferredLengthUnit()
            val speedUnit = mIDRGateway.speedUnit

            // If any unit is null, the row's text and accessibility are left as they were, but its
            // icon, autosizing and click listener are still set.
            if (lengthUnit != null && altLengthUnit != null && speedUnit != null) {
                // Dual-value rows show the plain label resource with units in the third child;
                // other rows get a label that carries the units itself.
                if (dualValueStatIds.contains(statId)) {
                    label.text = getString(stat.labelRes)
                    unit?.text = SolriNoStatMetricFormattingUtil.getUnitLabel(
                        lengthUnit, altLengthUnit, speedUnit, stat.unitType
                    )
                } else {
                    label.text = SolriNoStatMetricFormattingUtil.formatStatLabel(
                        lengthUnit, altLengthUnit, speedUnit, stat
                    )
                }

                value.text = SolriNoStatMetricFormattingUtil.formatLaunchStatValue(
                    data, stat, lengthUnit, altLengthUnit, speedUnit
                )

                // Missing data is detected by comparing the shown text with the no-value string.
                // The label then stays in the accessibility tree and the value reads as "no data".
                // Otherwise the label is hidden and the value's description holds the full
                // formatted stat.
                if (value.text == getString(R.string.no_value_small)) {
                    label.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    value.contentDescription = getString(R.string.golf_lbl_no_data)
                } else {
                    label.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    value.contentDescription = SolriNoStatMetricFormattingUtil.formatLaunchStat(
                        data, stat, lengthUnit, altLengthUnit, speedUnit
                    )
                }
            }

            // Only single-value rows get a dot. In stats, the four club stats get blue, while
            // LAUNCH_ANGLE and LAUNCH_DIRECTION get orange.
            if (!dualValueStatIds.contains(statId)) {
                label.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (blueCircleStatIds.contains(statId)) {
                        resources.getDrawable(R.drawable.ic_blue_circle_small, null)
                    } else {
                        resources.getDrawable(R.drawable.ic_orange_circle_small, null)
                    },
                    null, null, null
                )
            }

            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the value text shrinks from 40sp down to
            // 20sp in 1sp steps to fit.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(value, 20, 40, 1, 2)
            // The listener is rebuilt on every update and carries that row's stat.
            container.setOnClickListener(
                DispatchingClickListener(9, this, stat)
            )
        }

        updateSpinStats(data)

        // The spin axis goes to the canvas without the range check used for the angles below. It
        // is null when the data or its ball data is missing.
        val spinAxis = data?.ballDataDTO?.spinAxis
        spinStatCanvasView.spinAngle = spinAxis
        spinStatCanvasView.invalidate()

        val clubTypeId = mIDRGateway.getClubTypeId(data?.clubId)

        // A missing angle is replaced by Float.MIN_VALUE (about 1.4e-45, not the most negative
        // float) only to give contains a non-null value. If validValues covers zero the test
        // passes, but the branch re-reads the same null, so the result is null either way. A
        // present value outside validValues also becomes null.
        val clubAngleFace = if (SolriNoStat.FACE_ANGLE.validValues.contains(data?.clubDataDTO?.clubAngleFace
                ?: Float.MIN_VALUE)
        )
            data?.clubDataDTO?.clubAngleFace else null
        val clubAnglePath = if (SolriNoStat.CLUB_PATH.validValues.contains(data?.clubDataDTO?.clubAnglePath
                ?: Float.MIN_VALUE)
        )
            data?.clubDataDTO?.clubAnglePath else null
        val launchDirection = if (SolriNoStat.LAUNCH_DIRECTION.validValues.contains(data?.ballDataDTO?.launchDirection
                ?: Float.MIN_VALUE)
        )
            data?.ballDataDTO?.launchDirection else null

        // The top view takes face angle as upper, club path as middle and launch direction as
        // lower.
        topStatsBallView.mClubTypeId = clubTypeId
        topStatsBallView.upperSpinAngle = clubAngleFace
        topStatsBallView.middleSpinAngle = clubAnglePath
        topStatsBallView.lowerSpinAngle = launchDirection
        topStatsBallView.invalidate()

        val attackAngle = if (SolriNoStat.ATTACK_ANGLE.validValues.contains(data?.clubDataDTO?.attackAngle
                ?: Float.MIN_VALUE)
        )
            data?.clubDataDTO?.attackAngle else null
        val launchAngle = if (SolriNoStat.LAUNCH_ANGLE.validValues.contains(data?.ballDataDTO?.launchAngle
                ?: Float.MIN_VALUE)
        )
            data?.ballDataDTO?.launchAngle else null

        // The side view takes attack angle on the left and launch angle on the right.
        sideStatsBallView.leftAngle = attackAngle
        sideStatsBallView.rightAngle = launchAngle
        sideStatsBallView.mClubTypeId = clubTypeId
        sideStatsBallView.invalidate()
    }

    /**
     * Rebuilds both cell click listeners on every call, with index 0 for the left cell and 1 for
     * the right. The text and accessibility are updated only when all three gateway units are
     * non-null.
     */
    fun updateSpinStats(data: FullLaunchDataDTO?) {
        // With the preference on, the cells show BACK_SPIN and SIDE_SPIN; with it off, SPIN_RATE
        // and SPIN_AXIS.
        val leftStat = if (isSpinStatsEnabled) SolriNoStat.BACK_SPIN else SolriNoStat.SPIN_RATE
        val rightStat = if (isSpinStatsEnabled) SolriNoStat.SIDE_SPIN else SolriNoStat.SPIN_AXIS

        spinStatLeftContainer.setOnClickListener(
            BallImpactStatClickListener(this, leftStat, 0)
        )
        spinStatRightContainer.setOnClickListener(
            BallImpactStatClickListener(this, rightStat, 1)
        )

        val lengthUnit = mIDRGateway.distanceUnit
        val altLengthUnit = mIDRGateway.getPreferredLengthUnit()
        val speedUnit = mIDRGateway.speedUnit

        if (lengthUnit != null && altLengthUnit != null && speedUnit != null) {
            spinStatLeftLabel.text = SolriNoStatMetricFormattingUtil.formatStatLabel(
                lengthUnit, altLengthUnit, speedUnit, leftStat
            )
            spinStatRightLabel.text = SolriNoStatMetricFormattingUtil.formatStatLabel(
                lengthUnit, altLengthUnit, speedUnit, rightStat
            )

            spinStatLeftValue.text = SolriNoStatMetricFormattingUtil.formatLaunchStatValue(
                data, leftStat, lengthUnit, altLengthUnit, speedUnit
            )
            // Same no-data accessibility handling as the stat rows, applied to each spin cell
            // separately.
            if (spinStatLeftValue.text == getString(R.string.no_value_small)) {
                spinStatLeftLabel.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                spinStatLeftValue.contentDescription = getString(R.string.golf_lbl_no_data)
            } else {
                spinStatLeftLabel.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                spinStatLeftValue.contentDescription = SolriNoStatMetricFormattingUtil.formatLaunchStat(
                    data, leftStat, lengthUnit, altLengthUnit, speedUnit
                )
            }

            spinStatRightValue.text = SolriNoStatMetricFormattingUtil.formatLaunchStatValue(
                data, rightStat, lengthUnit, altLengthUnit, speedUnit
            )
            if (spinStatRightValue.text == getString(R.string.no_value_small)) {
                spinStatRightLabel.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                spinStatRightValue.contentDescription = getString(R.string.golf_lbl_no_data)
            } else {
                spinStatRightLabel.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                spinStatRightValue.contentDescription = SolriNoStatMetricFormattingUtil.formatLaunchStat(
                    data, rightStat, lengthUnit, altLengthUnit, speedUnit
                )
            }
        }
    }

    companion object {
        /**
         * Ordinals of the rows that get a blue dot; it is consulted only for rows not in
         * dualValueStatIds.
         */
        val blueCircleStatIds = intArrayOf(
            SolriNoStat.CLUB_SPEED.ordinal,
            SolriNoStat.CLUB_PATH.ordinal,
            SolriNoStat.ATTACK_ANGLE.ordinal,
            SolriNoStat.FACE_ANGLE.ordinal
        )

        /**
         * Ordinals of the rows whose label is a plain string with units in a separate text, and
         * that get no dot.
         */
        val dualValueStatIds = intArrayOf(
            SolriNoStat.TOTAL_DISTANCE.ordinal,
            SolriNoStat.CARRY_DISTANCE.ordinal,
            SolriNoStat.BALL_SPEED.ordinal
        )
    }
}
