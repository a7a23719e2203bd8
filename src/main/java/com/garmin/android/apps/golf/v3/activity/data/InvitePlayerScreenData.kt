/*
 * Bundles the invite-player screen's state: the connection, search-result and invitee lists,
 * whether more search pages exist, page loading and screen state, the current search text and
 * network availability, all defaulting to an empty connection view.
 */
package com.garmin.android.apps.golf.v3.activity.data

import com.garmin.android.apps.golf.v3.activity.enums.LeaderboardPageState
import com.garmin.android.apps.golf.v3.activity.tournament.viewmodel.ScreenState

data class InvitePlayerScreenData(
    val connectionList: List<PlayerInvitationData> = listOf(),
    val userSearchList: List<PlayerInvitationData> = listOf(),
    val inviteeList: List<PlayerInvitationData> = listOf(),
    val hasNextUserSearchPage: Boolean = false,
    val pageLoadingState: LeaderboardPageState = LeaderboardPageState.None,
    val screenState: ScreenState = ScreenState.Connection,
    val searchText: String? = null,
    val isNetworkAvailable: Boolean = true,
)
