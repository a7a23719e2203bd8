package com.garmin.gfdi.protobuf

import com.garmin.proto.generated.GDISmartProto

/**
 * Executes [ProtobufHandlerResponder.respond], catching and swallowing any throwable it throws.
 */
suspend fun ProtobufHandlerResponder.respondSilently(smart: GDISmartProto.Smart) {
    // Catches Throwable, so cancellation and errors are both swallowed, never rethrown.
    try {
        this.respond(smart)
    } catch (t: Throwable) {
        return
    }
}

/**
 * Receives the protobuf requests that the device sends; returns true when it handled the request.
 */
interface ProtobufRequestListener {
    fun onProtobufRequest(smart: GDISmartProto.Smart, responder: ProtobufResponder): Boolean
}
