/*
 * Shows a paginated list of invited players under a title bar with a back arrow, and asks the
 * caller for more data when the user scrolls to the end. The list's scroll state feeds a derived
 * last-visible index. When that index is the final player's, more pages exist and pageState is
 * None, onLoadNextPage is called during composition. pageState also drives a loading indicator and
 * an error dialog, and a failed network check shows the same dialog. Dismissing the dialog
 * navigates back.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.widget.dialogs.GolfGeneralErrorDialog
import com.garmin.android.apps.golf.util.NetworkingUtil
import com.garmin.android.apps.golf.v3.activity.data.InvitedPlayersScreenData
import com.garmin.android.apps.golf.v3.activity.enums.LeaderboardPageState
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.ArrowLeft
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.ui.theme.Gds

@Composable
fun InvitedPlayersScreen(
    screenData: InvitedPlayersScreenData,
    onLoadNextPage: () -> Unit,
    onNavigateBack: () -> Unit
) {
    val listState = rememberLazyListState()
    // derivedStateOf makes this recompose only when the last visible index changes, not on every
    // scroll pixel.
    val lastVisibleItemIndex by remember {
        derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
    }
    // Requests the next page once the last player is reached and more pages are available.
    if (lastVisibleItemIndex == (screenData.invitedPlayers.size - 1) && screenData.hasNextPage && screenData.pageState == LeaderboardPageState.None) {
        // Example: with 20 players, the request fires once index 19 is the last visible item. With
        // an empty list the target is -1, which no visible index matches, and a null index never
        // equals it.
        onLoadNextPage()
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GolfTitleBar(
            image = GdsIcons.ArrowLeft,
            title = stringResource(R.string.golf_leaderboard_players),
            descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
            onClick = onNavigateBack
        )
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
        ) {
            // Rows are addressed only by position, so each item reads its player from screenData
            // by index.
            items(
                count = screenData.invitedPlayers.size,
            ) { index ->
                InvitedPlayersItem(screenData, index)
            }
        }
    }
    // The indicator appears only while pageState is FetchingAPI, and it is composed alongside the
    // list rather than in place of it.
    if (screenData.pageState == LeaderboardPageState.FetchingAPI) {
        GolfLoadingIndicator()
    }
    // The two error states are checked first. The network check is consulted only when neither
    // applies, and both paths show the same dialog, whose dismissal calls onNavigateBack.
    if (screenData.pageState == LeaderboardPageState.LoadingError || screenData.pageState == LeaderboardPageState.FetchingError) {
        GolfGeneralErrorDialog(onDismiss = onNavigateBack)
    } else if (NetworkingUtil.isNetworkAvailable().not()) {
        GolfGeneralErrorDialog(onDismiss = onNavigateBack)
    }
}

/** One row of the invited players list: the player at [index], with a divider below all but the last. */
@Composable
fun InvitedPlayersItem(screenData: InvitedPlayersScreenData, index: Int) {
    // index must lie within invitedPlayers. LazyColumn passes 0 through size minus one, so with 3
    // players it gives 0, 1 and 2, and only 2 gets no divider.
    InvitedPlayerRow(screenData.invitedPlayers[index])
    if (index != screenData.invitedPlayers.size - 1) {
        HorizontalDivider(
            thickness = 0.5.dp,
            color = ScorecardShotsMapCallbacks.getSurfaceVariantColor()
        )
    }
}
