package com.garmin.android.apps.golf.v3.activity.solrino.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataPractice

class SolriNoViewModelFactory(
    private val solriNoActivityData: ActivityDataPractice,
) : ViewModelProvider.Factory {
    /**
     * isAssignableFrom also accepts supertypes of SolriNoViewModel; each call builds a new
     * instance around the same activity data.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SolriNoViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SolriNoViewModel(solriNoActivityData) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
