package com.garmin.device.pairing.devices

/**
 * Categories a device record names in its deviceCategories; a device the catalogue does not
 * know carries NOTFOUND_CATEGORY.
 */
enum class DeviceCategory {
    NOTFOUND_CATEGORY,
}
