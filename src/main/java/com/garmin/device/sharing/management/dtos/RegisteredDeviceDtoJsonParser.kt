package com.garmin.device.sharing.management.dtos

import org.json.JSONObject

/** Reads one registered device from the server's JSON; null when the entry is not usable. */
interface RegisteredDeviceDtoJsonParser {
    fun fromJSONObject(json: JSONObject): IRegisteredDeviceDto?
}
