package com.garmin.device.pairing

import com.garmin.device.pairing.setup.HandshakeOptions

/**
 * Device types the pairing flow knows: each type's comma-separated product numbers, part number,
 * setup strategy class and handshake options. Product and part numbers are placeholders not taken
 * from any device (negative, so no real device matches them), except the Approach S60's numbers,
 * which the tree states (its part numbers carry 2907), and the launch monitor's and the beacon's, the
 * placeholders that the app's own device types give them (GolfDeviceType.PRODUCT_NBR_R10 and
 * PRODUCT_NBR_S70); the Approach devices take the Approach options.
 */
enum class GarminDeviceType(
    @JvmField val productNumbers: String,
    val partNumber: String,
    val strategyClassName: String?,
    val handshakeOptions: HandshakeOptions?
) {
    APPROACH_S60("2907", "2907", BLE, HandshakeOptions.APPROACH_OPTIONS),
    APPROACH_R10("9000", "9000", BLE, HandshakeOptions.APPROACH_OPTIONS),
    APPROACH_S70("9001", "9001", BLE, HandshakeOptions.APPROACH_OPTIONS),
    VECTOR_3("-3", "-3", BLE, HandshakeOptions.DEFAULT),
    VECTOR_AIR("-4", "-4", BLE, HandshakeOptions.DEFAULT),
    INDEX_SMART_SCALE("-5", "-5", INDEX_SCALE, HandshakeOptions.INDEX_SCALE_OPTIONS),
    INDEX_SMART_SCALE_2("-6", "-6", INDEX_SCALE, HandshakeOptions.INDEX_SCALE_OPTIONS),
    MERCURY("-7", "-7", BLE, HandshakeOptions.DEFAULT),
    SPEED_SENSOR_ORCA("-8", "-8", BLE, HandshakeOptions.SPEED_SENSOR_ORCA_OPTIONS),
    SPEED_SENSOR_ORCA_CND("-9", "-9", BLE, HandshakeOptions.SPEED_SENSOR_ORCA_OPTIONS),
    RALLY("-10", "-10", BLE, HandshakeOptions.RALLY_OPTIONS),
    SPLASH("-11", "-11", BLE, HandshakeOptions.DEFAULT),
    HRM_DUAL_ADVANCED("-12", "-12", BLE, HandshakeOptions.HRM_DUAL_ADVANCED_OPTIONS),
    HRM_FIT("-13", "-13", BLE, HandshakeOptions.DEFAULT),
    CINEMA("-14", "-14", BLE, HandshakeOptions.DEFAULT),
    HERMES("-15", "-15", BLE, HandshakeOptions.DEFAULT),
    OTHER_LEGACY_DEVICE("-16", "-16", BLE, HandshakeOptions.DEFAULT),
    VIVOFIT4("-17", "-17", BLE, HandshakeOptions.VIVOFIT_4_OPTIONS),
    VIVOFIT3("-18", "-18", BLE, HandshakeOptions.VIVOFIT_3_OPTIONS),
    VIVOFIT2("-19", "-19", BLE, HandshakeOptions.VIVOFIT_OPTIONS),
    VIVOFIT("-20", "-20", BLE, HandshakeOptions.VIVOFIT_OPTIONS),
    VIVOMOVE("-21", "-21", VIVOMOVE_HR, HandshakeOptions.HYBRID_OPTIONS),
    TRU_SWING("-22", "-22", BLE, HandshakeOptions.DEFAULT),
    VIVOSMART("-23", "-23", BLE, HandshakeOptions.VIVOSMART_HR_OPTIONS),
    FORERUNNER_220("-24", "-24", BTC, HandshakeOptions.LEGACY_FORERUNNER_OPTIONS),
    FORERUNNER_620("-25", "-25", BTC, HandshakeOptions.LEGACY_FORERUNNER_OPTIONS),
    LEGACY_DEVICE("-26", "-26", BLE, HandshakeOptions.DEFAULT);

    companion object {
        /** Each of a type's comma-separated product numbers maps to the type. */
        @JvmField
        val deviceTypesByProductNumber: Map<String, GarminDeviceType> =
            entries.flatMap { type -> type.productNumbers.split(",").map { it to type } }.toMap()

        @JvmField
        val partNumberMap: Map<String, GarminDeviceType> = entries.associateBy { it.partNumber }
    }
}

private const val BLE = "com.garmin.device.pairing.setup.BleSetupStrategy"
private const val BTC = "com.garmin.device.pairing.setup.BluetoothClassicDeviceStrategy"
private const val INDEX_SCALE = "com.garmin.device.pairing.setup.IndexScaleSetupStrategy"
private const val VIVOMOVE_HR = "com.garmin.device.pairing.setup.VivomoveHRSetupStrategy"
