package com.garmin.android.apps.ui.patterns.map

import android.content.Context
import com.garmin.android.apps.ui.catalog.library.examples.WeatherUnitConversionImpl
import java.text.DecimalFormat

/**
 * Formats weather data values.
 *
 * @param context The [Context] to use.
 * @param unitConversion The [WeatherUnitConversionImpl] to use.
 */
class WeatherDataFormatter(internal val context: Context, val unitConversion: WeatherUnitConversionImpl) {

    /**
     * Groups digits in threes, e.g. 1234567 formats as "1,234,567" with the default locale's
     * separator.
     */
    companion object {
        internal val groupingFormat = DecimalFormat("#,###,###")
    }
}
