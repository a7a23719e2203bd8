package com.garmin.gfdi.protobuf

import com.garmin.gfdi.DeviceInfo
import com.google.protobuf.ExtensionRegistryLite

/**
 * A feature that talks to the device in protobuf messages: started with the connection's protobuf messenger once the
 * device is known, closed when the connection ends. Its configuration is the same property that [com.garmin.gfdi.GfdiDataHandler]
 * declares, so one handler can be both.
 */
interface ProtobufDataHandler {
    /** The host configuration ids this feature adds to the handshake. */
    val configuration: Set<Int>

    fun start(deviceInfo: DeviceInfo, messenger: ProtobufMessenger, extensionRegistry: ExtensionRegistryLite)

    fun close(connectionId: String)
}
