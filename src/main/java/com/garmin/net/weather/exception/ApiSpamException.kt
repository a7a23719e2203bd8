package com.garmin.net.weather.exception

/**
 * The weather was asked for again before the minimum interval between calls had passed.
 */
class ApiSpamException(msg: String) : Exception(msg)
