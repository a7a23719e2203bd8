/*
 * Holds one shot's start point, distance in meters, lie, type and optional end point.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import com.google.android.gms.maps.model.LatLng

data class ShotData(
    val latLng: LatLng,
    val distanceMeters: Double,
    val lie: String,
    val type: String,
    val latLngEnd: LatLng?
)
