/*
 * A WorkManager worker that takes a candidate significant location as JSON input and compares it
 * with the last one stored in the "location_" preferences. It acts only when none is stored or the
 * new one is more than 50 miles away. In that case it stores the new location and walks the
 * subscribed device IDs. For each connected device it looks up the phone's current location,
 * through the fused client or else the best LocationManager provider, and hands it with the new
 * location to a SendNotificationLocationListener; for each disconnected device it caches the new
 * location under that device. The only path that returns failure is an input that cannot be
 * parsed.
 */
package com.garmin.android.apps.golf.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.LogHelpers
import com.garmin.android.apps.golf.map.BackgroundLocationClient
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.GsonUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.google.gson.Gson

@SuppressLint("Instantiatable")
class SignificantLocationUpdateJobService(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {
    companion object {
        /**
         * This is the minimum distance between the last saved significant location and the new one to update it
         */
        const val MIN_UPDATE_DISTANCE_METERS = 80467.2 // 50 miles
    }

    override fun doWork(): Result {
        val locationPayload = inputData.getString("extra_location_payload")
        var newSignificantLocation: LocationPayload?
        try {
            // A parse exception and a null result both end in failure below, so the worker never
            // goes on without a location.
            newSignificantLocation =
                GsonUtil.gson.fromJson(locationPayload, LocationPayload::class.java)
        } catch (e: Throwable) {
            error("SignifLocUpdJobService", "ERROR parsing LocationPayload input $e")
            newSignificantLocation = null
        }
        if (newSignificantLocation == null) {
            return Result.failure()
        }
        LogHelpers.logWithObject(
            newSignificantLocation,
            "doWork: newSignificantLocation=",
            "SignifLocUpdJobService",
        )
        // An absent, empty or undeserializable stored value counts as no previous location, which
        // makes the threshold check pass and forces an update.
        val lastSignificantLocationJson = GarminGolfApplication.getAppContext()
            .getSharedPreferences("location_", 0)
            .getString(PreferencesCacheHelper.getStringResource(R.string.key_last_significant_location_update), null)
        val lastSignificantLocation: LocationPayload? =
            if (!TextUtils.isEmpty(lastSignificantLocationJson)) {
                try {
                    Gson().fromJson(lastSignificantLocationJson, LocationPayload::class.java)
                } catch (e: Exception) {
                    Glog.debug2("PreferencesCacheHelper", "Cannot deserialize significant location.")
                    null
                }
            } else {
                null
            }

        // Update last location knwon only if treshold from last known location has been reached,
        // or if none is known yet:
        if (lastSignificantLocation == null || lastSignificantLocation.distanceTo(newSignificantLocation) > MIN_UPDATE_DISTANCE_METERS) {
            // Saving happens before device handling; a serialization or preference error is only
            // logged, and the devices are still processed with the new location.
            try {
                val sharedPreferences = GarminGolfApplication.getAppContext()
                    .getSharedPreferences("location_", 0)
                val newSignificantLocationJson = Gson().toJson(newSignificantLocation)
                sharedPreferences.edit()
                    .putString(PreferencesCacheHelper.getStringResource(R.string.key_last_significant_location_update),
                        newSignificantLocationJson)
                    .apply()
            } catch (e: Exception) {
                Glog.debug2("PreferencesCacheHelper", "Cannot serialize significant location")
            }
            // Subscribers are the keys of the stored per-device significant locations; a device
            // counts as connected once it has completed its handshake, matched by unit ID.
            val subscribedDevices = PreferencesCacheHelper.getSignificantLocations().keys
            val connectedDeviceIds = ArrayList<Long>()
            for (device in GolfGDIProxy.getHandshakeCompletedRemoteDevices()) {
                connectedDeviceIds.add(device.unitId)
            }
            debug(
                "SignifLocUpdJobService",
                "onHandleWork: New valid location: $newSignificantLocation | subscribedDevices=$subscribedDevices. | connectedDevices=$connectedDeviceIds.",
            )
            // Each subscribed device takes exactly one branch: connected devices get a
            // current-location lookup, and disconnected ones get the new location cached. Example:
            // subscribed {1, 2} and connected [2] give a lookup for 2 and a cache write for 1.
            for (deviceId in subscribedDevices) {
                if (connectedDeviceIds.contains(deviceId)) {
                    val appContext = this@SignificantLocationUpdateJobService.applicationContext
                    // Receives the significant location, the current location and the device id
                    val locationCallback: (LocationPayload, LocationPayload, Long) -> Unit =
                        { _, currentLocation, notifiedDeviceId ->
                            debug("SignifLocUpdJobService",
                                "LocationListener: device=$notifiedDeviceId | location=$currentLocation.")
                        }
                    // The listener pairs the new significant location with whatever current
                    // location is found, and the callback given here only logs the device and that
                    // location; the !! cannot fail because a null input returned earlier.
                    val locationListener = SendNotificationLocationListener(locationCallback,
                            newSignificantLocation!!,
                            deviceId)

                    val locationClient: BackgroundLocationClient = BackgroundLocationClient(appContext);
                    debug("GCMBckgrdLocationClient", "getLastKnownLocation: request location.")
                    val fusedLocationClient = locationClient.fusedClient
                    // The fused path needs a client, a non-null last-location task and granted
                    // fine-location permission (0 is PERMISSION_GRANTED); otherwise the
                    // LocationManager fallback runs.
                    if (fusedLocationClient != null && fusedLocationClient.lastLocation != null &&
                        ContextCompat.checkSelfPermission(appContext,
                            "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        val task = fusedLocationClient.lastLocation
                        if (task != null) {
                            // The success listener runs asynchronously, so doWork may return
                            // before it fires; a null location skips the listener.
                            task.addOnSuccessListener { location: Location? ->
                                if (location != null) {
                                    locationListener.onLocationChanged(location)
                                }
                            }
                        }
                    } else {
                        val locationManager: LocationManager? = locationClient.locationManager
                        if (locationManager != null) {
                            val providers: List<String> = locationManager.getProviders(true) ?: emptyList()
                            var bestLocation: Location? = null
                            for (provider in providers) {
                                try {
                                    // A fix more than 11 s newer than the current best always
                                    // replaces it. A fix that is not that much newer, including an
                                    // older one, replaces it only if it has accuracy and the best
                                    // either lacks accuracy or is strictly less accurate. Example:
                                    // with a best at 100 s and 20 m, a 105 s fix at 10 m wins, a
                                    // 105 s fix at 30 m is skipped, and a 120 s fix wins
                                    // regardless.
                                    val lastKnownLocation = locationManager.getLastKnownLocation(provider) ?: continue
                                    // Within 11 seconds of the best one, keep the more accurate location
                                    if (bestLocation != null && lastKnownLocation.elapsedRealtimeNanos
                                        <= bestLocation.elapsedRealtimeNanos + 11000000000L) {
                                        if (!lastKnownLocation.hasAccuracy()) {
                                            continue
                                        }
                                        if (bestLocation.hasAccuracy()
                                            && !(lastKnownLocation.accuracy < bestLocation.accuracy)) {
                                            continue
                                        }
                                    }
                                    bestLocation = lastKnownLocation
                                } catch (e: SecurityException) {
                                    // A SecurityException for one provider is logged, and the loop
                                    // moves on to the next provider.
                                    warn("GCMBckgrdLocationClient", "Failed to get last location: $e")
                                }
                            }
                            // If no provider yields a fix, the listener is never called for this
                            // device.
                            if (bestLocation != null) {
                                locationListener.onLocationChanged(bestLocation)
                            }
                            debug("GCMBckgrdLocationClient",
                                "getLastKnownLocation: ANDROID Client - new location: $bestLocation.")
                        }
                    }

                } else {
                    // The new location is stored under this device ID through
                    // PreferencesCacheHelper rather than looked up and passed to a listener.
                    PreferencesCacheHelper.setSignificantLocation(deviceId,
                        newSignificantLocation!!)
                    debug("SignifLocUpdJobService",
                        "LocationListener: (SUCCESS) Sent notification to: device=$deviceId | location=$newSignificantLocation. => No " +
                                "subscribed device connected: Save location to cache.",
                    )
                }

            }
        }
        // Success is returned both when the threshold was not crossed and after all devices are
        // handled, whatever each lookup produced.
        return Result.success()
    }
}
