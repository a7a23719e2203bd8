package com.garmin.android.apps.golf.v3.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.golf.v3.activity.data.ActivityRoundSettingData

/**
 * Creates the round settings view model around the settings handed over by the previous screen.
 */
class ActivityRoundSettingViewModelFactory(
    private val roundSettingData: ActivityRoundSettingData,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ActivityRoundSettingViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ActivityRoundSettingViewModel(roundSettingData) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
