/*
 * Builds the label, formatted value and accessibility description of one launch-monitor stat, and
 * writes them into the given views when run. The title comes from the stat's label resource. The
 * value and the spoken text both come from SolriNoStatMetricFormattingUtil, using the same launch
 * data and units. All inputs are fixed at construction, so running it again redraws the same
 * snapshot.
 */
package com.garmin.android.apps.golf.ui.fragments.solrino

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.LinearLayout
import android.widget.TextView

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.util.SolriNoStatMetricFormattingUtil
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.garmin.android.apps.golf.util.Units.SpeedUnit
import com.garmin.proto.generated.GDILaunchMonitorProto

import kotlin.jvm.internal.Ref

/**
 * Fills a stat's title, value and accessibility text; [details] (the unit label) follows the title.
 */
class StatTextUpdater(
    val fragment: BigDataSolriNoFragment,
    val stat: SolriNoStat,
    val details: CharSequence?,
    val launchData: FullLaunchDataDTO?,
    val primaryLengthUnit: LengthUnit,
    val secondaryLengthUnit: LengthUnit,
    val speedUnit: SpeedUnit,
    val titleView: TextView,
    val valueView: TextView,
    val container: LinearLayout
) : Runnable {

    override fun run() {
        val baseTitle = fragment.getString(stat.labelRes)
        // A null or empty details gives the bare label. Otherwise the unit is added in brackets,
        // so a label Speed with details mph gives Speed (mph).
        val title = if (details.isNullOrEmpty()) {
            SpannableString(baseTitle)
        } else {
            SpannableString("$baseTitle ($details)")
        }

        val metric = SolriNoStatMetricFormattingUtil.formatLaunchStatValue(
            launchData,
            stat,
            primaryLengthUnit,
            secondaryLengthUnit,
            speedUnit
        )
        val value = SpannableString(metric)

        // Spin-based values are shown in italics unless the spin was actually measured
        if (stat.estimateWhenSpinMissing) {
            val calculationType = launchData?.ballDataDTO?.spinCalculationType
            // A null launchData, ball data or calculation type also fails this check, so missing
            // data is shown in italics as well.
            if (calculationType != GDILaunchMonitorProto.BallMetrics.SpinCalculationType.MEASURED) {
                title.setSpan(StyleSpan(Typeface.ITALIC), 0, title.length, 0)
                value.setSpan(StyleSpan(Typeface.ITALIC), 0, value.length, 0)
            }
        }

        titleView.text = title
        valueView.text = value

        val accessibilityStat = SolriNoStatMetricFormattingUtil.formatLaunchStat(
            launchData,
            stat,
            primaryLengthUnit,
            secondaryLengthUnit,
            speedUnit
        )
        // If formatLaunchStat returns an empty string, the description falls back to the label
        // followed by the no-data text.
        container.contentDescription = if (accessibilityStat.isNotEmpty()) {
            accessibilityStat
        } else {
            "$baseTitle ${fragment.getString(R.string.golf_lbl_no_data)}"
        }
    }
}
