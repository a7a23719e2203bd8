/*
 * Backs a tournament invite screen: it loads candidate players, runs a paged user search and
 * tracks which players are picked. A remote-config flag chooses the sources: mutual follows and
 * the V3 search when on, profile connections by display name and the older search when off.
 * fetchConnections publishes candidates to invitees, and searchUsers publishes to searchResults.
 * Each invitees entry keeps its own isSelected flag, while selectedInvitees holds only picks that
 * invitees does not contain. Set connections before calling fetchConnections, because their ids
 * decide which loaded candidates start selected.
 */
package com.garmin.android.apps.golf.ui.activities.tournament

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gc.follower.ProfileImageVersion
import com.garmin.android.apps.golf.firebase.remoteconfig.RemoteConfigManager
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.ui.adapters.tournament.SelectableInvitee
import com.garmin.android.apps.golf.ui.adapters.tournament.toTournamentInviteeUiState
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.retrofit.FollowRetrofitManager
import com.garmin.android.apps.golf.v3.retrofit.UserProfileRetrofitManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class InvitePlayerViewModel : ViewModel() {

    // Reuse the shared follow manager, creating it on first use
    private val followManager: FollowRetrofitManager =
        FollowRetrofitManager.instance ?: FollowRetrofitManager().also { FollowRetrofitManager.instance = it }
    private val userProfileManager: UserProfileRetrofitManager = UserProfileRetrofitManager.getInstance()
    private val remoteConfigManager = RemoteConfigManager.getInstance()
    /**
     * Both values are read from cache once, when the view model is built; the display name drives
     * the flag-off connection fetch and the profile id keeps the signed-in user out of search
     * results.
     */
    private val signedInUserDisplayName = UserBizMgr.getSignedInUserDisplayNameFromCache()
    private val signedInUserProfileId = UserBizMgr.getSignedInUserProfileIDFromCache()

    private val mutableInvitees = MutableLiveData<List<SelectableInvitee>?>()
    val invitees: LiveData<List<SelectableInvitee>?> = mutableInvitees

    private var searchJob: Job? = null
    private val mutableSearchResults = MutableLiveData<List<SelectableInvitee>>()
    val searchResults: LiveData<List<SelectableInvitee>> = mutableSearchResults

    /**
     * Holds only picks whose userId is absent from invitees, such as search results or preset
     * connections that the loaded list does not include.
     */
    val selectedInvitees: ArrayList<SelectableInvitee> = arrayListOf()
    /**
     * The starting selection; fetchConnections reads it at launch to mark loaded candidates and to
     * carry the rest into selectedInvitees.
     */
    var connections: List<SelectableInvitee> = listOf()

    /**
     * The caller passes the invitee with isSelected already set. Example: if userId 5 is in
     * invitees, only that entry's flag changes; if userId 9 came from search, selecting adds it
     * once and deselecting removes every entry with id 9.
     */
    fun selectInvitee(selectableInvitee: SelectableInvitee) {
        // Update the invitees list as well to synchronize state
        mutableInvitees.value?.forEach { entry ->
            if (entry.userId == selectableInvitee.userId) {
                // The entry is changed in place and no new value is posted, so observers are not
                // notified of this change.
                entry.isSelected = selectableInvitee.isSelected
            }
        }
        // When invitees is null (not loaded yet, or a fetch failed), this set is empty, so every
        // pick goes to selectedInvitees.
        val currentInviteeIds = mutableInvitees.value?.map { it.userId }?.toSet() ?: emptySet()
        val selectedInviteeIds = selectedInvitees.map { it.userId }.toSet()
        if (selectableInvitee.userId in currentInviteeIds) {
            // Short circuit since the selection has already been updated on-screen
            return
        }
        if (selectableInvitee.isSelected) {
            // Only add to the selected invitees list if it's new and the user is selected
            if (selectableInvitee.userId !in selectedInviteeIds) {
                selectedInvitees.add(selectableInvitee)
            }
        } else {
            // Property in invitee is false, and the user should be removed if they're present.
            selectedInvitees.removeIf { it.userId == selectableInvitee.userId }
        }
    }

    fun fetchConnections() {
        viewModelScope.launch {
            // The ids are captured when the coroutine starts, so later changes to connections do
            // not affect this fetch.
            val connectionIds = connections.map { it.userId }
            if (remoteConfigManager.isFlwEnabled()) {
                when (val followsResult = followManager.getMutualFollowing()) {
                    is RetrofitResult.Success -> {
                        val mutuals = followsResult.value
                        val displayedInvitees = mutuals
                            .mapNotNull { it.toTournamentInviteeUiState(connectionIds.contains(it.userId)) }
                        val displayedInviteeIds = displayedInvitees.map { it.userId }.toSet()
                        // Preset connections missing from the displayed list are kept as
                        // selections here, so they are still invited although they are not shown.
                        selectedInvitees.addAll(connections.filter { it.userId !in displayedInviteeIds })
                        mutableInvitees.value = displayedInvitees
                    }
                    is RetrofitResult.Error -> {
                        // Null marks a failed load, which is distinct from an empty list of
                        // mutuals.
                        mutableInvitees.value = null
                        error(TAG, "Fails to fetch mutuals from API!: " + followsResult.exception)
                    }
                }
            } else {
                val displayName = signedInUserDisplayName
                if (displayName == null) {
                    error(TAG, "User display name is null. Unable to fetch connections!")
                    mutableInvitees.value = null
                    return@launch
                }
                try {
                    val userConnections = userProfileManager.getUserConnections(displayName)?.userConnections
                        ?.map { it.toTournamentInviteeUiState(connectionIds.contains(it.userId)) }
                        ?.filterNotNull() ?: emptyList()
                    val userConnectionIds = userConnections.map { it.userId }.toSet()
                    selectedInvitees.addAll(connections.filter { it.userId !in userConnectionIds })
                    mutableInvitees.value = userConnections
                } catch (e: Exception) {
                    error(
                        TAG,
                        "Fails to fetch connections from API: $e"
                    )
                    mutableInvitees.value = null
                }
            }
        }
    }

    fun searchUsers(query: String, offset: Int, excludedUserIds: Set<Long>) {
        // Cancelling the previous search stops an older, slower query from overwriting newer
        // results.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            if (remoteConfigManager.isFlwEnabled()) {
                // offset is passed as the page number, with ten users per page.
                val userSearchResultV3 = userProfileManager.searchForUserV3(
                    query = query,
                    page = offset,
                    pageSize = 10,
                    profileImageVersions = ProfileImageVersion.entries,
                )
                // Removes the signed-in user, keeps profiles with a null id, and marks users in
                // excludedUserIds as selected; a null response gives an empty list.
                val searchResults = userSearchResultV3?.profileList
                    ?.filterNot{ user -> user.userId?.let { it == signedInUserProfileId} ?: false }
                    ?.mapNotNull { it.toTournamentInviteeUiState(it.userId in excludedUserIds) } ?: listOf()
                mutableSearchResults.value = searchResults
            } else {
                // This call takes its arguments in the order offset, page size, query, unlike the
                // named V3 call.
                val userSearchResults = userProfileManager.searchForUser(offset, 10, query)
                val searchResults = userSearchResults?.profileList
                    ?.filterNot { user -> user.userId?.let { it == signedInUserProfileId } ?: false }
                    ?.mapNotNull { it.toTournamentInviteeUiState(it.userId in excludedUserIds) } ?: listOf()
                mutableSearchResults.value = searchResults
            }
        }
    }

    companion object {
        private const val TAG = "InvitePlayerViewModel"
    }

}
