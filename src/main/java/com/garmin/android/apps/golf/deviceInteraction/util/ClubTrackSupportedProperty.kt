/*
 * Wraps GolfDeviceType.isClubTrackSupported as one shared reference object, built once in the
 * companion.
 */
package com.garmin.android.apps.golf.deviceInteraction.util

import kotlin.jvm.internal.PropertyReference1Impl

internal class ClubTrackSupportedProperty: PropertyReference1Impl(GolfDeviceType::class.java, "isClubTrackSupported", "isClubTrackSupported()Z", 0) {

    companion object {
        internal val isClubTrackSupportedReference = ClubTrackSupportedProperty()
    }

    /**
     * get casts the receiver to GolfDeviceType, which throws for other types, and returns the
     * boxed flag.
     */
    override fun get(receiver: Any?): Any? {
        val golfDeviceType = (receiver as GolfDeviceType)
        return golfDeviceType.isClubTrackSupported
    }
}
