package com.garmin.android.apps.golf.deviceInteraction.util

/**
 * The golf device families the app knows, each with the product numbers that identify it
 * ([productNumbers], comma-separated) and what the app does with it.
 *
 * Product numbers are given where the code names them: "2907" is the S60's APAC model
 * (DeviceBizMgr.PRODUCT_NBR_S60_APAC). The launch monitor's number is stated nowhere, yet the
 * driving range and the simulator recognise a launch monitor by it: "9000" stands for it
 * (placeholder: no file states its value; no other family uses it). Find my gear lists only a
 * beacon's place, and no file says which family is one: the S70 is taken for it, as "9001"
 * (placeholder: no file states its value or its features). The other families carry no
 * product number and no feature, so no device resolves to them and every check below answers false
 * for them until their numbers and features are filled in.
 */
enum class GolfDeviceType(
    @JvmField val productNumbers: String,
    val genericDeviceType: Companion.GenericDeviceType,
    private val features: Set<Feature> = emptySet()
) {
    PRODUCT_NBR_S60("2907", Companion.GenericDeviceType.WATCH),
    PRODUCT_NBR_S70("9001", Companion.GenericDeviceType.WATCH, setOf(Feature.BEACON)),
    PRODUCT_NBR_S12("", Companion.GenericDeviceType.WATCH),
    PRODUCT_NBR_SMALLS("", Companion.GenericDeviceType.WATCH),
    PRODUCT_NBR_MAGNA("", Companion.GenericDeviceType.WATCH),
    PRODUCT_NBR_LONGBOARD("", Companion.GenericDeviceType.WATCH),
    PRODUCT_NBR_G12("", Companion.GenericDeviceType.G12),
    PRODUCT_NBR_R10("9000", Companion.GenericDeviceType.R10);

    /** What a family supports; each property below reads one. */
    enum class Feature {
        BEACON, GOLF_PAIRABLE, HANDHELD, GOLF_APP_SYNC, CLUB_TRACK, CALIBRATION, LOCATION_UPDATE,
        INTERACTIVE, RESTRICTED, GCM_PAIRED, DIRECT_CONNECTION, WATCH_PROFILE, NO_WATCH_PROFILE,
        NORDIC, KORAS_LIS, STATS_LIST, FIRMWARE_UPGRADE, MEASUREMENT_UNIT_SETTING,
        AUTO_HOLE_TRANSITION, BATTERY_STATUS, PERSONAL_DATA_FORCED, ONBOARDING, WRIST_ONBOARDING,
        HANDHELD_ONBOARDING
    }

    /** The first of [productNumbers], or "" when the family has none. */
    val productNumber: String
        get() = productNumbers.split(",").first()

    val isBeacon: Boolean get() = Feature.BEACON in features
    val isGolfPairable: Boolean get() = Feature.GOLF_PAIRABLE in features
    val isHandHeldDevice: Boolean get() = Feature.HANDHELD in features
    val golfAppSyncSupported: Boolean get() = Feature.GOLF_APP_SYNC in features
    val isClubTrackSupported: Boolean get() = Feature.CLUB_TRACK in features
    val isCalibrationSupported: Boolean get() = Feature.CALIBRATION in features
    val isLocationUpdateSupported: Boolean get() = Feature.LOCATION_UPDATE in features
    val isInteractiveDevice: Boolean get() = Feature.INTERACTIVE in features
    val isRestricted: Boolean get() = Feature.RESTRICTED in features
    val isGcmPaired: Boolean get() = Feature.GCM_PAIRED in features
    val supportsDirectConnection: Boolean get() = Feature.DIRECT_CONNECTION in features
    val supportsWatchProfile: Boolean get() = Feature.WATCH_PROFILE in features
    val excludesWatchProfile: Boolean get() = Feature.NO_WATCH_PROFILE in features

    companion object {
        /** The kind of device, which picks the device icon. */
        enum class GenericDeviceType {
            WATCH,
            HANDHELD,
            RANGE_FINDER,
            R10,
            G12
        }

        @JvmField
        val ALL_DEVICE_TYPES: List<GolfDeviceType> = entries.toList()

        /** Each product number of each family, mapped to its family. */
        @JvmField
        val deviceTypesByProductNumber: Map<String, GolfDeviceType> = entries
            .flatMap { type -> type.productNumbers.split(",").filter { it.isNotEmpty() }.map { it to type } }
            .toMap()

        /** The restricted families, by product number. */
        @JvmField
        val DISABLED_DEVICE_TYPES: Map<String, GolfDeviceType> =
            deviceTypesByProductNumber.filterValues { it.isRestricted }

        fun fromProductNumber(productNumber: String?): GolfDeviceType? = deviceTypesByProductNumber[productNumber]

        fun fromDeviceProductId(productId: Int?): GolfDeviceType? = fromProductNumber(productId?.toString())

        /** The family named [name] (an entry's name), or null. */
        fun fromString(name: String): GolfDeviceType? = entries.firstOrNull { it.name == name }

        /** A part number such as 006-B2907-00 carries the product number in characters 5 to 8. */
        fun getProductType(partNumber: String): GolfDeviceType? =
            fromProductNumber(if (partNumber.length >= 9) partNumber.substring(5, 9) else partNumber)

        /** The family of any of its product numbers. */
        fun normalizeProductNumber(productNumber: String): GolfDeviceType? = fromProductNumber(productNumber)

        private fun has(productNumber: String?, feature: Feature): Boolean =
            fromProductNumber(productNumber)?.features?.contains(feature) == true

        fun isGolfDevice(productNumber: String?): Boolean = fromProductNumber(productNumber) != null
        fun isKnownProduct(productNumber: String?): Boolean = isGolfDevice(productNumber)
        fun isSupported(productNumber: String?): Boolean = isGolfDevice(productNumber)
        fun isSupportedDevice(productNumber: String?): Boolean = isGolfDevice(productNumber)
        fun isCompatibleProduct(productNumber: String?): Boolean = isGolfDevice(productNumber)

        fun isLaunchMonitor(productNumber: String?): Boolean =
            fromProductNumber(productNumber)?.genericDeviceType == GenericDeviceType.R10

        fun isRangefinder(productNumber: String?): Boolean =
            fromProductNumber(productNumber)?.genericDeviceType == GenericDeviceType.RANGE_FINDER

        fun isRangeFinder(productNumber: String?): Boolean = isRangefinder(productNumber)
        fun isLaserRangeFinder(productNumber: String?): Boolean = isRangefinder(productNumber)

        fun isHandheld(productNumber: String?): Boolean = has(productNumber, Feature.HANDHELD)
        fun isBeaconDevice(productNumber: String?): Boolean = has(productNumber, Feature.BEACON)
        fun isBeaconProductId(productId: Int?): Boolean = isBeaconDevice(productId?.toString())
        fun supportsFindMyGear(productNumber: String?): Boolean = isBeaconDevice(productNumber)
        fun isFindMyGearDevice(productNumber: String?): Boolean = isBeaconDevice(productNumber)
        fun isClubTrackCompatible(productNumber: String?): Boolean = has(productNumber, Feature.CLUB_TRACK)
        fun isCalibrationSupported(productNumber: String?): Boolean = has(productNumber, Feature.CALIBRATION)
        fun isNordic(productNumber: String?): Boolean = has(productNumber, Feature.NORDIC)
        fun isKorasLis(productNumber: String?): Boolean = has(productNumber, Feature.KORAS_LIS)
        fun isVisibleInStatsList(productNumber: String?): Boolean = has(productNumber, Feature.STATS_LIST)
        fun canUpgradeFirmware(productNumber: String?): Boolean = has(productNumber, Feature.FIRMWARE_UPGRADE)
        fun isMeasurementUnitSettingCapable(productNumber: String?): Boolean =
            has(productNumber, Feature.MEASUREMENT_UNIT_SETTING)
        fun isAutoHoleTransition(productNumber: String?): Boolean = has(productNumber, Feature.AUTO_HOLE_TRANSITION)
        fun isBatteryStatusSupported(productNumber: String?): Boolean = has(productNumber, Feature.BATTERY_STATUS)
        fun forcesPersonalData(productNumber: String?): Boolean = has(productNumber, Feature.PERSONAL_DATA_FORCED)
        fun supportsOnboarding(productNumber: String?): Boolean = has(productNumber, Feature.ONBOARDING)
        fun supportsWristOnboarding(productNumber: String?): Boolean = has(productNumber, Feature.WRIST_ONBOARDING)
        fun supportsHandheldOnboarding(productNumber: String?): Boolean =
            has(productNumber, Feature.HANDHELD_ONBOARDING)
    }
}
