/*
 * Gathers weather for the selected course and for the device's own location, then waits on the
 * activity's latch until both are accounted for. After that it sends the conditions to Unity and
 * clears the latch. A branch that cannot fetch anything, either because no course is selected or
 * because fine location permission is missing, counts the latch down itself so the wait can still
 * end.
 */
package com.garmin.unity.apps.golf

import android.Manifest
import android.content.pm.PackageManager
import com.garmin.android.apps.golf.biz.retrofit.GeolocationRetrofitManager
import com.garmin.android.apps.golf.map.GolfLocationClient
import com.garmin.android.apps.golf.util.WeatherUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.warn
import kotlinx.coroutines.launch
import java.util.concurrent.CountDownLatch

class FetchWeatherConditionsTask(val activity: GolfSimulatorActivity) {
    suspend fun run() {
        //one count for the course weather, one for the current location weather
        activity.mCountDownLatch = CountDownLatch(2)

        activity.mSelectCourse?.let {
            val location = WeatherUtil.getCourseWeatherLocation(it)
            val elevation = GeolocationRetrofitManager.instance
                .fetchElevationAtLocation(location.latitude.toFloat(), location.longitude.toFloat())
            activity.fetchWeatherAtLocation(
                location,
                elevation,
                activity.mCourseLocationWeatherConditions
            )
        } ?: run {
            warn(
                "GolfSimulatorActivity",
                "fetchWeatherConditions: somehow mSelectCourse is null, this theoretically should never happen so someone should investigate!"
            )
            activity.mCountDownLatch?.countDown()
        }

        if (activity.activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Each location the client delivers starts a coroutine that fetches elevation and then
            // weather for that spot.
            GolfLocationClient.start(activity.applicationContext) { location ->
                debug("GolfSimulatorActivity", "fetchWeatherConditions")
                activity.mCoroutineScope.launch {
                    ElevationWeatherFetch(location, activity).fetch()
                }
            }
        } else {
            activity.mCountDownLatch?.countDown() //counted as done
        }

        // Blocks the calling thread until the count reaches zero, through the fallbacks above or
        // through countDown calls such as the one in FetchWeatherAtLocationCallback.onComplete.
        activity.mCountDownLatch?.await()
        activity.sendWeatherConditionsToUnity()
        // Cleared after sending, so any later countDown on the activity finds null and does
        // nothing.
        activity.mCountDownLatch = null
    }
}
