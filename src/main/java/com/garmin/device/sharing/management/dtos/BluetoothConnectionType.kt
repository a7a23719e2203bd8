/*
 * Two Bluetooth connection kinds, each with a URL string and integer code; JSON decoding also
 * accepts the lowercase names.
 */
package com.garmin.device.sharing.management.dtos

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
enum class BluetoothConnectionType(val urlParam: String, val connectionType: Int) {
    @JsonNames("low_energy") LOW_ENERGY("low-energy",  1),
    @JsonNames("classic") CLASSIC("classic",2)
}
