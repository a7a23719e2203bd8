/*
 * Keeps device XML in memory per connection ID, so entries last only as long as this object, and a
 * later set for the same connection replaces the earlier one.
 */
package com.garmin.device.filetransfer.core.agent.xml

import com.garmin.gfdi.DeviceInfo
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal class InMemoryDeviceXmlCache : CachedDeviceXmlAsync {

    /**
     * Key is connection ID
     */
    private val xmlByConnectionId = ConcurrentHashMap<String, Pair<ByteArray, UUID?>>()

    override suspend fun getCachedXmlAsync(deviceInfo: DeviceInfo): Pair<ByteArray?, UUID?> {
        // A miss yields Pair(null, null), which matches the interface's rule that a null array
        // comes with a null UUID.
        return xmlByConnectionId[deviceInfo.connectionId] ?: Pair(null, null)
    }

    override suspend fun setCachedXmlAsync(deviceInfo: DeviceInfo, xmlData: Pair<ByteArray, UUID?>) {
        xmlByConnectionId[deviceInfo.connectionId] = xmlData
    }
}
