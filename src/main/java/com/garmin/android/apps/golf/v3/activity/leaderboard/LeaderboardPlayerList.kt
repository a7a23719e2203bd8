/*
 * Builds the leaderboard column. rankedPlayers picks a short list of entries based on the
 * signed-in player's ranking string, and LeaderboardPlayerList remembers that choice and emits one
 * row per entry. Rows whose profileId matches the signed-in player use the highlighted row and are
 * layered above the others.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.RankHandicapStrokeScoringData

/**
 * Picks the players shown on the leaderboard, arranged around the signed-in player's ranking.
 */
private fun rankedPlayers(
    playerScoringData: ArrayList<RankHandicapStrokeScoringData>,
    signedInPlayerData: RankHandicapStrokeScoringData?,
    signedInProfileId: Long
): List<RankHandicapStrokeScoringData> {
    // Only the exact string "1" matches, so "T1" entries are left out of the "2" and "T2"
    // selections.
    val firstPlaceSpillover = playerScoringData.filter { it.ranking == "1" }

    // With no signed-in player, the first three entries in list order are shown.
    if (signedInPlayerData == null) {
        return buildList {
            addAll(playerScoringData.take(3))
        }
    }

    // Rankings are compared as strings, so any value not listed, such as "4" or "T5", takes the
    // else branch.
    return when (signedInPlayerData.ranking) {
        "1", "T1" -> buildList {
            add(signedInPlayerData)
            // The signed-in entry is dropped only when both profileId and scorecardId match.
            // Example: order A, S, B with S signed in and ranked "T1" gives S, A, B.
            addAll(playerScoringData
                .filterNot { it.profileId == signedInProfileId && it.scorecardId == signedInPlayerData.scorecardId }
                .take(2))
        }
        "2" -> buildList {
            addAll(firstPlaceSpillover)
            add(signedInPlayerData)
            addAll(playerScoringData.filter { it.ranking == "3" || it.ranking == "T3" }.take(1))
        }
        "T2" -> buildList {
            addAll(firstPlaceSpillover)
            add(signedInPlayerData)
            // The companion is the first other "T2" entry with a different profileId.
            addAll(playerScoringData.filter { it.ranking == "T2" && it.profileId != signedInProfileId }.take(1))
        }
        "3", "T3" -> buildList {
            addAll(playerScoringData.take(2))
            add(signedInPlayerData)
        }
        else -> buildList {
            // For lower ranks the top three stay visible and the signed-in player is appended.
            addAll(playerScoringData.take(3))
            add(signedInPlayerData)
        }
    }
}

@Composable
fun LeaderboardPlayerList(
    playerScoringData: ArrayList<RankHandicapStrokeScoringData>,
    signedInPlayerData: RankHandicapStrokeScoringData?,
    hideHandicap: Boolean
) {
    // With no signed-in player this is -1, so the row check below compares against -1 rather than
    // null.
    val signedInProfileId = signedInPlayerData?.profileId ?: -1L
    // The selection is recomputed only when either input changes; signedInProfileId derives from
    // signedInPlayerData, so it needs no key of its own.
    val rankedPlayers = remember(playerScoringData, signedInPlayerData) {
        rankedPlayers(
            playerScoringData = playerScoringData,
            signedInPlayerData = signedInPlayerData,
            signedInProfileId = signedInProfileId
        )
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Signed-in rows take descending zIndex values starting at the row count, while other rows
        // stay at 0. Example: three rows with the signed-in player first gives it zIndex 3.
        var layerIndex = rankedPlayers.size

        rankedPlayers.forEach { player ->
            val leaderboardParScoreString = player.getParScoreAsString2()
            val netScore = player.netStroke
            val grossScore = player.stroke
            // Hiding the handicap blanks its text and shows gross instead of net strokes.
            val handicapText = if (hideHandicap) {
                ""
            } else {
                stringResource(R.string.golf_activity_player_banner_handicap, player.handicap)
            }
            val score = if (hideHandicap) grossScore else netScore

            // Matching uses profileId alone, so every entry of that profile is highlighted.
            if (signedInProfileId == player.profileId) {
                LeaderboardSignInPlayerRow(
                    modifier = Modifier.zIndex(layerIndex.toFloat()),
                    label = player.profileImageUrl.orEmpty(),
                    playerName = player.playerName,
                    handicap = handicapText,
                    position = score,
                    netScore = leaderboardParScoreString,
                    ranking = player.ranking
                )
                layerIndex -= 1
            } else {
                LeaderboardSinglePlayerRow(
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .zIndex(0f),
                    clientKey = player.profileImageUrl,
                    playerName = player.playerName,
                    handicap = handicapText,
                    position = score,
                    netScore = leaderboardParScoreString,
                )
            }
        }
    }
}
