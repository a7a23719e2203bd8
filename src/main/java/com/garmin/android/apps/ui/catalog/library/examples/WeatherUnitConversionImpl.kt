/*
 * Converts Fahrenheit to Celsius, for example (212 - 32) * 5 / 9 = 100.
 */
package com.garmin.android.apps.ui.catalog.library.examples

class WeatherUnitConversionImpl {
    fun fahrenheitToCelsius(degreesF: Double): Double {
        return (degreesF - 32) * 5 / 9
    }
}
