/*
 * Forwards each location update, together with its coroutine continuation, to
 * WeatherHelper.resumeWithLocation; the provider and status callbacks do nothing.
 */
package com.garmin.net.weather.gdi

import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import kotlin.coroutines.Continuation

internal class WeatherHelperLocationListener(private val weatherHelper: WeatherHelper, private val continuation: Continuation<Location?>): LocationListener {

    override fun onLocationChanged(location: Location) {
        weatherHelper.resumeWithLocation(location, continuation)
    }

    /**
     * Provider changes are ignored, so a disabled provider never resumes the continuation from
     * this listener.
     */
    override fun onProviderEnabled(provider: String) {  }

    override fun onProviderDisabled(provider: String) {  }

    override fun onStatusChanged(s: String?, i: Int, bundle: Bundle?) { }

}
