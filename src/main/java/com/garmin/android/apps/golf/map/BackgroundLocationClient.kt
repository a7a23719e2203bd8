/*
 * Delivers location updates to a ForegroundLocationCallback, through the Play Services fused
 * client when it was available at construction and through the platform LocationManager otherwise.
 * connect builds the client and turns a GolfLocationRequest into a LocationRequest. It then
 * creates either a weakly held fused LocationCallback or a LocationListener, and enables updates
 * on the chosen path. The enable and disable methods share pendingIntent, locationListener,
 * locationCallbackRef and locationRequest. Each of them registers or removes whichever of those
 * targets is currently set, so pendingIntent takes part only when a caller has assigned it.
 */
package com.garmin.android.apps.golf.map

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.location.LocationManager.NETWORK_PROVIDER
import android.os.Looper
import androidx.core.content.ContextCompat
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil
import com.garmin.android.apps.golf.util.GPSUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import java.lang.ref.WeakReference

internal class BackgroundLocationClient(private val context: Context) {

    /**
     * Receives every location forwarded by either path, so callers see one interface whichever
     * backend is used.
     */
    interface ForegroundLocationCallback {

        fun onLocationChanged(location: Location)
    }

    internal val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Stays null when Play Services is unavailable at construction, and connect uses that null to
     * pick the platform path instead.
     */
    internal var fusedClient: FusedLocationProviderClient? = null

    init {
        // The fused client is only available with Google Play Services.
        if (DeviceUtil.isGooglePlayServicesAvailable(context)) {
            fusedClient = LocationServices.getFusedLocationProviderClient(context)
        }
    }

    /**
     * Starts as a default request and is replaced by connect only when GPS or network location is
     * on. Its interval and smallestDisplacement are also passed to the platform provider as
     * minimum time and distance.
     */
    internal var locationRequest: LocationRequest = LocationRequest()
    internal var pendingIntent: PendingIntent? = null

    private var locationListener: LocationListener? = null
    /**
     * Held weakly, so once the callback has been garbage-collected get() returns null and both
     * enableFusedClient and disableFusedClient skip it.
     */
    private var locationCallbackRef: WeakReference<LocationCallback>? = null

    /**
     * Removes fused updates and returns when a fused client exists and Play Services is still
     * available. Otherwise it removes platform updates for both GPS and network providers.
     */
    fun disableFusedClient() {
        // Copies the mutable property into a local so the null check smart-casts for the calls
        // below.
        val fusedClient = fusedClient
        if (fusedClient != null && DeviceUtil.isGooglePlayServicesAvailable(context)) {
            if (DeviceUtil.isGooglePlayServicesAvailable(context)) {
                // Disable with pending intent, if it is created.
                pendingIntent?.let {
                    fusedClient.removeLocationUpdates(it)
                    debug(LOG_TAG, "disableFuseClient with pending intent.")
                }
                // Disable with location callback, if it is created.
                locationCallbackRef?.let { ref ->
                    ref.get()?.let { fusedClient.removeLocationUpdates(it) }
                    debug(LOG_TAG, "disableFuseClient with location callback.")
                }
            }
            // Returning here keeps the platform fallback below from running after the fused
            // removal.
            return
        }
        // Without a usable fused client, fall back to the platform providers.
        disableLocationProvider(GPS_PROVIDER)
        disableLocationProvider(NETWORK_PROVIDER)
    }

    /**
     * The provider argument only appears in the log, because removeUpdates drops the intent or
     * listener from every provider it was registered with.
     */
    fun disableLocationProvider(provider: String) {
        if (locationManager == null) {
            return
        } else {
            try {
                // Disable with pending intent, if it is created.
                pendingIntent?.let {
                    locationManager.removeUpdates(it)
                }
                // Disable with location callback, if it is created.
                locationListener?.let {
                    locationManager.removeUpdates(it)
                    // Clearing the listener means a later enableLocationProvider registers nothing
                    // until connect creates a new listener.
                    locationListener = null
                }
                debug(
                    LOG_TAG,
                    "disableLocationProvider: ANDROID Client -> provider=%s.".format(provider)
                )
            } catch (e: SecurityException) {
                // A missing permission is logged rather than thrown, so disabling never propagates
                // a SecurityException.
                error(LOG_TAG, "Failed to disable location provider: $e")
            }
        }
    }

    /**
     * Does nothing unless fine location permission is granted and GPS or network location is on.
     * When both hold, each set target is registered with the current locationRequest.
     */
    fun enableFusedClient() {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            val isLocationEnabled =
                GPSUtil.isGpsEnabled(context) || GPSUtil.isNetworkLocationEnabled(context)
            if (isLocationEnabled) {
                // Enable with pending intent, if it is created.
                pendingIntent?.let { pendingIntent ->
                    fusedClient?.let { fusedClient ->
                        fusedClient.requestLocationUpdates(locationRequest, pendingIntent)
                    }
                    debug(LOG_TAG, "enableFuseClient with pending intent.")
                }
                // Enable with location callback, if it is created.
                locationCallbackRef?.let { ref ->
                    ref.get()?.let { callback ->
                        fusedClient?.requestLocationUpdates(locationRequest, callback, Looper.myLooper())
                    }
                    debug(LOG_TAG, "enableFuseClient with location callback.")
                }
            }
        }
    }

    /**
     * Registers only when fine location permission is granted and isProviderEnabled returns true.
     * Any exception from that check counts as disabled, so nothing is registered.
     */
    fun enableLocationProvider(provider: String) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            locationManager?.let {
                val isLocationEnabled = try {
                    locationManager.isProviderEnabled(provider)
                } catch (e: Exception) {
                    error(LOG_TAG, "isLocationProviderEnabled: $e")
                    false
                }
                if (isLocationEnabled) {
                    try {
                        // Enable with pending intent, if it is created.
                        pendingIntent?.let { pendingIntent ->
                            locationManager.requestLocationUpdates(
                                provider,
                                locationRequest.interval,
                                locationRequest.smallestDisplacement,
                                pendingIntent
                            )
                        }
                        // Enable with location callback, if it is created.
                        locationListener?.let { callback ->
                            locationManager.requestLocationUpdates(
                                provider,
                                locationRequest.interval,
                                locationRequest.smallestDisplacement,
                                callback
                            )
                        }
                        debug(
                            LOG_TAG,
                            "enableLocationProvider: ANDROID Client -> provider=%s.".format(provider)
                        )
                    } catch (e: SecurityException) {
                        error(LOG_TAG, "Failed to enable location provider: $e")
                    }
                }
            }
        }
    }

    internal companion object {
        /**
         * Log tag shared by every message in this class.
         */
        private const val LOG_TAG = "GCMBckgrdLocationClient"

        /**
         * Always returns a client. When location services are off it only logs, so nothing is
         * registered and locationRequest keeps its default.
         */
        fun connect(
            context: Context,
            locationRequest: GolfLocationRequest,
            foregroundLocationCallback: ForegroundLocationCallback
        ): BackgroundLocationClient {
            val locationRequestAccuracy = locationRequest.locationRequestAccuracy

            val client = BackgroundLocationClient(context = context)
            val isLocationEnabled = (GPSUtil.isGpsEnabled(context)
                    || GPSUtil.isNetworkLocationEnabled(context))
            if (!isLocationEnabled) {
                debug(LOG_TAG, "connect: LocationService is disabled.")
            } else {
                client.locationRequest = createLocationRequest(
                    client = client,
                    locationRequestAccuracy = locationRequestAccuracy,
                    requestIntervalInMillis = locationRequest.requestIntervalInMillis
                )
                // The fused path is chosen whenever the fused client exists, and the platform
                // listener is built only otherwise.
                if (client.fusedClient != null) {
                    // For google play services.
                    // create callback
                    client.locationCallbackRef = WeakReference(
                        object : LocationCallback() {
                            override fun onLocationResult(locationResult: LocationResult) {
                                // Only the newest location of a batch is forwarded. An empty list
                                // forwards nothing.
                                val location = locationResult?.locations?.lastOrNull()
                                val latitude = location?.latitude
                                val longitude = location?.longitude
                                debug(
                                    LOG_TAG,
                                    "LocationCallback: onLocationResult lat " + latitude + " long " + longitude)
                                location?.let(foregroundLocationCallback::onLocationChanged)
                            }
                        })
                    // Registers the new callback immediately, so updates arrive on the looper of
                    // the thread that called connect.
                    client.enableFusedClient()
                } else {
                    // For Android LocationManager services.
                    if (client.locationManager != null) {
                        // create listener
                        client.locationListener = object : LocationListener {
                            override fun onLocationChanged(location: Location) {
                                debug(
                                    LOG_TAG,
                                    "LocationListener: onLocationChanged lat " + location.latitude + " long " + location.longitude)
                                foregroundLocationCallback.onLocationChanged(location)
                            }

                            override fun onProviderEnabled(provider: String) {}
                            override fun onProviderDisabled(provider: String) {}
                        }
                        // Accuracy 0 yields a new High instance, 1 a new Approximate instance, and
                        // any other value null.
                        val requestedLocationAccuracy = when (locationRequestAccuracy) {
                            0 -> LocationRequestAccuracy.High()
                            1 -> LocationRequestAccuracy.Approximate()
                            else -> null
                        }
                        client.enableLocationProvider(
                            if (LocationRequestAccuracy.High() == requestedLocationAccuracy) {
                                GPS_PROVIDER
                            } else {
                                NETWORK_PROVIDER
                            }
                        )
                    }
                }
            }

            return client
        }

        /**
         * Accuracy 0 maps to PRIORITY_HIGH_ACCURACY and any other value to
         * PRIORITY_BALANCED_POWER_ACCURACY. For example, (0, 1000) gives high accuracy with a 1000
         * ms interval.
         */
        internal fun createLocationRequest(
            client: BackgroundLocationClient,
            locationRequestAccuracy: Int,
            requestIntervalInMillis: Long
        ): LocationRequest {
            return LocationRequest().apply {
                setPriority(
                    if (locationRequestAccuracy == 0) {
                        LocationRequest.PRIORITY_HIGH_ACCURACY
                    } else {
                        LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                    }
                )
                // -1 means keep LocationRequest's default interval.
                if (requestIntervalInMillis != -1L) {
                    setInterval(requestIntervalInMillis)
                }
            }
        }
    }
}
