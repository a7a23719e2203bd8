/*
 * Turns a JSON object into a registered-device DTO via DeviceDTO.fromJson and returns null when
 * parsing throws.
 */
package com.garmin.device.pairing.sharing

import com.garmin.device.pairing.devices.DeviceDTO
import com.garmin.device.sharing.management.dtos.IRegisteredDeviceDto
import com.garmin.device.sharing.management.dtos.RegisteredDeviceDtoJsonParser
import org.json.JSONObject

class DeviceDTOJsonParser : RegisteredDeviceDtoJsonParser {
    override fun fromJSONObject(json: JSONObject): IRegisteredDeviceDto? {
        return try {
            DeviceDTO.fromJson(json)
        } catch (e: Exception) {
            // Any exception is swallowed, so callers must treat null as unparseable input.
            null
        }
    }
}
