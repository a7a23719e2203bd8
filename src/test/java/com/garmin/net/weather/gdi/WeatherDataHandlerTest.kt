package com.garmin.net.weather.gdi

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens
import com.garmin.android.apps.golf.ui.activities.StandInWatchLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows
import standin.device.GolfDeviceStandIn

/** Weather on the watch: its weather request is answered with the conditions the weather service gives for the phone's place. */
class WeatherDataHandlerTest : SignedInAppScreens() {

    /** At Cedar Hollow (the stand-in back end's course 1001, 17 °C), the watch (weather conditions, 26) gets 17 °C. */
    @Test
    fun watchsWeatherRequestGetsTheBackEndsConditions() = runBlocking {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        Shadows.shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 38.9612
            longitude = -94.6712
            time = System.currentTimeMillis()
        })
        val watch = GolfDeviceStandIn(375, 3_900_000_001L, setOf(26))
        val manager = StandInWatchLink.link(app, watch)

        // Weather request (5014): FIT format, the watch's position (none known here), no alerts.
        val answer = withContext(Dispatchers.IO) { watch.request(5014, ByteArray(10)) }
        assertEquals(0x80, answer[0].toInt() and 0xff)
        val conditions = withTimeout(20_000) {
            while (watch.fitData.none { it.b_3 == 128 }) delay(50)
            watch.fitData.first { it.b_3 == 128 }
        }
        // Current conditions (report type 0), temperature in °C.
        assertEquals(0, conditions.getFieldShortValue(0)!!.toInt())
        assertEquals(17, conditions.getFieldByteValue(1)!!.toInt())
        manager.terminate()
    }
}
