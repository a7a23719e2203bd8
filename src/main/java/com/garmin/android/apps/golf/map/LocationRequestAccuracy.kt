package com.garmin.android.apps.golf.map

/**
 * Accuracy of a location request; [GolfLocationRequest.locationRequestAccuracy] 0 maps to [High]
 * and 1 maps to [Approximate].
 */
abstract class LocationRequestAccuracy {
    /**
     * Stateless types; an instance carries nothing beyond its class.
     */
    class High : LocationRequestAccuracy()
    class Approximate : LocationRequestAccuracy()
}
