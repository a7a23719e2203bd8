package com.garmin.realtimesettings.networkwrapper.options

/**
 * Holds configuration information needed to use the network calls.
 * @property omtBaseUrl The base url for OMT.
 * @property gcWebBaseUrl The base url for the web servers.
 * @property deviceUnitId The unit id of the device.
 */
data class NetworkConfiguration(val deviceUnitId: Long, val gcWebBaseUrl: String, val omtBaseUrl: String)
