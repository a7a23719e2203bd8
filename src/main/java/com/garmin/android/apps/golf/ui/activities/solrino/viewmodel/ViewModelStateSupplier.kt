package com.garmin.android.apps.golf.ui.activities.solrino.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * Supplies a view model's initial state, picked by [caseIndex]. Written from its callers:
 * 7 is ShotMapViewModel's editing state, which starts out as not editing, so that the shot
 * index combined from it has a value before any editing begins. Case 24 (the nearby-devices
 * banner's click, ActivityListNearbyDevicesItem) is not written: nothing says what it does.
 */
class ViewModelStateSupplier(val caseIndex: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (caseIndex) {
            7 -> MutableLiveData(false)
            else -> throw IllegalArgumentException("No state for case $caseIndex")
        }
    }
}
