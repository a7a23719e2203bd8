/*
 * Reacts to a fused-location update in one of three ways, picked by the action code and the type
 * the target is cast to. Code 0 handles the weather screen's "your location" entry. It starts an
 * elevation load when no conditions are known yet, labels the entry with a reverse-geocoded place
 * and makes it selectable. Code 1 starts a permission-driven elevation load. Any other code starts
 * loading weather conditions for the round settings fragment. A target of the wrong type throws
 * ClassCastException at the cast.
 */
package com.garmin.android.apps.golf.golfsimulator.setup

import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.framework.util.NetworkUtil
import com.google.android.gms.location.LocationListener
import kotlinx.coroutines.launch

class LocationUpdateListener(@JvmField val target: Any, @JvmField val action: Int) : LocationListener {

    override fun onLocationChanged(location: Location) {
        when (action) {
            0 -> {
                val activity = target as WeatherConditionsActivity
                // Loads only when altitude, humidity and temperature are all null. Once any of
                // them is filled, later updates skip the reload.
                if (activity.yourConditions.altitude == null && activity.yourConditions.humidity == null && activity.yourConditions.temperature == null) {
                    activity.showLoadingIndicator(1, true, true)
                    activity.scope.launch { YourLocationElevationLoader(location, activity).run() }
                }
                // Binds right away, before the launched loader finishes, so the entry shows
                // whatever values it already holds.
                activity.bindWeatherConditions(activity.yourLocationSelection, activity.yourConditions)
                // Without a geocoder backend, setLocation is never called and the label keeps its
                // previous text.
                if (Geocoder.isPresent()) {
                    val geocoder = Geocoder(activity.applicationContext)
                    var addressList: List<Address>? = null
                    try {
                        // Asks for at most one address. Failures such as an IOException from the
                        // network or invalid coordinates are caught and treated as no result.
                        addressList = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                    } catch (e: Exception) {
                        addressList = null
                    }
                    // With no address the label becomes null. Otherwise it is built from the first
                    // match, for example "Springfield, Illinois".
                    activity.yourLocationSelection.setLocation(
                        if (addressList == null || addressList.isEmpty()) null
                        else "${addressList[0].locality}, ${addressList[0].adminArea}")
                }
                // Code 2 lands in the listener's else branch, which selects yourConditions.
                activity.yourLocationSelection.setOnClickListener(
                    WeatherSelectionClickListener(
                        activity,
                        2
                    )
                )
            }
            1 -> {
                val activity = target as WeatherConditionsActivity
                activity.scope.launch { PermissionElevationLoader(location, activity).run() }
            }
            else -> {
                // Every code other than 0 and 1 treats the target as the round settings fragment.
                val fragment = target as RoundSettingsFragment
                debug("RoundSettingsFragment", "onCreate: location")
                // context is checked first because requireContext throws when the fragment is
                // detached.
                if (fragment.context != null && NetworkUtil.isNetworkAvailable(fragment.requireContext())) {
                    fragment.showLoadingIndicator(1, true)
                    fragment.scope.launch { fragment.prepareUserWeatherConditions(location) }
                }
            }
        }
    }
}
