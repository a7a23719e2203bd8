/*
 * Fills a shared CoreTransferQueue with device-to-phone items claimed by upload destination agents
 * and phone-to-device items listed by download source agents. populateQueue,
 * populateQueueFromCache and refreshQueueOnConnection all go through runInBackground, which hands
 * the work to the current SingleRunner and records the launched job in activeJob so that
 * activePopulateQueue can wait for it or cancel it. doPopulateQueue resolves the filters,
 * optionally resets cached listing state, then runs the upload and download passes in parallel,
 * each throttled by its last-check time. Upload passes reuse device listing tokens kept in
 * transactionIds. Failures from either pass are stored as FailedFile entries on the queue, under
 * the queue.pending lock.
 */
package com.garmin.device.filetransfer.core.agent

import androidx.annotation.VisibleForTesting
import com.garmin.android.lib.networking.exceptions.NoNetworkException
import com.garmin.device.filetransfer.FileInfo
import com.garmin.device.filetransfer.FileTransferException
import com.garmin.device.filetransfer.FilterOptions
import com.garmin.device.filetransfer.ItemListingException
import com.garmin.device.filetransfer.ListFilesResult
import com.garmin.device.filetransfer.core.AppHandlerDelegate
import com.garmin.device.filetransfer.core.CoreTransferConfiguration
import com.garmin.device.filetransfer.core.CoreTransferFailure
import com.garmin.device.filetransfer.core.SyncOptions
import com.garmin.device.filetransfer.core.TransferType
import com.garmin.device.filetransfer.core.data.FileMetadata
import com.garmin.device.filetransfer.core.data.TransferDirection
import com.garmin.device.filetransfer.core.data.TransferItem
import com.garmin.device.filetransfer.core.data.TransferSource
import com.garmin.device.filetransfer.core.queue.CoreTransferQueue
import com.garmin.device.filetransfer.core.result.FailedFile
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.device.filetransfer.core.agent.xml.DeviceXmlReadAgent
import com.garmin.device.filetransfer.core.util.isAgentApplicable
import com.garmin.device.filetransfer.core.util.isPublicFailure
import com.garmin.device.filetransfer.core.util.resolveTransferType
import com.garmin.device.filetransfer.core.util.selectEffectiveType
import com.garmin.device.filetransfer.core.util.toDeviceToPhoneMetadata
import com.garmin.gfdi.DeviceInfo
import com.garmin.proto.generated.GDIFileAccess
import com.garmin.util.coroutines.Clock
import com.garmin.util.coroutines.SingleRunner
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeout
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/**
 * Shared queue population logic for [UploadDestinationAgent] and [DownloadSourceAgent] instances. This class
 * queries both agent types to fill a shared [CoreTransferQueue] with the actual files to transfer.
 */
class AgentQueueHelper(
    pending: CoreTransferQueue,
    internal val device: DeviceInfo,
    internal val appHandlerDelegate: AppHandlerDelegate,
    coroutineScope: CoroutineScope,
) {

    internal val queue = pending

    private val scope = coroutineScope

    /**
     * The connection id is part of the logger name, so log lines from helpers for different
     * devices can be told apart.
     */
    internal val logger: Logger = LoggerFactory.getLogger("CFT#AgentQueueHelper@${device.connectionId}")

    /**
     * Holds the token from the last device listing, keyed by each upload agent's FilterOptions, so
     * agents with equal options share one entry. It is cleared on NO_CACHE_ALLOWED, and while it
     * is empty refreshQueueOnConnection does a full populate.
     */
    private val transactionIds = ConcurrentHashMap<FilterOptions, Int>()

    /**
     * Holds the Clock.system time of the last upload pass that succeeded. Null makes the next
     * DEFAULT upload check due at once.
     */
    @VisibleForTesting
    internal var lastUploadCheck: Long? = null

    /**
     * Holds the time of the last download pass that succeeded. It is never set by
     * DOWNLOAD_CACHE_PREFERRED passes, so a cache read does not delay the next real check.
     */
    @VisibleForTesting
    internal var lastDownloadCheck: Long? = null

    /**
     * Holds the job most recently launched by runInBackground, or null once activePopulateQueue
     * has cleared it after a timeout.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val activeJob = AtomicReference<Job?>(null)

    /**
     * Sets the minimum gap between two DEFAULT upload checks. lastUploadCheck is compared against
     * it in doPopulateQueue.
     */
    private val uploadIntervalMillis =
        appHandlerDelegate.configuration.getFailureConfig().uploadCheckIntervalMillis

    /**
     * Sets the minimum gap between two DEFAULT download checks. lastDownloadCheck is compared
     * against it.
     */
    private val downloadIntervalMillis =
        appHandlerDelegate.configuration.getFailureConfig().downloadCheckIntervalMillis

    /** URL downloads started in one download listing pass (capped by CreateDownloadItemsTask). */
    private val urlDownloadCount = Ref.IntRef()

    /**
     * Runner ensuring only one populate operation can be active at a time.
     */
    private val runner = AtomicReference(SingleRunner())

    /**
     * Lists one download agent within DOWNLOAD_LIST_TIMEOUT_MILLIS and always reports failure as a
     * CoreTransferException. Public failures pass through unchanged, NoNetworkException becomes
     * NETWORK_UNAVAILABLE, and anything else becomes SOURCE_LIST_FILES_FAILED. That includes the
     * timeout, because TimeoutCancellationException is an Exception.
     */
    private suspend fun createDownloadItems(
        agent: DownloadSourceAgent,
        options: SyncOptions,
    ): List<TransferItem> {
        // The task fills this list in place, so the same reference is returned after the listing
        // finishes.
        val legacyItems = ArrayList<TransferItem>()
        logger.info("createDownloadItems() for ${agent.name}")
        try {
            withTimeout(DOWNLOAD_LIST_TIMEOUT_MILLIS) {
                fillDownloadItems(options, agent, legacyItems)
            }
            return legacyItems
        } catch (e: Exception) {
            if (e is CoreTransferException && e.isPublicFailure()) {
                throw e
            }
            // The single branch throws. Any other exception falls through to the
            // SOURCE_LIST_FILES_FAILED throw below.
            when (e) {
                is NoNetworkException -> throw CoreTransferException(
                    CoreTransferFailure.NETWORK_UNAVAILABLE,
                    "DownloadAgent listFiles failed: ${e.message}",
                    e,
                )
            }
            throw CoreTransferException(
                CoreTransferFailure.SOURCE_LIST_FILES_FAILED,
                "DownloadAgent listFiles failed: ${e.message}",
                e,
            )
        }
    }

    /**
     * Adds [agent]'s download sources to [items] (CreateDownloadItemsTask); URL downloads started
     * count against the pass's shared cap.
     */
    private suspend fun fillDownloadItems(
        options: SyncOptions,
        agent: DownloadSourceAgent,
        items: ArrayList<TransferItem>,
    ) {
        CreateDownloadItemsTask(options, agent, this, items, urlDownloadCount).run()
    }

    /**
     * Lists every download source agent side by side, one page each, and queues its items; the ids
     * queued go into [seenIds]. False when any listing failed (recorded as a failed file).
     */
    private suspend fun CoroutineScope.queueDownloadPages(options: SyncOptions, seenIds: HashSet<UUID>): Boolean {
        // Reset once per pass, before any agent starts, so every agent listed in this pass shares
        // one fresh URL download count.
        urlDownloadCount.element = 0
        // Starts one async per configured download agent, so the agents are listed at the same
        // time. createDownloadItems turns every Exception into a CoreTransferException, and the
        // catch below turns that into false.
        val pages = appHandlerDelegate.configuration.downloadSources.map { agent ->
            async {
                try {
                    val items = createDownloadItems(agent, options)
                    // seenIds is a plain HashSet written by several async blocks at once, so each
                    // write takes its lock.
                    synchronized(seenIds) { items.forEach { seenIds.add(it.metadata.fileId) } }
                    // Each agent's items are enqueued as soon as that agent finishes, so a failure
                    // in another agent does not hold them back.
                    queue.enqueueAll(items)
                    true
                } catch (e: CoreTransferException) {
                    recordFailure(e.failure, e.detail ?: e.message ?: "listFiles failed")
                    false
                }
            }
        }
        // Is true only when every agent succeeded. With no download agents configured, all() on
        // the empty list is true.
        return pages.awaitAll().all { it }
    }

    /**
     * Queues every download source's items. Only when every agent listed without error, it drops
     * stale download items, records the check time and starts cleanup of phone-to-device files.
     * supervisorScope keeps a failing sibling async from cancelling the other listings.
     */
    internal suspend fun queueAllDownloadItems(options: SyncOptions) {
        val seenIds = HashSet<UUID>()
        var success = true
        var queuedAt: Long? = null
        supervisorScope {
            success = queueDownloadPages(options, seenIds)
            if (success) {
                // The check time is taken only after every agent listed without error. A partial
                // failure leaves queuedAt null, so lastDownloadCheck is not updated.
                queuedAt = Clock.system.millis()
            }
        }

        if (success && queuedAt != null) {
            // Remove download agent items that were not reported again
            synchronized(queue.pending) {
                queue.pending.filter {
                    it.key !in seenIds && it.value.source == TransferSource.DOWNLOAD_AGENT
                }.toList().forEach { (id, item) ->
                    queue.remove(id)
                    item.updateResult(
                        AgentResult.ofFailure(CoreTransferFailure.CANCELLED_BY_APP, "removeUnknownDownloads"),
                    )
                }
            }
            // When not preferred to read device cache, only record after successful enqueue
            if (options.cacheBehavior != SyncOptions.CacheBehavior.DOWNLOAD_CACHE_PREFERRED) {
                lastDownloadCheck = queuedAt
            }
            // The phone-to-device items are copied now, and the cleanup task then runs in the
            // background.
            cleanupUnexpectedFiles(TransferDirection.PHONE_TO_DEVICE)
        }
    }

    /**
     * Lists the upload destinations in two groups, one after the other. The first group has agents
     * with no data type restriction, and the second has agents with a non-empty data type list. An
     * agent whose dataTypes is an empty collection belongs to neither group. lastUploadCheck is
     * set only when both groups succeed.
     */
    internal suspend fun queueAllUploadItems(options: SyncOptions) {
        // Read before listing, because a successful listing stores new tokens. This records
        // whether any token existed before this pass.
        val hasTransactions = transactionIds.isNotEmpty()
        var queuedAt: Long? = queueUploadItems(
            appHandlerDelegate.configuration.uploadDestinations.filter { it.filterOptions.dataTypes == null },
            options,
        )
        // The second group is listed even if the first failed. A failure in either group leaves
        // queuedAt null.
        if (queueUploadItems(
                appHandlerDelegate.configuration.uploadDestinations.filter {
                    !it.filterOptions.dataTypes.isNullOrEmpty()
                },
                options,
            ) == null
        ) {
            queuedAt = null
        }
        if (queuedAt != null) {
            lastUploadCheck = queuedAt
            // Cleanup of device-to-phone files runs only when no listing token was held before
            // this pass.
            if (!hasTransactions) {
                cleanupUnexpectedFiles(TransferDirection.DEVICE_TO_PHONE)
            }
        }
    }

    /**
     * Lists the files again for all upload destinations, using the smallest stored token, and
     * queues the result with null options. That null makes the 3-argument queueUploadItems remove
     * and delete files that no agent claims. Errors are only logged.
     */
    private suspend fun refreshDeviceFileList() {
        val minTxId = transactionIds.values.minOrNull() ?: run {
            logger.info("Skip refreshDeviceFileList, queue not yet populated")
            return
        }
        try {
            val result = requestDeviceFileList(appHandlerDelegate.configuration.uploadDestinations, transactionId = minTxId)
                ?: return
            queueUploadItems(appHandlerDelegate.configuration.uploadDestinations, null, result)
        } catch (e: Exception) {
            logger.warn("Failed refreshDeviceFileList: " + e.message)
        }
    }

    /**
     * Picks the transfer type for an item. It uses the filter for the item's direction, and with
     * no options or an empty filter it returns type unchanged. Otherwise selectEffectiveType gets
     * the requested type only when the item matches the filter, else null, and is told whether a
     * filter was given.
     */
    internal fun selectTransferType(
        type: TransferType,
        itemMetadata: FileMetadata,
        requestedOptions: SyncOptions?,
    ): TransferType {
        val dataTypes = requestedOptions?.let {
            if (itemMetadata.direction == TransferDirection.PHONE_TO_DEVICE) {
                it.phoneToDeviceFilter
            } else {
                it.deviceToPhoneFilter
            }
        }
        val requestedType = requestedOptions?.transferType
        if (requestedType != null && (dataTypes == null || dataTypes.isNotEmpty())) {
            return type.selectEffectiveType(
                if (queue.matchesFilter(itemMetadata, dataTypes)) requestedType else null,
                dataTypes != null,
            )
        }
        return type
    }

    /**
     * Builds the FilterOptions for one device listing. With an explicit transactionId, the listed
     * agents' excluded flags go in the second position. Without one, they go first, the excluded
     * flags of every configured destination go second, and a token is resolved from
     * transactionIds.
     */
    @Throws(FileTransferException::class)
    private suspend fun requestDeviceFileList(
        list: List<UploadDestinationAgent>,
        includeDataTypes: Boolean = true,
        transactionId: Int? = null,
    ): ListFilesResult? {
        // Holds the excluded flags of only the agents in list, kept in list order; duplicates are
        // kept.
        val excludedFlags = ArrayList<UUID>().apply {
            for (agent in list) {
                addAll(agent.filterOptions.excludedFlags)
            }
        }
        // Data types are only requested when every agent restricts them
        val includedDataTypes = if (includeDataTypes && list.all { it.filterOptions.dataTypes != null }) {
            // Takes the union of the agents' data types, with duplicates kept. The retry in
            // queueUploadItems passes includeDataTypes = false, so this list is not sent then.
            list.flatMap { it.filterOptions.dataTypes.orEmpty() }.toCollection(ArrayList())
        } else {
            null
        }
        val firstOptions = if (transactionId != null) {
            FilterOptions(
                emptySet(),
                excludedFlags,
                includedDataTypes,
                transactionId,
            )
        } else {
            // Sends the smallest stored token across the listed agents, or null if any agent has
            // none. For example, stored tokens 7 and 4 give 4, and tokens 7 and none give null.
            val resolvedTxid = list.map { transactionIds[it.filterOptions] }.let { ids ->
                when {
                    ids.any { it == null } -> null
                    else -> ids.filterNotNull().minOrNull()
                }
            }
            FilterOptions(
                excludedFlags,
                ArrayList<UUID>().apply {
                    for (agent in appHandlerDelegate.configuration.uploadDestinations) {
                        addAll(agent.filterOptions.excludedFlags)
                    }
                },
                includedDataTypes,
                resolvedTxid,
            )
        }
        // A single timeout covers the whole listing action. A timeout is thrown to the caller as
        // TimeoutCancellationException.
        return withTimeout(UPLOAD_LIST_TIMEOUT_MILLIS) {
            RequestDeviceFileListAction(this@AgentQueueHelper, firstOptions, list)()
        }
    }

    fun scheduleDownloadQueueCheck(onQueueUpdate: () -> Unit) {
        // Launched straight on scope rather than through runInBackground, so it is not chained
        // behind populate runs and is not recorded in activeJob.
        scope.launch {
            ScheduleDownloadQueueCheckAction(this@AgentQueueHelper, onQueueUpdate)()
        }
    }

    /**
     * Waits for the active populate job, cancelling it if it does not finish in time.
     */
    suspend fun activePopulateQueue() {
        val activeTask = activeJob.get() ?: return
        try {
            // Waits at most twice DOWNLOAD_LIST_TIMEOUT_MILLIS, which is 300,000 ms.
            withTimeout(DOWNLOAD_LIST_TIMEOUT_MILLIS * 2) {
                activeTask.join()
            }
        } catch (ex: TimeoutCancellationException) {
            val cancellationException = CancellationException(
                "activePopulateQueue timed out after ${DOWNLOAD_LIST_TIMEOUT_MILLIS * 2}ms",
            )
            logger.warn(cancellationException.message)
            // Only clear the job it created
            while (!activeJob.compareAndSet(activeTask, null)) {
                if (activeJob.get() != activeTask) {
                    logger.warn("activePopulateQueue job doesn't match, clearing anyway")
                    activeJob.getAndSet(null)?.cancel(cancellationException)
                    break
                }
            }
            activeTask.cancel(cancellationException)
        }
    }

    private fun recordFailure(failure: CoreTransferFailure, details: String) {
        logger.error("$failure - $details")
        // Locks the same monitor that other queue.pending readers and writers use, so the
        // failedFiles list is changed under that lock.
        synchronized(queue.pending) {
            queue.failedFiles.add(
                FailedFile(
                    null,
                    false,
                    CoreTransferException(failure, details, null),
                ),
            )
        }
    }

    /**
     * Copies the metadata of every pending item in direction while holding the lock. The cleanup
     * task then works on that copy in the background, without the lock.
     */
    private fun cleanupUnexpectedFiles(direction: TransferDirection) {
        val items = synchronized(queue.pending) {
            queue.pending.values.filter { it.metadata.direction == direction }
        }
        val files = items.map { it.metadata }
        scope.launch {
            CleanupUnexpectedFilesTask(this@AgentQueueHelper, ArrayList(files), direction).run()
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal suspend fun doPopulateQueue(rawOptions: SyncOptions) {
        val config = appHandlerDelegate.configuration
        // Resolves the filters only when at least one of them is non-empty. The builder copies
        // every other option from rawOptions, and a null filter stays null.
        val options = if (!rawOptions.deviceToPhoneFilter.isNullOrEmpty() ||
            !rawOptions.phoneToDeviceFilter.isNullOrEmpty()
        ) {
            SyncOptions(
                SyncOptions.Builder(rawOptions).apply {
                    deviceToPhoneFilter = SyncOptions.resolveFilter(
                        config,
                        TransferDirection.DEVICE_TO_PHONE,
                        rawOptions.deviceToPhoneFilter,
                        device,
                    )
                    phoneToDeviceFilter = SyncOptions.resolveFilter(
                        config,
                        TransferDirection.PHONE_TO_DEVICE,
                        rawOptions.phoneToDeviceFilter,
                        device,
                    )
                },
            )
        } else {
            rawOptions
        }
        // An empty string stands in for a missing type, and is used for logging only.
        val type = options.transferType ?: ""
        logger.info("populateQueue($type): $options")
        // For a full refresh, reset all cached listing state
        if (options.cacheBehavior == SyncOptions.CacheBehavior.NO_CACHE_ALLOWED) {
            logger.debug("reset to get full file listings")
            lastUploadCheck = null
            lastDownloadCheck = null
            transactionIds.clear()
            // Later runInBackground blocks read the new runner, so they are not chained behind
            // work still held by the old one.
            runner.set(SingleRunner())
        }

        var uploadJob: Job? = null
        var downloadJob: Job? = null
        if (options.uploadSourceCheck != SyncOptions.SourceCheck.BLOCKED) {
            // Calls onTransferStarted on every upload destination, using AUTOMATIC_ALLOWED when no
            // type was requested. A failure is logged, and the remaining agents are still called.
            if (options.refreshUploads) {
                for (agent in appHandlerDelegate.configuration.uploadDestinations) {
                    try {
                        agent.onTransferStarted(
                            device,
                            options.transferType ?: TransferType.AUTOMATIC_ALLOWED,
                        )
                    } catch (e: Exception) {
                        logger.error(
                            "Failed to request new items from device " +
                                device.connectionId + ": " + e.message,
                        )
                    }
                }
            }
            // A missing transfer type is treated as priority 19, below the 30 threshold, so
            // nothing is postponed in that case.
            if ((options.transferType?.priority ?: 19) >= 30) {
                queue.postponeMatching(
                    TransferDirection.DEVICE_TO_PHONE,
                    options.deviceToPhoneFilter,
                )
            }
            if (options.uploadSourceCheck == SyncOptions.SourceCheck.DEFAULT) {
                // The check is due when lastUploadCheck plus the interval has passed. For example,
                // with a last check at 1,000 and an interval of 60,000, it is due from 61,000 on,
                // and null is always due. Source checks that are neither DEFAULT nor BLOCKED skip
                // this test.
                val due = lastUploadCheck?.let { it + uploadIntervalMillis <= Clock.system.millis() } ?: true
                if (!due) {
                    logger.debug("populateQueue skip upload check since one occurred recently")
                } else {
                    // Launched on the helper's scope, not as a child, so the upload and download
                    // passes run in parallel. Cancelling this populate run stops the joins below
                    // but not these passes.
                    uploadJob = scope.launch { queueAllUploadItems(options) }
                }
            } else {
                uploadJob = scope.launch { queueAllUploadItems(options) }
            }
        }
        if (options.downloadSourceCheck != SyncOptions.SourceCheck.BLOCKED) {
            if ((options.transferType?.priority ?: 19) >= 30) {
                queue.postponeMatching(
                    TransferDirection.PHONE_TO_DEVICE,
                    options.phoneToDeviceFilter,
                )
            }
            if (options.downloadSourceCheck == SyncOptions.SourceCheck.DEFAULT) {
                val due = lastDownloadCheck?.let { it + downloadIntervalMillis <= Clock.system.millis() } ?: true
                if (!due) {
                    logger.debug("populateQueue skip download check since one occurred recently")
                } else {
                    downloadJob = scope.launch { queueAllDownloadItems(options) }
                }
            } else {
                downloadJob = scope.launch { queueAllDownloadItems(options) }
            }
        }
        // Both passes are joined before retyping, so the retype sees the items they queued.
        uploadJob?.join()
        downloadJob?.join()

        val effectiveType = options.transferType ?: TransferType.UTILITY_SILENT
        if (effectiveType.priority >= 30) {
            // selectTransferType with null options returns its type argument, and the predicate
            // accepts every item. So every queued item is given effectiveType.
            queue.retypeMatching({ true }) { item ->
                selectTransferType(effectiveType, item.metadata, null)
            }
        }
    }

    /**
     * Compares only the sizes. A list as long as the configured destinations logs as "ALL", and
     * any other list is joined from each agent's tag.
     */
    internal fun getUploadLogTag(list: List<UploadDestinationAgent>): String =
        if (appHandlerDelegate.configuration.uploadDestinations.size == list.size) {
            "ALL"
        } else {
            list.joinToString { UploadLogTagSelector(it) }
        }

    /**
     * Main entry point for populating queue.
     *
     * @param options Metadata about the populate trigger and requested upload/download types
     */
    fun populateQueue(options: SyncOptions) = runInBackground {
        doPopulateQueue(options)
    }

    /**
     * Bounded cache read. Failures are logged, never thrown.
     */
    fun populateQueueFromCache() {
        runInBackground {
            try {
                // TimeoutCancellationException is an Exception, so a cache read that runs longer
                // than 30,000 ms is only logged.
                withTimeout(POPULATE_FROM_CACHE_TIMEOUT_MILLIS) {
                    populateFromCache()
                }
            } catch (ex: Exception) {
                logger.warn("Failed populateQueueFromCache: " + ex.message)
            }
        }
    }

    /**
     * Queues what the download sources hold in their caches, without asking their servers
     * (DOWNLOAD_CACHE_PREFERRED).
     */
    private suspend fun populateFromCache() {
        // Only cacheBehavior is set. Because it is DOWNLOAD_CACHE_PREFERRED, lastDownloadCheck is
        // left unchanged.
        queueAllDownloadItems(
            SyncOptions(SyncOptions.Builder(cacheBehavior = SyncOptions.CacheBehavior.DOWNLOAD_CACHE_PREFERRED)),
        )
    }

    /**
     * Claims for [agent] the listed device files it has a pending transfer for, as
     * CoreTransferManager.enqueueNewItems does for new files: an item writing to the agent's data
     * sink for each, or the item already queued. Files no agent has claimed so far stay in
     * [missedFiles]; a file that fails is added to [errors]. The listing's token is kept for the
     * agent's next listing.
     */
    private suspend fun uploadFilesForAgent(
        agent: UploadDestinationAgent,
        uploadResponse: ListFilesResult,
        requestedOptions: SyncOptions?,
        errors: MutableList<Exception>,
        items: MutableList<TransferItem>,
        missedFiles: MutableSet<FileInfo>,
        uploadingIds: Collection<UUID>,
    ) {
        // The token is stored before the files are processed, so it is kept even if some files
        // then fail.
        transactionIds[agent.filterOptions] = uploadResponse.token
        for (file in uploadResponse.files) {
            try {
                val metadata = file.toDeviceToPhoneMetadata()
                // A file this agent does not accept is added to missedFiles, unless an earlier
                // agent already made an item for it.
                if (!agent.isAgentApplicable(metadata, device)) {
                    if (items.none { it.id == file.fileId }) missedFiles.add(file)
                    continue
                }
                // A file this agent accepts is removed from missedFiles, since an earlier agent
                // may have added it there.
                missedFiles.remove(file)
                // The first agent in order that accepts a file wins. For example, if agents A and
                // B both accept file F, only A's item is kept.
                if (items.any { it.id == file.fileId }) continue
                // A file already being transferred device-to-phone reuses its queued item instead
                // of getting a new sink.
                val queued = if (metadata.fileId in uploadingIds) queue.get(metadata.fileId) else null
                if (queued != null) {
                    items.add(queued)
                    continue
                }
                // The agent's own type becomes agentRequestedPriority and is also the base type
                // that selectTransferType adjusts.
                val agentType = listOf(agent).resolveTransferType(metadata, device)
                appHandlerDelegate.prepare()
                items.add(
                    TransferItem.createFromSink(
                        metadata,
                        agent.createDataSink(metadata, device),
                        selectTransferType(agentType, metadata, requestedOptions),
                        TransferSource.DEVICE,
                        Clock.DEFAULT,
                        agent = agent as? DeviceXmlReadAgent,
                        agentRequestedPriority = agentType,
                    ),
                )
            } catch (e: Exception) {
                // Errors are collected per file, and the loop goes on with the next file.
                errors.add(e)
            }
        }
    }

    /**
     * Returns the time the upload items were queued, or null on failure.
     */
    private suspend fun queueUploadItems(
        orderedAgents: List<UploadDestinationAgent>,
        requestedOptions: SyncOptions?,
    ): Long? {
        // An empty agent list has nothing to list, so it counts as queued now.
        if (orderedAgents.isEmpty()) return Clock.system.millis()
        // Each agent loads what it keeps for the device (an upload destination's data types) before the files are listed.
        try {
            // Only CoreTransferException is caught here. Any other exception from load propagates
            // to the caller.
            orderedAgents.forEach { it.load(device) }
        } catch (e: CoreTransferException) {
            recordFailure(e.failure, e.detail ?: e.cause?.message ?: e.failure.toString())
            return null
        }
        val uploadResponse = try {
            requestDeviceFileList(orderedAgents)
        } catch (e: Exception) {
            // Retry without data type filtering if the device rejected the include types
            if (e !is ItemListingException || e.status !in setOf(
                    GDIFileAccess.ItemListResponse.Status.FAIL_TOO_MANY_INCLUDE_TYPES,
                    GDIFileAccess.ItemListResponse.Status.FAIL_INVALID_DATA_TYPE,
                )
            ) {
                // Any listing error other than the two include-type statuses is recorded and ends
                // this pass without a retry.
                recordFailure(CoreTransferFailure.DEVICE_LIST_FILES_FAILED, e.message ?: "listFiles failed")
                return null
            }
            try {
                // Retries with includeDataTypes = false, so the device receives no data type list.
                requestDeviceFileList(orderedAgents, false)
            } catch (e2: Exception) {
                recordFailure(CoreTransferFailure.DEVICE_LIST_FILES_FAILED, e2.message ?: "listFiles failed")
                return null
            }
        } ?: return null
        try {
            queueUploadItems(orderedAgents, requestedOptions, uploadResponse)
            // The time is taken after the items are queued, and the caller uses it as the last
            // check time.
            return Clock.system.millis()
        } catch (e: CoreTransferException) {
            val detail = e.detail ?: e.cause?.message ?: e.failure.toString()
            recordFailure(e.failure, detail)
        } catch (e: CancellationException) {
            recordFailure(
                CoreTransferFailure.DEVICE_LIST_FILES_FAILED,
                e.message ?: "doPopulateQueue cancelled",
            )
        }
        return null
    }

    /**
     * Walks the agents in order, each bounded by UPLOAD_LIST_TIMEOUT_MILLIS, and collects their
     * errors rather than stopping. New items are enqueued even when some agents failed. The first
     * error is then thrown, wrapped as AGENT_INTERNAL_ERROR unless it is a public failure.
     */
    @Throws(CoreTransferException::class)
    private suspend fun queueUploadItems(
        orderedAgents: List<UploadDestinationAgent>,
        requestedOptions: SyncOptions?,
        uploadResponse: ListFilesResult,
    ) {
        val legacyItems = ArrayList<TransferItem>()
        val agentLabels = getUploadLogTag(orderedAgents)
        logger.info("queueUploadItems for $agentLabels - ${uploadResponse.files.size} files, transactionId=${uploadResponse.token}")
        try {
            // Takes one snapshot of the device-to-phone ids before any agent runs, and uses it for
            // every agent.
            val uploadingIds = queue.getDeviceToPhoneIds()
            // Using LinkedHashSet keeps the listing order for the warnings below.
            val missedFiles = LinkedHashSet<FileInfo>()
            val errors = ArrayList<Exception>()
            for (agent in orderedAgents) {
                try {
                    withTimeout(UPLOAD_LIST_TIMEOUT_MILLIS) {
                        uploadFilesForAgent(
                            agent,
                            uploadResponse,
                            requestedOptions,
                            errors,
                            legacyItems,
                            missedFiles,
                            uploadingIds,
                        )
                    }
                } catch (ex: Exception) {
                    errors.add(ex)
                }
            }
            if (errors.isEmpty()) {
                for (missed in missedFiles) {
                    logger.warn("Skip $missed, Not relevant to current upload agents")
                }
                // Only refreshDeviceFileList passes null options. Only that path removes files no
                // agent claimed and hands them to the delete action.
                if (requestedOptions == null) {
                    val unexpectedFiles = uploadResponse.files.filter { item ->
                        legacyItems.none { it.id == item.fileId }
                    }
                    // Unclaimed files are removed from the queue before the delete action is
                    // launched in the background.
                    unexpectedFiles.forEach { queue.remove(it.fileId) }
                    scope.launch {
                        DeleteUnexpectedFilesAction(this@AgentQueueHelper, ArrayList(unexpectedFiles))()
                    }
                }
            } else if (errors.size > 1) {
                logger.warn("Multiple agent failures: " + errors.joinToString("\n"))
            }

            val effectiveType = requestedOptions?.transferType ?: TransferType.UTILITY_SILENT
            // Retyping runs before the new items are enqueued, so it changes only items already in
            // the queue. New items got their type in uploadFilesForAgent.
            if (effectiveType.priority >= 30) {
                queue.retypeMatching(
                    { item -> queue.matchesFilter(item.metadata, requestedOptions?.deviceToPhoneFilter) },
                    { item -> selectTransferType(effectiveType, item.metadata, null) },
                )
            }

            queue.enqueueAll(legacyItems)
            // The error is thrown only after enqueueAll, so items built successfully stay queued.
            errors.firstOrNull()?.let { throw it }
        } catch (ex: Exception) {
            if (ex is CoreTransferException && ex.isPublicFailure()) {
                throw ex
            }
            throw CoreTransferException(
                CoreTransferFailure.AGENT_INTERNAL_ERROR,
                "UploadAgent item filtering failed: ${ex.message}",
                ex,
            )
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    @Synchronized
    internal fun runInBackground(block: suspend () -> Unit) = scope.launch {
        runner.get().afterPrevious(block)
    }.also {
        activeJob.set(it)
    }

    /**
     * Populates the queue if it has not been populated yet, otherwise refreshes the device file list.
     */
    fun refreshQueueOnConnection() = runInBackground {
        // A null first value means no listing token has been stored yet.
        if (transactionIds.values.firstOrNull() == null) {
            doPopulateQueue(SyncOptions())
        } else {
            refreshDeviceFileList()
        }
    }

    /**
     * The data types [filter] names for [direction]: each entry, plus the data types of the
     * direction's agents that an entry contains (ignoring case, as CoreTransferQueue.matchesFilter
     * reads entries). Null stays null.
     */
    private fun SyncOptions.Companion.resolveFilter(
        config: CoreTransferConfiguration,
        direction: TransferDirection,
        filter: Collection<String>?,
        device: DeviceInfo,
    ): Collection<String>? {
        // A file entry contributes each agent data type it contains, ignoring case. For example,
        // filter ["Activity"] with agent types "activity" and "fitActivity" gives {"Activity",
        // "activity"}. Set.plus removes duplicate types.
        if (filter == null) return null
        val agentTypes = config.getAgents(direction).flatMap { it.priorityMap.keys }
        return filter.toSet() + agentTypes.filter { type -> filter.any { it.contains(type, ignoreCase = true) } }
    }

    /**
     * activePopulateQueue waits twice DOWNLOAD_LIST_TIMEOUT_MILLIS, and populateQueueFromCache
     * bounds the cache read with the 30,000 ms value.
     */
    private companion object {
        const val DOWNLOAD_LIST_TIMEOUT_MILLIS = 150_000L
        const val UPLOAD_LIST_TIMEOUT_MILLIS = 150_000L
        const val POPULATE_FROM_CACHE_TIMEOUT_MILLIS = 30_000L
    }
}
