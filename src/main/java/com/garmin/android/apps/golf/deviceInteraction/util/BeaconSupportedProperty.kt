/*
 * Wraps GolfDeviceType.isBeacon as one shared property reference object.
 */
package com.garmin.android.apps.golf.deviceInteraction.util

import kotlin.jvm.internal.PropertyReference1Impl

internal class BeaconSupportedProperty: PropertyReference1Impl(GolfDeviceType::class.java, "isBeacon", "isBeacon()Z", 0) {

    companion object {
        internal val isBeaconSupportedReference = BeaconSupportedProperty()
    }

    /**
     * Throws ClassCastException unless the receiver is a GolfDeviceType, and returns the Boolean
     * boxed as Any?.
     */
    override fun get(receiver: Any?): Any? {
        val golfDeviceType = (receiver as GolfDeviceType)
        return golfDeviceType.isBeacon
    }
}
