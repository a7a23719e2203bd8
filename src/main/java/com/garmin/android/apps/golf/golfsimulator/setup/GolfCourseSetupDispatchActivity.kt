package com.garmin.android.apps.golf.golfsimulator.setup

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.garmin.android.apps.golf.enums.GolfSimWeatherConditionsType

/**
 * Opens the simulator set-up's destination that its caller names ([EXTRA_TYPE_START_DESTINATION])
 * and hands the destination's result back to the caller as its own. [TYPE_WEATHER_CONDITIONS] is
 * the weather conditions screen ([WeatherConditionsActivity], for a simulator round), opened on
 * the conditions type the caller has chosen ([EXTRA_WEATHER_CONDITIONS_SETTING]); the selection
 * comes back under EXTRA_KEY_SELECTED_WEATHER_CONDITION. The caller also gives the course's wind
 * speed limits ([EXTRA_WIND_SPEED_MIN], [EXTRA_WIND_SPEED_MAX], in mph); the weather conditions
 * screen takes none.
 */
class GolfCourseSetupDispatchActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_TYPE_START_DESTINATION = "EXTRA_TYPE_START_DESTINATION"
        const val EXTRA_WEATHER_CONDITIONS_SETTING = "EXTRA_WEATHER_CONDITIONS_SETTING"
        const val EXTRA_WIND_SPEED_MIN = "EXTRA_WIND_SPEED_MIN"
        const val EXTRA_WIND_SPEED_MAX = "EXTRA_WIND_SPEED_MAX"

        /** The weather conditions destination. */
        const val TYPE_WEATHER_CONDITIONS = 0
    }

    private val destination = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        setResult(result.resultCode, result.data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated dispatcher is still waiting for the destination it opened.
        if (savedInstanceState != null) return
        when (intent.getIntExtra(EXTRA_TYPE_START_DESTINATION, -1)) {
            TYPE_WEATHER_CONDITIONS -> {
                val type = intent.getSerializableExtra(EXTRA_WEATHER_CONDITIONS_SETTING) as? GolfSimWeatherConditionsType
                    ?: GolfSimWeatherConditionsType.COURSE_LOCATION
                destination.launch(Intent(this, WeatherConditionsActivity::class.java).apply {
                    putExtra("EXTRA_KEY_FEATURE_TYPE", "SIMULATION_ROUND")
                    putExtra("EXTRA_KEY_CONDITIONS_TYPE", type.ordinal)
                })
            }
            else -> finish()
        }
    }
}
