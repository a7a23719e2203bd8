/*
 * Turns a wrapper marker's options into a Google Maps marker when run against a GoogleMap. A WGS84
 * position that GPSUtil.containsPoint accepts is first shifted by a polynomial-plus-sine offset,
 * and any other position is used unchanged. The task then copies the display properties and adds
 * the marker, stores the extras as its tag, records the options in the adapter's pendingMarkers
 * and links the created marker back into marker.mapMarker.
 */
package com.garmin.android.apps.golf.map

import com.garmin.android.apps.golf.util.GPSUtil
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * MarkerOption need to be changed from wgs84 geodetic system to project specific geodetic system
 */
internal class MarkerAddTask(
    private val mapAdapter: GoogleMapAdapter,
    private val markerOptions: MarkerOptions
) : GoogleMapAdapter.MapTask {

    override fun run(map: GoogleMap) {
        val marker = markerOptions.marker
        var latLng = marker.position
        if (marker.geodeticSystem == IMap.GeodeticSystem.WGS84 && GPSUtil.containsPoint(latLng)) {
            // Offset the WGS84 position into the GCJ-02 system.
            val latitude = latLng.latitude
            // x and y are the offsets of the point from longitude 105 and latitude 35, and every
            // term below is built from them.
            val x = latLng.longitude - 105.0
            val y = latitude - 35.0
            val doubleX = x * 2.0
            val tenthX = x * 0.1
            val tenthXY = tenthX * y
            val latTerm1 = sqrt(abs(x)) * 0.2 + (tenthXY + (y * 0.2 * y + (y * 3.0 + (doubleX + -100.0))))
            val sixXPi = 6.0 * x * PI
            val doubleXPi = doubleX * PI
            val latTerm2 = (sin(doubleXPi) * 20.0 + sin(sixXPi) * 20.0) * 2.0 / 3.0 + latTerm1
            val yPi = y * PI
            val latTerm3 = (sin(y / 3.0 * PI) * 40.0 + sin(yPi) * 20.0) * 2.0 / 3.0 + latTerm2
            // transformedLat and transformedLng are distances that dLat and dLng convert into
            // degrees.
            val transformedLat =
                (sin(yPi / 30.0) * 320.0 + sin(y / 12.0 * PI) * 160.0) * 2.0 / 3.0 + latTerm3
            val lngTerm1 = sqrt(abs(x)) * 0.1 + (tenthX * x + (y * 2.0 + (x + 300.0)) + tenthXY)
            val lngTerm2 = (sin(doubleXPi) * 20.0 + sin(sixXPi) * 20.0) * 2.0 / 3.0 + lngTerm1
            val lngTerm3 = (sin(x / 3.0 * PI) * 40.0 + sin(x * PI) * 20.0) * 2.0 / 3.0 + lngTerm2
            val transformedLng =
                (sin(x / 30.0 * PI) * 300.0 + sin(x / 12.0 * PI) * 150.0) * 2.0 / 3.0 + lngTerm3
            val radLat = latitude / 180.0 * PI
            val sinLat = sin(radLat)
            // 0.006693421622965943 is the eccentricity squared, 6378245.0 the semi-major axis
            val magic = 1.0 - sinLat * 0.006693421622965943 * sinLat
            val sqrtMagic = sqrt(magic)
            // Divides by the meridian radius of curvature a(1-e²)/(1-e²sin²φ)^1.5 and multiplies
            // by 180/π, giving a latitude shift in degrees.
            val dLat = transformedLat * 180.0 /
                    ((1.0 - 0.006693421622965943) * 6378245.0 / (magic * sqrtMagic) * PI)
            // Uses the parallel radius a·cosφ/√(1-e²sin²φ) instead, so the longitude shift grows
            // as cos(latitude) shrinks.
            val dLng = transformedLng * 180.0 / (cos(radLat) * (6378245.0 / sqrtMagic) * PI)
            // Only the local latLng is shifted, and marker.position keeps the original
            // coordinates.
            latLng = LatLng(latLng.latitude + dLat, latLng.longitude + dLng)
        }

        val options = com.google.android.gms.maps.model.MarkerOptions()
        val anchorU = marker.anchorU
        val anchorV = marker.anchorV
        options.anchor(anchorU, anchorV)
        options.flat(marker.flat)
        // Dragging is always off and zIndex is always 0, whatever the wrapper marker holds.
        options.draggable(false)
        options.infoWindowAnchor(marker.infoWindowAnchorU, marker.infoWindowAnchorV)
        options.zIndex(0f)
        options.position(latLng)
        options.rotation(marker.rotation)
        options.snippet(marker.snippet)
        options.title(marker.title)
        options.visible(marker.visible)

        val bd = marker.icon
        // Without an icon bitmap the map shows its default marker icon.
        if (bd != null) {
            options.icon(BitmapDescriptorFactory.fromBitmap(bd))
        }

        val mapMarker = map.addMarker(options)
        val extras = marker.extras
        // Attaching extras as the tag lets code holding the map marker read them back.
        mapMarker!!.tag = extras
        // Records these options in the adapter's pendingMarkers after the marker has been added.
        mapAdapter.pendingMarkers.add(markerOptions)
        marker.mapMarker = mapMarker
    }
}
