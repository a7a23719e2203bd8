/*
 * Gives LatLng a distance method by copying both points into Location objects with an empty
 * provider name and returning Location.distanceTo, which is in meters; as a member extension it
 * can be called only where LocationUtil's companion is in scope.
 */
package com.garmin.android.apps.golf.util

import android.location.Location
import com.google.android.gms.maps.model.LatLng

class LocationUtil {
    companion object {
        fun LatLng.distanceBetween(otherLatLng: LatLng): Float {
            val thisLocation: Location = Location("").apply {
                latitude = this@distanceBetween.latitude
                longitude = this@distanceBetween.longitude
            }
            val anotherLocation: Location = Location("").apply {
                latitude = otherLatLng.latitude
                longitude = otherLatLng.longitude
            }

            return thisLocation.distanceTo(anotherLocation)
        }
    }
}
