/*
 * Sends a Smart reply through the handler under the id taken from the request, logging it first
 * when a custom logger is set; send failures caused by cancellation or by a stopped Dispatcher are
 * dropped rather than thrown.
 */
package com.garmin.gfdi.protobuf

import androidx.annotation.VisibleForTesting
import com.garmin.gfdi.core.Dispatcher
import com.garmin.proto.generated.GDISmartProto
import java.util.concurrent.CancellationException

@VisibleForTesting
class ProtobufHandlerResponder(
    private val handler: ProtobufHandler,
    private val responseIdFromRequest: Int
) : ProtobufResponder {
    @Throws(ProtobufException::class)
    override suspend fun respond(smart: GDISmartProto.Smart) {
        handler.customLogger?.onProtobufStatus(responseIdFromRequest, smart)

        try {
            handler.send(5044, responseIdFromRequest, smart)
        } catch (exception: ProtobufException) {
            // is this happening because we stopped handling incoming messages?
            val cause = exception.cause
            // Any other failure, including one from a messenger that is not a Dispatcher,
            // propagates to the caller.
            if (!((cause is CancellationException) || (handler.messenger is Dispatcher && handler.messenger.isStopped()))) {
                throw exception
            }
        } catch (exception: CancellationException) {
            // Ignored
        }
    }
}
