package com.garmin.android.apps.ui.patterns.map

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.gdsicons.features.WeatherGroup
import com.garmin.android.apps.icon.gdsicons.features.weather.HeavyRainSnowColor
import com.garmin.android.apps.icon.gdsicons.features.weather.clearColor

/**
 * The weather condition the map's weather widget shows: its icon, the tree's weather icon of that
 * condition, and the description spoken for it. Only the conditions the callers name are listed;
 * the descriptions are placeholders: no file states their value.
 */
enum class WeatherType(@StringRes val descriptionRes: Int) {
    CLEAR(R.string.weather_type_clear),
    HEAVY_RAIN(R.string.weather_type_heavy_rain);

    val icon: ImageVector
        get() = when (this) {
            CLEAR -> WeatherGroup.clearColor()
            HEAVY_RAIN -> WeatherGroup.HeavyRainSnowColor
        }
}
