package com.garmin.device.discovery

/**
 * Why a device discovery failed. [value] is the scan error code the OS reports for the failure;
 * failures the app detects itself carry negative values, which no OS code matches.
 */
enum class DiscoveryFailure(val value: Int) {
    /** Bluetooth is off or not permitted, so no scan could start. */
    DISCOVERY_PRE_REQS_NOT_MET_BT(-1),
    /** The OS reported a scan error code that no other failure matches. */
    SCAN_FAILED_UNKNOWN_OS_CODE(-2),
}
