package com.garmin.unity.apps.golf

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * View-model store lookup for the Golf Sim Activity's [androidx.activity.ComponentActivity] owner.
 *
 * @param activity host activity that owns the backing [ViewModelStore].
 */
class GolfSimulatorActivityViewModelStore(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * The store is read lazily, because it is unavailable until the activity is attached to its
     * application.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
