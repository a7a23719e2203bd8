/*
 * Passes the service's connection-ready notification to a feature handler. Any Throwable the
 * handler raises is caught, so it never reaches the caller.
 */
package com.garmin.gfdi

import com.garmin.gfdi.protobuf.ProtobufFeatureDataHandler
import com.garmin.proto.generated.GDICore

@Suppress("TooGenericExceptionCaught")
private fun ProtobufFeatureDataHandler.notifyConnectionReady(service: GDICore.CoreService) {
    try {
        onConnectionReady(service.connectionReadyNotification)
    } catch (_: Throwable) {
        // Errors are ignored.
    }
}
