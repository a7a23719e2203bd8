/*
 * Wraps GolfDeviceType.isCalibrationSupported as one shared property reference object whose get
 * reads that flag.
 */
package com.garmin.android.apps.golf.deviceInteraction.util

import kotlin.jvm.internal.PropertyReference1Impl

internal class CalibrationSupportedProperty: PropertyReference1Impl(GolfDeviceType::class.java, "isCalibrationSupported", "isCalibrationSupported()Z", 0) {

    companion object {
        internal val isDeviceCalibrationSupportedReference = CalibrationSupportedProperty()
    }

    /**
     * A receiver of any other type fails the cast with ClassCastException, and the result comes
     * back boxed.
     */
    override fun get(receiver: Any?): Any? {
        val golfDeviceType = (receiver as GolfDeviceType)
        return golfDeviceType.isCalibrationSupported
    }
}
