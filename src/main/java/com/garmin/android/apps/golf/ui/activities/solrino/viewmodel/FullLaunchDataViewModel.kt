package com.garmin.android.apps.golf.ui.activities.solrino.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO

/**
 * The shots the driving range screen shows as the current ones: the current shot alone, or none
 * when there is no current shot. Written from its caller (the current shot observer).
 */
class FullLaunchDataViewModel : ViewModel() {
    val shots: MutableLiveData<List<FullLaunchDataDTO>> by lazy { MutableLiveData<List<FullLaunchDataDTO>>() }

    /** Replaces the shots shown; called on the main thread. */
    fun update(shots: List<FullLaunchDataDTO>) {
        this.shots.value = shots
    }
}
