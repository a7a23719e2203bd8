/*
 * Holds tempo averages and targets for one card and derives display values from them at
 * construction. Body properties initialize in declaration order, so the formatter must precede the
 * four texts, and the init block, which reads the target texts, must follow them. Being declared
 * in the body, these derived values take no part in the data class equals, hashCode or copy.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.viewmodel

import android.icu.text.MeasureFormat
import android.icu.text.NumberFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.ui.ChipData
import java.util.Locale

/**
 * Models the backing data for the individual tempo target cards
 */
data class TempoTargetCardData(
    val numOfShots: Int,
    val avgBackswingTime: Double,
    val avgDownswingTime: Double,
    val targetBackswingTime: Double,
    val targetDownswingTime: Double,
    val avgTempo: String,
    val isAllShots: Boolean
) {
    companion object {
        private const val TAG = "SolriNoViewModel"
    }

    /**
     * Uses the default locale at construction with narrow width and exactly two fraction digits,
     * so 0.5 seconds renders as 0.50 with the locale's narrow seconds symbol.
     */
    val measureFormat = MeasureFormat.getInstance(
        Locale.getDefault(), MeasureFormat.FormatWidth.NARROW,
        NumberFormat.getInstance(Locale.getDefault()).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }
    )

    /**
     * Average divided by twice the target, e.g. 0.6 against a 0.5 target gives 0.6; a zero target
     * yields Infinity, or NaN when the average is also zero, rather than an exception.
     */
    val backswingRatio = avgBackswingTime / (targetBackswingTime * 2)
    val downswingRatio = avgDownswingTime / (targetDownswingTime * 2)

    /**
     * In each of the four texts, any formatting exception is logged with the raw value and
     * replaced by the no_value string.
     */
    val avgBackswingText = try {
        measureFormat.format(Measure(avgBackswingTime, MeasureUnit.SECOND))
    } catch (ex: Exception) {
        error(TAG, "Unable to format avg backswing with unit. value = $avgBackswingTime.")
        GarminGolfApplication.getAppContext().getString(R.string.no_value)
    }

    val avgDownswingText = try {
        measureFormat.format(Measure(avgDownswingTime, MeasureUnit.SECOND))
    } catch (ex: Exception) {
        error(TAG, "Unable to format avg downswing with unit. value = $avgDownswingTime.")
        GarminGolfApplication.getAppContext().getString(R.string.no_value)
    }

    val targetBackswingText = try {
        measureFormat.format(Measure(targetBackswingTime, MeasureUnit.SECOND))
    } catch (ex: Exception) {
        error(TAG, "Unable to format target backswing with unit. value = $targetBackswingTime.")
        GarminGolfApplication.getAppContext().getString(R.string.no_value)
    }

    val targetDownswingText = try {
        measureFormat.format(Measure(targetDownswingTime, MeasureUnit.SECOND))
    } catch (ex: Exception) {
        error(TAG, "Unable to format target downswing with unit. value = $targetDownswingTime.")
        GarminGolfApplication.getAppContext().getString(R.string.no_value)
    }

    val chipData: ChipData

    init {
        // Determine title and description of caption
        val context = GarminGolfApplication.getAppContext()
        // For all shots the title is the all-group string; otherwise it joins the two formatted
        // targets with the fraction string.
        val backswingChipDataTitle =
            if (isAllShots) context.getString(R.string.golf_ranking_group_all) else context.getString(
                R.string.fraction_no_spaces,
                targetBackswingText,
                targetDownswingText
            )
        // These descriptions use Double.toString, so a 0.5 target appears as 0.5, not the
        // two-decimal 0.50 used in the title.
        val backswingText = context.getString(R.string.golf_lbl_backswing_description, targetBackswingTime.toString())
        val downswingStrokeText = context.getString(R.string.golf_lbl_downswing_stroke_description, targetDownswingTime.toString())
        val chipDescription =
            if (isAllShots) context.getString(R.string.golf_ranking_group_all) else backswingText + ", " + downswingStrokeText
        chipData = ChipData(backswingChipDataTitle, chipDescription)
    }
}
