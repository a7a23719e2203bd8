/*
 * Wraps GolfDeviceType.isLocationUpdateSupported as one shared reference object, stored as
 * isSupportLocationUpdatedReference.
 */
package com.garmin.android.apps.golf.deviceInteraction.util

import kotlin.jvm.internal.PropertyReference1Impl

internal class LocationUpdateSupportedProperty: PropertyReference1Impl(GolfDeviceType::class.java, "isLocationUpdateSupported", "isLocationUpdateSupported()Z", 0) {

    companion object {
        internal val isSupportLocationUpdatedReference = LocationUpdateSupportedProperty()
    }

    /**
     * Casts the receiver to GolfDeviceType, throwing ClassCastException otherwise, and returns the
     * boxed flag.
     */
    override fun get(receiver: Any?): Any? {
        val golfDeviceType = (receiver as GolfDeviceType)
        return golfDeviceType.isLocationUpdateSupported
    }
}
