package com.garmin.android.apps.golf.v3.activity.tournament

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import com.garmin.android.apps.golf.v3.activity.data.InvitePlayerScreenData
import com.garmin.android.apps.golf.v3.activity.data.PlayerInvitationData

/**
 * Fills the list from screenState: ordinal 0 shows search results, ordinal 1 shows invited players
 * followed by connections.
 */
class InvitePlayerListBuilder(
    val screenData: InvitePlayerScreenData,
    val itemContent: Function3<LazyItemScope, Int, PlayerInvitationData, Unit>,
    val onClick: () -> Unit
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        val screenState = screenData.screenState
        val connectionList = screenData.connectionList

        // Branches on the ordinal, so reordering the enum constants changes which list appears.
        // Any ordinal above 1 throws NoWhenBranchMatchedException.
        when (screenState.ordinal) {
            0 -> {
                val searchResultList = screenData.userSearchList
                // Only the last row has no divider. With three results, rows 0 and 1 get one and
                // row 2 does not.
                scope.itemsIndexed(searchResultList) { index, player ->
                    PlayerInvitationRow(
                        player = player,
                        showDivider = index < searchResultList.lastIndex,
                        screenData = screenData,
                        onClick = onClick,
                        onInvitationChange = itemContent
                    )
                }
            }
            1 -> {
                val invitedPlayerList = screenData.inviteeList
                // Invited players always come before the header and the connections.
                scope.items(invitedPlayerList) { player ->
                    PlayerInvitationRow(
                        player = player,
                        onInvitationChange = itemContent
                    )
                }
                // Header shown only when there are connections listed below it
                if (connectionList.isNotEmpty()) {
                    scope.item { ConnectionsHeader() }
                }
                scope.items(connectionList) { player ->
                    PlayerInvitationRow(
                        player = player,
                        onInvitationChange = itemContent
                    )
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
