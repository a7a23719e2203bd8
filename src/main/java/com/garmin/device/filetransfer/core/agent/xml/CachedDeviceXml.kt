package com.garmin.device.filetransfer.core.agent.xml

import com.garmin.gfdi.DeviceInfo
import java.util.UUID

/**
 * Implementations should provide a way to store and retrieve device xml [ByteArray] when the optional [UUID] for that xml is known.
 */
@Deprecated("use CachedDeviceXmlAsync instead")
interface CachedDeviceXml {

    /**
     * Store the [xmlData] to be stored and associated with [deviceInfo].
     */
    fun setCachedXml(deviceInfo: DeviceInfo, xmlData: Pair<ByteArray, UUID?>)

    /**
     * Return a device XML [Pair] associated with [deviceInfo] that was previously set with [setCachedXml].
     *
     * @return either a [Pair] of device XML as a [ByteArray] and an optional [UUID] for that xml, or a `null` if it's not found.
     */
    fun getCachedXml(deviceInfo: DeviceInfo): Pair<ByteArray, UUID?>?
}
