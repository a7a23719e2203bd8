package com.garmin.android.apps.golf.ui.activities.devicesetup

/**
 * Families of the device pairing list, labelled by ordinal from R.array.garmin_device_families.
 * Each family's member keys are placeholders, not taken from any device catalogue (empty: no file
 * of the tree names them), so no device matches a family yet.
 */
enum class DeviceFamily(private val memberKeys: List<String>) {
    DESCENT(emptyList()),
    ALL(emptyList()),
    NOT_FOUND(emptyList());

    /** Whether [key], a device's application key or display name, belongs to this family. */
    fun isFamilyMember(key: String): Boolean = memberKeys.contains(key)
}
