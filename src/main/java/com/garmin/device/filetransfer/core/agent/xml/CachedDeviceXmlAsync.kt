package com.garmin.device.filetransfer.core.agent.xml

import com.garmin.gfdi.DeviceInfo
import java.util.UUID

/**
 * Interface for caching device XML
 */
interface CachedDeviceXmlAsync {

    /**
     * Stores [xmlData] to be saved in association with the [deviceInfo].
     */
    suspend fun setCachedXmlAsync(deviceInfo: DeviceInfo, xmlData: Pair<ByteArray, UUID?>)

    /**
     * Return a device XML [Pair] associated with [deviceInfo] that was previously set with [setCachedXmlAsync].
     *
     * @return a [Pair] of device XML as a [ByteArray] and an optional [UUID] for that xml.
     * If [ByteArray]  `null` then the [UUID] will also return `null`.
     */
    suspend fun getCachedXmlAsync(deviceInfo: DeviceInfo): Pair<ByteArray?, UUID?>
}
