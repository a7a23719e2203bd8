/*
 * Describes a course's map data in premium and non-premium variants, which share course id,
 * version and part number; only the premium variant records whether the map is non-English.
 */
package com.garmin.android.apps.golf.map

sealed class DeviceMapInfo {
    abstract val courseId: Int
    abstract val version: Int?
    abstract val partNumber: String?

    data class PremiumMapInfo(
        override val courseId: Int,
        override val version: Int?,
        override val partNumber: String?,
        val isNonEnglishMap: Boolean?
    ) : DeviceMapInfo()

    data class NonPremiumMapInfo(
        override val courseId: Int,
        override val version: Int?,
        override val partNumber: String?
    ) : DeviceMapInfo()
}
