/*
 * Builds InvitePlayerViewModel instances for a ViewModelProvider, passing along the tournament id,
 * group number and invitees given to the factory, each of which defaults to null.
 */
package com.garmin.android.apps.golf.v3.activity.tournament.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.garmin.android.apps.golf.dto.gcs.TournamentInviteeDTO

class InvitePlayerViewModelFactory(
    private val tournamentId: Long? = null,
    private val groupNumber: Int? = null,
    private val invitees: Array<TournamentInviteeDTO>? = null,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of InvitePlayerViewModel; any
        // other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(InvitePlayerViewModel::class.java)) {
            return InvitePlayerViewModel(tournamentId, groupNumber, invitees) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
