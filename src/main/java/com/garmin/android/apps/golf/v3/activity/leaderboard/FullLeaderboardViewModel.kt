/*
 * Builds and holds the state of a paged leaderboard screen, plus per-player scorecards fetched on
 * demand. A paginator requests one leaderboard summary per page. Its success callback appends that
 * page's standings to an accumulated list, finds the signed-in player in that list, and publishes
 * a copied screen state with a has-next-page flag. The first page loads from init, and later pages
 * load through loadNextLeaderboardPage. A separate scorecard fetch splits holes into front and
 * back halves, caches them by scorecard ID and republishes the cache; every update replaces
 * screenState.value with a copy rather than mutating it.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.dto.gcs.LeaderboardWithSummaryDTO
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.activity.data.FullLeaderboardScreenData
import com.garmin.android.apps.golf.v3.activity.data.HoleScoreData
import com.garmin.android.apps.golf.v3.activity.data.HoleStrokePar
import com.garmin.android.apps.golf.v3.activity.data.LeaderboardScorecard
import com.garmin.android.apps.golf.v3.activity.data.RankThruScoringData
import com.garmin.android.apps.golf.v3.activity.data.toRankThruScoringData
import com.garmin.android.apps.golf.v3.activity.enums.LeaderboardPageState
import com.garmin.android.apps.golf.v3.pagination.Paginator
import com.garmin.android.apps.golf.v3.retrofit.LeaderboardRetrofitManager
import com.garmin.android.apps.golf.v3.retrofit.ScorecardRetrofitManager
import kotlinx.coroutines.launch

private const val TAG = "FullLeaderboardViewModel"

/**
 * A ViewModel for querying the full leaderboard data.
 */
class FullLeaderboardViewModel(val leaderboardId: Long) : ViewModel() {

    private val scorecardManager = ScorecardRetrofitManager.getInstance()
    /**
     * Next page to request, starting at 1. The next-key function reads it, and it is incremented
     * only at the end of the success callback, which happens even when standings are null.
     */
    private var pageIndex: Int = 1
    /**
     * Grows across pages and is never cleared here, so the screen state always points at every
     * standing loaded so far.
     */
    private val rankThruScores = mutableStateListOf<RankThruScoringData>()
    /**
     * A repeated fetch of the same scorecard ID overwrites its entry.
     */
    private val scorecards = mutableStateMapOf<Long, LeaderboardScorecard>() // Maps scorecard IDs to scorecards

    val screenState: MutableState<FullLeaderboardScreenData> = mutableStateOf(FullLeaderboardScreenData())
    /**
     * Refers to the same state object as screenState, so a write through either is seen by both.
     */
    val screenStateRef: MutableState<FullLeaderboardScreenData> = screenState

    /**
     * Keyed by page number, with the leaderboard ID passed as the request parameter. Each request
     * wraps the single summary in a one-element list, and a Retrofit error becomes a failed
     * Result; onError sets the LoadingError page state.
     */
    private val leaderboardPaginator = Paginator<Int, LeaderboardWithSummaryDTO, Long>(
        initialKey = pageIndex,
        onLoadUpdated = ScreenStateUpdater(this, pageIndex),
        onRequest = { nextPage, leaderboardId ->
            when(val result = LeaderboardRetrofitManager.getInstance().getLeaderboardSummary(leaderboardId, nextPage)) {
                is RetrofitResult.Success -> Result.success(
                    listOf(result.value)
                )
                is RetrofitResult.Error -> Result.failure(result.exception)
            }
        },
        getNextKey = { pageIndex + 1 },
        onError = {
            screenState.value = screenState.value.copy(pageState = LeaderboardPageState.LoadingError)
        },
        onSuccess = { items ->
            val item = items[0]  // Always read the first item, because we load only one item per page in `onRequest`
            val leaderboard = item.leaderboard
            val isGolfSimTournament = (leaderboard != null
                    && leaderboard.roundType == "SIMULATION"
                    && leaderboard.accessType == "PUBLIC")
            val standings = item.standings // Leaderboard standing data from the leaderboard summary API
            if (standings != null) {
                val signInUserLeaderboardData = standings.currentPlayerStanding // Sign In user's leaderboard standing data
                val playersLeaderboardData = standings.paginatedStandings // Leaderboard standing data from the leaderboard summary API
                // Update leaderboard card list
                this.rankThruScores.addAll(playersLeaderboardData?.map { standing -> standing.toRankThruScoringData() } ?: emptyList())
                // Find the Sign In user index
                val signInUserPlayerProfileId = signInUserLeaderboardData?.playerProfileId
                // Searches the whole accumulated list, not just the new page, so the index stays
                // correct as pages are appended. A missing profile ID or no match gives null
                // instead of -1.
                val signInUserIndexInPlayerList: Int? = rankThruScores.indexOfFirst {
                    signInUserPlayerProfileId?.let { profileId ->
                        it.profileId == profileId
                    } ?: false
                }.let { index -> if (index != -1) index else null}

                // Missing paging fields count as 0. For example, totalRows 45, pageNumber 2 and
                // rowsPerPage 20 give 45 > 40, so hasNextPage is true, while pageNumber 3 gives 45
                // > 60, which is false.
                val totalRows = standings.totalRows ?: 0
                val pageNumber = standings.pageNumber ?: 0
                val rowsPerPage = standings.rowsPerPage ?: 0

                // Update screen state
                screenState.value = screenState.value.copy(
                    playersLeaderboardData = this.rankThruScores,
                    isGolfSimTournamentActivity = isGolfSimTournament,
                    signInUserLeaderboardData = (signInUserLeaderboardData?.playerProfileId)?.let {
                        // The signed-in standing is published only when it carries a player
                        // profile ID; otherwise this field becomes null.
                        signInUserLeaderboardData.toRankThruScoringData()
                    },
                    signInUserIndexInPlayerList = signInUserIndexInPlayerList,
                    hasNextPage = (totalRows > pageNumber * rowsPerPage)
                )
            } else {
                Log.e(TAG, "Leaderboard standing data from API is null.")
                // A null standings block is shown as a loading error, but pageIndex still advances
                // below.
                screenState.value = screenState.value.copy(pageState = LeaderboardPageState.LoadingError)
            }
            pageIndex++
        }
    )

    init {
        // Requests page 1 as soon as the ViewModel is built, so the screen needs no explicit first
        // load.
        loadNextLeaderboardPage()
    }

    /**
     * Marks the screen as fetching, then loads one scorecard's details and, on success, stores its
     * converted holes under scorecardId. Missing course pars, a missing scorecard or a network
     * error set FetchingError instead.
     */
    fun fetchUserScorecard(scorecardId: Long) {
        screenState.value = screenState.value.copy(pageState = LeaderboardPageState.FetchingAPI)
        viewModelScope.launch {
            when (val result = scorecardManager.getScorecardDetails(longArrayOf(scorecardId))) {
                is RetrofitResult.Success -> {
                    // One character per hole, indexed by hole number (hole 1 at index 0). A hole with
                    // no digit there gets no par.
                    val holeParList = result.value.courseSnapshots?.firstOrNull()?.holePars?.toCharArray()
                    // Only the first scorecard detail and the first course snapshot are used,
                    // matching the single ID requested.
                    val scorecard = result.value.scorecardDetails?.firstOrNull()?.scorecard
                    if (scorecard != null && holeParList != null) {
                        val scorecardFront  = ArrayList<HoleScoreData>()
                        var scorecardBack: ArrayList<HoleScoreData>? = null
                        scorecard.holes?.forEach { golfScoreApiHole ->
                            val holeNumber = (golfScoreApiHole.number ?: 0)
                            val strokes = golfScoreApiHole.strokes
                            // Par comes from the character at holeNumber - 1. A hole with no
                            // number becomes 0, looks up index -1 and gets a null par.
                            val holeStrokePar = HoleStrokePar(
                                holeNumber = holeNumber.toInt(),
                                stroke = strokes?.toInt(),
                                par = holeParList.getOrNull(holeNumber - 1)?.digitToInt()
                            )
                            val handicapScore = golfScoreApiHole.handicapScore
                            // Strokes minus handicap score; for example, 5 strokes against a
                            // handicap score of 4 gives 1. If either value is missing, the stored
                            // value falls back to 0.
                            val overUnderPar: Int? = if (handicapScore != null && strokes != null) {
                                (strokes - handicapScore).toInt()
                            } else {
                                null
                            }
                            val holeScoreData = HoleScoreData(
                                holeStrokePar = holeStrokePar,
                                overUnderValue = overUnderPar ?: 0
                            )
                            // Holes numbered 9 or lower, including a missing number read as 0, go
                            // to the front half. The back list is created only when a hole above 9
                            // appears, so a nine-hole card keeps secondHalf null.
                            if (holeNumber > 9) {
                                if (scorecardBack == null) {
                                    scorecardBack = ArrayList<HoleScoreData>()
                                }
                                scorecardBack?.add(holeScoreData)
                            } else {
                                scorecardFront.add(holeScoreData)
                            }
                        }
                        val newScorecard = LeaderboardScorecard(frontHalf = scorecardFront, secondHalf = scorecardBack)
                        // The screen state receives this same map instance on each successful
                        // fetch, so it holds every cached scorecard.
                        scorecards[scorecardId] = newScorecard
                        // Update screen
                        screenState.value =
                            screenState.value.copy(
                                scorecardData = scorecards,
                                pageState = LeaderboardPageState.None
                            )
                    } else {
                        screenState.value = screenState.value.copy(pageState = LeaderboardPageState.FetchingError)
                    }
                }
                is RetrofitResult.Error -> {
                    screenState.value = screenState.value.copy(pageState = LeaderboardPageState.FetchingError)
                    // The log message carries both the exception and the scorecard ID.
                    error(TAG, "Fails to fetch scorecard detail: " +
                            "${result.exception}, scorecardId: $scorecardId")
                }
            }
        }
    }

    fun loadNextLeaderboardPage() {
        // Each call launches its own coroutine in viewModelScope, which is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            leaderboardPaginator.loadNextItems(requestParameter = leaderboardId)
        }
    }
}
