/*
 * Wraps GolfDeviceType.golfAppSyncSupported as a shared reference. Its JVM getter is
 * getGolfAppSyncSupported because the property name lacks an is prefix.
 */
package com.garmin.android.apps.golf.deviceInteraction.util

import kotlin.jvm.internal.PropertyReference1Impl

internal class GolfSyncSupportedProperty: PropertyReference1Impl(GolfDeviceType::class.java, "golfAppSyncSupported", "getGolfAppSyncSupported()Z", 0) {

    companion object {
        internal val isGolfSyncSupportedReference = GolfSyncSupportedProperty()
    }

    /**
     * Casts the receiver to GolfDeviceType and returns the boxed flag.
     */
    override fun get(receiver: Any?): Any? {
        val golfDeviceType = (receiver as GolfDeviceType)
        return golfDeviceType.golfAppSyncSupported
    }
}
