package com.garmin.android.apps.golf.ui.activities.devicesetup

/**
 * A device family offered on the device categories list, in the order of R.array.garmin_device_families.
 * The name fragments are placeholders, not taken from any device catalogue.
 */
enum class DeviceFamily(private vararg val nameFragments: String) {
    WATCHES("watch"),
    HANDHELDS("handheld"),
    LAUNCH_MONITORS("launch monitor"),
    DESCENT("descent"),
    ALL,
    NOT_FOUND;

    /** True when the device's application key or display name holds one of this family's name fragments. */
    fun isFamilyMember(deviceName: String): Boolean =
        nameFragments.any { deviceName.contains(it, ignoreCase = true) }
}
