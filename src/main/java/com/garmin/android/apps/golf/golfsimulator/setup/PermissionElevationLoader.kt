/*
 * Fetches the elevation at a device location, then requests the weather there. Both go to a
 * WeatherFetchResultListener, which fills the activity's yourConditions and redraws its
 * your-location row. The activity runs this in its IO scope once location access is granted, and
 * it passes an empty completion callback.
 */
package com.garmin.android.apps.golf.golfsimulator.setup

import android.location.Location
import com.garmin.android.apps.golf.biz.managers.WeatherBizMgr
import com.garmin.android.apps.golf.biz.retrofit.GeolocationRetrofitManager

internal class PermissionElevationLoader(private val location: Location,
                                         private val activity: WeatherConditionsActivity) {
  suspend fun run() {
    // This suspends until the elevation lookup returns, so the weather request below is made only
    // after that and the listener is built with its result.
    val elevation = GeolocationRetrofitManager.instance
        .fetchElevationAtLocation(location.latitude.toFloat(), location.longitude.toFloat())

    WeatherBizMgr.instance
        .getWeather(
            activity.applicationContext,
            location,
            WeatherFetchResultListener(
                elevation, activity.yourConditions,
                activity, activity.yourLocationSelection
            ) {})
  }
}
