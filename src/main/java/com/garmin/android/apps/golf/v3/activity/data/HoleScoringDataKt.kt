/*
 * Turns a hole's fairway, green in regulation, putts and penalty values into localized text
 * readouts and drawable icons, with all text taken from app resources through the given Context.
 * Each readout falls back to its label followed by the "no data" string when the value is null or
 * not one of the handled cases. The icon properties return null in those cases instead. The
 * JvmName keeps the generated class name fixed for Java callers.
 */
@file:JvmName("HoleScoringDataKt")

package com.garmin.android.apps.golf.v3.activity.data

import android.content.Context
import androidx.annotation.DrawableRes
import com.garmin.android.apps.golf.R
import com.garmin.fit.GolfFairwayType

/**
 * IN_FAIRWAY reads as "in" plus the fairway label. MISSED_LEFT and MISSED_RIGHT read as "missed", the fairway label,
 * then the side. Every other type falls through to the fairway label plus "no data".
 */
fun GolfFairwayType.getFairwayDescription(context: Context) =
    context.getString(R.string.golf_lbl_fairway).let { fairwayString ->
        when (this) {
            // String.format joins the resource strings with single spaces in this fixed order, so
            // word order does not change by locale.
            GolfFairwayType.IN_FAIRWAY -> String.format(
                "%s %s",
                context.getString(R.string.golf_scorecards_in),
                fairwayString
            )

            GolfFairwayType.MISSED_LEFT -> String.format(
                "%s %s %s",
                context.getString(R.string.golf_lbl_missed),
                fairwayString,
                context.getString(R.string.common_lbl_left)
            )

            GolfFairwayType.MISSED_RIGHT -> String.format(
                "%s %s %s",
                context.getString(R.string.golf_lbl_missed),
                fairwayString,
                context.getString(R.string.common_lbl_right)
            )

            else -> String.format(
                "%s %s",
                fairwayString,
                context.getString(R.string.golf_lbl_no_data)
            )
        }
    }

/**
 * Has a nullable receiver. Null and any type other than IN_FAIRWAY, MISSED_LEFT or MISSED_RIGHT give null, so callers
 * must handle a missing icon.
 */
val GolfFairwayType?.fairwayIcon
    @DrawableRes
    get() = when (this) {
        GolfFairwayType.IN_FAIRWAY -> R.drawable.ic_yes
        GolfFairwayType.MISSED_LEFT -> R.drawable.ic_left
        GolfFairwayType.MISSED_RIGHT -> R.drawable.ic_right
        else -> null
    }

/**
 * A true value gives the readout label followed by the yes string. Null gives the label followed
 * by the no-data string, never an empty string.
 */
fun getGirReadout(
    gir: Boolean?,
    context: Context,
): String =
    when (gir) {
        true -> "${context.getString(R.string.golf_lbl_gir_readout)} ${context.getString(R.string.lbl_yes)}"
        false -> "${context.getString(R.string.golf_lbl_gir_readout)} ${context.getString(R.string.lbl_no)}"
        null -> "${context.getString(R.string.golf_lbl_gir_readout)} ${context.getString(R.string.golf_lbl_no_data)}"
    }

/**
 * Only exactly 1 uses the singular resource. Any other count, including 0 or a negative value,
 * goes into the penalties_x template as a string. Null gives the penalties label plus no data.
 */
fun getPenaltiesReadout(
    context: Context,
    penalties: Int?,
): String =
    penalties?.let {
        if (it == 1) {
            context.getString(R.string.golf_lbl_penalty_1)
        } else {
            context.getString(R.string.golf_lbl_penalties_x, penalties.toString())
        }
    } ?: "${context.getString(R.string.golf_lbl_penalties)} ${
        context.getString(
            R.string.golf_lbl_no_data
        )
    }"

fun getPuttsReadout(
    context: Context,
    putts: Int?,
): String =
    putts?.let {
        if (it == 1) {
            context.getString(R.string.golf_lbl_put_1)
        } else {
            // Here the count is passed as an Int, while getPenaltiesReadout passes its count as a
            // String.
            context.getString(R.string.golf_lbl_putts_x, putts)
        }
    } ?: "${context.getString(R.string.golf_lbl_putts)} ${context.getString(R.string.golf_lbl_no_data)}"

/**
 * Null gives no icon. False uses a separate no-GIR drawable instead of a generic "no" icon.
 */
val Boolean?.girIcon
    @DrawableRes
    get() =
        when (this) {
            true -> R.drawable.ic_yes
            false -> R.drawable.ic_no_gir
            null -> null
        }
