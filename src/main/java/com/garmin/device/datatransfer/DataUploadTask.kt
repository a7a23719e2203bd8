/*
 * Receives a data upload from the device in chunks and returns the assembled bytes. run sends an
 * initiate request carrying transferId, throws unless the reply holds an initiate upload response
 * with status OK, then suspends on the monitor until the transfer ends. handle is called for each
 * incoming upload chunk. It checks the chunk against the shared buffer, appends valid chunks,
 * reports progress, and completes the monitor with the bytes once expectedSize is reached. A bad
 * offset, an oversize chunk or a failed reply fails the monitor, and any later chunk is answered
 * with ABORT.
 */
package com.garmin.device.datatransfer

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.gfdi.protobuf.ProtobufHandlerResponder
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.proto.datatransfer.GDIDataTransferUtil
import com.garmin.proto.generated.GDIDataTransferExtension
import com.garmin.proto.generated.GDIDataTransferProto.DataTransferService
import com.garmin.proto.generated.GDIDataTransferProto.DataUploadRequest
import com.garmin.proto.generated.GDIDataTransferProto.DataUploadResponse
import com.garmin.proto.generated.GDIDataTransferProto.InitiateDataUploadRequest
import com.garmin.proto.generated.GDIDataTransferProto.InitiateDataUploadResponse
import com.garmin.proto.generated.GDISmartProto
import com.garmin.util.coroutines.Clock
import com.garmin.util.coroutines.Monitor
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeoutException
import org.slf4j.LoggerFactory

class DataUploadTask(
    val transferId: Int,
    val messenger: ProtobufMessenger,
    val expectedSize: Int,
    timeoutMillis: Long,
    clock : Clock,
    val progressListener: ((Int, Int)->Unit)?
) {
    internal val logger = LoggerFactory.getLogger("DT#DataUploadTask[$transferId]")

    /**
     * Shared by run and handle: handle completes or fails it, and run waits on it for the result.
     */
    internal val monitor = Monitor<ByteArray>(timeoutMillis, clock)

    /**
     * Holds the accepted chunks in order, so its size is also the offset the next chunk must
     * carry.
     */
    private val buffer = ByteArrayOutputStream()

    suspend fun handle(
        request: DataUploadRequest,
        responder: ProtobufHandlerResponder
    ) {
        monitor.touch()

        val status = when {
            // Once the monitor has completed or failed, further chunks are rejected without
            // touching the buffer.
            !monitor.deferred.isActive -> {
                logger.debug("Transfer already ended. Aborting")
                DataUploadResponse.Status.ABORT
            }

            // Chunks must arrive back to back: after chunks of 100 and 50 bytes, the next offset
            // must be 150. A gap or a resent chunk fails the whole transfer.
            request.offset != buffer.size() -> {
                val message = "Received data upload request with invalid offset: " +
                        "${request.offset} != ${buffer.size()}"
                logger.debug(message)
                monitor.completeExceptionally(DataTransferException(message, null))
                DataUploadResponse.Status.INVALID_OFFSET
            }

            (buffer.size() + request.payload.size()) > expectedSize -> {
                // A chunk that would overshoot fails the transfer: with 900 bytes held and 1000
                // expected, a 200-byte chunk is rejected.
                logger.debug("Received data upload request with invalid size")
                monitor.completeExceptionally(
                    DataTransferException("Received data upload request with invalid size", null)
                )
                DataUploadResponse.Status.SIZE_MISMATCH
            }

            else -> {
                logger.debug("handle data request: offset=${request.offset}, size=${request.payload.size()}")
                buffer.write(request.payload.toByteArray())

                // Progress is reported as (bytes received, bytes expected) after every accepted
                // chunk.
                progressListener?.invoke(buffer.size(), expectedSize)

                // Equality is enough to finish, because the check above never lets the total pass
                // expectedSize.
                if (buffer.size() == expectedSize) {
                    logger.debug("transfer complete")
                    val data = buffer.toByteArray()
                    monitor.complete(data)
                }

                DataUploadResponse.Status.SUCCESS
            }
        }

        // The reply echoes the request id and is sent for every status, including rejections.
        val builder = DataUploadResponse
            .newBuilder()
            .setId(request.id)
            .setStatus(status)
        val response = GDIDataTransferUtil.wrapDataTransferService(
            DataTransferService.newBuilder().setDataUploadResponse(builder)
        )
        // If the reply cannot be sent, the transfer is failed and the send error is kept as the
        // cause.
        try {
            responder.respond(response)
        } catch (e: ProtobufException) {
            logger.error("Failed to send data upload response", e)
            monitor.completeExceptionally(
                DataTransferException("Failed to send data upload response", e)
            )
        }
    }

    suspend fun run(): ByteArray {
        logger.debug("Start data transfer: expected size = $expectedSize")
        val builder = InitiateDataUploadRequest
            .newBuilder()
            .setId(transferId)
        val request = GDIDataTransferUtil.wrapDataTransferService(
            DataTransferService.newBuilder().setInitiateDataUploadRequest(builder)
        )
        // Any error while sending or waiting is wrapped in DataTransferException.
        val response = try {
            messenger
                .sendAndAwaitReply(request) as GDISmartProto.Smart?
        } catch (e: Exception) {
            throw DataTransferException("Failed to send protobuf request", e)
        }
        // A missing reply, or one without the data transfer extension, leaves service null and is
        // rejected below.
        val service = response
            ?.takeIf { it.hasExtension(GDIDataTransferExtension.dataTransferService) }
            ?.getExtension(GDIDataTransferExtension.dataTransferService)

        if (service == null || !service.hasInitiateDataUploadResponse()) {
            logger.debug("Invalid initiate upload response")
            throw DataTransferException("Invalid initiate upload response", null)
        }

        val status = service.initiateDataUploadResponse?.status
        if (status != InitiateDataUploadResponse.Status.OK) {
            logger.debug("Invalid initiate upload response status: ${status}")
            throw DataTransferException("Invalid initiate upload response status: ${status}", null)
        }

        // A monitor timeout is rethrown as DataTransferException.
        return try {
            monitor.run()
        } catch (e: TimeoutException) {
            throw DataTransferException("transfer timed out", e)
        }
    }

}
