/*
 * Exception that carries the HTTP status code of a failed weather request.
 */
package com.garmin.net.weather.exception

class FailedHttpRequestException(val statusCode: Int, msg: String) : Exception(msg)
