/*
 * Supplies ViewModelProvider with an InvitedPlayersViewModel built around the given leaderboard
 * id, which the provider cannot pass on its own.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InvitedPlayersViewModelFactory(private val leaderboardId: Long): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(InvitedPlayersViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return InvitedPlayersViewModel(leaderboardId) as T
        }
        // Any other requested ViewModel class is rejected.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
