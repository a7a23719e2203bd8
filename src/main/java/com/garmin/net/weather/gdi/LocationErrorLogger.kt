/*
 * Callback that only logs a location error list at debug level.
 */
package com.garmin.net.weather.gdi

object LocationErrorLogger: Function1<List<*>, Unit> {
    override operator fun invoke(error: List<*>) {
        WeatherHelper.log.debug("notifyLocationError: {}", error)
    }
}
