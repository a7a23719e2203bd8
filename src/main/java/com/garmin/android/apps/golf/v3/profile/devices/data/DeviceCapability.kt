package com.garmin.android.apps.golf.v3.profile.devices.data

/**
 * What the device details screen knows a device can do, built from the device record by
 * DeviceDetailsViewModel; DeviceState's default has every flag false.
 *
 * The screen reads the rows it offers as supportsX. Connect IQ, music and the Garmin Connect link
 * are the same checks the view model already makes (any Connect IQ capability, the Connect IQ
 * audio content provider, a WELLNESS category), as the classic DeviceDetailsFragment makes them for
 * the same rows; battery, calibration and Garmin Pay are set by the view model as that fragment
 * decides them (the product's battery status and calibration support, the record's NFC flag).
 */
data class DeviceCapability(
    val isBleSupported: Boolean,
    val requiresAntPlusConversion: Boolean,
    val visibleInStatsList: Boolean,
    val isGdiSupported: Boolean,
    val isActivityTracker: Boolean,
    val canUpgradeFirmware: Boolean,
    val supportsBattery: Boolean = false,
    val supportsCalibration: Boolean = false,
    val supportsGarminPay: Boolean = false,
) {
    val supportsConnectIQ: Boolean
        get() = isGdiSupported

    val supportsMusic: Boolean
        get() = isActivityTracker

    val supportsGcmFeatures: Boolean
        get() = requiresAntPlusConversion
}
