package com.garmin.android.apps.golf.v3.activity.tournament

import com.garmin.android.apps.golf.v3.activity.data.PlayerInvitationData
import com.garmin.android.apps.golf.v3.activity.tournament.viewmodel.ListType

/**
 * Adapts the three-argument row callback to a two-argument row click, always tagging it
 * ListType.UserSearch.
 */
internal class SearchRowClick(
    private val onUserRowClick: (PlayerInvitationData, Boolean, ListType) -> Unit
) : Function2<PlayerInvitationData, Boolean, Unit> {
    override fun invoke(id: PlayerInvitationData, invited: Boolean) {
        onUserRowClick(id, invited, ListType.UserSearch)
    }

}
