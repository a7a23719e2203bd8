/*
 * Keeps one lazily created factory whose create hands back DeviceDashboardViewModel.instance
 * rather than constructing a view model.
 */
package com.garmin.android.apps.golf.ui.fragments.devices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DeviceViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    companion object {
        private lateinit var instance: DeviceViewModelFactory

        fun getInstance(): DeviceViewModelFactory {
            if (!::instance.isInitialized) {
                synchronized(DeviceViewModelFactory::class.java) {
                    // The check repeats inside the lock so that a thread that waited sees an
                    // instance made in the meantime and does not create another.
                    if (!::instance.isInitialized) {
                        instance = DeviceViewModelFactory()
                    }
                }
            }
            return instance
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes when the requested class is DeviceDashboardViewModel or a supertype of
        // it, so asking for ViewModel also returns this instance.
        if (modelClass.isAssignableFrom(DeviceDashboardViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return DeviceDashboardViewModel.instance as T
        }
        // Any other requested class fails here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
