/*
 * Extension helpers for the file-transfer core. They pick a transfer type for a file by asking its
 * agents for priorities, where a lower enum ordinal means a higher priority. They let agents
 * adjust or acknowledge transfer results, and discard adjustments that bring in internal failures.
 * They merge several agent results into one and resume continuations without failing on a second
 * resume. Smaller helpers build device keys, request headers, metadata and log lines.
 */
package com.garmin.device.filetransfer.core.util

import com.garmin.android.lib.networking.util.HeaderUtil
import com.garmin.device.filetransfer.FileInfo
import com.garmin.device.filetransfer.adhoc.AdHocLatency
import com.garmin.device.filetransfer.core.AppHandlerDelegate
import com.garmin.device.filetransfer.core.CoreTransferFailure
import com.garmin.device.filetransfer.core.ITransferHelper
import com.garmin.device.filetransfer.core.InternalTransferFailure
import com.garmin.device.filetransfer.core.TransferType
import com.garmin.device.filetransfer.core.adHocTransferType
import com.garmin.device.filetransfer.core.agent.AgentResult
import com.garmin.device.filetransfer.core.agent.AgentResultStatus
import com.garmin.device.filetransfer.core.agent.CustomAgent
import com.garmin.device.filetransfer.core.agent.DownloadSourceAgent
import com.garmin.device.filetransfer.core.agent.UploadDestinationAgent
import com.garmin.device.filetransfer.core.agent.adhoc.AdHocTransferAgent
import com.garmin.device.filetransfer.core.data.FileDataSource
import com.garmin.device.filetransfer.core.data.FileMetadata
import com.garmin.device.filetransfer.core.data.TransferDirection
import com.garmin.device.filetransfer.core.data.TransferItem
import com.garmin.device.filetransfer.core.result.BatchTransferEvent
import com.garmin.device.filetransfer.core.result.BatchTransferEventDetails
import com.garmin.gfdi.DeviceInfo
import com.garmin.util.coroutines.StillAliveMonitor
import kotlinx.coroutines.CancellableContinuation
import org.slf4j.Logger
import java.util.UUID
import java.util.concurrent.TimeoutException
import kotlin.coroutines.Continuation

internal fun Collection<CustomAgent>.resolveTransferType(
    metadata: FileMetadata,
    device: DeviceInfo
): TransferType {
    // Every agent in the collection must match the direction: phone-to-device needs only
    // DownloadSourceAgent instances, and device-to-phone needs only UploadDestinationAgent
    // instances. A mixed collection throws before any priority is read.
    if (metadata.direction == TransferDirection.PHONE_TO_DEVICE
        && this.any { it !is DownloadSourceAgent }
    ) {
        throw IllegalArgumentException("Download file priority requested from non-DownloadSourceAgent")
    }
    if (metadata.direction == TransferDirection.DEVICE_TO_PHONE
        && this.any { it !is UploadDestinationAgent }
    ) {
        throw IllegalArgumentException("Upload file priority requested from non-UploadDestinationAgent")
    }

    val applicableAgents = this.filter { it.isAgentApplicable(metadata, device) }
    // Only agents with an explicit entry for this data type take part here. If the entries map to
    // ordinals 3 and 1, the type with ordinal 1 wins.
    val directAgentPriorities = applicableAgents.mapNotNull {
        val priority = it.priorityMap[metadata.dataType]
        priority?.toTransferType()
    }
    val highestDirectPriority = directAgentPriorities.minByOrNull { it.ordinal }
    if (highestDirectPriority != null) {
        return highestDirectPriority
    }

    // If no data type match found, calculate agent transfer types
    val unknownDataTypeAgentPriorities = applicableAgents.map {
        it.agentTransferType(metadata, device)
    }
    // With no applicable agents the list is empty, so the result falls back to UTILITY_SILENT.
    return unknownDataTypeAgentPriorities.minByOrNull { it.ordinal } ?: TransferType.UTILITY_SILENT
}

internal fun CustomAgent.agentTransferType(
    metadata: FileMetadata,
    device: DeviceInfo
): TransferType {
    // Starts from the data-type entry, or the agent's default priority if there is none. Each
    // ignored path can then only raise the result: a path mapped to ordinal 0 replaces a data-type
    // result of ordinal 2.
    val dataTypePriority = priorityMap[metadata.dataType] ?: priority
    var highestPriority = dataTypePriority.toTransferType()
    val ignoredPaths = getIgnoredPaths(metadata, device)
    for (path in ignoredPaths) {
        val ignoredPathPriority = (priorityMap[path] ?: priority).toTransferType()
        if (highestPriority.ordinal > ignoredPathPriority.ordinal) {
            highestPriority = ignoredPathPriority
        }
    }
    return highestPriority
}

internal fun AppHandlerDelegate.getCompatibleTypes(type: TransferType): Collection<TransferType> {
    // Returns the first configured batch group that contains the type, or a set holding only the
    // type when no group has it.
    return configuration.batchConfig.groups.firstOrNull { it.contains(type) }
        ?: setOf(type)
}

internal fun CustomAgent.isAgentApplicable(metadata: FileMetadata, device: DeviceInfo): Boolean {
    // A failing check counts as applicable, so an agent that throws is still consulted. Agents of
    // neither kind always apply.
    return if (this is UploadDestinationAgent) {
        try {
            hasPendingTransfer(metadata, device)
        } catch (t: Throwable) {
            true
        }
    } else if (this is DownloadSourceAgent) {
        try {
            isQueued(metadata, device)
        } catch (t: Throwable) {
            true
        }
    } else {
        true
    }
}

/**
 * Reads the failure enum constant's field by reflection and treats it as internal only when it
 * carries InternalTransferFailure.
 */
fun CoreTransferException.isPublicFailure(): Boolean {
    return failure.run {
        try {
            var isPublic = true
            val declaration = declaringJavaClass.getField(name).getAnnotation(InternalTransferFailure::class.java)
            if (declaration != null) {
                isPublic = false
            }
            isPublic
        }
        catch (ignore: Throwable) {
            // Assume public failure on issue checking declaration
            true
        }
    }
}

internal fun BatchTransferEventDetails.isTransferSkipped(helper: ITransferHelper?): Boolean {
    return when (event) {
        // STARTED always counts as skipped. For REJECTED with a helper, it counts as skipped when
        // that connection's transfer manager currently has a transfer type. Without a helper, it
        // depends on whether the failure is SKIPPED.
        BatchTransferEvent.STARTED -> true
        BatchTransferEvent.REJECTED -> {
            if (helper != null) {
                (helper.getTransferManager(device.connectionId)
                    ?.transferType != null)
            } else {
                failure?.failure == CoreTransferFailure.SKIPPED
            }
        }
        else -> false
    }
}

@Throws(TimeoutException::class)
internal suspend fun FileDataSource.loadWithListener(
    listener: () -> Unit,
    timeBetweenPackets: Long
) {
    // The monitor calls the listener at intervals of timeBetweenPackets, and its second timing
    // argument is 1000 times that value. loadFromUrl runs inside it, and the function is declared
    // to throw TimeoutException.
    StillAliveMonitor<Unit>(listener, timeBetweenPackets, 1000 * timeBetweenPackets).run { loadFromUrl() }
}

internal fun <T> Continuation<T>.resumeSafely(result: Result<T>) {
    // A cancellable continuation is resumed only while active, so a late result after cancellation
    // is dropped. Any other continuation swallows the IllegalStateException raised when it is
    // resumed twice.
    if (this is CancellableContinuation) {
        if (isActive) {
            resumeWith(result)
        }
    } else {
        try {
            resumeWith(result)
        } catch (ignore: IllegalStateException) {
            // Continuation may already have been resumed
        }
    }
}

internal fun CustomAgent.modifyResultIfAllowed(
    device: DeviceInfo,
    item: TransferItem,
    result: AgentResult,
    logger: Logger
): AgentResult? {
    val exception = result.exception
    // Only results with an exception are adjustable, and only when the failure is non-terminal or
    // the agent is an ad hoc agent. Clean results are returned untouched.
    if (exception != null
        && (!exception.failure.isTerminal() || this is AdHocTransferAgent)
    ) {
        // Null tells the caller this agent has no say over the item.
        if (!isAgentApplicable(item.metadata, device)) {
            return null
        }
        val originalException = exception.failure
        if (item.metadata.hasAdHocLatency()
            && this !is AdHocTransferAgent
        ) {
            logger.warn("Non-Ad Hoc agent $name may modify Ad Hoc result ${item.id}")
        }
        val modifiedResult = try {
            val newResult = adjustResult(device, item.metadata, result)
            val newException = newResult?.exception
            // An adjustment is accepted when it clears the exception, uses a public failure, or
            // keeps the original failure. Swapping in a different internal failure keeps the new
            // status but restores the original exception.
            if (newException == null
                || newException.isPublicFailure()
                || originalException == newException.failure
            ) {
                newResult
            } else {
                logger.warn("Ignoring invalid modifyTransferError for ${item.id} exception $newException")
                AgentResult(newResult!!.status, exception)
            }
        } catch (ignore: Exception) {
            null
        }
        // A null adjustment, whether from adjustResult returning null or from a thrown exception,
        // falls through to the unchanged result.
        if (modifiedResult != null) {
            return modifiedResult
        }
    }

    return result
}

internal suspend fun DownloadSourceAgent.ackFile(
    device: DeviceInfo,
    item: TransferItem,
    result: AgentResult,
    logger: Logger
): AgentResult {
    return try {
        // The failure handler runs only for items the agent still has queued.
        if (isQueued(item.metadata, device)) {
            handleDownloadFailure(
                device,
                item.metadata,
                result.exception
            )
        }

        result
    } catch (t: Exception) {
        logger.warn("Unexpected agent ack failure ${item.id}", t)
        // A clean success whose acknowledgement fails becomes TREAT_AS_SUCCESS carrying the error.
        // Non-core errors are wrapped as AGENT_INTERNAL_ERROR, and results that already failed are
        // returned as they were.
        if (result.status == AgentResultStatus.SUCCESS && result.exception == null) {
            AgentResult.ofException(
                AgentResultStatus.TREAT_AS_SUCCESS
                , ((t as? CoreTransferException)
                    ?: CoreTransferException(CoreTransferFailure.AGENT_INTERNAL_ERROR, t))
            )
        } else {
            result
        }
    }
}

internal fun UploadDestinationAgent.resolveUploadIds(result: AgentResult): List<UUID> {
    return try {
        // Any throwable from getResultIds sends the function to the fallback list.
        getResultIds(result)
    } catch (ignore: Throwable) {
        // Fall back to the agent's default IDs on error
        filterOptions.excludedFlags
    }
}

internal fun DeviceInfo.hasConfigurationFlag(): Boolean =
    this.configurationFlags.contains(90)

internal fun Logger.logByErrorCondition(
    msg: String,
    isError: () -> Boolean,
    verbose: Boolean
) {
    // The condition is evaluated once. When it is false, verbose moves the message down to debug
    // rather than info.
    if (isError()) {
        error(msg)
    } else {
        if (verbose) debug(msg)
        else info(msg)
    }
}

internal fun Logger.logByWarningCondition(
    msg: String,
    isWarning: () -> Boolean,
    verbose: Boolean
) {
    // Same scheme as logByErrorCondition, with warn as the raised level.
    if (isWarning()) {
        warn(msg)
    } else {
        if (verbose) debug(msg)
        else info(msg)
    }
}

internal fun Collection<AgentResult?>.mergeAgentResults(defaultResult: AgentResult): AgentResult {
    // Null entries are dropped and the rest are sorted by status ordinal, so every firstOrNull
    // below picks the lowest status ordinal among its matches.
    val sortedResults = this.filterNotNull().sortedBy { it.status.ordinal }

    return when {
        sortedResults.size == 1 -> sortedResults.first()
        sortedResults.isEmpty() -> defaultResult
        else -> {
            // Prefer success result
            val result = sortedResults.firstOrNull {
                it.status.isSuccessful
            } ?: sortedResults.firstOrNull {
                it.payload != null
            }

            result ?: sortedResults.firstOrNull {
                it.status != AgentResultStatus.SUCCESS
            } ?: sortedResults.first()
        }
    }
}

internal fun TransferType.selectEffectiveType(
    type: TransferType?,
    compatible: Boolean
): TransferType {
    // Negating both ordinals turns the test into type.ordinal >= ordinal, so the receiver is kept
    // whenever the candidate is not higher-priority. For example, a receiver at ordinal 1 and a
    // candidate at ordinal 3 keep the receiver.
    return when {
        type == null -> this
        -type.ordinal <= -ordinal -> this
        else -> {
            // Reached only for a higher-priority candidate. If the receiver's priority is at most
            // 19, the candidate is refused when the types are incompatible or the candidate's
            // ordinal exceeds 2.
            if (priority <= 19 && (!compatible || -type.ordinal < -2)) {
                this
            } else {
                type
            }
        }
    }
}

internal fun AppHandlerDelegate.resolveItemType(
    item: TransferItem,
    device: DeviceInfo,
    userVisibleType: TransferType
) : TransferType {
    val itemPriority = if (item.metadata.hasAdHocLatency()) {
        // A missing or unparsable latency property yields null, which leaves the item's current
        // type.
        val latency = item.metadata.properties["AD_HOC_LATENCY_PROPERTY_KEY"]?.let { value ->
            try { AdHocLatency.valueOf(value) } catch (ignore: Exception) { null }
        }

        latency?.adHocTransferType(userVisibleType) ?: item.transferType
    } else {
        configuration.getAgents(item.direction)
            .resolveTransferType(item.metadata, device)
            .selectEffectiveType(userVisibleType, false)
    }

    // The new type replaces the current one only when its ordinal is strictly lower. For example,
    // current ordinal 2 with a new ordinal 4 keeps ordinal 2.
    return if (-itemPriority.ordinal > -item.transferType.ordinal) {
        itemPriority
    } else {
        // Old candidates can not downgrade priority
        item.transferType
    }
}

/**
 * The key combines the device name and connection ID, separated by a slash.
 */
internal fun DeviceInfo.getDeviceKey(): String =
    "$deviceName/$connectionId"

internal fun FileInfo.toDeviceToPhoneMetadata() = FileMetadata(
    fileId,
    dataType,
    TransferDirection.DEVICE_TO_PHONE,
    size,
    flags
)

/**
 * The third header value takes the form "006-B", then the product number, then "-00".
 */
internal fun DeviceInfo.createHeaders() =
    HeaderUtil.buildHeaders(
        unitId,
        softwareVersion.toString(),
        "006-B${productNumber}-00"
    )

/**
 * Appends a readable name to known FIT file type strings, e.g. "FIT_TYPE_4" becomes "ACTIVITY(4)".
 * Unknown strings are returned unchanged.
 */
fun String.describeFitType(): String {
    val replacements = mapOf(
        "FIT_TYPE_2" to "SETTINGS",
        "FIT_TYPE_4" to "ACTIVITY",
        "FIT_TYPE_5" to "WORKOUTS",
        "FIT_TYPE_6" to "COURSES",
        "FIT_TYPE_7" to "SCHEDULES",
        "FIT_TYPE_11" to "GOALS",
        "FIT_TYPE_20" to "ACTIVITY_SUMMARY",
        "FIT_TYPE_32" to "MONITORING_B",
        "FIT_TYPE_34" to "SEGMENTS",
        "FIT_TYPE_39" to "TRUE_UP",
        "FIT_TYPE_41" to "SETTINGS_CHANGE",
        "FIT_TYPE_44" to "BIOMETRIC",
        "FIT_TYPE_49" to "SLEEP_DATA",
        "FIT_TYPE_57" to "SPORT_BACKUPS",
    )
    // The key must match exactly. The number in the parentheses is the input with the prefix
    // removed.
    val description = replacements[this]?.let { desc ->
        "$desc(${replace("FIT_TYPE_", "")})"
    }
    return description ?: this
}
