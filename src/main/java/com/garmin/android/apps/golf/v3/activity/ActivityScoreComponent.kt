/*
 * Builds the golf score displays used by the activity screens as Compose text, in three game
 * formats: skins, Stableford and stroke play. Each format picks between a single-line view and a
 * two-line view based on its showThru flag. The single-line view is ScoreWithText, which sets a
 * main text and an optional suffix side by side on a shared baseline. The two-line view is
 * ScoreWithThruValue, which puts that same row above a "thru" line. getScoreAsString turns a
 * stroke-play score relative to par into its signed label.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

/*
 Score components:
 1. ScoreWithText: the text with an optional suffix on the same baseline
 2. ScoreWithThruValue: the score on the first line, "thru" and its value on the second line
    (the second line is left out when the value is null)
 */
object ActivityScoreComponent {

    /**
     * Returns the score as a string: positive scores get a leading "+", zero is shown as the par label.
     */
    @JvmStatic
    @Composable
    fun getScoreAsString(score: Int?): String {
        // For example, 3 gives "+3", 0 gives the localized par label, and -2 gives "-2" because a
        // negative number already carries its minus sign.
        return when {
            score!! > 0 -> "+$score"
            score == 0 -> stringResource(id = R.string.golf_par_0)
            else -> "$score"
        }
    }

    @Composable
    fun ScoreWithText(
        text: String?,
        suffix: String? = null,
        style: TextStyle,
        suffixStyle: TextStyle = Gds.defaultType.bodyLarge.withSecondaryColor(),
    ) {
        // When text is null, nothing is emitted at all, so the suffix is dropped along with it.
        text?.let { content ->
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // Both texts align by baseline, so a large headline score and a smaller suffix
                // line up at the bottom of their letters rather than at their tops.
                Text(
                    modifier = Modifier.alignByBaseline(),
                    text = content,
                    style = style,
                )
                // The spacer is inside the suffix branch, so no gap is left after the score when
                // there is no suffix.
                suffix?.let {
                    Spacer(
                        modifier = Modifier
                            .width(width = Gds.defaultDimensions.spacing.small),
                    )
                    Text(
                        modifier = Modifier.alignByBaseline(),
                        text = it,
                        style = suffixStyle,
                    )
                }
            }
        }
    }

    @Composable
    fun ScoreWithThruValue(
        text: String,
        suffix: String? = null,
        thruValue: Int?,
        thruStyle: TextStyle,
        textStyle: TextStyle = Gds.defaultType.headlineLarge.withPrimaryColor(),
        suffixStyle: TextStyle = Gds.defaultType.bodyLarge.withSecondaryColor(),
    ) {
        // The score row and the thru line are centred on each other horizontally.
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
            ScoreWithText(
                text = text,
                suffix = suffix,
                style = textStyle,
                suffixStyle = suffixStyle,
            )

            // For example, a thruValue of 9 shows the thru header string, a space, then "9". A
            // null thruValue leaves only the score row.
            thruValue?.let {
                Text(
                    text = stringResource(R.string.header_event_thru) + " " + it,
                    style = thruStyle,
                )
            }
        }
    }

    @Composable
    fun SkinsScore(
        showThru: Boolean,
        value: Int,
        thruValue: Int?,
        style: TextStyle = Gds.defaultType.headlineLarge.withPrimaryColor(),
        thruStyle: TextStyle = Gds.defaultType.labelSmall.withSecondaryColor(),
    ) {
        // Without thru, only the bare value is shown, with no suffix and with the caller's style.
        if (!showThru) {
            ScoreWithText(
                text = value.toString(),
                style = style,
            )
        } else {
            // With thru requested but thruValue null, nothing is rendered. This branch also leaves
            // textStyle at its default, so the style parameter is not applied here.
            thruValue?.let {
                ScoreWithThruValue(
                    text = value.toString(),
                    thruValue = thruValue,
                    thruStyle = thruStyle,
                )
            }
        }
    }

    @Composable
    fun StablefordScore(
        showThru: Boolean,
        value: Int,
        thruValue: Int?,
        scoreStyle: TextStyle = Gds.defaultType.headlineLarge.withPrimaryColor(),
        pointsStyle: TextStyle = Gds.defaultType.bodyLarge.withSecondaryColor(),
        thruStyle: TextStyle = Gds.defaultType.labelSmall.withSecondaryColor(),
    ) {
        // For example, a value of 36 shows "36" followed by the localized points abbreviation in
        // pointsStyle.
        if (!showThru) {
            ScoreWithText(
                text = "$value",
                suffix = stringResource(id = R.string.golf_lbl_user_points_abbr),
                style = scoreStyle,
                suffixStyle = pointsStyle,
            )
        } else {
            // As with skins, a null thruValue renders nothing. This branch keeps the default
            // suffix style rather than pointsStyle.
            thruValue?.let {
                ScoreWithThruValue(
                    text = value.toString(),
                    suffix = stringResource(id = R.string.golf_lbl_user_points_abbr),
                    thruValue = it,
                    thruStyle = thruStyle,
                )
            }
        }
    }

    @Composable
    fun StrokePlayScore(
        showThru: Boolean,
        value: Int,
        score: Int?,
        thruValue: Int?,
        style: TextStyle = Gds.defaultType.headlineLarge.withPrimaryColor(),
        suffixStyle: TextStyle = Gds.defaultType.bodyLarge.withSecondaryColor(),
        thruStyle: TextStyle = Gds.defaultType.labelSmall.withSecondaryColor(),
    ) {
        // Here the headline is value and the suffix is the signed score from getScoreAsString, for
        // example "72" followed by "+0"-style labels such as "+4" or the par label.
        if (!showThru) {
            ScoreWithText(
                text = value.toString(),
                suffix = getScoreAsString(score = score),
                style = style,
                suffixStyle = suffixStyle,
            )
        } else {
            // In thru mode the signed score replaces value as the headline and has no suffix. A
            // null thruValue still shows the score, only without the thru line.
            ScoreWithThruValue(
                text = getScoreAsString(score = score),
                thruValue = thruValue,
                thruStyle = thruStyle,
                textStyle = style,
            )
        }
    }
}
