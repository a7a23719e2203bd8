/*
 * Creates UnityGolfHolesViewModel instances for a ViewModelProvider, each getting this factory's
 * one SensorManagerWrapper.
 */
package com.garmin.unity.apps.golf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UnityGolfHolesViewModelFactory(
    private val sensorManagerWrapper: SensorManagerWrapper = SensorManagerWrapper()
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Supertypes such as ViewModel also pass, since the cast to T holds for them.
        if (modelClass.isAssignableFrom(UnityGolfHolesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return UnityGolfHolesViewModel(sensorManagerWrapper) as T
        }
        // Any other requested class fails here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
