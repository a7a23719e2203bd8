/*
 * Adapts a location Consumer callback so it resumes a suspended coroutine through WeatherHelper,
 * passing null locations through unchanged.
 */
package com.garmin.net.weather.gdi

import android.location.Location
import kotlin.coroutines.Continuation
import java.util.function.Consumer

class WeatherHelperLocationConsumer(private val weatherHelper: WeatherHelper, private val continuation: Continuation<Location?>): Consumer<Location?> {

    override fun accept(location: Location?) {
        weatherHelper.resumeWithLocation(location, continuation)
    }

}
