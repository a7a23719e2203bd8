package com.garmin.gfdi.protobuf

import com.garmin.proto.generated.GDISmartProto

/**
 * Receives the protobuf requests that the device sends; returns true when it handled the request.
 */
interface ProtobufRequestListener {
    fun onProtobufRequest(smart: GDISmartProto.Smart, responder: ProtobufResponder): Boolean
}
