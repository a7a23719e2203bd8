/*
 * Renders one leaderboard entry as a column: a player icon sized by dp, shown only when a username
 * is given, with a rounded ranking label pulled up over the icon's bottom edge. One accessibility
 * description is built from the ranking text and replaces the semantics of everything in the
 * column, so screen readers announce a single phrase instead of the icon and label separately.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.Gds

@Composable
@JvmName("LeaderboardPlayerStanding")
fun LeaderboardPlayerStanding(
    modifier: Modifier,
    imageURL: String?,
    username: String?,
    dp: Dp,
    rankingText: String,
    position: Int?,
    isMe: Boolean,
) {
    // phrase description
    val description = if (rankingText == stringResource(id = R.string.golf_lbl_winner)) {
        // This phrase is chosen only when rankingText exactly equals the localized winner label; a
        // null username becomes an empty name in it.
        stringResource(R.string.golf_desc_winner, username ?: "")
    } else {
        // Every other ranking uses the tied-rankings phrase with the ranking text and position,
        // and a null position is announced as 0.
        stringResource(
            R.string.golf_ada_leaderboard_tied_rankings_players,
            rankingText, position ?: 0
        )
    }

    Column(
        modifier = modifier.clearAndSetSemantics {
            contentDescription = description
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With no username no icon is drawn, and the label sits at the top of the column, still
        // shifted up by the offset.
        if (username != null) {
            LeaderboardPlayerStandingIcon(imageURL, username, dp, position)
        }

        // The label overlaps the bottom of the icon by this amount and uses it as horizontal padding
        val topPadding: Dp = 13.dp
        val shape = RoundedCornerShape(Gds.defaultDimensions.spacing.extraLarge)
        // Modifier order matters here: offset moves the whole label, border and background share
        // one shape, and the padding is applied inside them, so the text is inset 13dp
        // horizontally from the border.
        LeaderboardRankingLabel(
            Modifier.offset(y = -topPadding)
                .border(
                    width = 2.dp,
                    color = Gds.colors.stroke.base,
                    shape = shape
                )
                .background(
                    color = when {
                        // A dark system theme gets gray_40_static and any other theme gets
                        // gray_20_static; both are fixed color resources, not Gds theme colors.
                        isSystemInDarkTheme() -> colorResource(R.color.gray_40_static)
                        else -> colorResource(R.color.gray_20_static)
                    },
                    shape = shape
                )
                .padding(horizontal = topPadding, vertical = Gds.defaultDimensions.spacing.medium),
            rankingText,
            isMe
        )
    }
}
