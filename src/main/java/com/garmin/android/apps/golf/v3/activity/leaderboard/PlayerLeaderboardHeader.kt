/*
 * Draws the column header line for the leaderboard as one Row of weighted text labels. Each label
 * goes through LeaderboardHeaderLabel, so all headers share one style and color. The score
 * column's title depends on showScore.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.ui.theme.default_.DefaultType
import java.util.Locale

/**
 * Shared header text: labelMedium style with the surface-variant color. Alignment defaults to
 * start, and callers can override it.
 */
@Composable
@JvmName("LeaderboardHeaderLabel")
internal fun LeaderboardHeaderLabel(
    text: String,
    modifier: Modifier,
    textAlign: TextAlign = TextAlign.Start
) {
    Text(
        text = text,
        style = DefaultType.labelMedium.copy(
            color = ScorecardShotsMapCallbacks.getSurfaceVariantColor()
        ),
        modifier = modifier,
        textAlign = textAlign,
    )
}

@Composable
internal fun PlayerLeaderboardHeader(
    modifier: Modifier,
    showScore: Boolean
) {
    // The weights sum to 100 (16+52+13+13+6), so each column takes that percentage of the row
    // width.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Both strings are read before the label is built; the semantics lambda then only captures
        // a plain string.
        val positionDescription = stringResource(id = R.string.golf_header_event_position_description)
        val positionShort = stringResource(id = R.string.header_event_position_short)

        // Sighted users see the short position label, while screen readers hear the longer
        // description set in semantics.
        LeaderboardHeaderLabel(
            modifier = Modifier
                .weight(16F)
                .semantics {
                    contentDescription = positionDescription
                },
            text = positionShort
        )

        // uppercase(Locale.ROOT) gives the same casing on any device locale, avoiding
        // locale-specific rules such as the Turkish dotted i.
        LeaderboardHeaderLabel(
            modifier = Modifier.weight(52F),
            text = stringResource(id = R.string.header_event_player).uppercase(Locale.ROOT)
        )

        // showScore true titles this column with the score label; false titles it with the net
        // label.
        LeaderboardHeaderLabel(
            modifier = Modifier.weight(13F),
            textAlign = TextAlign.Center,
            text = stringResource(
                if (showScore) {
                    R.string.lbl_score
                } else {
                    R.string.golf_lbl_net
                }
            ).uppercase(Locale.ROOT)
        )

        // The through-holes column is centered like the score column.
        LeaderboardHeaderLabel(
            modifier = Modifier.weight(13F),
            textAlign = TextAlign.Center,
            text = stringResource(id = R.string.header_event_thru_short).uppercase(Locale.ROOT)
        )

        // An empty box holding the last 6% of the width, so the text columns stop short of the
        // row's end.
        Box(modifier = Modifier.weight(6F))
    }
}
