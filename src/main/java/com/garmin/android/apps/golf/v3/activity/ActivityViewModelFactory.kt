/*
 * Builds the ActivityViewModel for a ViewModelProvider, passing it the filter type given to this
 * factory and an ActivityManager made from the shared ActivityRetrofitManager and the
 * SolriNoSessionManager instance.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.v3.manager.ActivityManager
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType
import com.garmin.android.apps.golf.v3.retrofit.ActivityRetrofitManager

class ActivityViewModelFactory(
    private val defaultActivityFilterType: ActivityFilterType,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        if (modelClass.isAssignableFrom(ActivityViewModel::class.java)) {
            // Shared retrofit manager, created on first use
            val retrofitManager = ActivityRetrofitManager.instance
                ?: ActivityRetrofitManager().also { ActivityRetrofitManager.instance = it }
            return ActivityViewModel(
                defaultActivityFilterType,
                ActivityManager(
                    retrofitManager,
                    SolriNoSessionManager.getInstance()
                )
            ) as T
        }
        // Any other requested class fails here instead of getting a ViewModel it did not ask for.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
