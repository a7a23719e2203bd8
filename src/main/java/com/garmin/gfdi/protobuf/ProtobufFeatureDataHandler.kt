package com.garmin.gfdi.protobuf

import com.garmin.gfdi.DeviceInfo
import com.garmin.proto.generated.GDICore
import com.google.protobuf.ExtensionRegistryLite

/**
 * Only onConnectionReady has a default body; implementers must supply the request-preparation and
 * capabilities-response hooks.
 */
interface ProtobufFeatureDataHandler : ProtobufDataHandler {
    /**
     * Allows the data handler to do any preparation that should be made once information
     * about the device is available.
     *
     * The feature request that is to be sent to the device to discover feature capabilities
     * is passed in as the [builder] which can be modified by the data handler.
     */
    fun prepareFeatureCapabilitiesRequest(
        deviceInfo: DeviceInfo,
        extensionRegistry: ExtensionRegistryLite,
        builder: GDICore.FeatureCapabilitiesRequest.Builder
    )

    /**
     * Called when the connection is reported as ready.
     */
    fun onConnectionReady(notification: GDICore.ConnectionReadyNotification) {}

    /**
     * Called when a [GDICore.FeatureCapabilitiesResponse] is received.
     */
    fun onFeatureCapabilitiesResponse(response: GDICore.FeatureCapabilitiesResponse)
}
