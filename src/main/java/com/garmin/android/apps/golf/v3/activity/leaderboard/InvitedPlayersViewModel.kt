/*
 * Loads the standings of one leaderboard page by page and exposes the players as Compose state for
 * the invited players screen. The init block starts the first load. Each call to
 * loadNextLeaderboardPage asks the Paginator for another page, and its onRequest fetches that
 * page's leaderboard summary. onSuccess maps the standings to name and image entries, appends them
 * to invitedPlayers and copies the list and hasNextPage into uiState. onLoadUpdated and onError
 * drive pageState, and currentPage supplies the next key.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.dto.gcs.LeaderboardWithSummaryDTO
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.activity.data.InvitedPlayerData
import com.garmin.android.apps.golf.v3.activity.data.InvitedPlayersScreenData
import com.garmin.android.apps.golf.v3.activity.data.getDisplayName
import com.garmin.android.apps.golf.v3.activity.data.getLargeImageUrl
import com.garmin.android.apps.golf.v3.activity.enums.LeaderboardPageState
import com.garmin.android.apps.golf.v3.pagination.Paginator
import com.garmin.android.apps.golf.v3.retrofit.LeaderboardRetrofitManager
import kotlinx.coroutines.launch

/**
 * ViewModel for the invited players screen that manages loading data and state
 */
class InvitedPlayersViewModel(private val leaderboardId: Long): ViewModel() {

    /**
     * Starts at 1 to match the paginator's initialKey; getNextKey reads it, and onSuccess advances
     * it.
     */
    private var currentPage = 1
    val invitedPlayers = mutableStateListOf<InvitedPlayerData>()
    val uiState: MutableState<InvitedPlayersScreenData> = mutableStateOf(InvitedPlayersScreenData())
    /**
     * Refers to the same MutableState object as uiState, so a write through either name shows in
     * both.
     */
    val screenState: MutableState<InvitedPlayersScreenData> = uiState

    fun loadNextLeaderboardPage() {
        viewModelScope.launch {
            // The leaderboard id reaches onRequest as its second argument, next to the page key.
            paginator.loadNextItems(leaderboardId)
        }
    }

    private val paginator = Paginator<Int, LeaderboardWithSummaryDTO, Long>(
        initialKey = 1,
        onLoadUpdated = { isLoading ->
            // The end of a load puts Loading back to None, so the next page can be asked for; a
            // LoadingError set by onError or onSuccess stays.
            if (isLoading) {
                uiState.value = uiState.value.copy(pageState = LeaderboardPageState.Loading)
            } else if (uiState.value.pageState == LeaderboardPageState.Loading) {
                uiState.value = uiState.value.copy(pageState = LeaderboardPageState.None)
            }
        },
        onRequest = { page, id ->
            when (val result = LeaderboardRetrofitManager.getInstance().getLeaderboardSummary(id, page)) {
                is RetrofitResult.Success -> Result.success(listOf(result.value))
                is RetrofitResult.Error -> Result.failure(result.exception)
            }
        },
        getNextKey = { currentPage+1 },
        onError = {
            uiState.value = uiState.value.copy(pageState = LeaderboardPageState.LoadingError)
        },
        onSuccess = { leaderboard ->
            val leaderboardStanding = leaderboard.first().standings
            if (leaderboardStanding != null) {
                // When paginatedStandings is null, nothing is appended and uiState keeps its
                // previous list and hasNextPage.
                leaderboardStanding.paginatedStandings?.map { leaderboardPlayer ->
                    InvitedPlayerData(
                        profileImageUrl = leaderboardPlayer.getLargeImageUrl(),
                        playerName = leaderboardPlayer.getDisplayName(),
                    )
                }?.let { players ->
                    invitedPlayers.addAll(players)
                    // hasNextPage compares total rows with the rows covered so far: with 45 total
                    // rows and 20 per page, page 2 gives 45 > 40, so true; page 3 gives 45 > 60,
                    // so false.
                    uiState.value = uiState.value.copy(
                        invitedPlayers = invitedPlayers,
                        hasNextPage = (leaderboardStanding.totalRows > leaderboardStanding.rowsPerPage * leaderboardStanding.pageNumber))
                }
            } else {
                // Null standings are treated as a load failure, while currentPage still advances
                // below.
                error("InvitedPlayersViewModel", "Leaderboard standing data from API is null.")
                uiState.value = uiState.value.copy(pageState = LeaderboardPageState.LoadingError)
            }
            currentPage++
        },
    )

    /**
     * This block must stay below the paginator declaration: the launched coroutine can start at
     * once and read paginator, which is only initialized in declaration order.
     */
    init {
        loadNextLeaderboardPage()
    }
}
