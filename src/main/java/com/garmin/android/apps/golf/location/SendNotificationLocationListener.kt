/*
 * Turns each location change into one call of the given callback, passing the fixed payload, the
 * new location wrapped as a LocationPayload, and the fixed device ID; status changes are ignored.
 */
package com.garmin.android.apps.golf.location

import android.location.Location
import android.location.LocationListener
import android.os.Bundle

internal class SendNotificationLocationListener constructor(
    private val callback: (previous: LocationPayload, new: LocationPayload, deviceId: Long) -> Unit,
    private val payload:LocationPayload, private val deviceId:Long) : LocationListener {

    override fun onLocationChanged(lastKnownLocation: Location) {
        val newLocation = LocationPayload(lastKnownLocation)
        callback. invoke(payload, newLocation, deviceId)
    }
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
}
