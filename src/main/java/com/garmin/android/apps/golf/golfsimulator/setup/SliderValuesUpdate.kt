/*
 * Refreshes the activity's sliders and wind buttons from its current conditions.
 */
package com.garmin.android.apps.golf.golfsimulator.setup

internal class SliderValuesUpdate(private val activity: WeatherConditionsActivity) {
    suspend fun run() {
        activity.updateSliderValues()
    }
}
