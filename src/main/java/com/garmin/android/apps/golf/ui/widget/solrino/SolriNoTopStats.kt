/*
 * Shows up to three shot statistics in left, centre and right slots inflated from a layout, with
 * metricOrderPreference choosing which stat goes in each slot. Setting currentShot or
 * metricOrderPreference reruns refreshStats. refreshStats posts a runnable on each slot's title
 * view, carrying the slot's views, its stat, the shot and a unit label, so the slot's labels are
 * updated later on the UI thread. Clicks and long clicks on a slot go through listener objects
 * built with the slot index. Whenever one value view reports a text size change, the three value
 * views are given the same height.
 */
package com.garmin.android.apps.golf.ui.widget.solrino

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.util.SolriNoStatMetricFormattingUtil
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.garmin.android.apps.golf.util.Units.SpeedUnit
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.fonts.SizeAwareTextView

import app.solrino.SolriNoStatAccessibilityRunnable
import app.solrino.SolriNoTopStatsClickListener
import app.solrino.SolriNoTopStatsLongClickListener

import kotlin.math.max

class SolriNoTopStats(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0),
    SizeAwareTextView.OnTextSizeChangedListener {

    /**
     * Both methods take a SolriNoStat; nothing in this class calls them itself.
     */
    interface TopStatsCallback {
        fun onStatClicked(topStatsPosition: SolriNoStat)
        fun onStatLongClicked(topStatsPosition: SolriNoStat)
    }

    /**
     * Assigning a shot, null included, refreshes all slots. The initial null does not pass through
     * the setter.
     */
    var currentShot: FullLaunchDataDTO? = null
        set(shotToDisplay) {
            field = shotToDisplay
            refreshStats(shotToDisplay)
        }

    @JvmField var callback: TopStatsCallback? = null
    /**
     * The unit fields are read only when refreshStats builds unit labels, so a change here shows
     * on the next currentShot or metricOrderPreference assignment.
     */
    var primaryLengthUnit = LengthUnit.METER
    var secondaryLengthUnit = LengthUnit.METER
    var speedUnit = SpeedUnit.KMPH

    // Defaults to the first three stats
    var metricOrderPreference = Array(3) { i -> SolriNoStat.values()[i] }
        set(newOrder) {
            // Replacing the array triggers a refresh, but changing one of its elements in place
            // does not go through this setter.
            field = newOrder
            refreshStats(currentShot)
        }

    val leftStatLayout: LinearLayout
    val leftStatValue: SizeAwareTextView
    val leftStatTitle: TextView

    val centerStatLayout: LinearLayout
    val centerStatValue: SizeAwareTextView
    val centerStatTitle: TextView
    val rightStatLayout: LinearLayout
    val rightStatValue: SizeAwareTextView
    val rightStatTitle: TextView
    val rootLayout: View

    init {
        // attachToRoot = true adds the inflated views under this layout, which is what lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.training_mode_swing_metrics_small, this, true)
        leftStatLayout = findViewById(R.id.left_stat)
        leftStatValue = findViewById(R.id.left_stat_value)
        leftStatTitle = findViewById(R.id.left_stat_title)
        centerStatLayout = findViewById(R.id.center_stat)
        centerStatValue = findViewById(R.id.center_stat_value)
        centerStatTitle = findViewById(R.id.center_stat_title)
        rightStatLayout = findViewById(R.id.right_stat)
        rightStatValue = findViewById(R.id.right_stat_value)
        rightStatTitle = findViewById(R.id.right_stat_title)
        // Runs before any shot arrives; metricOrderPreference and the unit fields are already set
        // because they are declared above init. The dash and no-data text below are set at once,
        // while the runnables posted by this call run later.
        refreshStats(null)

        val dashText = context.getString(R.string.no_value_small)
        leftStatValue.setText(dashText)
        centerStatValue.setText(dashText)
        rightStatValue.setText(dashText)

        leftStatValue.contentDescription = context.getString(R.string.golf_lbl_no_data)
        centerStatValue.contentDescription = context.getString(R.string.golf_lbl_no_data)
        rightStatValue.contentDescription = context.getString(R.string.golf_lbl_no_data)

        leftStatValue.setOnTextSizeChangedListener(this)
        centerStatValue.setOnTextSizeChangedListener(this)
        rightStatValue.setOnTextSizeChangedListener(this)

        // Each slot's listeners receive this view and the slot index: 0, 1 and 2 for left, centre
        // and right, the same indexes refreshStats uses.
        leftStatLayout.setOnClickListener(SolriNoTopStatsClickListener(this, 0))
        leftStatLayout.setOnLongClickListener(SolriNoTopStatsLongClickListener(this, 0))
        centerStatLayout.setOnClickListener(SolriNoTopStatsClickListener(this, 1))
        centerStatLayout.setOnLongClickListener(SolriNoTopStatsLongClickListener(this, 1))
        rightStatLayout.setOnClickListener(SolriNoTopStatsClickListener(this, 2))
        rightStatLayout.setOnLongClickListener(SolriNoTopStatsLongClickListener(this, 2))
        rootLayout = findViewById(R.id.swing_metrics_small)
    }

    override fun onTextSizeChanged() {
        // Every value view gets the height of the tallest so the row stays aligned. Example:
        // heights 40, 52 and 48 all become 52.
        val maxHeight = max(leftStatValue.height, max(centerStatValue.height, rightStatValue.height))
        leftStatValue.setHeight(maxHeight)
        centerStatValue.setHeight(maxHeight)
        rightStatValue.setHeight(maxHeight)
    }

    private fun configureStatLabels(
        statLayout: View,
        title: TextView,
        value: TextView,
        stat: SolriNoStat,
        shot: FullLaunchDataDTO?
    ) {
        // The value text is read only for the debug log.
        val statValue: CharSequence = value.text
        debug(
            "SolriNoActivity",
            "configureTopStatsLabels : " +
                    "title=" + title +
                    " stat.unit=" + stat.unitType + ", value=" + statValue
        )

        // The label comes from the stat's unit type and the unit fields as they are at call time.
        val unitLabel = SolriNoStatMetricFormattingUtil.getUnitLabel(
            primaryLengthUnit,
            secondaryLengthUnit,
            speedUnit,
            stat.unitType
        )
        // Posting queues the runnable on the title view's handler, so it runs after the current UI
        // work.
        title.post(
            SolriNoStatAccessibilityRunnable(
                unitLabel,
                this,
                stat,
                shot,
                title,
                value,
                statLayout
            )
        )
    }

    /**
     * Public so callers can refresh with a given shot; it does not store that shot in currentShot.
     */
    fun refreshStats(shot: FullLaunchDataDTO?) {
        // Index 0 fills the left slot, 1 the centre and 2 the right. Entries past index 2 are
        // ignored, and a shorter array leaves the remaining slots as they were.
        metricOrderPreference.forEachIndexed { index, stat ->
            when (index) {
                0 -> {
                    configureStatLabels(leftStatLayout, leftStatTitle, leftStatValue, stat, shot)
                }

                1 -> {
                    configureStatLabels(centerStatLayout, centerStatTitle, centerStatValue, stat, shot)
                }

                2 -> {
                    configureStatLabels(rightStatLayout, rightStatTitle, rightStatValue, stat, shot)
                }
            }
        }
    }
}
