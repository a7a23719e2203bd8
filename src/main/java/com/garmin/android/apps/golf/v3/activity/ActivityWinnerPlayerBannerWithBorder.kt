/*
 * Builds a bordered card that lists the winning players with a per-game score, plus a pill label
 * that straddles the card's bottom edge. The label measures its own height into an int state, and
 * that height both offsets the label downward and sets the card's bottom padding. A single winner
 * gets a green border, an icon and the localized winner label; several winners get the base stroke
 * color and "T1". For match play, the winner's result is worked out hole by hole against the first
 * player in the other list.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.HoleScoringData
import com.garmin.android.apps.golf.v3.activity.data.PlayerSummaryScoringData
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.fit.GolfScoringType
import kotlin.math.abs

@Composable
fun ActivityWinnerPlayerBannerWithBorder(
    modifier: Modifier,
    type: GolfScoringType?,
    winnerPLayerList: List<PlayerSummaryScoringData>,
    otherPlayerList: List<PlayerSummaryScoringData>,
    bannerHeightState: MutableIntState?,
    endHoleNumber: Int,
) {
    // Any list size other than one, including an empty list, is shown as a tie.
    val isSingleWinner = winnerPLayerList.size == 1
    val bannerColor = if (isSingleWinner) {
        colorResource(R.color.green_60)
    } else {
        Gds.colors.stroke.base
    }
    val title = if (isSingleWinner) stringResource(R.string.golf_lbl_winner) else "T1"
    val titleColor = if (isSingleWinner) {
        Gds.colors.inverse.base
    } else {
        Gds.colors.text.base
    }
    // An external state lets a caller read the measured label height; otherwise a local state
    // starting at 0 is remembered, so the first frame has no extra padding or offset.
    val bannerHeight = remember { bannerHeightState ?: mutableIntStateOf(0) }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The label height is stored in pixels and converted to dp here so it can feed the padding
        // below.
        val bannerHeightDp = with(LocalDensity.current) { bannerHeight.intValue.toDp() }
        // Bottom padding of label height minus the medium corner radius, floored at 0 dp, leaves
        // room for the label that is pushed half its height below the card.
        Column(
            modifier = Modifier
                .border(1.dp, bannerColor, RoundedCornerShape(DefaultDimensions.spacing.medium))
                .padding(bottom = max(bannerHeightDp - DefaultDimensions.spacing.medium, 0.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            winnerPLayerList.forEach { player ->
                val score = when (type) {
                    // These two games show the stored per-game score; stroke play and any other
                    // type, including null, fall through to the net score.
                    GolfScoringType.SKINS_GAME, GolfScoringType.STABLEFORD -> player.typeScore.toString()

                    GolfScoringType.MATCH_PLAY -> {
                        // Match play result in the form "<lead>&<holes remaining>", "AS" otherwise.
                        var resultText = "AS"
                        // If either scorecard is missing, or the other list is empty, the result
                        // stays "AS".
                        player.scorecard?.let { winnerScoreCard ->
                            otherPlayerList.firstOrNull()?.scorecard?.let { loserScoreCard ->
                                val winnerHoleScoringData =
                                    (winnerScoreCard.secondHalfData?.holeScoringList.orEmpty() + winnerScoreCard.firstHalfData.holeScoringList).filterIsInstance<HoleScoringData>()
                                        .reorderByHoleNumber(endHoleNumber)
                                val loserHoleScoringData =
                                    (loserScoreCard.secondHalfData?.holeScoringList.orEmpty() + loserScoreCard.firstHalfData.holeScoringList).filterIsInstance<HoleScoringData>()
                                        .reorderByHoleNumber(endHoleNumber)
                                // The winner's hole count is the total used for holes remaining,
                                // and the loser's list is read at the same positions.
                                val validHoleNumber = winnerHoleScoringData.size
                                // Stays -1 when no hole has a score on either side, so the loop
                                // below never runs and the result is "AS".
                                var lastHoleNumberIndex = -1
                                for (holeIndex in winnerHoleScoringData.indices) {
                                    // A hole counts as played when either player has a score, even
                                    // if only one does.
                                    if (null != winnerHoleScoringData[holeIndex].typeScore || null != loserHoleScoringData[holeIndex].typeScore) {
                                        lastHoleNumberIndex = holeIndex
                                    }
                                }

                                // Positive means the winner is ahead: a lower score on a hole adds
                                // one, a higher score takes one away, and equal scores change
                                // nothing.
                                var leadDifference = 0

                                var index = 0
                                while (index <= lastHoleNumberIndex) {
                                    val winnerScolingData = winnerHoleScoringData[index]
                                    val loserScolingData = loserHoleScoringData[index]

                                    // A hole where only one player scored leaves the lead
                                    // unchanged.
                                    if (winnerScolingData.typeScore != null && loserScolingData.typeScore != null) {
                                        if (winnerScolingData.typeScore > loserScolingData.typeScore) {
                                            leadDifference--
                                        } else if (winnerScolingData.typeScore < loserScolingData.typeScore) {
                                            leadDifference++
                                        }
                                    }

                                    // For example, with 18 holes, index 14 is the 15th hole,
                                    // leaving 3.
                                    val remainingHole = validHoleNumber - index - 1
                                    val isTheLastRound = (index == lastHoleNumberIndex)
                                    // Play continues while the lead can still be caught and the
                                    // last played hole has not ended non-square. A lead of 4 with
                                    // 3 left gives "4&3", and a lead of 2 after the last played
                                    // index with 5 left gives "2&5".
                                    if (abs(leadDifference) <= remainingHole && (!isTheLastRound || leadDifference == 0)) {
                                        index++
                                    } else {
                                        resultText =
                                            "${abs(leadDifference)}&$remainingHole"
                                        break
                                    }
                                }
                            }
                        }
                        // The text stays "AS" if the loop reaches the last played hole all square.
                        resultText
                    }

                    else -> player.netScore.toString()
                }
                // Only stroke play shows the gross score beside the net score.
                val strokeScore = if (type == GolfScoringType.STROKE_PLAY) player.grossScore.toString() else null

                ActivitySinglePlayerBanner(
                    null,
                    false,
                    player.playerName,
                    player.playerImageUrl,
                    player.handicap,
                    score,
                    strokeScore,
                )
            }
        }

        // The label writes its measured height into the shared state and is offset down by half of
        // it, so it sits centered on the card's bottom border.
        Row(
            modifier = Modifier
                .onGloballyPositioned { coordinates -> bannerHeight.intValue = coordinates.size.height }
                .offset { IntOffset(0, bannerHeight.intValue / 2) }
                .background(
                    bannerColor,
                    RoundedCornerShape(DefaultDimensions.spacing.extraLarge)
                )
                .padding(
                    horizontal = DefaultDimensions.spacing.large,
                    vertical = DefaultDimensions.spacing.small,
                )
                .align(Alignment.BottomCenter),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and its spacer appear only for a single winner.
            if (isSingleWinner) {
                Icon(
                    painter = painterResource(R.drawable.ic_leaderboard),
                    contentDescription = null,
                    modifier = Modifier
                        .size(DefaultDimensions.icon.small),
                    tint = titleColor
                )

                Spacer(modifier = Modifier.width(DefaultDimensions.spacing.medium))
            }

            Text(
                text = title,
                style = DefaultType.labelLarge.copy(
                    color = titleColor
                ),
            )
        }
    }

}

/**
 * Splits holes into those numbered below endHoleNumber and those at or above it, with the lower
 * group first. The input order is kept inside each group.
 */
private fun List<HoleScoringData>.reorderByHoleNumber(endHoleNumber: Int): List<HoleScoringData> {
    val orderByHoleNumberList = mutableListOf<HoleScoringData>()
    val orderByNotHoleNumberList = mutableListOf<HoleScoringData>()
    forEach {
        if (it.holeStrokePar.holeNumber >= endHoleNumber) {
            orderByHoleNumberList.add(it)
        } else {
            orderByNotHoleNumberList.add(it)
        }
    }

    // For example, holes [10, 11, 1, 2] with endHoleNumber 10 become [1, 2, 10, 11].
    return orderByNotHoleNumberList + orderByHoleNumberList
}
