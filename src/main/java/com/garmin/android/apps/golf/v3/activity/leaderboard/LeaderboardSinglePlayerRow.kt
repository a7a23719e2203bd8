/*
 * Renders one leaderboard entry as a list row: the player's avatar leads, and the rank and signed
 * net score trail. When handicap is empty the row collapses from ListRow.TwoLine (name over
 * handicap) to ListRow.OneLine (name only). Both branches build the same leading avatar and
 * trailing rank/score content. They share one precomputed spoken description, chosen from the
 * first character of netScore.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.profile.ProfileAvatar
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * netScore must hold at least one character, because its first character is indexed and it is cut
 * with substring(1). position of -1 is shown as "-" in the trailing rank text.
 */
@Composable
internal fun LeaderboardSinglePlayerRow(
    modifier: Modifier,
    clientKey: String?,
    playerName: String,
    handicap: String,
    position: Int,
    netScore: String
) {
    // Drops the first character, so "+3" gives "3" and "-2" gives "2". For a score that has no
    // sign, such as "E", the rest is computed but not used.
    val scoreStr = netScore.substring(1)

    // Picks the spoken phrase by sign. "+3" uses the plus string with (position, "3"), "-2" uses
    // the minus string with (position, "2"), and any other leading character falls to the even
    // string, which takes only position.
    val playerNetTotalADAContentDescription = when (netScore[0]) {
        '+' -> stringResource(R.string.golf_ada_player_total_score_plus, position, scoreStr)
        '-' -> stringResource(R.string.golf_ada_player_total_score_minus, position,  scoreStr)
        else -> stringResource(R.string.golf_ada_player_total_score_even, position)
    }

    // The whole row is read out as a single accessibility description
    val playerNetTotalADAString =
        "$playerName $handicap $playerNetTotalADAContentDescription"

    // An empty handicap selects the one-line layout, so no blank subtitle line is reserved. The
    // handicap still goes into the spoken string either way.
    if (handicap.isNotEmpty()) {

        // Two-line variant: handicap is the subtitle under the name. The avatar background follows
        // the system theme, gray_40 when dark and gray_25 when light.
        ListRow.TwoLine(
            title = playerName,
            subtitle = handicap,
            modifier = modifier.clearAndSetSemantics {
                // clearAndSetSemantics removes the avatar's and texts' own semantics, so screen
                // readers announce only this combined string rather than each child separately.
                contentDescription = playerNetTotalADAString
            },
            leadingContent = {
                ProfileAvatar(
                    size = DefaultDimensions.icon.large,
                    imageUrl = clientKey,
                    name = playerName,
                    textStyle = DefaultType.titleMedium.copy(
                        color = ScorecardShotsMapCallbacks.getDividerColor()
                    ),
                    backgroundColor = if (isSystemInDarkTheme()) colorResource(R.color.gray_40_static)
                        else colorResource(R.color.gray_25_static)
                )
            },

            trailingContent = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Rank is drawn large; the net score beside it is smaller and padded down by
                    // the medium spacing, so the two texts sit offset rather than on one baseline.
                    Text(
                        text = if (position == -1) "-" else "$position",
                        style = DefaultType.titleLarge.copy(
                            color = ScorecardShotsMapCallbacks.getDividerColor()
                        ),
                    )
                    // Shows netScore exactly as passed, sign included, unlike the spoken form that
                    // splits the sign off.
                    Text(
                        modifier = Modifier.padding(start = DefaultDimensions.spacing.small, top = DefaultDimensions.spacing.medium),
                        text = netScore,
                        style = DefaultType.titleSmall.copy(
                            color = ScorecardShotsMapCallbacks.getSurfaceVariantColor()
                        ),
                    )
                }
            }
        )
    } else {
        // One-line variant for an empty handicap; its leading and trailing content mirror the
        // two-line branch.
        ListRow.OneLine(
            label = playerName,
            modifier = modifier.clearAndSetSemantics {
                // Same combined description as the two-line branch, so both layouts read out
                // identically apart from the handicap text.
                contentDescription = playerNetTotalADAString
            },
            leadingContent = {
                ProfileAvatar(
                    size = DefaultDimensions.icon.large,
                    imageUrl = clientKey,
                    name = playerName,
                    textStyle = DefaultType.titleMedium.copy(
                        color = ScorecardShotsMapCallbacks.getDividerColor()
                    ),
                    backgroundColor = if (isSystemInDarkTheme()) colorResource(R.color.gray_40_static)
                        else colorResource(R.color.gray_25_static)
                )
            },

            trailingContent = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Same "-" placeholder rule for a position of -1 as in the two-line branch.
                    Text(
                        text = if (position == -1) "-" else "$position",
                        style = DefaultType.titleLarge.copy(
                            color = ScorecardShotsMapCallbacks.getDividerColor()
                        ),
                    )
                    // Same offset, smaller-styled net score as in the two-line branch.
                    Text(
                        modifier = Modifier.padding(start = DefaultDimensions.spacing.small, top = DefaultDimensions.spacing.medium),
                        text = netScore,
                        style = DefaultType.titleSmall.copy(
                            color = ScorecardShotsMapCallbacks.getSurfaceVariantColor()
                        ),
                    )
                }
            }
        )
    }
}
