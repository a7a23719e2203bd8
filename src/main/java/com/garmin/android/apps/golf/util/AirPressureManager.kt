/*
 * Listens to the device barometer, keeps the latest pressure in memory and publishes each reading
 * through pressureSubject. A reading is also saved to preferences, at most once every 30 minutes.
 * startListening also starts the location client, which only logs altitude when verbose logging is
 * on. If the phone has no pressure sensor, startListening sends an analytics event with the phone
 * model instead of registering. stopListening unregisters the sensor listener, and the pressure
 * stays at 101.325 until the first reading arrives.
 */
package com.garmin.android.apps.golf.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.map.GolfLocationClient
import io.reactivex.subjects.BehaviorSubject

class AirPressureManager(private val context: Context)
    : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val barometer = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)
    val pressureSubject = BehaviorSubject.create<Float>()
    private var pressure = 101.325f
    @JvmField internal var lastPressure: Float? = null
    /**
     * The stored time makes the 30-minute save interval hold across restarts; a missing or
     * unparsable value leaves this null, so the first reading is saved.
     */
    private var lastUpdateTime: Long? = PreferencesCacheHelper.getPreferenceString(R.string.pref_key_air_pressure_update_time, "air_pressure")?.toLongOrNull()
    @JvmField internal var pressureHistorySubject = BehaviorSubject.create<Float>()
    /**
     * Passes the current in-memory pressure, with the resolved temperature and humidity, to
     * WeatherUtil.calculateAirDensity and returns its result.
     */
    fun calculateAltitude(lastTemp: Float?, lastHumidity: Float?): Float {
        // Because + binds tighter than ?:, a null lastTemp becomes 21.111 + 273.15 = 294.261,
        // while a non-null value is used unchanged.
        val temp = lastTemp ?: 21.111f + 273.15f
        // In the same way, a null lastHumidity becomes 50 / 100 = 0.5, and a given value passes
        // through as is.
        val humidity = lastHumidity ?: 50.0f / 100.0f
        return WeatherUtil.calculateAirDensity(pressure, temp, humidity)
    }


    fun startListening() {
        GolfLocationClient.start(context) {
            val altitude = it.altitude
            if (GarminGolfApplication.verboseLoggingEnabled) {
                debug("AirPressureFragment","Altitude $altitude")
            }
        }
        if (barometer != null) {
            // SENSOR_DELAY_FASTEST delivers readings as often as the hardware allows, and each one
            // arrives in onSensorChanged.
            sensorManager.registerListener(
                this,
                barometer,
                SensorManager.SENSOR_DELAY_FASTEST
            )
        } else {
            debug("AirPressureManager","Phone doesn't have a barometer")
            val phoneModel = Build.MANUFACTURER + " " + Build.MODEL
            val appContext = GarminGolfApplication.getAppContext()
            val bundle = ScorecardShotsMapCallbacks.newBundleWithPair(2, "content_type",  "Phone Doesn't Have Barometer", "content", phoneModel)
            FirebaseLogger.getInstance(appContext).logAnalyticsEvent(
                appContext,
                FirebaseEvent.CustomFirebaseEventNames.PHONE_DOESNT_HAVE_BAROMETER_EVENT,
                bundle
            )
        }
    }

    fun stopListening() {
        sensorManager.unregisterListener(this)
    }


    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event?.let {
            // Android reports pressure in hPa, so dividing by 10 gives kPa: for example, 1013.25
            // hPa becomes 101.325, the same scale as the default.
            val millibarsOfPressure = event.values[0] / 10
            val curTime = System.currentTimeMillis()
            if (lastUpdateTime == null || System.currentTimeMillis() - lastUpdateTime!! > 1800000) { // Save pressure to preferences at most every 30 minutes
                PreferencesCacheHelper.setPreferenceStringByKey(R.string.pref_key_air_pressure, "air_pressure", millibarsOfPressure.toString())
                PreferencesCacheHelper.setPreferenceStringByKey(R.string.pref_key_air_pressure_update_time, "air_pressure", curTime.toString())
                lastUpdateTime = curTime
            }
            // The in-memory value and the subject update on every reading, without the save
            // interval, and the BehaviorSubject replays the latest value to new subscribers.
            pressure = millibarsOfPressure
            pressureSubject.onNext(millibarsOfPressure)
        }
    }


}
