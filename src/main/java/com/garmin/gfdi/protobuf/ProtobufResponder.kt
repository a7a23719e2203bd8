/*
 * Declares a suspending reply to a request, which may throw ProtobufException.
 */
package com.garmin.gfdi.protobuf

import com.garmin.proto.generated.GDISmartProto

interface ProtobufResponder {
    @Throws(ProtobufException::class)
    suspend fun respond(smart: GDISmartProto.Smart)
}
