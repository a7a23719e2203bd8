/*
 * Renders a paginated golf leaderboard in Compose: a title bar, a column header, a lazy list of
 * player rows, a footer spinner and a full-screen loader. When the signed-in user's own row has
 * scrolled out of view, an extra copy of it is pinned above or below the list. All data comes from
 * FullLeaderboardScreenData, and the screen reports row clicks, next-page requests, back
 * navigation and error acknowledgement only through callbacks. One LazyListState feeds several
 * derived flags that decide the header shadow, which pinned copy to show and when to request the
 * next page, while FullLeaderboardItem draws each list entry.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.activity.data.FullLeaderboardScreenData
import com.garmin.android.apps.golf.v3.activity.data.LeaderboardScorecard
import com.garmin.android.apps.golf.v3.activity.data.RankThruScoringData
import com.garmin.android.apps.golf.v3.activity.enums.LeaderboardPageState
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import androidx.compose.ui.draw.shadow
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.ArrowLeft
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import util.helpers.MiscHelpers

/**
 * The only state held here is the scroll position; pageState alone chooses between the error
 * toast, the footer spinner during paging and the full-screen loader during the first fetch.
 */
@Composable
internal fun FullLeaderboardScreen(
    screenData: FullLeaderboardScreenData,
    onClickLeaderboardRow: (scorecardId: Long) -> Unit,
    onLoadNextPage: () -> Unit,
    onNavigateBack: () -> Unit,
    onClearPageState: () -> Unit
) {
    val playersList = screenData.playersLeaderboardData
    val scorecardMap = screenData.scorecardData
    val signInUserLeaderboardData = screenData.signInUserLeaderboardData

    val isGolfTournament = screenData.isGolfSimTournamentActivity
    val pageState = screenData.pageState
    val signInUserIndexInPlayerList = screenData.signInUserIndexInPlayerList
    val listState = rememberLazyListState()

    // derivedStateOf makes readers recompose only when this boolean flips, not on every scroll
    // offset change.
    val isScrollAtTop by remember { derivedStateOf { (listState.firstVisibleItemIndex == 0) } }
    // The toast is raised during composition, so onClearPageState has to move pageState off
    // FetchingError; while it stays there, each recomposition shows another toast.
    if (pageState == LeaderboardPageState.FetchingError) {
        Toast.makeText(LocalContext.current, R.string.txt_error_occurred, Toast.LENGTH_SHORT).show()
        onClearPageState()
    }

    // Keyed on the index so a new position rebuilds the derived state instead of comparing against
    // a stale captured value. For example, with index 5, a first visible item of 6 pins the row to
    // the top, but 5 does not, because the user's own row is still partly on screen.
    val isSignInUserRowSticky by remember(signInUserIndexInPlayerList) {
        derivedStateOf {
            // this is when the signInUserLeaderboardRow must be sticky to the top
            signInUserIndexInPlayerList != null &&
                listState.firstVisibleItemIndex > signInUserIndexInPlayerList
        }
    }
    // For example, with index 30 and last visible item 12, the copy pins to the bottom. When
    // nothing is laid out, the last index falls back to 0, so any positive index pins. A null
    // index never pins.
    val isStickyPinnedToBottom by remember(signInUserIndexInPlayerList) {
        derivedStateOf {
            // this is when the signInUserLeaderboardRow must be sticky to the bottom
            val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            signInUserIndexInPlayerList != null && lastVisibleIndex < signInUserIndexInPlayerList
        }
    }
    // This flag has no key because it reads only listState, which stays the same for the life of
    // this composition.
    val lastVisibleItem by remember {
        derivedStateOf {
            listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                ?: 0
        }
    }
    // Paging triggers when the last loaded row is visible, more pages exist and nothing is loading
    // or failing. With 20 players, a last visible index of 19 calls onLoadNextPage. With an empty
    // list, the size minus one is -1, which 0 never equals. The None check stops repeated calls
    // once the page state changes.
    if (lastVisibleItem == playersList.size - 1 && screenData.hasNextPage && pageState == LeaderboardPageState.None) {
        onLoadNextPage()
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GolfTitleBar(
            image = GdsIcons.ArrowLeft,
            descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
            title = stringResource(R.string.challenge_leaderboard_tab_label),
            onClick = onNavigateBack
        )
        // The header casts a shadow only while the first item is at the top and no top-pinned copy
        // is covering the list.
        if (isScrollAtTop && !isSignInUserRowSticky) {
            PlayerLeaderboardHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(1f)
                    .shadow(
                        elevation = 5.dp
                    )
                    .background(ScorecardShotsMapCallbacks.getOutlineColor())
                    .padding(DefaultDimensions.spacing.headerPadding),
                showScore = isGolfTournament
            )
        } else {
            PlayerLeaderboardHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(1f)
                    .background(ScorecardShotsMapCallbacks.getOutlineColor())
                    .padding(DefaultDimensions.spacing.headerPadding),
                showScore = isGolfTournament
            )
        }

        // weight(1f) gives the list area only the height left after the title bar and header, so
        // the footer spinner below it stays on screen.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // zIndex(1f) keeps this copy drawn above the LazyColumn, which is declared after it
            // and would otherwise paint over it.
            if (isSignInUserRowSticky) {
                signInUserLeaderboardData?.let {
                    PlayerLeaderboardRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .zIndex(1f)
                            .align(Alignment.TopCenter)
                            .shadow(elevation = 20.dp)
                            .background(ScorecardShotsMapCallbacks.getOutlineColor()),
                        playerScoringData = it,
                        scorecard = scorecardMap[it.scorecardId],
                        showScore = screenData.isGolfSimTournamentActivity,
                        onRowClicked = remember(onClickLeaderboardRow, scorecardMap) {
                            { scorecardId: Long ->
                                if (scorecardMap.containsKey(scorecardId)) {
                                    // Clicks are forwarded only for scorecard ids present in
                                    // scorecardMap; rows without a loaded scorecard do nothing
                                    // when tapped.
                                    onClickLeaderboardRow(scorecardId)
                                }
                            }
                        }
                    )
                }
            }

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState
            ) {
                // Items are addressed by position, so FullLeaderboardItem indexes playersList
                // directly and the count bounds every index.
                items(playersList.size) { index ->
                    FullLeaderboardItem(playersList, scorecardMap, onClickLeaderboardRow, index)
                }
            }

            // The bottom copy uses the same click guard as the top one and is aligned to the
            // bottom edge of the Box, over the list.
            if (isStickyPinnedToBottom) {
                signInUserLeaderboardData?.let {
                    PlayerLeaderboardRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .zIndex(1f)
                            .align(Alignment.BottomCenter)
                            .shadow(elevation = (-20).dp)
                            .background(ScorecardShotsMapCallbacks.getOutlineColor()),
                        playerScoringData = it,
                        scorecard = scorecardMap[it.scorecardId],
                        onRowClicked = remember(scorecardMap, onClickLeaderboardRow) {
                            { scorecardId: Long ->
                                if (scorecardMap.containsKey(scorecardId)) {
                                    onClickLeaderboardRow(scorecardId)
                                }
                            }
                        }
                    )
                }
            }
        }
        // The spinner sits below the Box rather than inside the list, so it appears under the last
        // rows while the next page loads.
        if (pageState == LeaderboardPageState.LoadingNextPage) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(DefaultDimensions.spacing.listFooterPadding),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                CircularProgressIndicator(
                    color = MiscHelpers.getThemeColor()
                )
            }
        }
    }
    // This loader is emitted after the Column, so it is drawn on top of the whole screen during
    // the first fetch.
    if (pageState == LeaderboardPageState.FetchingAPI) {
        GolfLoadingIndicator()
    }
}

/** One row of the full leaderboard list (FullLeaderboardItems' item): the player's row and the divider under it. */
@Composable
internal fun FullLeaderboardItem(
    playersList: List<RankThruScoringData>,
    scorecardMap: Map<Long, LeaderboardScorecard>,
    onClickLeaderboardRow: (Long) -> Unit,
    index: Int,
) {
    // The index must be within playersList, which holds because the caller's item count is
    // playersList.size.
    val leaderboardRow = playersList[index]
    PlayerLeaderboardRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(ScorecardShotsMapCallbacks.getOutlineColor()),
        playerScoringData = leaderboardRow,
        scorecard = scorecardMap[leaderboardRow.scorecardId],
        onRowClicked = remember(scorecardMap, onClickLeaderboardRow) {
            { scorecardId: Long ->
                if (scorecardMap.containsKey(scorecardId)) {
                    onClickLeaderboardRow(scorecardId)
                }
            }
        }
    )
    // A half-dp divider in the accent color separates each row from the next.
    Divider(
        thickness = 0.5.dp,
        color = ScorecardShotsMapCallbacks.getPrimaryAccentColor()
    )
}
