/*
 * Shows a grid of launch-monitor stats, where each cell tagged in the layout is filled from the
 * stat id at the same position in an id array. Each cell gets a label, a formatted value and a
 * unit label, plus an accessibility description and click and long-click listeners tied to that
 * stat. When the view is created, the fragment observes shot data and state from view models and
 * passes each update to a callback object. An optional argument turns on a header with a close
 * button and removes the table's end margin.
 */
package com.garmin.android.apps.golf.ui.fragments.solrino

import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.clicks.ClickDispatcher
import app.ui.clicks.DispatchingClickListener
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.databinding.FragmentFullDataViewTmBinding
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoStateDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolder
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolderImpl
import com.garmin.android.apps.golf.util.SolriNoStatMetricFormattingUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.fonts.SizeAwareTextView
import com.garmin.proto.generated.GDILaunchMonitorProto

class FullDataSolriNoFragment : SolriNoBaseFragment(),
    ViewBindingHolder<FragmentFullDataViewTmBinding> by ViewBindingHolderImpl() {

    /**
     * Launch data and simulator state held by the fragment; nothing in this class reads or writes
     * them.
     */
    @JvmField var fullLaunchData: FullLaunchDataDTO? = null
    @JvmField var solriNoState: SolriNoStateDTO? = null
    val metricTextViews = ArrayList<SizeAwareTextView>()

    /**
     * Position i of fullStatIds fills the container tagged "stat_(i+1)", so ids [7, 3] fill
     * "stat_1" with stat 7 and "stat_2" with stat 3; an empty array changes nothing.
     */
    fun populateStats(launchData: FullLaunchDataDTO?, fullStatIds: IntArray) {
        val lengthUnit = mIDRGateway.distanceUnit
        val secondaryLengthUnit = mIDRGateway.getPreferredLengthUnit()
        val speedUnit = mIDRGateway.speedUnit
        // Stat containers are tagged "stat_1", "stat_2", ... in the layout
        for (i in 1..fullStatIds.size) {
            // A missing container is skipped, but the children below are cast directly, so a cell
            // must hold a label TextView, a LinearLayout wrapping the metric view, then a unit
            // TextView, or the cast throws.
            val linearLayout = view?.findViewWithTag<View>("stat_$i") as LinearLayout? ?: continue
            val textView = linearLayout.getChildAt(0) as TextView
            val textviewMetric = (linearLayout.getChildAt(1) as LinearLayout).getChildAt(0) as SizeAwareTextView
            val textView2 = linearLayout.getChildAt(2) as TextView
            // An id that matches no SolriNoStat blanks the cell and removes its listeners, so
            // nothing from an earlier stat stays in that cell.
            val statFullData = SolriNoStat.entries.firstOrNull { it.dataId == fullStatIds[i - 1] }
            if (statFullData == null) {
                textView.text = ""
                textviewMetric.text = ""
                textView2.text = ""
                linearLayout.contentDescription = ""
                linearLayout.setOnClickListener(null)
                linearLayout.setOnLongClickListener(null)
            } else {
                val spanLabel = SpannableString(getString(statFullData.labelRes))
                val formattedMetricValue = SolriNoStatMetricFormattingUtil.formatLaunchStatValue(
                    launchData, statFullData, lengthUnit, secondaryLengthUnit, speedUnit
                )
                val spanMetric = SpannableString(formattedMetricValue)
                // A null launchData or ball data also counts as not MEASURED, so such a stat with
                // no shot is still shown in italics.
                if (statFullData.estimateWhenSpinMissing) {
                    val spinCalculationType = launchData?.ballDataDTO?.spinCalculationType
                    // Spin values that were not measured are shown in italics
                    if (spinCalculationType != GDILaunchMonitorProto.BallMetrics.SpinCalculationType.MEASURED) {
                        spanLabel.setSpan(StyleSpan(2), 0, spanLabel.length, 0)
                        spanMetric.setSpan(StyleSpan(2), 0, spanMetric.length, 0)
                    }
                }
                textView.text = spanLabel
                // Auto-sizes the value between 10 and 50 in steps of 1, in sp units (unit 2), so
                // long values shrink to fit the cell.
                textviewMetric.setAutoSizeTextTypeUniformWithConfiguration(10, 50, 1, 2)
                textviewMetric.text = spanMetric
                // Units are read again here and the unit label is set only if all three are
                // non-null; otherwise the cell keeps whatever unit text it already had.
                val currentLengthUnit = mIDRGateway.distanceUnit
                val currentSecondaryLengthUnit = mIDRGateway.getPreferredLengthUnit()
                val currentSpeedUnit = mIDRGateway.speedUnit
                if (currentLengthUnit != null && currentSecondaryLengthUnit != null && currentSpeedUnit != null) {
                    textView2.text = SolriNoStatMetricFormattingUtil.getUnitLabel(
                        currentLengthUnit, currentSecondaryLengthUnit, currentSpeedUnit, statFullData.unitType
                    )
                }
                val contentDescription = SolriNoStatMetricFormattingUtil.formatLaunchStat(
                    launchData, statFullData, lengthUnit, secondaryLengthUnit, speedUnit
                )
                // An empty spoken description falls back to the label followed by the no-data
                // string, so screen readers still announce which stat the cell is.
                if (contentDescription.isNotEmpty()) {
                    linearLayout.contentDescription = contentDescription
                } else {
                    val text = textView.text
                    val string = getString(R.string.golf_lbl_no_data)
                    linearLayout.contentDescription = "$text $string"
                }
                linearLayout.setOnClickListener(DispatchingClickListener(10, this, statFullData))
                linearLayout.setOnLongClickListener(FullDataStatLongClickListener(this, statFullData))
            }
        }
    }

    /**
     * The view comes from initBinding, which holds the binding that requireBinding returns later
     * in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentFullDataViewTmBinding.inflate(inflater, container, false)
        return initBinding(binding, this, null)
    }

    override fun onDestroy() {
        // Empties the metric view list when the fragment is destroyed, not when its view is
        // destroyed.
        metricTextViews.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        debug("FullDataDRFragment", "onViewCreated")
        // Both observers are bound to viewLifecycleOwner, so updates stop when the view is
        // destroyed even if the fragment lives on.
        mCurrentShotViewModel.launchData.observe(viewLifecycleOwner) { shot ->
            FullDataSolriNoCallback(this, 0).invoke(shot)
        }
        mSolriNoStateViewModel.state.observe(viewLifecycleOwner) { state ->
            FullDataSolriNoCallback(this, 1).invoke(state)
        }
        val arguments = arguments
        if (arguments != null && arguments.getBoolean("extra.with.close.button", false)) {
            requireBinding(null).header.visibility = View.VISIBLE
            requireBinding(null).topSpace.visibility = View.GONE
            requireBinding(null).toolbarGuideline?.setGuidelineEnd(0)
            // The changed params are assigned back to the table so the layout applies the zero end
            // margin.
            val layoutParams = requireBinding(null).fullStatsTable.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginEnd = 0
            requireBinding(null).fullStatsTable.layoutParams = layoutParams
            requireBinding(null).closeButton.setOnClickListener(ClickDispatcher(this, 8))
        }
    }
}
