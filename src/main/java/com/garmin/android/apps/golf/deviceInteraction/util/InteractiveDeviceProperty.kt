/*
 * Wraps GolfDeviceType.isInteractiveDevice as one shared property reference object held in the
 * companion.
 */
package com.garmin.android.apps.golf.deviceInteraction.util

import kotlin.jvm.internal.PropertyReference1Impl

internal class InteractiveDeviceProperty: PropertyReference1Impl(GolfDeviceType::class.java, "isInteractiveDevice", "isInteractiveDevice()Z", 0) {

    companion object {
        internal val isInteractiveDeviceReference = InteractiveDeviceProperty()
    }

    /**
     * get casts the receiver to GolfDeviceType, which throws for any other type, and returns the
     * boxed Boolean.
     */
    override fun get(receiver: Any?): Any? {
        val golfDeviceType = (receiver as GolfDeviceType)
        return golfDeviceType.isInteractiveDevice
    }
}
