/*
 * Supplies FullLeaderboardViewModel with the leaderboard ID given to the factory, because that
 * ViewModel takes the ID as a constructor argument.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A ViewModel factory that takes the leaderboard ID that referenced by [FullLeaderboardViewModel].
 */
class FullLeaderboardViewModelFactory(private val leaderboardId: Long): ViewModelProvider.Factory {

    /**
     * Accepts FullLeaderboardViewModel or any type it can be assigned to. Any other requested
     * class throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FullLeaderboardViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return FullLeaderboardViewModel(leaderboardId) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
