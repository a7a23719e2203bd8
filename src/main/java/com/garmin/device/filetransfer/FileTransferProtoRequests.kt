/*
 * Wraps the device's file access protobuf service in suspend calls that send Service messages
 * through the ProtobufMessenger and turn each reply into a return value, a log line or an
 * exception. Every request method but listFiles goes through sendRequest, which wraps the Service
 * in a Smart extension and unwraps the reply's file access service. The caller then checks that
 * the expected sub-response and its status or result field are present before mapping that status.
 * listFiles sends its own messages in a paging loop so that failures can carry the items gathered
 * so far. readItem and writeItem share the same error-detail logging, data-type-specific error
 * check, checkItemAccessResult mapping and compression window check, and the class keeps no state
 * between calls beyond the messenger and logger.
 */
package com.garmin.device.filetransfer

import androidx.annotation.VisibleForTesting
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.proto.fileaccess.GDIFileAccessUtil
import com.garmin.proto.generated.GDIFileAccess.CancelTransferRequest
import com.garmin.proto.generated.GDIFileAccess.CancelTransferResponse
import com.garmin.proto.generated.GDIFileAccess.DataType
import com.garmin.proto.generated.GDIFileAccess.DeleteItemRequest
import com.garmin.proto.generated.GDIFileAccess.DeleteItemResponse
import com.garmin.proto.generated.GDIFileAccess.GetItemChecksumRequest
import com.garmin.proto.generated.GDIFileAccess.GetItemChecksumResponse
import com.garmin.proto.generated.GDIFileAccess.ItemAccessResult
import com.garmin.proto.generated.GDIFileAccess.ItemAccessResult.DATA_TYPE_ERROR
import com.garmin.proto.generated.GDIFileAccess.ItemListRequest
import com.garmin.proto.generated.GDIFileAccess.ItemListResponse
import com.garmin.proto.generated.GDIFileAccess.ItemReference
import com.garmin.proto.generated.GDIFileAccess.ModifyFlagsRequest
import com.garmin.proto.generated.GDIFileAccess.ModifyFlagsResponse
import com.garmin.proto.generated.GDIFileAccess.PriorityUpdateRequest
import com.garmin.proto.generated.GDIFileAccess.PriorityUpdateResponse
import com.garmin.proto.generated.GDIFileAccess.PullItemDataRequest
import com.garmin.proto.generated.GDIFileAccess.PushItemDataRequest
import com.garmin.proto.generated.GDIFileAccess.Service
import com.garmin.proto.generated.GDIFileAccess.TransferDirection
import com.garmin.proto.generated.GDIFileAccess.TransferStatusRequest.FailureReason
import com.garmin.proto.generated.GDIFileAccess.TransportProtocol
import com.garmin.proto.generated.GDIFileAccessExtension
import com.garmin.proto.generated.GDISmartProto.Smart
import org.slf4j.Logger
import java.util.UUID

/**
 * This class wraps protobuf requests for Files Transfer Service.
 * It provides simple styled async functions that return response data or throw Exceptions.
 *
 * @property messenger ProtobufMessenger to send and receive requests
 * @property logger logger
 *
 * @see ProtobufMessenger
 *
 */
class FileTransferProtoRequests(private val messenger: ProtobufMessenger, private val logger: Logger) {

    /**
     * Request Cancellation of an outstanding file transfer operation.
     * A transfer unknown to the device is only logged.
     *
     * @param uuid unique id for item to cancel
     * @param transferHandle The unique identifier for the item's transfer
     *
     * @throws [FileTransferException] if cancel request fails or is malformed
     *
     * @see sendRequest
     */
    suspend fun cancelItem(uuid: UUID, transferHandle: Int) {
        logger.debug("Cancelling item $uuid - $transferHandle")
        // Only the transfer handle is sent to the device; the uuid is not part of the request and
        // serves only for the log lines.
        val cancelTransferRequestBuilder = CancelTransferRequest.newBuilder().setTransferHandle(transferHandle)
        val request = Service.newBuilder().setCancelTransferRequest(cancelTransferRequestBuilder)
        val response = sendRequest(request, "Cancel item")
        // Each layer of the reply is checked in turn, first the sub-response and then its status,
        // and a missing layer throws rather than being treated as success.
        if (!response.hasCancelTransferResponse()) {
            throw FileTransferException("Cancel item failed: response is missing cancel item response", null)
        }
        val cancelTransferResult = response.cancelTransferResponse
        if (!cancelTransferResult.hasStatus()) {
            throw FileTransferException("Cancel item failed: Missing result status", null)
        }
        // The elvis branch throws if the status getter yields null; otherwise UNKNOWN_TRANSFER
        // returns normally after an info log, so callers get the same outcome as for SUCCESS.
        when (cancelTransferResult.status
            ?: throw FileTransferException("Cancel item failed: Null result", null)
        ) {
            CancelTransferResponse.Status.SUCCESS -> logger.debug("Cancel succeeded for item $uuid")
            CancelTransferResponse.Status.UNKNOWN_TRANSFER -> logger.info("Cancel request did not complete: item $uuid does not exist")
        }
    }

    /**
     * Get checksum for a file
     *
     * @param uuid of the item to fetch the checksum for
     *
     * @return the truncated MD5 checksum of the file, or null if the item does not exist or is too large
     *
     * @throws [FileTransferException] if checksum request fails or is malformed
     *
     * @see sendRequest
     */
    @Throws(FileTransferException::class)
    suspend fun getItemChecksum(uuid: UUID): Long? {
        logger.debug("Get checksum for item {}", uuid)
        // The item is identified only by its uuid, converted with toProtoUuidBuilder.
        val checksumRequest = GetItemChecksumRequest.newBuilder().setUid(uuid.toProtoUuidBuilder())
        val request = Service.newBuilder().setGetItemChecksumRequest(checksumRequest)
        val response = sendRequest(request, "Checksum item")
        if (!response.hasGetItemChecksumResponse()) {
            throw FileTransferException("Checksum failed: response is missing item checksum response", null)
        }
        val getItemChecksumResponse = response.getItemChecksumResponse
        logger.debug("Get checksum response: {}, {}", getItemChecksumResponse.result, getItemChecksumResponse.checksumTruncatedMd5)
        // Each result maps to one outcome: FAIL_ITEM_DOES_NOT_EXIST returns null,
        // FAIL_DEVICE_IS_BUSY throws, and SUCCESS returns checksumTruncatedMd5. The null branch
        // lets the when cover a null coming from the Java getter.
        return when (getItemChecksumResponse.result) {
            null, GetItemChecksumResponse.Result.UNSPECIFIED ->
                throw FileTransferException("Checksum failed: Response is missing result", null)

            // null if file does not exist or is too large
            GetItemChecksumResponse.Result.FAIL_ITEM_DOES_NOT_EXIST, GetItemChecksumResponse.Result.FAIL_ITEM_SIZE_TOO_LARGE -> null

            // Busy and internal errors throw, so a caller can tell them apart from a missing or
            // oversized item, which returns null.
            GetItemChecksumResponse.Result.FAIL_INTERNAL_ERROR, GetItemChecksumResponse.Result.FAIL_DEVICE_IS_BUSY ->
                throw FileTransferException("Checksum failed: ${getItemChecksumResponse.result}", null)

            GetItemChecksumResponse.Result.SUCCESS -> getItemChecksumResponse.checksumTruncatedMd5
        }
    }

    /**
     * Request deletion of the specific item.
     *
     * @param uuid unique id for item to delete
     * @param direction transfer direction of the item to delete
     *
     * @throws [FileTransferException] if device delete fails
     *
     * @see sendRequest
     */
    @Throws(FileTransferException::class)
    suspend fun deleteItem(uuid: UUID, direction: TransferDirection) {
        logger.debug("Deleting item $uuid")
        // The request carries both the uid and the transfer direction.
        val deleteItemBuilder = DeleteItemRequest.newBuilder().setUid(uuid.toProtoUuidBuilder()).setDirection(direction)
        val request = Service.newBuilder().setDeleteItemRequest(deleteItemBuilder)
        val response = sendRequest(request, "Delete item")

        if (!response.hasDeleteItemResponse()) {
            throw FileTransferException("Delete item failed: response is missing delete item response", null)
        }
        val deleteItemResponse = response.deleteItemResponse
        if (!deleteItemResponse.hasResult()) {
            throw FileTransferException("Delete item failed: Missing result", null)
        }
        // Only SUCCESS and ITEM_DOES_NOT_EXIST return normally, the latter with an info log, so
        // deleting an absent item counts as done; every other result logs an error and throws.
        when (deleteItemResponse.result) {
            null -> {
                logger.error("Delete failed: Null result")
                throw FileTransferException("Delete item failed: Null result", null)
            }

            DeleteItemResponse.Result.SUCCESS -> logger.debug("Delete succeeded for item $uuid")
            DeleteItemResponse.Result.ITEM_DOES_NOT_EXIST -> logger.info("Delete request did not complete: item $uuid does not exist")
            DeleteItemResponse.Result.ITEM_CANNOT_BE_DELETED -> {
                logger.error("Delete failed: Item $uuid cannot be deleted")
                throw FileTransferException("Delete failed: Item cannot be deleted", null)
            }

            DeleteItemResponse.Result.TRANSFER_IN_PROGRESS -> {
                logger.error("Delete failed: Item $uuid is transferring in another app")
                throw FileTransferException("Delete failed: Item is transferring in another app", null)
            }

            DeleteItemResponse.Result.DELETE_FAILED -> {
                // Error code and source are optional fields; absent ones show as null in the log,
                // and neither is put in the exception message.
                val errorCode = if (deleteItemResponse.hasErrorCode()) deleteItemResponse.errorCode else null
                val errorSource = if (deleteItemResponse.hasErrorSource()) deleteItemResponse.errorSource else null
                logger.error("Delete failed for item at source=$errorSource, code=$errorCode")

                throw FileTransferException("Delete failed", null)
            }

            // The enum constant name becomes part of the message, e.g. "Delete failed:
            // INVALID_PARAMS".
            DeleteItemResponse.Result.INVALID_PARAMS, DeleteItemResponse.Result.OPERATION_NOT_SUPPORTED -> {
                logger.error("Delete failed: ${deleteItemResponse.result.name}")
                throw FileTransferException("Delete failed: ${deleteItemResponse.result.name}", null)
            }
        }
    }

    /**
     * Request list of all current item ids, get flags, and item size matching provided filter details.
     *
     * @param filterOptions information for filtering condition in listing
     *
     * @return the result of the list files interaction
     *
     * @throws [ItemListingException] if an error occurs during the request or the response is malformed.
     *
     * @see sendRequest
     * @see [FilterOptions]
     */
    suspend fun listFiles(filterOptions: FilterOptions?): ListFilesResult {
        // allFiles grows across pages and is handed to every ItemListingException, so a failure on
        // a later page still reports the items gathered before it.
        val allFiles = mutableListOf<FileInfo>()
        // This map starts empty on each listFiles call and is shared by every toFileInfo call
        // across all pages of that listing.
        val itemIdToItemInfoMap: MutableMap<Int, String> = mutableMapOf()
        // currentSessionId drives the paging loop: null for the first request, then whatever
        // session id the previous reply carried.
        var currentSessionId: Int? = null
        var nextTransactionId: Int? = null
        var itemListStatus: ItemListResponse.Status? = null
        var errorCode: Int? = null
        do {
            // A fresh builder is made per page; the filter goes only into the first request, and
            // later pages send only the session id.
            val itemListRequestBuilder = ItemListRequest.newBuilder()
            if (currentSessionId != null) {
                itemListRequestBuilder.setSessionId(currentSessionId)
            } else {
                // With a null filterOptions the first request carries no transaction id, flags or
                // data types.
                filterOptions?.let {
                    it.transactionId?.let { transactionId ->
                        itemListRequestBuilder.setTransactionId(transactionId)
                    }
                    for (flag in it.excludedFlags) {
                        itemListRequestBuilder.addExcludeAllFlags(flag.toProtoUuidBuilder())
                    }
                    for (flag in it.requestedFlags) {
                        itemListRequestBuilder.addGetFlags(flag.toProtoUuidBuilder())
                    }

                    it.dataTypes?.let { dataTypes ->
                        for (dataType in dataTypes) {
                            val dataTypeBuilder = DataType.newBuilder()
                            // Only the exact string GDXml asks for full GDXML files; any other
                            // string is sent as a GDXML data type name, so a misspelt name becomes
                            // a data type filter rather than a local error.
                            if (dataType == "GDXml") {
                                dataTypeBuilder.format = DataType.Format.GDXML_FULL_FILE
                            } else {
                                dataTypeBuilder.format = DataType.Format.GDXML_DATA_TYPE
                                dataTypeBuilder.gdxmlString = dataType
                            }
                            itemListRequestBuilder.addIncludedDataTypes(dataTypeBuilder)
                        }
                    }
                }
            }

            // The message is built and sent here instead of through sendRequest, so that every
            // failure surfaces as an ItemListingException holding allFiles.
            val request = Service.newBuilder().setItemListRequest(itemListRequestBuilder).build()
            val smart = Smart.newBuilder().setExtension(GDIFileAccessExtension.fileAccessService, request).build()

            // Any exception from sending is wrapped, with the partial list and the original as
            // cause.
            val gfdiResponse = try {
                messenger.sendAndAwaitReply(smart)
            } catch (e: Exception) {
                throw ItemListingException(allFiles, "Failed to send item list request", e)
            }

            val fileAccessService = GDIFileAccessUtil.getFileAccessService(gfdiResponse)
                ?: throw ItemListingException(allFiles, "Item list response missing file access service", null)
            if (!fileAccessService.hasItemListResponse()) {
                throw ItemListingException(allFiles, "Missing item list response", null)
            }

            val itemListResponse = fileAccessService.itemListResponse
            if (!itemListResponse.hasStatus()) {
                throw ItemListingException(allFiles, "Missing item list status")
            }

            // A non-success status on any page aborts the whole listing; items from earlier pages
            // are kept only in the exception.
            itemListStatus = itemListResponse.status
            if (itemListStatus != ItemListResponse.Status.SUCCESS) {
                if (itemListResponse.hasErrorCode()) {
                    // errorCode stays null when the reply lacks one, giving "errorCode=null" in
                    // the message.
                    errorCode = itemListResponse.errorCode
                }
                // A malformed data type is only logged; the exception does not carry it.
                if (itemListResponse.hasMalformedDataType()) {
                    logger.error("Invalid dataType in itemList filter: ${itemListResponse.malformedDataType}")
                }
                throw ItemListingException(
                    items = allFiles,
                    message = "Item list request failed: status=$itemListStatus, errorCode=$errorCode",
                    status = itemListStatus
                )
            }

            // Each item is converted with the shared map and the filter's requestedFlags, or null
            // without a filter; items whose conversion returns null are dropped.
            itemListResponse.itemsList.forEach { item ->
                val fileInfo = item.toFileInfo(itemIdToItemInfoMap, filterOptions?.requestedFlags)
                if (fileInfo != null) {
                    allFiles.add(fileInfo)
                }
            }

            // A reply with a session id means another request follows with that id; a reply
            // without one ends the loop.
            currentSessionId = if (itemListResponse.hasSessionId()) {
                itemListResponse.sessionId
            } else {
                null
            }
            // Overwritten on every page, so only the last page's next transaction id survives the
            // loop.
            nextTransactionId = if (itemListResponse.hasNextTransactionId()) {
                itemListResponse.nextTransactionId
            } else {
                null
            }
        } while (currentSessionId != null)

        // A listing that ended without a next transaction id throws even though every page was
        // received.
        if (nextTransactionId == null) {
            throw ItemListingException(allFiles, "Transaction ID missing from item list response")
        }

        // Items are returned sorted by creationId whatever their page order; sortedBy is stable,
        // so equal ids keep their arrival order.
        return ListFilesResult(allFiles.sortedBy { it.creationId }, nextTransactionId)
    }

    /**
     * Triggers the modification of flags on the provided item id.
     *
     * @param uuid unique id for item update
     * @param setFlags flags to add
     * @param clearFlags flags to remove
     * @throws [FileTransferException] if flags were not provided or if the device rejected the request
     *
     * @see sendRequest
     */
    @Throws(FileTransferException::class)
    suspend fun modifyFlags(uuid: UUID, setFlags: Collection<UUID>, clearFlags: Collection<UUID>) {
        // With both collections empty no request is sent, and the call returns normally after a
        // warning.
        if (setFlags.isEmpty() && clearFlags.isEmpty()) {
            logger.warn("Skipping modify request. No flags were provided")
            return
        }

        val modifyFlagsBuilder = ModifyFlagsRequest.newBuilder()
        modifyFlagsBuilder.setUid(uuid.toProtoUuidBuilder())
        // Flags are added in collection order; a uuid present in both collections is sent in both
        // lists as given.
        for (flag in setFlags) {
            modifyFlagsBuilder.addSetFlags(flag.toProtoUuidBuilder())
        }
        for (flag in clearFlags) {
            modifyFlagsBuilder.addClearFlags(flag.toProtoUuidBuilder())
        }
        val request = Service.newBuilder().setModifyFlagsRequest(modifyFlagsBuilder)
        val response = sendRequest(request, "Modify files")
        if (!response.hasModifyFlagsResponse()) {
            throw FileTransferException("Modify flags failed: Response is missing modify flags response", null)
        }
        val modifyFlagsResponse = response.modifyFlagsResponse
        if (!modifyFlagsResponse.hasStatus()) {
            throw FileTransferException("Modify flags failed: Response is missing modify flags status", null)
        }
        // Only SUCCESS returns; each failure status throws with its own message.
        when (modifyFlagsResponse.status
            ?: throw FileTransferException("Modify flags failed: Null status", null)
        ) {
            ModifyFlagsResponse.Status.SUCCESS -> {}
            ModifyFlagsResponse.Status.FAIL_ITEM_NOT_PROVIDED -> throw FileTransferException("Modify flags failed: No uid was provided", null)
            ModifyFlagsResponse.Status.FAIL_ITEM_NOT_FOUND -> throw FileTransferException("Modify flags failed: Item not found", null)
            ModifyFlagsResponse.Status.FAIL_FLAGS_NOT_PROVIDED -> throw FileTransferException("Modify flags failed: no flags provided", null)
            ModifyFlagsResponse.Status.FAIL_MAX_FLAGS_REACHED -> throw FileTransferException("Modify flags failed: Maximum flag count has been reached", null)
            ModifyFlagsResponse.Status.FAIL_OTHER -> {
                // Source and code are added to the message, and the message is logged, only when
                // both fields are present; with either one missing the message is just "Modify
                // flags failed" and nothing is logged.
                val errorInfo = if (modifyFlagsResponse.hasErrorCode() && modifyFlagsResponse.hasErrorSource()) {
                    "Modify flags failed: source=${modifyFlagsResponse.errorSource}, code=${modifyFlagsResponse.errorCode}"
                        .also { logger.error(it) }
                } else {
                    "Modify flags failed"
                }
                throw FileTransferException(errorInfo, null)
            }
        }
    }

    /**
     * Request priority update of the specific transfer.
     *
     * @param transferHandle unique id for transfer and needed to identify the correct transfer to update priority
     * @param newPriority the new priority
     *
     * @throws [PriorityUpdateException] if the priority can't be updated
     *
     * @see sendRequest
     */
    suspend fun updatePriority(transferHandle: Int, newPriority: Int) {
        // The transfer is identified by its handle alone.
        val pushUpdateBuilder = PriorityUpdateRequest.newBuilder()
            .setTransferHandle(transferHandle)
            .setNewPriority(newPriority)
        val request = Service.newBuilder().setPriorityUpdateRequest(pushUpdateBuilder)
        val response = sendRequest(request, "Priority update")
        if (!response.hasPriorityUpdateResponse()) {
            throw FileTransferException("Priority update failed: Response is missing priority update response", null)
        }
        val priorityUpdateResponse = response.priorityUpdateResponse
        if (!priorityUpdateResponse.hasStatus()) {
            throw PriorityUpdateException("Priority update failed: no status")
        }
        val priorityUpdateStatus = priorityUpdateResponse.status
        // Any status other than SUCCESS selects a message and throws PriorityUpdateException.
        if (priorityUpdateStatus != PriorityUpdateResponse.Status.SUCCESS) {
            val message = when (priorityUpdateStatus) {
                // This branch is never reached because the enclosing if excludes SUCCESS; it lets
                // the when expression cover every constant.
                PriorityUpdateResponse.Status.SUCCESS -> throw IllegalStateException("")
                PriorityUpdateResponse.Status.INVALID_PRIORITY -> "Priority update failed: Invalid priority"
                PriorityUpdateResponse.Status.UNKNOWN_TRANSFER -> "Priority update failed: Unknown transfer handle"
            }
            throw PriorityUpdateException(message)
        }
    }

    /**
     * Request a data transfer from the device.
     *
     * @param uuid unique id for item
     * @param priority the transfer priority
     * @param size the size of the file data
     * @param offset the offset within the item data to start reading
     * @param supportedTransports The supported transport protocols
     * @param compressionEnabled enabling deflate compression on read transfer
     * @return the [TransferItemResponse] object containing the pull item details
     *
     * @throws [FileTransferException] if read cannot be started
     *
     * @see sendRequest
     */
    @Throws(FileTransferException::class)
    suspend fun readItem(
        uuid: UUID,
        priority: Int,
        size: Long?,
        offset: Long,
        supportedTransports: Collection<Number>,
        compressionEnabled: Boolean
    ): TransferItemResponse {
        // The item reference always carries the uid; data type and size are set only in the
        // special case below.
        val itemBuilder = ItemReference.newBuilder().setUid(uuid.toProtoUuidBuilder())

        // When uuid equals FileTransferManager.FIXED_UUID, the request is marked with the
        // COUNTER_BYTE_TEST special case data type.
        if (uuid == FileTransferManager.FIXED_UUID) {
            val dataTypeBuilder = DataType.newBuilder()
                .setFormat(DataType.Format.SPECIAL_CASE)
                .setSpecialCase(DataType.SpecialCase.COUNTER_BYTE_TEST)
            itemBuilder.dataType = dataTypeBuilder.build()

            // For that case a size of -123 leaves dataSize unset with a warning, a null size logs
            // an error and the request is still sent, and any other size is sent as dataSize.
            if (size != null) {
                if (size != -123L) {
                    itemBuilder.dataSize = size
                } else {
                    logger.warn("Skipped setting the dataSize for COUNTER_BYTE_TEST special case.")
                }
            } else {
                logger.error("File size for read request not set.")
            }
        }

        // Transports that toTransportProtocols cannot map are dropped, so the request may list
        // fewer transports than were given.
        val pullItemBuilder = PullItemDataRequest.newBuilder()
            .setPriority(priority)
            .setItem(itemBuilder)
            .addAllSupportedTransports(toTransportProtocols(supportedTransports))
            .setOffset(offset)

        // Compression is requested by asking for a window of 15; the reply may carry a value from
        // 9 to 15, which is checked below.
        if (compressionEnabled) {
            pullItemBuilder.requestedCompressionWindow = 15
        }

        val request = Service.newBuilder().setPullItemRequest(pullItemBuilder)
        val response = sendRequest(request, "Read")

        if (!response.hasPullItemResponse()) {
            throw FileTransferException("Read failed: Response is missing pull item response", null)
        }
        val pullItemResponse = response.pullItemResponse
        if (!pullItemResponse.hasResult()) {
            throw FileTransferException("Read failed: Pull item response is missing result", null)
        }

        // codeSummary collects the same path, code and source fragments as the log line, each
        // ending in ", " (e.g. "path /x, code 4, "), and is appended to any ItemAccessException
        // message.
        val codeSummary = StringBuilder()
        if (pullItemResponse.hasFilePath() || pullItemResponse.hasErrorCode() || pullItemResponse.hasErrorSource()) {
            val sb = StringBuilder("Device read error details: ")
            if (pullItemResponse.hasFilePath()) {
                "path ${pullItemResponse.filePath}, ".also { sb.append(it); codeSummary.append(it) }
            }
            if (pullItemResponse.hasErrorCode()) {
                "code ${pullItemResponse.errorCode}, ".also { sb.append(it); codeSummary.append(it) }
            }
            if (pullItemResponse.hasErrorSource()) {
                "source ${pullItemResponse.errorSource}, ".also { sb.append(it); codeSummary.append(it) }
            }
            logger.error(sb.toString())
        }
        // DATA_TYPE_ERROR with both data-specific fields throws DataTypeSpecificException before
        // the generic mapping; with either field missing it falls through to checkItemAccessResult
        // and its generic data type message.
        if (pullItemResponse.result == DATA_TYPE_ERROR && pullItemResponse.hasDataSpecificErrorSource() && pullItemResponse.hasDataSpecificErrorCode()) {
            throw DataTypeSpecificException(
                source = pullItemResponse.dataSpecificErrorSource,
                code = pullItemResponse.dataSpecificErrorCode,
                msgPrefix = "Read failed: "
            )
        }
        // Any result other than SUCCESS throws here, so the transport and handle checks below run
        // only for successful replies.
        checkItemAccessResult(pullItemResponse.result, "Read", codeSummary.toString())

        if (!pullItemResponse.hasTransport() || !pullItemResponse.hasTransferHandle()) {
            // If both fields are missing the message names transport, since that one is tested
            // first.
            val missingField = if (!pullItemResponse.hasTransport()) "transport" else "handle"
            throw FileTransferException("Read failed: Pull item response missing $missingField", null)
        }
        val compressionWindow = if (pullItemResponse.hasCompressionWindow()) {
            // A window outside 9..15, or any window when compression was not requested, fails with
            // COMPRESSION_FAILED. For example, 12 with compression on is returned, while 8, or any
            // value with compression off, throws.
            if (pullItemResponse.compressionWindow !in 9..15 || !compressionEnabled) {
                throw TransferStatusException(
                    FailureReason.COMPRESSION_FAILED,
                    "Device has invalid pull compression window ${pullItemResponse.compressionWindow}",
                    null
                )
            }

            logger.info("Device pull compression window: ${pullItemResponse.compressionWindow}")
            pullItemResponse.compressionWindow
        } else {
            null
        }
        // Reads return no offset (null third argument), and the transport is passed as its
        // protobuf number.
        return TransferItemResponse(pullItemResponse.transferHandle, pullItemResponse.transport.number, null, compressionWindow)
    }

    /**
     * Performs a file request.
     *
     * @param requestBuilder to be sent to device
     * @param tag Message tag to be used in logging and errors
     *
     * @return the device's protobuf response
     *
     * @throws [FileTransferException] if request cannot be sent
     */
    @Throws(FileTransferException::class)
    suspend fun sendRequest(requestBuilder: Service.Builder, tag: String): Service {
        // Building the message, wrapping it in the Smart extension and sending all happen inside
        // one try, so a build error is reported like a send error, with the tag in the message and
        // the original as cause.
        val fileTransferMessage = try {
            val builtRequest = requestBuilder.build()
            val smartBuilder = Smart.newBuilder()
                .setExtension(GDIFileAccessExtension.fileAccessService, builtRequest)
                .build()

            messenger.sendAndAwaitReply(smartBuilder)
        } catch (e: Exception) {
            throw FileTransferException("$tag failed: Failed to send proto request: ${e.message}", e)
        }

        // A reply without the file access service throws; a present service is returned as is,
        // leaving each caller to test for its own sub-response.
        return GDIFileAccessUtil.getFileAccessService(fileTransferMessage)
            ?: throw FileTransferException("$tag failed: Response is missing file access service", null)
    }

    /**
     * Requests a data transfer to the device.
     *
     * @param uuid to be assigned to the new item once it has been successfully created.
     * @param dataType of the new item once it has been created.
     * @param priority the transfer priority
     * @param size the size of the file data
     * @param supportedTransports The supported transport protocols
     * @param compressionEnabled enabling deflate compression on write transfer
     *
     * @return the [TransferItemResponse] object containing the push item details
     *
     * @throws [FileTransferException] if write cannot be started
     */
    @Throws(FileTransferException::class)
    suspend fun writeItem(
        uuid: UUID,
        dataType: DataType.Builder,
        priority: Int,
        size: Long,
        supportedTransports: Collection<Number>,
        compressionEnabled: Boolean
    ): TransferItemResponse {
        // Unlike readItem, a write always sends data type, size and uid.
        val itemBuilder = ItemReference.newBuilder()
            .setDataType(dataType)
            .setDataSize(size)
            .setUid(uuid.toProtoUuidBuilder())
        val pushItemBuilder = PushItemDataRequest.newBuilder()
            .setItem(itemBuilder)
            .setPriority(priority)
            .addAllSupportedTransports(toTransportProtocols(supportedTransports))

        // Same request as for reads: window 15 is asked for only when compression is enabled.
        if (compressionEnabled) {
            pushItemBuilder.requestedCompressionWindow = 15
        }

        val request = Service.newBuilder().setPushItemRequest(pushItemBuilder)
        val response = sendRequest(request, "Write")

        if (!response.hasPushItemResponse()) {
            throw FileTransferException("Write failed: Response is missing push item response", null)
        }
        val pushItemResponse = response.pushItemResponse
        if (!pushItemResponse.hasResult()) {
            throw FileTransferException("Write failed: Push item response is missing result", null)
        }

        // Built the same way as in readItem; the fragments end in ", " and are appended to
        // ItemAccessException messages.
        val codeSummary = StringBuilder()
        if (pushItemResponse.hasFilePath() || pushItemResponse.hasErrorCode() || pushItemResponse.hasErrorSource()) {
            val sb = StringBuilder("Device write error details: ")
            if (pushItemResponse.hasFilePath()) {
                "path ${pushItemResponse.filePath}, ".also { sb.append(it); codeSummary.append(it) }
            }
            if (pushItemResponse.hasErrorCode()) {
                "code ${pushItemResponse.errorCode}, ".also { sb.append(it); codeSummary.append(it) }
            }
            if (pushItemResponse.hasErrorSource()) {
                "source ${pushItemResponse.errorSource}, ".also { sb.append(it); codeSummary.append(it) }
            }
            logger.error(sb.toString())
        }
        // As in readItem, DATA_TYPE_ERROR becomes DataTypeSpecificException only when both
        // data-specific fields are present.
        if (pushItemResponse.result == DATA_TYPE_ERROR && pushItemResponse.hasDataSpecificErrorSource() && pushItemResponse.hasDataSpecificErrorCode()) {
            throw DataTypeSpecificException(
                source = pushItemResponse.dataSpecificErrorSource,
                code = pushItemResponse.dataSpecificErrorCode,
                msgPrefix = "Write failed: "
            )
        }
        checkItemAccessResult(pushItemResponse.result, "Write", codeSummary.toString())
        // Writes also require an offset from the device, which is passed on to the caller; the
        // message does not say which field was missing.
        if (!pushItemResponse.hasTransport() || !pushItemResponse.hasTransferHandle() || !pushItemResponse.hasOffset()) {
            throw FileTransferException("Write failed: Push item response has missing fields", null)
        }
        val compressionWindow = if (pushItemResponse.hasCompressionWindow()) {
            // Same rule as for reads: only 9..15, and only when compression was requested, else
            // COMPRESSION_FAILED.
            if (pushItemResponse.compressionWindow !in 9..15 || !compressionEnabled) {
                throw TransferStatusException(
                    FailureReason.COMPRESSION_FAILED,
                    "Device has invalid push compression window ${pushItemResponse.compressionWindow}",
                    null
                )
            }
            logger.info("Device push compression window: ${pushItemResponse.compressionWindow}")
            pushItemResponse.compressionWindow
        } else {
            null
        }

        // offset comes from the device reply, unlike readItem, which returns none.
        return TransferItemResponse(
            transferHandle = pushItemResponse.transferHandle,
            transport = pushItemResponse.transport.number,
            offset = pushItemResponse.offset,
            windowBits = compressionWindow
        )
    }

    /**
     * converts a collection of numbers into a list of [TransportProtocol]
     *
     * @param transports The [Collection] of transports to convert
     *
     * @return a [List] of [TransportProtocol]
     */
    fun toTransportProtocols(transports: Collection<Number>): ArrayList<TransportProtocol> {
        // Each number is truncated with toInt before lookup, so 2.9 is looked up as 2.
        val transportProtocols = ArrayList<TransportProtocol>()
        for (t in transports) {
            val transportInt = t.toInt()
            val transport = TransportProtocol.forNumber(transportInt)
            // Numbers that forNumber does not recognise are logged and skipped, so the list can be
            // shorter than the input or empty; an empty input gives an empty list.
            if (transport == null) {
                logger.error("Invalid transport protocol: $transportInt")
            }
            transport?.let {
                transportProtocols.add(it)
            }
        }
        return transportProtocols
    }

    /**
     * Holds checkItemAccessResult so it can be called without an instance, as readItem, writeItem
     * and tests do.
     */
    companion object {

        /**
         * common check for [ItemAccessResult]
         *
         * @param result [ItemAccessResult]
         * @param tag Message tag to be used in logging and errors
         * @param codeSummary String representation of the device's error details
         *
         * @throws [ItemAccessException]
         */
        @VisibleForTesting
        fun checkItemAccessResult(result: ItemAccessResult, tag: String, codeSummary: String) {
            // SUCCESS returns; every other value throws ItemAccessException carrying the result
            // and a message of tag, reason and codeSummary. For example, tag Read with summary
            // "code 5, " gives "Read failed: Device internal error code 5, ".
            when (result) {
                ItemAccessResult.SUCCESS -> {}
                ItemAccessResult.ITEM_TYPE_NOT_SUPPORTED -> throw ItemAccessException(
                    result,
                    "$tag failed: Data type is not supported $codeSummary"
                )

                ItemAccessResult.NO_SUPPORTED_TRANSPORT -> throw ItemAccessException(
                    result,
                    "$tag failed: No supported transports in common $codeSummary"
                )

                ItemAccessResult.NO_AVAILABLE_RESOURCES -> throw ItemAccessException(
                    result,
                    "$tag failed: Insufficient resources on device $codeSummary"
                )

                ItemAccessResult.INVALID_PARAMS -> throw ItemAccessException(
                    result,
                    "$tag failed: Device failed to process params $codeSummary"
                )

                ItemAccessResult.INTERNAL_ERROR -> throw ItemAccessException(
                    result,
                    "$tag failed: Device internal error $codeSummary"
                )

                ItemAccessResult.INVALID_OFFSET -> throw ItemAccessException(
                    result,
                    "$tag failed: Provided offset is invalid $codeSummary"
                )

                ItemAccessResult.AMBIGUOUS_DATA_TYPE -> throw ItemAccessException(
                    result,
                    "$tag failed: Ambiguous data type. Likely missing dataType gdxml_file_identifier $codeSummary"
                )

                ItemAccessResult.UNKNOWN_ITEM -> throw ItemAccessException(
                    result,
                    "$tag failed: Provided id doesn't exist $codeSummary"
                )

                ItemAccessResult.NO_SPACE -> throw ItemAccessException(
                    result,
                    "$tag failed: Not enough space on device $codeSummary"
                )

                ItemAccessResult.DATA_TYPE_ERROR -> throw ItemAccessException(
                    result,
                    "$tag failed: Data type error without data type error details $codeSummary"
                )

                ItemAccessResult.CONFLICTING_PUSH_REQUEST -> throw ItemAccessException(
                    result,
                    "$tag failed: Another app running push with different priority $codeSummary"
                )

                else -> throw ItemAccessException(result, "$tag failed: Unknown device internal error $codeSummary")
            }
        }
    }
}
