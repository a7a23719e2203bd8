package com.garmin.gfdi

import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.proto.core.GDICoreUtil
import com.garmin.proto.generated.GDICore
import com.google.protobuf.ByteString
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Lets the host overwrite the customer GUID on a device after a GUID mismatch.
 */
class GuidMismatchHandler internal constructor(
    private val messenger: ProtobufMessenger,
    private val continuation: Continuation<GDICore.GarminGuidOverwriteResponse>?
) {

    /**
     * Send the command to the watch to overwrite its GUID with the one provided.
     * If successful this returns the GarminGuidOverwriteResponse from the watch,
     *
     * @param newGuid the new GUID we wish to use.
     *
     * @throws GfdiException if the command fails for any reason.
     */
    @Throws(GfdiException::class)
    suspend fun overWriteGuid(newGuid: ByteArray): GDICore.GarminGuidOverwriteResponse {
        // Rejects an empty array, or bytes that decode to whitespace only, before anything is
        // sent.
        if (String(newGuid).isBlank()) throw GfdiException("blank or empty customer GUID")

        val overwriteRequest = try {
            GDICore.GarminGuidOverwriteRequest.newBuilder()
                .setGarminGuid(ByteString.copyFrom(newGuid))
        } catch (e: Exception) {
            throw GfdiException("failed to create GarminGuidOverwriteRequest: " + (e.message ?: ""), e)
        }
        val coreMessage = GDICore.CoreService.newBuilder()
            .setGarminGuidOverwriteRequest(overwriteRequest)
        val request = GDICoreUtil.wrapCoreService(coreMessage)
        try {
            // A reply with no core service, or without the overwrite response, becomes a
            // GfdiException.
            return messenger.sendAndAwaitReply(request)
                .let(GDICoreUtil::getCoreService)
                ?.let { if (it.hasGarminGuidOverwriteResponse()) it.garminGuidOverwriteResponse else null }
                ?: throw GfdiException("device failed to return GarminGuidOverwriteResponse")
        } catch (e: Exception) {
            // GfdiException is rethrown as is, so it is not wrapped twice. Cancellation is
            // rethrown as is; anything else is wrapped as GfdiException.
            throw when (e) {
                is GfdiException -> e
                is CancellationException -> e
                else -> GfdiException("failed to overwrite customer GUID ", e)
            }
        }
    }

    /**
     * Over-write the customer GUID and report the result to the continuation
     * given at construction, if any.
     *
     * @param newGuid The new customer GUID
     */
    suspend fun overwrite(newGuid: ByteArray) {
        try {
            // With a null continuation the request is still sent and the result is dropped.
            // Otherwise the continuation gets either the response or the GfdiException.
            continuation?.resume(overWriteGuid(newGuid))
        } catch (e: GfdiException) {
            continuation?.resumeWithException(e)
        }
    }
}
