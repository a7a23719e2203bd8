package com.garmin.device.pairing

/**
 * Why a device setup (pairing) failed. OMTAnalytics maps every constant (its whens have no else);
 * BleSetupStrategy branches on the ordinal: 4 and 10 cancel the flow, 6 goes straight to the
 * delegate, 2 and 11 disconnect unless the device keeps the connection (flag 90), and 9, 12, 13,
 * 16 and 17 disconnect.
 */
enum class SetupFailureType {
    OTHER_FATAL_ERROR,
    JSON_PARSING_EXCEPTION,
    HTTP_CONFLICT_409,
    NULL_OR_EMPTY_DEVICE_XML_BYTES,
    USER_ABORTED,
    INVALID_DEVICE_UNIT_ID,
    SYNC_FAILURE,
    NETWORK,
    NO_INTERNET,
    DISCONNECTED_DEVICE,
    PASSKEY_TIMEOUT,
    HTTP_INTERNAL_ERROR_500,
    CONNECTING_DEVICE_TIMEOUT,
    BAD_BLUETOOTH,
    DEVICE_INFO_NULL,
    DEVICE_XML_DOWNLOAD_FAILURE,
    CONNECTING_FAILURE,
    RESET_FAILURE,
    DEVICE_DISCOVERY_FAILURE,
}
