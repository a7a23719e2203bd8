/*
 * Wraps GolfDeviceType.isGolfPairable as one shared property reference object, kept in the
 * companion.
 */
package com.garmin.android.apps.golf.deviceInteraction.util

import kotlin.jvm.internal.PropertyReference1Impl

internal class GolfPairableProperty: PropertyReference1Impl(GolfDeviceType::class.java, "isGolfPairable", "isGolfPairable()Z", 0) {

    companion object {
        internal val isGolfAppPairSupportedReference = GolfPairableProperty()
    }

    /**
     * Casting fails with ClassCastException for a non-GolfDeviceType receiver, and the Boolean is
     * returned boxed.
     */
    override fun get(receiver: Any?): Any? {
        val golfDeviceType = (receiver as GolfDeviceType)
        return golfDeviceType.isGolfPairable
    }
}
