/*
 * Serves as a predicate that matches any SelectableInvitee whose userId equals the wrapped
 * invitee's userId.
 */
package com.garmin.android.apps.golf.ui.activities.tournament

import com.garmin.android.apps.golf.ui.adapters.tournament.SelectableInvitee

class InviteeUserIdMatcher(private val invitee: SelectableInvitee) : Function1<SelectableInvitee, Boolean> {
    override fun invoke(other: SelectableInvitee): Boolean {
        return other.userId == invitee.userId
    }
}
