package com.garmin.android.library.mobileauth.exception

/**
 * The server answered a signed-in request with HTTP 401 (unauthorized).
 */
class Http401ResponseCodeException : Exception("HTTP 401 response")
