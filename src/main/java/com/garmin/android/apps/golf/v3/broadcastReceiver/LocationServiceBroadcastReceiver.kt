package com.garmin.android.apps.golf.v3.broadcastReceiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationServices

/**
 * Tells its listener the phone's last location when the location service is turned on.
 * Registered with [intentFilter]; turning the service off is not reported. Written from its one
 * caller (DownloadCourseViewModel, which sets a gms [LocationListener] and registers [intentFilter]);
 * no file states more of what it does.
 */
class LocationServiceBroadcastReceiver : BroadcastReceiver() {

    var locationListener: LocationListener? = null

    val intentFilter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != LocationManager.PROVIDERS_CHANGED_ACTION) return
        val listener = locationListener ?: return
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!LocationManagerCompat.isLocationEnabled(locationManager)) return
        // Without the location permission there is no location to report.
        try {
            LocationServices.getFusedLocationProviderClient(context).lastLocation
                .addOnSuccessListener { location -> location?.let { listener.onLocationChanged(it) } }
        } catch (e: SecurityException) {
        }
    }
}
