package com.garmin.gfdi.protobuf

import com.garmin.proto.generated.GDISmartProto

/**
 * send returns without a reply, while sendAndAwaitReply suspends until the reply arrives; both
 * report failures as ProtobufException.
 */
interface ProtobufMessenger {
    /**
     * Sets the [ProtobufRequestListener] instance that will be invoked whenever a
     * protobuf request is received by this transport layer.
     */
    fun setRequestListener(listener: ProtobufRequestListener)

    /**
     * Sends an asynchronous protobuf message to the remote implementation.
     */
    @Throws(ProtobufException::class)
    suspend fun send(smart: GDISmartProto.Smart)

    /**
     * Sends a synchronous request representing a protobuf message to the remote implementation
     * and awaits the resulting reply message.
     */
    @Throws(ProtobufException::class)
    suspend fun sendAndAwaitReply(smart: GDISmartProto.Smart) : GDISmartProto.Smart
}
