package com.garmin.gfdi.connecteddevices

import com.garmin.proto.generated.GDIConnectedDevicesReporting.ConnectedDevice

/**
 * Converts a list of [ConnectedDevice] to a human-readable log string.
 *
 * @param statuses If non-null, each device is paired with its status as
 *   `"<unitId>: status=<status>"`. If null, just the unsigned unit IDs are joined.
 */
fun List<ConnectedDevice>.toLogString(
    statuses: List<Int>?,
): String = statuses?.let {
    // zip stops at the shorter list, so unmatched devices or statuses are dropped; an empty
    // statuses list gives an empty string.
    zip(it).joinToString { (device, status) ->
        "${device.toUnsignedUnitId()}: status=$status"
    }
} ?: joinToString { it.toUnsignedUnitId().toString() }

/**
 * Converts a signed [ConnectedDevice.unitId] to its unsigned [Long] representation.
 */
fun ConnectedDevice.toUnsignedUnitId(): Long = unitId.toLong() and 0xFFFF_FFFFL
