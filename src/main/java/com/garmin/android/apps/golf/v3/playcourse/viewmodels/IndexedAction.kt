package com.garmin.android.apps.golf.v3.playcourse.viewmodels

/**
 * The navigation callbacks of the profile screen's preview, told apart by [index] only. An action
 * holds nothing but its index, so it reaches no navigation controller or view model: invoking it
 * does nothing, as a preview's callback does.
 */
class IndexedAction(val index: Int) : () -> Unit {
    override fun invoke() {}
}
