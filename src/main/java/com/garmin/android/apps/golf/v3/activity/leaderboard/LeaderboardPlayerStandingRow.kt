/*
 * Lays out a podium-style leaderboard row: a left and a right standing at 56dp separated by a 5dp
 * gap, and a larger 80dp middle standing centered across the full width. The two rows are stacked
 * in a Box aligned to bottom-center, and the middle row is composed second, so it draws over the
 * side row. A side slot whose spot count is zero becomes an empty 56dp box so the spacing holds,
 * and only the middle standing receives isMe.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LeaderboardPlayerStandingRow(
    imageURL: String?,
    username: String?,
    l_image: String? = null,
    middlePlayerName: String,
    l_username: String?,
    r_username: String? = null,
    spots: Int,
    l_spots: Int?,
    r_spots: Int? = 0,
    middleIconRankingText: String,
    l_ranking: String?,
    r_ranking: String? = null,
    isMe: Boolean) {
    // BottomCenter lines up the bottoms of both full-width rows, so the shorter row sits low
    // against the taller one.
    Box(contentAlignment = Alignment.BottomCenter) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top) {

            // Only a spot count of exactly 0 gives the 56dp placeholder; a null l_spots is not 0,
            // so it takes the else branch.
            if (l_spots == 0) {
                Box(Modifier.width(56.dp))
            } else {
                // With a null l_ranking this slot emits nothing, not even a placeholder, so
                // SpaceAround spreads the remaining children differently.
                l_ranking?.let {
                    LeaderboardPlayerStanding(
                        modifier = Modifier,
                        imageURL = username,
                        username = l_username,
                        dp = 56.dp,
                        rankingText = it,
                        position = l_spots,
                        isMe = false)
                }
            }
            Box(Modifier.width(5.dp))
            // r_spots defaults to 0, so a caller that omits it gets the placeholder; a nonzero
            // r_spots with r_ranking left at its null default leaves the slot empty.
            if (r_spots != 0){
                r_ranking?.let {
                    LeaderboardPlayerStanding(
                        modifier = Modifier,
                        imageURL = l_image,
                        username = r_username,
                        dp = 56.dp,
                        rankingText = it,
                        position = r_spots,
                        isMe = false)
                }
            } else {
                Box(Modifier.width(56.dp))
            }
        }

        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top) {
            // The middle standing is always composed, and because middlePlayerName is non-null its
            // icon is always drawn.
            LeaderboardPlayerStanding(
                modifier = Modifier,
                imageURL = imageURL,
                username = middlePlayerName,
                dp = 80.dp,
                rankingText = middleIconRankingText,
                position = spots,
                isMe = isMe)
        }
    }
}
