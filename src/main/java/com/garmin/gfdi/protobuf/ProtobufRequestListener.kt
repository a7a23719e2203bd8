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
