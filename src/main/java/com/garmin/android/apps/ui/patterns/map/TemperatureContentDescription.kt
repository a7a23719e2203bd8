/*
 * Sets a Compose semantics content description for a temperature and serves as the lambda given to
 * a semantics block. The formatter is read from the shared MutableState on each invocation, so a
 * newer formatter applies on the next semantics pass.
 */
package com.garmin.android.apps.ui.patterns.map

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.garmin.android.apps.golf.R

class TemperatureContentDescription(
    private val rawTemperature: Double,
    private val useFahrenheit: Boolean,
    private val formatterState: MutableState<WeatherDataFormatter>
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(
        semantics: SemanticsPropertyReceiver
    ) {
        // rawTemperature goes through the formatter's unitConversion first, and both branches
        // below start from this result.
        val temperature = formatterState.value.unitConversion.fahrenheitToCelsius(rawTemperature)
        // For example, 20.0 when useFahrenheit is true gives 20.0 * 9 / 5 + 32 = 68.0.
        val temperatureInFahrenheit = if (useFahrenheit) {
            // Convert the result if needed
            temperature * 9 / 5 + 32
        } else {
            // The Celsius case keeps the converted value as it is.
            temperature
        }
        semantics.contentDescription = "$temperatureInFahrenheit${
            if (useFahrenheit) {
                R.string.lbl_fahrenheit_degrees
            } else {
                R.string.lbl_celsius_degrees
            }
        }"
    }
}
