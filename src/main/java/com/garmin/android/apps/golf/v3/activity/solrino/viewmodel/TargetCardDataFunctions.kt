/*
 * Builds the bar chart and legends for a target card, plus a spoken description of its distances;
 * the file name annotation makes Java callers see both functions as statics of TargetCardDataKt.
 * createTargetChartData shifts every distance so the target sits at the chart midpoint, with a
 * half-width of a typical shot length plus the largest deviation of the max or min shot from the
 * target. Bar ends and the average mark are then offsets from that shifted origin.
 * buildAccessibilityDescription wraps each distance string in a unit label and picks a carry or
 * total template by type and by whether a selected distance is given.
 */
@file:JvmName("TargetCardDataKt")

package com.garmin.android.apps.golf.v3.activity.solrino.viewmodel

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.garmin.android.apps.golf.v3.activity.solrino.ChartLegend
import com.garmin.android.apps.golf.v3.activity.solrino.IndicationBarChartColor
import com.garmin.android.apps.golf.v3.activity.solrino.IndicationBarChartData
import com.garmin.android.apps.golf.v3.activity.solrino.IndicationBarChartItem
import kotlin.math.max
import kotlin.math.roundToInt

fun createTargetChartData(
    allTargetDisplay: Boolean,
    maxDistance: Float,
    minDistance: Float,
    avgDistance: Float,
    targetDistance: Float,
    unit: LengthUnit,
    type: String
): Pair<IndicationBarChartData, List<ChartLegend>> {
    val context = GarminGolfApplication.getAppContext()
    // Padding beyond the farthest shot, in yards: one for putting, five otherwise, converted to
    // the display unit below.
    val typicalShotLengthYard = if (type == "PUTTING") 1 else 5 // yard
    // Largest gap between an extreme shot and the target; when both extremes lie on one side of
    // the target, one term is negative and the other wins.
    val maxDeviation = max(maxDistance - targetDistance, targetDistance - minDistance).toDouble()

    val halfDistanceInChart =
        (UnitConversion.convertLength(
            typicalShotLengthYard.toDouble(),
            LengthUnit.YARD,
            unit
        ) + maxDeviation).toFloat()
    // Worked example in yards: target 100, max 110, min 95, avg 103 gives deviation 10, half-width
    // 15, chart length 30, origin 85, bar 10 to 25, average mark at 18 and target at 15.
    val maxInChart = halfDistanceInChart * 2f
    // Equals halfDistanceInChart, so the target indication always lands at the chart midpoint.
    val distanceInChart = maxInChart / 2f
    val min = targetDistance - distanceInChart
    val maxShot = (maxDistance - min)
    val minShot = (minDistance - min)
    // Targets below 10 go through roundToOneDecimal; larger ones round to the nearest whole
    // number, so 152.6 shows as 153.
    val distanceInChartString =
        if (targetDistance < 10f) roundToOneDecimal(targetDistance) else targetDistance.roundToInt().toString()
    // Units other than yard, meter and foot fall back to the no_value string.
    val targetLabel = if (allTargetDisplay) context.getString(R.string.golf_lbl_all_targets) else {
        when (unit) {
            LengthUnit.YARD -> context.getString(R.string.golf_number_of_yards, distanceInChartString)
            LengthUnit.METER -> context.getString(R.string.golf_number_of_meters, distanceInChartString)
            LengthUnit.FOOT -> context.getString(R.string.golf_number_of_feet, distanceInChartString)
            else -> context.getString(R.string.no_value)
        }
    }
    // This instance only feeds legend building below; the returned chart is constructed again from
    // the same arguments.
    val data = IndicationBarChartData(
        baseBarMaxValue = maxInChart,
        bars = listOf(IndicationBarChartItem.Bar(maxShot, minShot)),
        primaryIndications = listOf(
            IndicationBarChartItem.PrimaryIndication(
                distanceInChart,
                targetLabel
            )
        ),
        secondaryIndications = listOf(avgDistance - min)
    )
    val legends = buildList {
        val title =
            if (type == "PUTTING") context.getString(R.string.golf_lbl_your_putts) else context.getString(
                R.string.golf_lbl_your_shots
            )
        // A null from buildLegend means no shot legend is added.
        IndicationBarChartData.buildLegend(
            data,
            title
        )?.let { add(it) }
        // The average legend is added after the shot legend only when the chart has secondary
        // indications; the same title string fills both text arguments.
        val avgTitle = context.getString(R.string.chart_average_title)
        (if (!data.secondaryIndications.isNullOrEmpty()) ChartLegend(IndicationBarChartColor.BLACK, avgTitle, avgTitle) else null)
            ?.let { add(it) }
    }
    return IndicationBarChartData(
        baseBarMaxValue = maxInChart,
        bars = listOf(IndicationBarChartItem.Bar(maxShot, minShot)),
        primaryIndications = listOf(
            IndicationBarChartItem.PrimaryIndication(
                distanceInChart,
                targetLabel
            )
        ),
        secondaryIndications = listOf(avgDistance - min)
    ) to legends
}

/**
 * Returns null for any type other than DRIVING_RANGE or PUTTING, including null. Driving range
 * uses carry templates and putting uses total templates; a non-null selectedDistance picks the
 * single-target template with that distance first, otherwise the all-targets template.
 */
fun buildAccessibilityDescription(
    selectedDistance: String?,
    maxDistance: String?,
    avgDistance: String?,
    minDistance: String?,
    unit: LengthUnit,
    type: String?
): String? {
    val context = GarminGolfApplication.getAppContext()
    var maxDistanceText = ""
    var avgDistanceText = ""
    var minDistanceText = ""
    var maxString: String? = null
    // For units other than yard, foot or meter the three texts stay empty and maxString stays
    // null, so the all-targets template receives three empty strings.
    when (unit) {
        LengthUnit.YARD -> {
            maxString =
                if (selectedDistance != null) context.getString(
                    R.string.common_n_yards_label,
                    selectedDistance
                ) else null
            maxDistanceText =
                context.getString(R.string.common_n_yards_label, maxDistance)
            avgDistanceText =
                context.getString(R.string.common_n_yards_label, avgDistance)
            minDistanceText =
                context.getString(R.string.common_n_yards_label, minDistance)
        }
        LengthUnit.FOOT -> {
            maxString =
                if (selectedDistance != null) context.getString(
                    R.string.common_n_feet_label,
                    selectedDistance
                ) else null
            maxDistanceText =
                context.getString(R.string.common_n_feet_label, maxDistance)
            avgDistanceText =
                context.getString(R.string.common_n_feet_label, avgDistance)
            minDistanceText =
                context.getString(R.string.common_n_feet_label, minDistance)
        }
        LengthUnit.METER -> {
            maxString =
                if (selectedDistance != null) context.getString(
                    R.string.common_n_meters_label,
                    selectedDistance
                ) else null
            maxDistanceText =
                context.getString(R.string.common_n_meters_label, maxDistance)
            avgDistanceText =
                context.getString(R.string.common_n_meters_label, avgDistance)
            minDistanceText =
                context.getString(R.string.common_n_meters_label, minDistance)
        }
        else -> Unit
    }
    return when (type) {
        "DRIVING_RANGE" -> {
            if (maxString != null) {
                context.getString(
                    R.string.golf_ada_single_carry_distance_target_chart,
                    maxString, maxDistanceText, avgDistanceText, minDistanceText
                )
            } else {
                context.getString(
                    R.string.golf_ada_all_carry_distance_target_chart,
                    maxDistanceText, avgDistanceText, minDistanceText
                )
            }
        }
        "PUTTING" -> {
            if (maxString != null) {
                context.getString(
                    R.string.golf_ada_single_total_distance_target_chart,
                    maxString, maxDistanceText, avgDistanceText, minDistanceText
                )
            } else {
                context.getString(
                    R.string.golf_ada_all_total_distance_target_chart,
                    maxDistanceText, avgDistanceText, minDistanceText
                )
            }
        }
        else -> null
    }
}
