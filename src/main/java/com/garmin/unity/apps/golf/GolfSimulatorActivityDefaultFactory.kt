package com.garmin.unity.apps.golf

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Default [ViewModelProvider.Factory] lookup for the Golf Sim Activity's [androidx.activity.ComponentActivity] owner.
 *
 * @param activity host activity that supplies the default factory.
 */
class GolfSimulatorActivityDefaultFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    /**
     * The factory is read on each call rather than at construction, so nothing touches the
     * activity until a view model is needed.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
