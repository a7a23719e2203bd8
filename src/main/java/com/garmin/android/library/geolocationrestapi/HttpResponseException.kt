package com.garmin.android.library.geolocationrestapi

/**
 * A geolocation request answered with a status other than 200; the message carries the response
 * code and, when there is one, the response body.
 */
class HttpResponseException(message: String) : Exception(message)
