package com.garmin.sync.omt

import java.util.Arrays

/**
 * Attributes for a request to check for firmware updates.
 *
 * @property garminDeviceXml The raw device XML data.
 * @property enableDeltas Indicates the client is requesting delta updates.
 */
data class FirmwareUpdateRequest(val garminDeviceXml: ByteArray, val enableDeltas: Boolean) {

    /**
     * Arrays.equals compares the XML by content. The generated data class equality would compare
     * array references, so two identical copies would not be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FirmwareUpdateRequest
        if (!Arrays.equals(garminDeviceXml, other.garminDeviceXml)) return false
        return enableDeltas == other.enableDeltas
    }

    /**
     * The array is hashed by content to stay consistent with equals.
     */
    override fun hashCode(): Int {
        var result = Arrays.hashCode(garminDeviceXml)
        result = 31 * result + enableDeltas.hashCode()
        return result
    }
}
