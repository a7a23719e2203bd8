/*
 * Backs a screen for inviting players to a golf tournament. It keeps three observable lists: the
 * signed-in user's connections, paged user-search results and already-invited players, all
 * published through one screen-state object. On creation it fetches connections and, when both
 * constructor ids are given, the tournament, running the two requests at the same time, then
 * builds the lists from them. Inviting or uninviting sends the whole edited invitee array to the
 * tournament edit call before the matching rows change locally. The set of invited profile ids is
 * shared state: it sets the invited flag whenever connection or search rows are built, so it must
 * be filled before those rows are mapped.
 */
package com.garmin.android.apps.golf.v3.activity.tournament.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gc.UserConnectionDTO
import com.garmin.android.apps.golf.dto.gc.UserSearchDTO
import com.garmin.android.apps.golf.dto.gcs.TournamentDTO
import com.garmin.android.apps.golf.dto.gcs.TournamentInviteeDTO
import com.garmin.android.apps.golf.util.LanguageUtil
import com.garmin.android.apps.golf.util.NetworkingUtil
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.activity.data.InvitePlayerScreenData
import com.garmin.android.apps.golf.v3.activity.data.PlayerInvitationData
import com.garmin.android.apps.golf.v3.activity.data.toPlayerInvitationData
import com.garmin.android.apps.golf.v3.activity.data.toNewOrEditTournamentDTO
import com.garmin.android.apps.golf.v3.activity.data.toPlayerInvitationData
import com.garmin.android.apps.golf.v3.activity.data.toTournamentInviteeDTO
import com.garmin.android.apps.golf.v3.activity.enums.LeaderboardPageState
import com.garmin.android.apps.golf.v3.pagination.Paginator
import com.garmin.android.apps.golf.v3.retrofit.TournamentRetrofitManager
import com.garmin.android.apps.golf.v3.retrofit.UserProfileRetrofitManager
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

private const val LOG_TAG = "InvitePlayerViewModel"
/**
 * Number of profiles asked for per search request; a response of exactly this many is taken to
 * mean another page may exist.
 */
private const val API_USER_SEARCH_PAGE_SIZE = 20

/**
 * invitees starts as the caller's array and is overwritten with the server's list after the
 * tournament loads and after each successful edit.
 */
@StabilityInferred(parameters = 0)
class InvitePlayerViewModel(
    val tournamentId: Long?,
    val leaderboardId: Int?,
    var invitees: Array<TournamentInviteeDTO>?
) : ViewModel() {

    /**
     * Query of the current search; loadNextUserSearch does nothing while it is null.
     */
    internal var userSearchQuery: String? = null
    /**
     * Stays null unless both tournamentId and leaderboardId were given and the fetch succeeded;
     * invitePlayer calls the server only when it and its leaderboard are present.
     */
    private var tournament: TournamentDTO? = null
    private val _uiState = mutableStateOf(InvitePlayerScreenData())
    val uiState: MutableState<InvitePlayerScreenData> = _uiState
    /**
     * These lists go into the screen state by reference, so later in-place edits reach the UI
     * without another copy of the state.
     */
    private val connectionPlayers = mutableStateListOf<PlayerInvitationData>()
    private val searchPlayers = mutableStateListOf<PlayerInvitationData>()
    private val invitedPlayers = mutableStateListOf<PlayerInvitationData>()
    /**
     * Holds every invitee profile id from the server, including connections and the signed-in
     * user, plus ids toggled in invitePlayer; it drives the invited flag on rows.
     */
    private val invitedProfileIds = mutableSetOf<Long>()
    /**
     * Keeps connections out of the invited list, since they already appear with a flag in the
     * connection list.
     */
    private var connectedUserIds = setOf<Long>()
    /**
     * Read once at construction; the signed-in user is dropped from search results and from the
     * invited list.
     */
    private val signedInUserId = UserBizMgr.getSignedInUserProfileIDFromCache()

    /**
     * Switching screens discards search results and rewinds paging to the first offset, so a later
     * search starts from scratch.
     */
    fun setScreenState(screenState: ScreenState) {
        // Reset search
        profileOffset = 1
        userSearchPaginator.currentKey = userSearchPaginator.initialKey
        searchPlayers.clear()

        _uiState.value = _uiState.value.copy(screenState = screenState)
    }

    internal var profileOffset = 1
    /**
     * Keys are one-based profile offsets: the first request starts at 1, and each page's raw size
     * is then added to profileOffset, so a full page of 20 moves the offset from 1 to 21.
     */
    private val userSearchPaginator = Paginator<Int, UserSearchDTO, String>(
        initialKey = 1,
        onLoadUpdated = { isLoading ->
            _uiState.value = _uiState.value.copy(
                pageLoadingState = if (isLoading) LeaderboardPageState.FetchingAPI else LeaderboardPageState.None
            )
        },
        onRequest = { profileOffset, searchQuery ->
            try {
                // The single search response is wrapped in a one-element list, which is why
                // onSuccess reads response[0]. A response with no body fails the request.
                Result.success(
                    listOf(
                        UserProfileRetrofitManager.getInstance()
                            .searchForUser(profileOffset, API_USER_SEARCH_PAGE_SIZE, searchQuery)!!
                    )
                )
            } catch (e: Exception) {
                // Any thrown error, including the missing-body case, becomes a failure that
                // onError turns into no further pages.
                Result.failure(e)
            }
        },
        getNextKey = {
            profileOffset + API_USER_SEARCH_PAGE_SIZE
        },
        onError = {
            _uiState.value = _uiState.value.copy(
                hasNextUserSearchPage = false,
                pageLoadingState = LeaderboardPageState.None
            )
        },
        onSuccess = { response ->
            val profileList = response[0].profileList
            val listSize = profileList.size

            if (profileList.isNullOrEmpty()) {
                // An empty page ends paging but keeps the rows already loaded.
                warn(LOG_TAG, "Profile list from API is null or empty.")
                _uiState.value = _uiState.value.copy(hasNextUserSearchPage = false)
            } else {
                // The signed-in user is removed here, yet listSize still counts the raw page, so
                // the offset moves past them too.
                searchPlayers.addAll(profileList.filter { it.userId != signedInUserId }.map {
                    it.toPlayerInvitationData(invitedProfileIds.contains(it.userId))
                })
                // A full page of 20 leaves paging open; a page of 7 closes it.
                _uiState.value = _uiState.value.copy(
                    userSearchList = searchPlayers,
                    hasNextUserSearchPage = (listSize == API_USER_SEARCH_PAGE_SIZE)
                )
            }

            profileOffset += listSize
        }
    )

    init {
        viewModelScope.launch {

            // Children are launched in a supervisor scope so a failing request does not cancel the other one.
            supervisorScope {

                // With no cached display name nothing is fetched, and because this return sits
                // before the try, the loading state and network flag stay as they were.
                val signedInUserDisplayName =
                    UserBizMgr.getSignedInUserDisplayNameFromCache() ?: return@supervisorScope

                try {
                    _uiState.value =
                        _uiState.value.copy(pageLoadingState = LeaderboardPageState.FetchingAPI)

                    // An exception from either request surfaces at its await and is caught below,
                    // leaving all lists empty.
                    val deferredConnections = async {
                        UserProfileRetrofitManager.getInstance()
                            .getUserConnections(signedInUserDisplayName)
                    }

                    if (tournamentId != null && leaderboardId != null) {
                        val deferredTournamentDto = async {
                            // leaderboardId holds the route's invitee count (the factory's
                            // groupNumber): one page that size holds every invitee.
                            TournamentRetrofitManager.getInstance().getTournament(
                                tournamentId,
                                includeDetails = true,
                                page = 1,
                                pageSize = leaderboardId,
                                language = LanguageUtil.getGarminConnectServerLanguageCode(GarminGolfApplication.getAppContext())
                            )
                        }
                        // Awaited before connections, so a tournament failure skips the list build
                        // even if connections succeeded.
                        tournament = deferredTournamentDto.await()
                        invitees = tournament?.invitees?.invitees
                    }
                    // A null response or null connection array is treated as no connections.
                    val userConnections = deferredConnections.await()?.userConnections ?: emptyArray()
                    loadInitialLists(userConnections, invitees)

                } catch (e: Exception) {
                    error(
                        LOG_TAG,
                        "Error occurs while preparing initial list"
                    )
                } finally {
                    // Runs after success or failure to clear the spinner and record whether the
                    // network is up.
                    _uiState.value =
                        _uiState.value.copy(
                            pageLoadingState = LeaderboardPageState.None,
                            isNetworkAvailable = NetworkingUtil.isNetworkAvailable()
                        )
                }

            }
        }
    }

    /**
     * hasAccepted true adds the player to the server invitee list, and false removes every entry
     * with that profile id; listType decides which local lists change.
     */
    fun invitePlayer(player: PlayerInvitationData, hasAccepted: Boolean, listType: ListType) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(pageLoadingState = LeaderboardPageState.FetchingAPI)

            // Retrieve tournament and leaderboard
            val dtoTournament = tournament
            val dtoLeaderboard = dtoTournament?.leaderboard
            // Without a loaded tournament the server is not called, and only the local lists and
            // ids change.
            if (dtoTournament != null && dtoLeaderboard != null) {
                // Create a mutable list of the current invitees
                val tempInvitees = dtoTournament.invitees?.takeIf { it.invitees != null }
                    ?.invitees?.toMutableList() ?: mutableListOf()

                // if hasAccepted is true, add invitee to list. Else remove from list.
                if (hasAccepted) {
                    tempInvitees.add(player.toTournamentInviteeDTO())
                } else {
                    tempInvitees.removeIf {
                        it.playerProfileId == player.id
                    }
                }
                // On failure the method returns here, so local lists keep their previous invited
                // flags.
                try {
                    val response = TournamentRetrofitManager.getInstance().editTournament(
                        dtoLeaderboard.id, dtoLeaderboard.toNewOrEditTournamentDTO(tempInvitees.toTypedArray())
                    )
                    // The server's response becomes the new tournament, so the next toggle builds
                    // on the confirmed invitee list.
                    tournament = response
                    invitees = response.invitees?.invitees
                } catch (e: Exception) {
                    error(
                        LOG_TAG,
                        "Error occurs while performing inviting player"
                    )
                    _uiState.value = _uiState.value.copy(pageLoadingState = LeaderboardPageState.None)
                    return@launch
                }
            }

            // Update state lists and set invited status
            val copiedObj = player.copy(invited = hasAccepted)
            val playerId = copiedObj.id // Use this to find the item to replace

            // Helper to replace item in a SnapshotStateList
            // This replaces the first instance whose ID matches.
            fun SnapshotStateList<PlayerInvitationData>.replacePlayer(id: Long, newItem: PlayerInvitationData) {
                val index = indexOfFirst { it.id == id }

                // A missing id leaves the list unchanged.
                if (index != -1) this[index] = newItem
            }

            // Connection rows touch only the connection list, and Invited rows only the invited
            // list, where an uninvited player stays with the flag cleared. Search rows also update
            // any matching connection and add or remove the invited-list entry.
            when (listType) {
                ListType.Connection -> {
                    connectionPlayers.replacePlayer(playerId, copiedObj)
                }
                ListType.UserSearch -> {
                    // Search list
                    searchPlayers.replacePlayer(playerId, copiedObj)
                    // Connection list
                    connectionPlayers.replacePlayer(playerId, copiedObj)
                    // invited list: If hasAccepted is true, add to list, else remove from list
                    if (hasAccepted) {
                        // invited list should not contain "connected" player
                        if (!connectedUserIds.contains(playerId)) {
                            // Example: inviting search result 42, who is not a connection, appends
                            // them here; if 42 is a connection, only the flags change.
                            invitedPlayers.add(copiedObj)
                            _uiState.value = _uiState.value.copy(inviteeList = invitedPlayers)
                        }
                    } else {
                        invitedPlayers.removeIf { it.id == player.id }
                    }
                }
                ListType.Invited -> {
                    invitedPlayers.replacePlayer(playerId, copiedObj)
                }
            }

            // Update ID set
            if (hasAccepted) {
                // Keeps later search pages and rebuilt rows showing the new status.
                invitedProfileIds.add(playerId)
            } else {
                invitedProfileIds.remove(playerId)
            }

            _uiState.value = _uiState.value.copy(
                pageLoadingState = LeaderboardPageState.None
            )
        }
    }

    /**
     * Invitee ids are collected before connection rows are mapped, because that mapping reads
     * invitedProfileIds to set each connection's invited flag.
     */
    private fun loadInitialLists(
        userConnectionDTOArray: Array<UserConnectionDTO>,
        inviteeDTOArray: Array<TournamentInviteeDTO>?
    ) {
        // Extract user ids from user connections
        connectedUserIds = userConnectionDTOArray.map { it.userId }.toSet()
        // Extract invited player profile ids
        val invitedListFiltered = inviteeDTOArray?.filter { invitee ->
            invitedProfileIds.add(invitee.playerProfileId)
            // The id was added just before this test, so invitees filtered out here still mark
            // their connection rows as invited.
            invitee.playerProfileId != signedInUserId &&
                !connectedUserIds.contains(invitee.playerProfileId)
        }?.map { it.toPlayerInvitationData() } ?: emptyList()
        invitedPlayers.addAll(invitedListFiltered)

        connectionPlayers.addAll(userConnectionDTOArray.map { it.toPlayerInvitationData(invitedProfileIds.contains(it.userId)) })
        _uiState.value = _uiState.value.copy(
            connectionList = connectionPlayers,
            inviteeList = invitedPlayers
        )
    }

    /**
     * Continues the current query from the paginator's saved key.
     */
    fun loadNextUserSearch() {
        viewModelScope.launch {
            val query = userSearchQuery ?: return@launch
            userSearchPaginator.loadNextItems(query)
        }
    }

    /**
     * setScreenState repeats this reset, then the first page for name is requested.
     */
    fun searchUserByName(name: String) {
        // Reset search
        profileOffset = 1
        userSearchPaginator.currentKey = userSearchPaginator.initialKey
        searchPlayers.clear()

        userSearchQuery = name
        setScreenState(ScreenState.UserSearch)
        viewModelScope.launch {
            userSearchPaginator.loadNextItems(name)
        }
    }
}
