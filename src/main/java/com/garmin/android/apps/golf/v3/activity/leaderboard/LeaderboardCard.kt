/*
 * Builds a Compose leaderboard summary card from a LeaderboardSummaryData, plus an empty variant
 * with the same frame. LeaderboardCard first keeps only the RankHandicapStrokeScoringData entries,
 * then draws a title, an optional date, and a player count. Next comes a podium row from
 * LeaderboardPlayerStandingRow, a header row, the player list, and a tappable link that calls the
 * supplied callback. The podium row has three layouts. Two of them fill it from the list when
 * exactly two entries are ranked "T1" and the list holds two or three entries. The third fills it
 * from the summary's representative fields and counts.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.activity.data.LeaderboardSummaryData
import com.garmin.android.apps.golf.v3.activity.data.RankHandicapStrokeScoringData
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight

// Sample leaderboard entries
val sampleLeaderboard =
    listOf(
        RankHandicapStrokeScoringData(-1L, null, "1", 0, null, "1", 12, 72, 72),
        RankHandicapStrokeScoringData(-1L, null, "2", 0, null, "2", 12, 72, 72),
        RankHandicapStrokeScoringData(-1L, null, "3", 0, null, "3", 12, 72, 72),
        RankHandicapStrokeScoringData(-1L, null, "4", 0, null, "4", 12, 72, 72),
        RankHandicapStrokeScoringData(-1L, null, "6", 0, null, "6", 12, 72, 4),
        RankHandicapStrokeScoringData(-1L, null, "1", 0, null, "T1", 12, 72, 72),
        RankHandicapStrokeScoringData(-1L, null, "3", 0, null, "T3", 12, 72, 4),
        RankHandicapStrokeScoringData(-1L, null, "6", 0, null, "T6", 12, 72, 72),
        RankHandicapStrokeScoringData(2L, null, "Current Player", 0, null, "1", 12, 72, 72),
        RankHandicapStrokeScoringData(2L, null, "Current Player", 0, null, "2", 12, 72, 72),
        RankHandicapStrokeScoringData(2L, null, "Current Player", 0, null, "3", 12, 72, 72),
        RankHandicapStrokeScoringData(2L, null, "Current Player", 0, null, "5", 12, 72, 72),
        RankHandicapStrokeScoringData(2L, null, "Current Player", 0, null, "7", 12, 72, 72),
        RankHandicapStrokeScoringData(2L, null, "Current Player", 0, null, "T3", 12, 72, 72),
        RankHandicapStrokeScoringData(-1L, null, "Other", 0, null, "T1", 12, 72, 72),
        RankHandicapStrokeScoringData(-1L, null, "Other", 0, null, "3", 12, 72, 72),
        RankHandicapStrokeScoringData(2L, "https://profiles.example/profile_images/avatar-one.png", "Current Player", 0, null, "T1", 12, 72, 72),
        RankHandicapStrokeScoringData(2L, "https://profiles.example/profile_images/avatar-two.png", "Jordan", -1, null, "T1", 14, 1, 10),
        RankHandicapStrokeScoringData(2L, "https://profiles.example/profile_images/avatar-one.png", "Taylor", -2, null, "T1", 11, 2, 10)
    )

/**
 * Draws the summary card and chooses the podium layout from the list size and the number of "T1"
 * entries. Every value comes from leaderboardSummaryData, and the only action it exposes is
 * onViewFullLeaderboardClick.
 */
@Composable
fun LeaderboardCard(leaderboardSummaryData: LeaderboardSummaryData, onViewFullLeaderboardClick: () -> Unit) {
    // Entries of any other scoring type are dropped here, so the list sizes and indexes used below
    // count only RankHandicapStrokeScoringData entries.
    val playerStrokeScoringList = ArrayList(leaderboardSummaryData.playerScoringData.filterIsInstance<RankHandicapStrokeScoringData>())
    val signInPlayerScoringData = leaderboardSummaryData.signInPlayerScoringData
    val playersCount = leaderboardSummaryData.playerNum
    // These three summary counts set the spots and rank labels only in the last podium layout; the
    // two list-based layouts ignore them.
    val playersFinished = leaderboardSummaryData.firstPlacePlayerNumber
    val playersInPlay = leaderboardSummaryData.secondPlacePlayerNumber
    val playersLeftToPlay = leaderboardSummaryData.thirdPlacePlayerNumber

    LeaderboardBackgroundCard(
        modifier = Modifier.padding(DefaultDimensions.spacing.large),
        shape = RoundedCornerShape(DefaultDimensions.spacing.medium)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.golf_tab_bar_leaderboard),
                modifier = Modifier.padding(
                    top = DefaultDimensions.spacing.large
                ),
                style = DefaultType.titleMedium.withMediumWeight().let {
                    it.copy(
                        color = ScorecardShotsMapCallbacks.dividerColor
                    )
                }
            )
            // The date line appears only for golf sim tournament activities that also have a
            // non-null date. Otherwise the title is followed directly by the player count.
            if (leaderboardSummaryData.isGolfSimTournamentActivity) {
                leaderboardSummaryData.date?.let { date ->
                    Spacer(Modifier.height(height = DefaultDimensions.spacing.small))
                    Text(
                        text = date,
                        style = DefaultType.bodyLarge.let {
                            it.copy(
                                color = ScorecardShotsMapCallbacks.surfaceVariantColor
                            )
                        }
                    )
                }
            }
            Spacer(Modifier.height(height = DefaultDimensions.spacing.small))
            // Only a count of exactly 1 takes the singular string, so 0 and every larger count use
            // the plural form.
            val playerString = if (playersCount == 1) {
                stringResource(id = R.string.golf_leaderboard_player_singular, playersCount)
            } else {
                stringResource(id = R.string.golf_leaderboard_player_plural, playersCount)
            }

            Text(
                text = playerString,
                style = DefaultType.bodyLarge.let {
                    it.copy(
                        color = ScorecardShotsMapCallbacks.surfaceVariantColor
                    )
                }
            )
            Spacer(Modifier.height(height = DefaultDimensions.spacing.extraLarge))

            // The match is on the exact text "T1", so a sole leader ranked "1" is not counted and
            // the card falls through to the summary-based layout.
            val firstPlacePlayers = playerStrokeScoringList.filter { it.ranking == "T1" }

            // With exactly two players tied for first, show the one that is not the signed-in player next to it
            val additionalPlayer: RankHandicapStrokeScoringData? =
                if (firstPlacePlayers.size == 2) {
                    if (signInPlayerScoringData != null) {
                        // If the signed-in player is entry 1, the partner is entry 0; otherwise
                        // entry 1 is the partner. If the signed-in player is neither of the first
                        // two, entry 1 is chosen so both tied leaders are shown.
                        if (playerStrokeScoringList[1].profileId == signInPlayerScoringData.profileId) {
                            playerStrokeScoringList[0]
                        } else {
                            playerStrokeScoringList[1]
                        }
                    } else {
                        // With no signed-in player, entry 1 becomes the partner, while the layouts
                        // below put entry 0 in the centre slot.
                        playerStrokeScoringList[1]
                    }
                } else {
                    null
                }

            // This is the signed-in data only when exactly two entries are "T1" and the signed-in
            // profileId matches entry 0 or entry 1. Otherwise it is null, and the three-entry
            // layout falls back to entry 0 and isMe false.
            val tiedLeaderMe = signInPlayerScoringData?.takeIf { me ->
                firstPlacePlayers.size == 2 && playerStrokeScoringList.take(2).any { it.profileId == me.profileId }
            }

            // This covers exactly two players, both tied first. Slot 1 shows the signed-in
            // player, or entry 0 when there is none. The player counts are fixed at 1 and 0 rather
            // than read from the summary.
            if (playerStrokeScoringList.size == 2 && firstPlacePlayers.size == 2) {
                // The partner's image URL is passed as username and the partner's name as
                // l_username, so the left slot shows the other tied leader.
                LeaderboardPlayerStandingRow(
                    imageURL = if (signInPlayerScoringData != null) signInPlayerScoringData.profileImageUrl else playerStrokeScoringList[0].profileImageUrl,
                    username = additionalPlayer?.profileImageUrl,
                    middlePlayerName = signInPlayerScoringData?.playerName ?: playerStrokeScoringList[0].playerName,
                    l_username = additionalPlayer?.playerName,
                    spots = 1,
                    l_spots = 0,
                    middleIconRankingText = "T1",
                    l_ranking = "T1",
                    isMe = signInPlayerScoringData != null
                )
            } else if (playerStrokeScoringList.size == 3 && firstPlacePlayers.size == 2) {
                // Here the tied pair fills the centre and left slots, and entry 2 takes the right
                // slot with a fixed rank of "3". For example, with ranks T1, T1, 3 and the
                // signed-in player as entry 0, the centre shows the signed-in player, the left
                // shows entry 1, and the right shows entry 2.
                LeaderboardPlayerStandingRow(
                    imageURL = if (tiedLeaderMe != null) tiedLeaderMe.profileImageUrl else playerStrokeScoringList[0].profileImageUrl,
                    username = additionalPlayer?.profileImageUrl,
                    l_image = playerStrokeScoringList[2].profileImageUrl,
                    middlePlayerName = tiedLeaderMe?.playerName ?: playerStrokeScoringList[0].playerName,
                    l_username = additionalPlayer?.playerName,
                    r_username = playerStrokeScoringList[2].playerName,
                    spots = 1,
                    l_spots = 0,
                    r_spots = 0,
                    middleIconRankingText = "T1",
                    l_ranking = "T1",
                    r_ranking = "3",
                    isMe = tiedLeaderMe != null
                )
            } else {
                // This layout reads the representative names and images from the summary rather
                // than from the list. When playersFinished is 1, the centre label is the winner
                // string instead of "T1".
                val player1Rank = if (playersFinished == 1) {
                    stringResource(id = R.string.golf_lbl_winner)
                } else {
                    "T1"
                }
                // The second label starts one place after playersFinished and gets a "T" prefix
                // only when playersInPlay counts more than one. For example, playersFinished 2
                // with playersInPlay 1 gives "3", and with playersInPlay 3 it gives "T3". A count
                // of 0 gives a null label.
                val player2Rank = when (playersInPlay) {
                    0 -> null
                    1 -> {
                        (playersFinished + 1).toString()
                    }

                    else -> {
                        "T${playersFinished + 1}"
                    }
                }
                // The third label starts after both earlier groups. For example, playersFinished
                // 2, playersInPlay 1 and playersLeftToPlay 3 give 2 + 1 + 1 = 4, shown as "T4". A
                // count of 0 gives a null label.
                val player3Rank = when (playersLeftToPlay) {
                    0 -> null
                    1 -> {
                        (playersFinished + playersInPlay + 1).toString()
                    }

                    else -> {
                        "T${playersFinished + playersInPlay + 1}"
                    }
                }
                // isMe is passed as false in this layout, so the signed-in player is not marked
                // even when they appear in a representative slot.
                LeaderboardPlayerStandingRow(
                    imageURL = leaderboardSummaryData.firstPlaceRepresentativeProfileImage,
                    username = leaderboardSummaryData.secondPlaceRepresentativeProfileImage,
                    l_image = leaderboardSummaryData.thirdPlaceRepresentativeProfileImage,
                    middlePlayerName = leaderboardSummaryData.firstPlaceRepresentativeName,
                    l_username = leaderboardSummaryData.secondPlaceRepresentativeName,
                    r_username = leaderboardSummaryData.thirdPlaceRepresentativeName,
                    spots = playersFinished,
                    l_spots = playersInPlay,
                    r_spots = playersLeftToPlay,
                    middleIconRankingText = player1Rank,
                    l_ranking = player2Rank,
                    r_ranking = player3Rank,
                    isMe = false
                )
            }
            Spacer(Modifier.height(height = DefaultDimensions.spacing.extraLarge))

            // The two header labels have equal weight, so each takes half of the padded width,
            // with one aligned to the start and the other to the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = DefaultDimensions.spacing.huge),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    modifier = Modifier
                        .weight(1f),
                    text = stringResource(id = R.string.header_event_player).uppercase(),
                    textAlign = TextAlign.Start,
                    style = DefaultType.labelLarge.let {
                        it.copy(
                            color = ScorecardShotsMapCallbacks.surfaceVariantColor
                        )
                    }
                )
                // Sim tournaments head the right column with the score label, and other activities
                // use the net label. This matches the hideHandicap flag passed to the list below.
                Text(
                    modifier = Modifier
                        .weight(1f),
                    text = stringResource(id = if (leaderboardSummaryData.isGolfSimTournamentActivity) R.string.lbl_score else R.string.golf_lbl_net).uppercase(),
                    textAlign = TextAlign.End,
                    style = DefaultType.labelLarge.let {
                        it.copy(
                            color = ScorecardShotsMapCallbacks.surfaceVariantColor
                        )
                    }
                )
            }

            // The list receives the whole filtered list, not only the entries shown in the podium
            // row, along with the signed-in data so that it can pick out that player.
            LeaderboardPlayerList(
                playerScoringData = playerStrokeScoringList,
                signedInPlayerData = signInPlayerScoringData,
                hideHandicap = leaderboardSummaryData.isGolfSimTournamentActivity
            )

            Text(
                text = stringResource(R.string.lbl_view_full_leaderboard),
                modifier = Modifier.clickable {
                    onViewFullLeaderboardClick()
                }.padding(vertical = DefaultDimensions.spacing.extraLarge),
                style = DefaultType.titleSmall.let {
                    it.copy(
                        color = colorResource(R.color.orange_80)
                    )
                }
            )
        }
    }
}

@Composable
fun LeaderboardCardWithoutNetwork() {
    // Draws the same padded, rounded background card with no content inside, for use when there is
    // no leaderboard data to show.
    LeaderboardBackgroundCard(
        modifier = Modifier.padding(DefaultDimensions.spacing.large),
        shape = RoundedCornerShape(DefaultDimensions.spacing.medium)
    ) {
    }
}
