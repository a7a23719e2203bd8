/*
 * Draws one player's leaderboard row: rank, avatar with name, a par score, the thru value and a
 * chevron, laid out by column weights. Tapping the row flips an expanded flag that this row holds
 * itself, and passes the player's profile id to the caller. When the row is expanded and a
 * scorecard is present, a divider and the scorecard table appear below it. Text cells share
 * LeaderboardRowLabel for their style. Semantics overrides give the rank cell the player's name as
 * its description, give the score cell a score or net label, and give the thru cell its own value.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.LeaderboardScorecard
import com.garmin.android.apps.golf.v3.activity.data.RankThruScoringData
import com.garmin.android.apps.golf.v3.profile.ProfileAvatar
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.chevronDown
import com.garmin.android.apps.icon.gdsicons.app.chevronUp
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor

/**
 * Shared text cell in the body-large style and base text color; callers supply the weighted
 * modifier, and alignment defaults to start, which the rank cell relies on.
 */
@Composable
@JvmName("LeaderboardRowLabel")
fun LeaderboardRowLabel(
    modifier: Modifier,
    textAlign: TextAlign = TextAlign.Start,
    text: String,
) {
    Text(
        modifier = modifier,
        text = text,
        style = Gds.defaultType.bodyLarge.copy(
            color = Gds.colors.text.base
        ),
        textAlign = textAlign
    )
}

/**
 * The caller learns only of clicks through the profile id; the expanded state stays inside this
 * composable, so each row opens and closes independently.
 */
@Composable
fun PlayerLeaderboardRow(
    modifier: Modifier,
    playerScoringData: RankThruScoringData,
    scorecard: LeaderboardScorecard?,
    showScore: Boolean = false,
    onRowClicked: (Long) -> Unit,
) {
    val context = LocalContext.current
    // rememberSaveable keeps the expanded flag through recreation such as rotation; each row
    // starts collapsed.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // The up chevron shows only when the row is expanded and also has a scorecard, the same test
    // used for the table below; an expanded row with a null scorecard still shows the down
    // chevron.
    val endIcon = when {
        expanded && scorecard != null -> {
            GdsIcons.chevronUp
        }
        else -> GdsIcons.chevronDown
    }

    // Opening the type and dimension scopes lets the body use spacing, icon, labelSmall,
    // titleSmall and dividerThickness without a prefix.
    with(Gds.defaultType) {
        with(Gds.defaultDimensions) {
            Column(modifier = modifier) {
                // The click flips expanded before it calls onRowClicked, so a tap toggles the row
                // even while scorecard is null. If a scorecard arrives later, the table appears at
                // once because expanded is already true.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            onClick = {
                                expanded = !expanded
                                onRowClicked(playerScoringData.profileId)
                            }
                        )
                        .padding(spacing.large),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Column weights 16, 52, 13, 13 and 6 add up to 100, so each cell takes that
                    // percentage of the row width left after padding.
                    LeaderboardRowLabel(
                        modifier = Modifier
                            .weight(16f)
                            .semantics {
                                // The rank cell carries the player's name as its content
                                // description rather than its rank text.
                                contentDescription = playerScoringData.playerName
                            },
                        text = playerScoringData.ranking
                    )
                    Row(
                        modifier = Modifier.weight(52f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ProfileAvatar(
                            size = icon.large,
                            imageUrl = playerScoringData.profileImageUrl,
                            name = playerScoringData.playerName,
                            textStyle = labelSmall.withPrimaryColor(),
                            backgroundColor = if (isSystemInDarkTheme()) {
                                // The avatar background uses one static gray in dark theme and
                                // another in light theme, chosen when the row is composed.
                                colorResource(R.color.gray_40_static)
                            } else {
                                colorResource(R.color.gray_25_static)
                            }
                        )
                        Text(
                            modifier = Modifier.padding(start = spacing.medium),
                            text = playerScoringData.playerName,
                            style = titleSmall.copy(color = Gds.colors.text.base)
                        )
                    }
                    // showScore changes only the accessibility label, score or net; the value
                    // shown on screen always comes from getParScoreAsString2.
                    val scoreLabel = when {
                        showScore -> R.string.lbl_score
                        else -> R.string.golf_lbl_net
                    }
                    LeaderboardRowLabel(
                        modifier = Modifier
                            .weight(13f)
                            .semantics {
                                contentDescription = context.getString(scoreLabel)
                            },
                        text = playerScoringData.getParScoreAsString2(),
                        textAlign = TextAlign.Center
                    )
                    // The thru cell is described by the same string it displays.
                    LeaderboardRowLabel(
                        modifier = Modifier
                            .weight(13f)
                            .semantics {
                                contentDescription = playerScoringData.thruScore
                            },
                        text = playerScoringData.thruScore,
                        textAlign = TextAlign.Center
                    )
                    // The chevron is decorative, with a null content description, so the expanded
                    // state is shown only visually.
                    Icon(
                        modifier = Modifier
                            .weight(6f)
                            .size(12.dp),
                        imageVector = endIcon,
                        contentDescription = null,
                        tint = Gds.colors.icon.base
                    )
                }

                // The null check smart-casts scorecard to non-null for the table call.
                if (expanded && (scorecard != null)) {
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = dividerThickness,
                        color = Gds.colors.stroke.base,
                    )
                    LeaderboardScorecardTable(
                        scorecard = scorecard,
                    )
                }
            }
        }
    }
}
