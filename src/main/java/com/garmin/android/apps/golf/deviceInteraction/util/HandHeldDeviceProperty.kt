/*
 * Wraps GolfDeviceType.isHandHeldDevice as one shared property reference object, built once in the
 * companion.
 */
package com.garmin.android.apps.golf.deviceInteraction.util

import kotlin.jvm.internal.PropertyReference1Impl

internal class HandHeldDeviceProperty: PropertyReference1Impl(GolfDeviceType::class.java, "isHandHeldDevice", "isHandHeldDevice()Z", 0) {

    companion object {
        internal val isHandHeldDeviceReference = HandHeldDeviceProperty()
    }

    /**
     * A receiver that is not a GolfDeviceType throws ClassCastException, and the flag is returned
     * boxed.
     */
    override fun get(receiver: Any?): Any? {
        val golfDeviceType = (receiver as GolfDeviceType)
        return golfDeviceType.isHandHeldDevice
    }
}
