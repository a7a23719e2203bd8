package com.garmin.android.framework.util.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Class for obtaining a single shot location.  A single shot location is described as a single
 *  location result obtained from a specific [location][Location] provider (e.g. satellite) within
 *  a given time period.
 *
 * The minimum time requires for obtaining a single shot location is determined by the time it takes
 *   for the location provider to complete the request, however the maximum time it takes is always
 *   defined by a dedicated timeout.
 *
 * It is possible that the location provider returns NO location (AKA null) within the specified
 *   timeout and this might be the result of for example no satellite signal being available.
 */
internal object SingleShotLocationManager {

    /** [Logger] to use for debug messages */
    private val LOGGER: Logger = LoggerFactory.getLogger("SingleShotLocationMgr")

    //region Internal methods
    /**
     * Chooses the *better* of the two [Locations][Location] or `null` if both are
     * null.  The chosen *better* [Location] is based on recent-ness and accuracy.
     *
     * @param currentBestLocation Current best known location or `null`.
     * @param newLocation         New location or `null`.
     *
     * @return Better of the two [Locations][Location] or `null`.
     */
    private fun chooseBetterLocation(
        currentBestLocation: Location?,
        newLocation: Location?
    ): Location? {
        // With no current best, the new location is returned even if it is null.
        currentBestLocation ?: return newLocation

        // A new location without an accuracy value never replaces the current one.
        if (newLocation?.hasAccuracy() != true) {
            return currentBestLocation
        }

        val distance = newLocation.distanceTo(currentBestLocation)
        // Accuracy widened by age at one unit per 360 ms; a 10 m fix that is 3600 ms old scores
        // 20.
        val newAccuracy = newLocation.run {
            accuracy + (System.currentTimeMillis() - time) / 360.0F
        }
        // The current location is kept only when the distance lies between the aged and raw
        // accuracy, and it then takes on the new location's time.
        return if (newAccuracy < distance && distance < newLocation.accuracy) {
            currentBestLocation.also { it.time = newLocation.time }
        } else {
            newLocation
        }
    }

    /**
     * Returns the most recent known location.
     *
     * @param staleness  Number of milliseconds to 'allow' before considering a [Location] to be stale,
     *                   or `< 0` to allow any location, regardless of age.
     * @param context    [Context] used to obtain the [LocationManager].
     * @param useNetwork `true` to consider the network, `false` to never use the network.
     *
     * @return Obtained location or `null` if no location is found.
     */
    private fun getRecentLocation(
        staleness: Long,
        context: Context?,
        useNetwork: Boolean
    ): Location? {

        // A negative staleness gives a cutoff of 0, so a fix of any age passes; 60000 accepts only
        // fixes from the last minute.
        val recentTime = if (staleness >= 0L) {
            System.currentTimeMillis() - staleness
        } else {
            0L
        }

        val locationMgr = context?.applicationContext?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        // A provider is queried only if the device has it; a fix older than the cutoff becomes
        // null.
        val earliestLocation = if (locationMgr.getProvider(LocationManager.GPS_PROVIDER) != null) {
            locationMgr.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.takeIf { it.time >= recentTime }
        } else {
            null
        }
        // The network is consulted only when useNetwork is true.
        val latestLocation = if (useNetwork && (locationMgr.getProvider(LocationManager.NETWORK_PROVIDER) != null)) {
            locationMgr.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)?.takeIf { it.time >= recentTime }
        } else {
            null
        }

        // The GPS fix is the current best and the network fix is the challenger.
        return chooseBetterLocation(earliestLocation, latestLocation)

    }

    /**
     * Obtains a single shot location with the lowest power configuration.
     *
     * @return The found [location][Location], or null if no location is found.
     */
    suspend fun getSingleShotLocation(): Location? {
        LOGGER.debug("Obtain single shot location: timeout=0, staleness=0, useGps=false, useNetwork=false, alwaysReturn=false")
        // A staleness of 0 accepts only a fix timestamped at or after the current time.
        return getRecentLocation(
            (0.seconds).inWholeMilliseconds,
            null,
            false
        )
            ?: return null
    }

    suspend fun requestSingleLocation(
        manager: LocationManager,
        provider: String
    ): Location = suspendCancellableCoroutine { continuation ->
        val listener: LocationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                continuation.resume(location)
            }
        }

        // On cancellation, including a timeout, the listener is removed so no update arrives
        // afterwards.
        continuation.invokeOnCancellation {
            manager.removeUpdates(listener)
        }

        // The listener runs on the main looper, so the main thread must be free to deliver the
        // fix.
        manager.requestSingleUpdate(provider, listener, Looper.getMainLooper())
    }

    fun gpsLocationFlow(
        manager: LocationManager,
        timeoutMs: Long
    ): Flow<Location?> = flow {
        // Emits exactly one value: the fix, or null if none arrives within timeoutMs, in which
        // case the request is cancelled.
        emit(
            withTimeoutOrNull(timeoutMs) {
                requestSingleLocation(manager, LocationManager.GPS_PROVIDER)
            }
        )
    }

    fun networkLocationFlow(
        manager: LocationManager,
        timeoutMs: Long
    ): Flow<Location?> = flow {
        emit(
            withTimeoutOrNull(timeoutMs) {
                requestSingleLocation(manager, LocationManager.NETWORK_PROVIDER)
            }
        )
    }

    //endregion Internal methods

}
