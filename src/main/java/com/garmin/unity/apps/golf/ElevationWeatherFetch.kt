/*
 * Looks up the elevation for a device location, with its coordinates narrowed to Float, then
 * passes the location and that elevation to the activity's weather fetch, which fills the
 * current-location conditions object.
 */
package com.garmin.unity.apps.golf

import android.location.Location
import com.garmin.android.apps.golf.biz.retrofit.GeolocationRetrofitManager

class ElevationWeatherFetch(val location: Location, val activity: GolfSimulatorActivity) {
    suspend fun fetch() {
        val elevation = GeolocationRetrofitManager.instance
            .fetchElevationAtLocation(location.latitude.toFloat(), location.longitude.toFloat())
        activity.fetchWeatherAtLocation(
            location,
            elevation,
            activity.mYourLocationWeatherConditions
        )
    }
}
