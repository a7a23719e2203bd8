/*
 * Uploads device files to Connect endpoints and turns each HTTP response into a transfer result
 * for the core. load creates per-connection sync state and refreshes endpoints; hasPendingTransfer
 * filters files; uploadData sends a file and either maps the response at once or polls a 202
 * processing location through monitorProcessingUrl. processUploadResponse maps codes through
 * buildUploadResult, and notifyResult reports to callbacks, removes flags and marks a connection
 * as needing a sync. onDeviceSync waits for the background monitors, then requests a background
 * sync if one was marked. activeSyncs is guarded by lock and flaggedTypes by the callbacks set's
 * monitor; attach must run before anything reads configuration.
 */
package com.garmin.device.filetransfer.gc.upload

import androidx.annotation.CallSuper
import androidx.annotation.VisibleForTesting
import com.garmin.android.lib.networking.exceptions.NoNetworkException
import com.garmin.android.lib.networking.exceptions.findResponseCode
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.connectenvironment.ConnectEnvironment
import com.garmin.device.filetransfer.FileTransferManager
import com.garmin.device.filetransfer.FilterOptions
import com.garmin.device.filetransfer.core.CoreTransferFailure
import com.garmin.device.filetransfer.core.ITransferHelper
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.filetransfer.core.TransferType
import com.garmin.device.filetransfer.core.agent.AgentResult
import com.garmin.device.filetransfer.core.agent.AgentResultStatus
import com.garmin.device.filetransfer.core.agent.CustomConnectivityAgent
import com.garmin.device.filetransfer.core.agent.TransferPriority
import com.garmin.device.filetransfer.core.agent.UploadDestinationAgent
import com.garmin.device.filetransfer.core.data.FileMetadata
import com.garmin.device.filetransfer.core.data.UploadMetadata
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.device.filetransfer.core.util.UploadDestinationException
import com.garmin.device.filetransfer.core.util.describeFitType
import com.garmin.device.filetransfer.gc.ConnectTransferConfiguration
import com.garmin.device.filetransfer.gc.util.asConnectConfiguration
import com.garmin.device.filetransfer.gc.util.refreshShouldUploadFilesIfExpired
import com.garmin.gfdi.DeviceInfo
import com.garmin.sync.UploadConfigurationLoader
import com.garmin.sync.gc.server.GcResponseUtil
import com.garmin.sync.gc.server.GcSyncResponse
import com.garmin.sync.retrofit.SyncRetrofitDelegate
import com.garmin.util.coroutines.Clock
import com.garmin.util.io.DataSource
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.slf4j.LoggerFactory
import scopes.createNamedScope

/**
 * Default upload agent that manages concrete upload behavior for files.
 */
open class ConnectUploadAgent(
    private val defaultPriority: TransferPriority = TransferPriority.STANDARD,
    private val perDataTypePriority: Map<String, TransferPriority> = defaultPriorities,
    private val allowedDataTypes: Collection<String>? = null,
    internal val blockedDataTypes: Collection<String>? = FilterOptions.EMPTY_SET,
    private val processingMonitorEnabled: Boolean = true,
    private val clock: Clock = Clock.systemDefault,
) : UploadDestinationAgent, IConnectUploadCallbackAgent, CustomConnectivityAgent {
    /**
     * Set only by attach; configuration reads it on every access, so any call that touches
     * configuration before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var helper: ITransferHelper
    /**
     * Clock time of the last successful full endpoint reload, shared by all devices; zero means
     * none yet, which forces a reload on the first load.
     */
    private var lastLoadMillis = 0L
    /**
     * The SupervisorJob keeps one failing monitor or callback coroutine from cancelling the others
     * launched here.
     */
    private val scope =
        createNamedScope("ConnectUploadAgent", Dispatchers.IO + SupervisorJob())

    /**
     * Always merged into flaggedTypes by refreshFlaggedTypes, whatever the callbacks report.
     */
    private val defaultFlaggedTypes: Set<String> = baseDataTypes.toSet()

    /**
     * The trailing lambda reads configuration at call time rather than capturing it, so it sees
     * the helper set later by attach.
     */
    internal val uploadManager: UploadManager = UploadManagerImpl(
        UploadConfigSettings(),
    ) { configuration }

    /**
     * Represents a current sync operation either upload or download
     */
    class ActiveSync {
        /**
         * Set to true if an upload was requested to trigger a download.
         */
        var needsSync = false

        /**
         * Status monitor jobs of uploads, paired with the data type of the uploaded file.
         */
        val pendingJobs: ArrayList<Pair<String, Job>> = ArrayList()

        /**
         * The last exception in a result if present.
         */
        var lastError: CoreTransferException? = null
    }

    /**
     * Guards the active syncs.
     */
    internal val lock = Object()
    /**
     * Entries are created in load and removed in onDeviceDisconnected; every other access uses a
     * null-safe lookup, so a connection without an entry skips the fast-fail, pending-job and
     * needsSync steps.
     */
    private val activeSyncs = HashMap<String, ActiveSync>() // key is device connection ID

    /**
     * FileIds whose flags could not be removed. Retried on the next load.
     */
    private val failedUploadIds = CopyOnWriteArraySet<UUID>()

    /**
     * Callbacks registered by apps.
     */
    private val callbacks = CopyOnWriteArraySet<ConnectUploadCallback>()

    /**
     * Data types whose upload results are reported to the callbacks.
     */
    internal var flaggedTypes: Set<String> = emptySet() // synchronized by callbacks lock
        get() = synchronized(callbacks) { field }
        set(value) {
            // Uses the same monitor as refreshFlaggedTypes, so readers see either the old set or
            // the new one, never a half-built one.
            synchronized(callbacks) { field = value }
        }

    /**
     * Supplies the upload configuration values from the transfer configuration.
     */
    inner class UploadConfigSettings : UploadConfigurationLoader.Callback {
        override fun getClientName(): String = configuration.getClientId()

        override fun isUploadFlagEnabled(): Boolean = configuration.isUploadFlagEnabled()

        /**
         * The signed-in user's Connect token; null when there is none.
         */
        override fun getAuthToken(): String? = AppAuthHelper.getConnectUserToken()

        /**
         * Throws while the network service factory has no environment, so anything loading the
         * upload configuration fails until sign-in.
         */
        override fun getEnvironment(): ConnectEnvironment = configuration.serverDelegate.networkServiceFactory.environment
            ?: throw IllegalStateException("Environment not available. Not signed in")

        override fun getServerUrl(): String? = configuration.serverDelegate.networkServiceFactory.getUploadConfigUrl()
    }

    /**
     * Must be called before load, uploadData or any other member that reads configuration.
     */
    override fun attach(helper: TransferHelper) {
        this.helper = helper
    }

    /**
     * Nothing is kept per removed device; sync state is dropped in onDeviceDisconnected instead.
     */
    override fun onDeviceRemoved2(device: DeviceInfo) {}

    override fun onDeviceConnected(device: DeviceInfo) {}

    override fun onDeviceReady(device: DeviceInfo) {}

    override fun onDeviceDisconnected(device: DeviceInfo) {
        // forget the sync state of the device
        synchronized(lock) {
            activeSyncs.remove(device.connectionId)
            // Endpoints are keyed by unitId while sync state is keyed by connectionId; both are
            // cleared in one locked step so no upload sees one without the other.
            uploadManager.clearEndpoints(device.unitId)
        }
    }

    override val priority: TransferPriority get() = defaultPriority

    override val priorityMap: Map<String, TransferPriority> get() = perDataTypePriority

    /**
     * Loads the uploadable data types of the device, at most every 6 hours, and refreshes the upload configuration.
     */
    @CallSuper
    override suspend fun load(info: DeviceInfo) {
        // An existing entry is kept, so pending jobs and needsSync survive repeated loads on one
        // connection; flagged types are refreshed only when the entry is first created.
        synchronized(lock) {
            if (activeSyncs[info.connectionId] == null) {
                activeSyncs[info.connectionId] = ActiveSync()
                refreshFlaggedTypes()
            }
        }
        // reload the data types every 6 hours
        val reload = lastLoadMillis == 0L || lastLoadMillis + 21_600_000L <= clock.millis()
        try {
            val dataTypes = uploadManager.loadEndpoints(info, reload)
            if (reload) {
                // Updated only after loadEndpoints returns, so a failed load leaves the old time
                // and the next load tries a full reload again.
                lastLoadMillis = clock.millis()
                logger.debug("OMT Defined DataTypes for device ${info.unitId}: [${dataTypes.joinToString { it.describeFitType() }}]")
            }
            refreshShouldUploadFilesIfExpired(configuration, clock = clock)
        } catch (ex: Exception) {
            logger.warn("Failed to load OMT DataTypes", ex)
            if (ex is NoNetworkException) {
                throw CoreTransferException(CoreTransferFailure.NETWORK_UNAVAILABLE, ex)
            }
            if (ex is CoreTransferException) {
                throw ex
            }
            throw CoreTransferException(CoreTransferFailure.DESTINATION_LOAD_FAILED, ex)
        }
        // Flag retries happen only after endpoints loaded successfully.
        if (failedUploadIds.isEmpty()) {
            return
        }
        logger.debug("Remove flags from failed async uploads: ${failedUploadIds.size}")
        // CopyOnWriteArraySet iterates a snapshot, so removeFlags removing or re-adding ids during
        // the loop does not disturb it.
        for (uuid in failedUploadIds) {
            removeFlags(info.connectionId, uuid)
        }
    }

    /**
     * The core asks this before it queues new files from the device: the data types and endpoints are loaded first.
     */
    override suspend fun onUploadCompleted(device: DeviceInfo) = load(device)

    /**
     * Waits for pending uploads, then requests a sync if an upload may have queued downloads.
     */
    @CallSuper
    override suspend fun onDeviceSync(info: DeviceInfo) {
        // Joining the monitors first lets their notifyResult calls set needsSync before it is read
        // below.
        awaitAsyncUploads(info)
        // check if any downloads need to start
        val shouldDownload: Boolean
        synchronized(lock) {
            // needsSync is read and reset in one locked step, so one marked sync produces one
            // background sync request.
            shouldDownload = activeSyncs[info.connectionId]?.let {
                if (it.needsSync) {
                    activeSyncs[info.connectionId]?.needsSync = false
                    return@let true
                }
                return@let false
            } ?: false
        }
        if (shouldDownload) {
            logger.info("Uploads for ${info.unitId} may have queued downloads. Request sync for new download items")
            // No request is made when the helper has no transfer manager for the connection.
            helper.getTransferManager(info.connectionId)?.requestBackgroundSync()
        }
    }

    /**
     * Refreshes the upload configuration.
     */
    override suspend fun onTransferStarted(info: DeviceInfo, type: TransferType) {
        refreshShouldUploadFilesIfExpired(configuration, clock = clock)
    }

    /**
     * Upload a file
     * @param info Details about the device
     * @param metadata File details
     * @param source Byte access to the file data
     */
    override suspend fun uploadData(info: DeviceInfo, metadata: UploadMetadata, source: DataSource): AgentResult {
        // Unlike hasPendingTransfer, which returns false for a file without an endpoint, this
        // throws.
        val endpoint = uploadManager.getEndpoint(metadata.metadata, info) ?: throw IllegalStateException("No endpoint for ${metadata.metadata.fileId}")

        // uploads disabled by the app
        if (!configuration.isServiceEnabled()) {
            // Code 412 makes buildUploadResult return TREAT_AS_SUCCESS, so the result carries that
            // status with a CONSENT_NOT_GRANTED exception; getResultIds then returns no ids for
            // it.
            return AgentResult.ofException(
                buildUploadResult(metadata.metadata, 412, endpoint).first,
                CoreTransferException(CoreTransferFailure.CONSENT_NOT_GRANTED, "App specifically disabled uploads", null),
            )
        }

        // a previous network/GC failure that still persists fails the upload right away
        synchronized(lock) {
            // lastError is set after a network or GC failure and cleared in awaitAsyncUploads. The
            // upload fails fast only while the network or GC is still down; once both are back it
            // goes ahead even though lastError is still set.
            val error = activeSyncs[info.connectionId]?.lastError
            if (error != null && (!uploadManager.isNetworkConnected() || !uploadManager.isGcResponseAvailable())) {
                logger.warn("Previous network/GC unavailable failure, skip uploadFile(${info.unitId}, ${metadata.metadata.fileId}) to $endpoint")
                return AgentResult.ofException(
                    AgentResultStatus.NON_BLOCKING_FAILURE,
                    CoreTransferException(error.failure, "Previous network/GC unavailable failure", error),
                )
            }
        }

        logger.info("uploadFile(${info.unitId}, ${metadata.metadata.fileId}) to $endpoint")
        // The sync headers: background while the app is not visible, lastFile for the batch's last file.
        val uploadMethod = GcResponseUtil.buildSyncHeaders(!configuration.checkAppVisible(), metadata.isLastFile())
        val response = uploadManager.uploadData(info, metadata, source, endpoint, uploadMethod)

        // Error handling
        val unavailableStatus =
            when {
                // Checked in order: no internet first, then lost network, then GC unavailable; the
                // last two apply only to unsuccessful responses, and any other response falls
                // through to null.
                response.isNoInternet() -> {
                    logger.warn("No internet, unable to uploadFile(${info.unitId}, ${metadata.metadata.fileId}) to $endpoint")
                    AgentResult.ofException(
                        AgentResultStatus.NON_BLOCKING_FAILURE,
                        CoreTransferException(CoreTransferFailure.NETWORK_UNAVAILABLE, response.getException()),
                    )
                }

                !response.isSuccessful() && !uploadManager.isNetworkConnected() -> {
                    logger.warn("No network availability, unable to uploadFile(${info.unitId}, ${metadata.metadata.fileId}) to $endpoint")
                    AgentResult.ofException(
                        AgentResultStatus.NON_BLOCKING_FAILURE,
                        CoreTransferException(CoreTransferFailure.NETWORK_UNAVAILABLE, response.getException()),
                    )
                }

                !response.isSuccessful() && !uploadManager.isGcResponseAvailable() -> {
                    logger.warn("GC unavailable, unable to uploadFile(${info.unitId}, ${metadata.metadata.fileId}) to $endpoint")
                    AgentResult.ofException(
                        AgentResultStatus.NON_BLOCKING_FAILURE,
                        CoreTransferException(CoreTransferFailure.RESOURCE_UNAVAILABLE, response.getException()),
                    )
                }

                else -> null
            }
        // Storing the exception makes later files on the same connection fail fast at the check
        // above until the next awaitAsyncUploads.
        if (unavailableStatus != null) {
            synchronized(lock) {
                activeSyncs[info.connectionId]?.lastError = unavailableStatus.exception
            }
            return unavailableStatus
        }

        // Written by the background monitor coroutine; it is read only after the short wait below.
        var monitored: AgentResult? = null
        // A 202 takes one of three paths. The last file with monitoring enabled is polled inline,
        // for up to 45 seconds. A non-last file with ignored paths and an unflagged data type is
        // mapped at once. Every other 202 gets a background monitor.
        if (response.getHttpResponseCode() == 202) {
            // the last file of a batch waits for the server to finish processing
            if (metadata.isLastFile() && processingMonitorEnabled) {
                return monitorProcessingUrl(info, response, endpoint, metadata.metadata)
            } else if (getIgnoredPaths(metadata.metadata, info).isNotEmpty() && !metadata.isLastFile()) {
                // if its NOT the last file and the data type has ignored paths,
                // don't monitor status unless the data type is flagged
                if (!flaggedTypes.contains(metadata.metadata.dataType)) {
                    if (!metadata.isLastFile()) {
                        logger.debug("Skip status check non-last file ${metadata.metadata.fileId} to $endpoint")
                    }
                    // A 202 maps to SUCCESS in buildUploadResult, so the file counts as uploaded
                    // without waiting. notifyResult does not report a 202 success to callbacks,
                    // but it can still mark needsSync.
                    return processUploadResponse(info, metadata.metadata, response, endpoint, true)
                }
            }

            // monitor processing in the background so the batch can go on
            val job = synchronized(lock) {
                scope.launch {
                    monitored = monitorProcessingUrl(info, response, endpoint, metadata.metadata)
                }.also {
                    activeSyncs[info.connectionId]?.pendingJobs?.add(Pair(metadata.metadata.dataType, it))
                }
            }
            // wait briefly for the monitor, then let it go on in parallel
            try {
                // On timeout only this wait is cancelled, not the job, which runs on in scope and
                // is joined later by awaitAsyncUploads.
                withTimeout(2000) { job.join() }
            } catch (ignore: Exception) {
            }
        }

        // this is an extra processing step to reflect what happened in first step
        return monitored?.run { this } ?: processUploadResponse(info, metadata.metadata, response, endpoint, true)
    }

    /**
     * Only callbacks whose pending files include the data type are called; the list is built first
     * so the call loop works on a fixed set. The other arguments are used only in the log message.
     */
    override fun reportUploadResult(device: DeviceInfo, fileId: UUID, dataType: String, responseBody: String, code: Int, success: Boolean) {
        val applicableCallbacks = mutableListOf<ConnectUploadCallback>()
        callbacks.forEach {
            if (it.getPendingFiles().contains(dataType)) {
                applicableCallbacks.add(it)
            }
        }
        applicableCallbacks.forEach { callback ->
            // a failing callback must not stop the others
            try {
                callback.onUploadFinished()
            } catch (ex: Exception) {
                logger.error("Callback onUpload($fileId, $dataType, $code) failed", ex)
            }
        }
    }

    /**
     * Whether the file should be uploaded to GC
     */
    override fun hasPendingTransfer(metadata: FileMetadata, device: DeviceInfo): Boolean {
        // The checks run in order: endpoint, app-level enable, allowed types, blocked types, then
        // the exclusion flag; a null allowed or blocked collection means no filter of that kind.
        val endpoint = uploadManager.getEndpoint(metadata, device)
        val fileId = metadata.fileId
        val dataType = metadata.dataType
        if (endpoint == null) {
            return false
        }
        if (!configuration.isServiceEnabled()) {
            logger.warn("Skip upload of $fileId, APP disabled uploads")
            return false
        }
        if (allowedDataTypes != null && !allowedDataTypes.contains(dataType)) {
            logger.warn("Skip upload of $fileId, APP specified types do not include ${dataType.describeFitType()}")
            return false
        }
        if (blockedDataTypes != null && blockedDataTypes.contains(dataType)) {
            logger.warn("Skip upload of $fileId, APP blocked types include ${dataType.describeFitType()}")
            return false
        }
        // A file with null flags is treated as having none, so it is not excluded.
        val excluded = metadata.flags ?: setOf()
        if (excluded.contains(excludedFileId)) {
            return false
        }
        return true
    }

    override fun getResultIds(result: AgentResult): List<UUID> {
        // Consent failures, detected either by failure kind or by HTTP 412, return no ids, so the
        // flags stay on the file. All other results return the flags from filterOptions.
        return if (result.failure == CoreTransferFailure.CONSENT_NOT_GRANTED || result.exception?.let { findResponseCode(it) } == 412) {
            // consent failures keep the flags
            emptyList()
        } else {
            filterOptions.requestedFlags
        }
    }

    @CallSuper
    override fun adjustResult(device: DeviceInfo, metadata: FileMetadata, exception: AgentResult): AgentResult? {
        // A result without an exception gets the default adjustment from UploadDestinationAgent.
        val error = exception.exception ?: return super<UploadDestinationAgent>.adjustResult(device, metadata, exception)
        val status = exception.status
        // a failed file with ignored paths blocks its whole file type
        if (status.isBlocking && status != AgentResultStatus.FILE_TYPE_BLOCKING_FAILURE &&
            getIgnoredPaths(metadata, device).isNotEmpty()
        ) {
            return AgentResult(
                AgentResultStatus.FILE_TYPE_BLOCKING_FAILURE,
                error,
            )
        }
        return super<UploadDestinationAgent>.adjustResult(device, metadata, exception)
    }

    /**
     * Waits for the pending status monitors of the device, pass-through types last.
     */
    suspend fun awaitAsyncUploads(info: DeviceInfo) {
        val jobs = mutableListOf<Job>()
        var unifiedJob: Job? = null
        synchronized(lock) {
            // Clearing lastError here ends the fast-fail in uploadData for the next batch on this
            // connection.
            activeSyncs[info.connectionId]?.lastError = null
            activeSyncs[info.connectionId]?.pendingJobs?.forEach {
                // Only the last pass-through job in the list is kept in unifiedJob; it is added
                // after all other jobs so it is joined last.
                if (passThroughDataTypes.contains(it.first)) {
                    unifiedJob = it.second
                } else {
                    jobs.add(it.second)
                }
            }
            unifiedJob?.let { jobs.add(it) }
            // The list is cleared so each job is awaited once. The joins run outside the lock, so
            // monitors can still take the lock in notifyResult to set needsSync.
            activeSyncs[info.connectionId]?.pendingJobs?.clear()
        }
        jobs.forEach {
            try {
                it.join()
            } catch (ex: Exception) {
                // a failed monitor does not stop waiting for the others
            }
        }
    }

    override fun getDeviceLabel(device: DeviceInfo): String {
        // runBlocking holds the calling thread until loadEndpoints returns; reload is false, and
        // any failure turns into an Unknown label carrying the exception message.
        return runBlocking(Dispatchers.IO) {
            try {
                val value = uploadManager.loadEndpoints(device, false).joinToString()
                "Uploadable=[$value]"
            } catch (ex: Exception) {
                "Uploadable=Unknown[${ex.message}]"
            }
        }
    }

    override val name: String get() = "GCUploadAgent"

    /**
     * A new FilterOptions is built on each access from excludedFileId and the allowed data types.
     */
    override val filterOptions: FilterOptions get() = FilterOptions(listOf(excludedFileId), dataTypes = allowedDataTypes)

    val configuration: ConnectTransferConfiguration
        get() = helper.asConnectConfiguration()

    /**
     * Update flagged types from the registered callbacks and the default types.
     */
    fun refreshFlaggedTypes() {
        // Holds the callbacks monitor for the whole rebuild; the flaggedTypes setter takes the
        // same monitor again, which the JVM allows because the lock is re-entrant.
        synchronized(callbacks) {
            val map = mutableSetOf<String>()
            callbacks.forEach { map.addAll(it.getPendingFiles()) }
            map.addAll(defaultFlaggedTypes)
            flaggedTypes = map
        }
    }

    /**
     * Maps the raw response code to our result
     */
    suspend fun processUploadResponse(
        info: DeviceInfo,
        metadata: FileMetadata,
        response: GcSyncResponse,
        endpoint: String,
        notify: Boolean,
    ): AgentResult {
        // Declared with var so the 412 branch can downgrade the status.
        var (status, logMessage) = buildUploadResult(
            metadata,
            response.getHttpResponseCode(),
            endpoint,
        )
        // a failure because of rejected file content
        val contentRejected = status.isBlocking &&
            (response.getHttpResponseCode() == 400 || response.getHttpResponseCode() == 415)

        val result =
            if (response.getHttpResponseCode() == 200) {
                logger.debug(logMessage)
                AgentResult.success()
            } else if (response.getHttpResponseCode() == 201) {
                // A 201 whose body has a timeout message becomes NO_RETRY_FAILURE with
                // DESTINATION_TIMEOUT; a null body or one without that message is a success.
                val body = response.getData()?.toString()
                logger.trace("201 response body=$body")
                body?.let { GcResponseUtil.findTimeoutMessage(it) }?.let { reason ->
                    val message = "File ${metadata.fileId} was uploaded and awaiting processing. Code=408 ($reason)"
                    logger.warn(message)
                    AgentResult.ofException(
                        AgentResultStatus.NO_RETRY_FAILURE,
                        UploadDestinationException(
                            response.getException(),
                            message,
                            url = endpoint,
                            reason = CoreTransferFailure.DESTINATION_TIMEOUT,
                        ),
                    )
                } ?: run {
                    logger.debug(logMessage)
                    AgentResult.success()
                }
            } else if (response.getHttpResponseCode() == 412) {
                logger.debug(logMessage)

                // refresh whether uploads are allowed; an unchanged state is unexpected
                val enabledBefore = configuration.isServiceEnabled()
                // The refresh is forced. changed is true only if the refresh ran and the enabled
                // flag flipped.
                val changed = refreshShouldUploadFilesIfExpired(configuration, true, clock) &&
                        enabledBefore != configuration.isServiceEnabled()

                // TREAT_AS_SUCCESS is kept only when uploads have just become disabled. Example:
                // enabled before, the refresh disables them, so changed is true and status stays.
                // Any other outcome downgrades to NON_BLOCKING_FAILURE.
                if (!changed || configuration.isServiceEnabled()) {
                    logger.warn("Unexpected ${response.getHttpResponseCode()} when shouldUpload did not change")
                    status = AgentResultStatus.NON_BLOCKING_FAILURE
                }
                AgentResult(
                    status,
                    UploadDestinationException(
                        response.getException(),
                        logMessage,
                        response.getHttpResponseCode(),
                        endpoint,
                        CoreTransferFailure.CONSENT_NOT_GRANTED,
                    ),
                )
            } else {
                // ACCEPTED_STATUS_CODES only decides the log level here, not the status.
                if (SyncRetrofitDelegate.ACCEPTED_STATUS_CODES.contains(response.getHttpResponseCode())) {
                    logger.debug(logMessage)
                } else {
                    logger.warn(logMessage)
                }
                AgentResult(
                    status,
                    UploadDestinationException(
                        response.getException(),
                        logMessage,
                        response.getHttpResponseCode(),
                        endpoint,
                        isContentRejected = contentRejected,
                    ),
                )
            }

        // monitorProcessingUrl passes false because it may relabel the result first and then
        // notifies the final one itself.
        if (notify) {
            notifyResult(info, metadata, result, response)
        }

        return result
    }

    fun notifyResult(
        info: DeviceInfo,
        metadata: FileMetadata,
        result: AgentResult,
        response: GcSyncResponse,
    ) {
        // processed successes and failures of flagged types are reported to the callbacks
        if ((result.status == AgentResultStatus.SUCCESS && response.getHttpResponseCode() != 202) ||
            (result.status != AgentResultStatus.SUCCESS && flaggedTypes.contains(metadata.dataType))
        ) {
            // Launched in scope so callbacks and flag removal do not hold up the upload path.
            scope.launch {
                reportUploadResult(
                    info,
                    metadata.fileId,
                    metadata.dataType,
                    response.getData().toString(),
                    response.getHttpResponseCode(),
                    result.status.isBlocking,
                )
                // Flags are removed only for a blocking result of a flagged type; a failed removal
                // is queued in failedUploadIds.
                if (result.status.isBlocking && flaggedTypes.contains(metadata.dataType)) {
                    removeFlags(info.connectionId, metadata.fileId)
                }
            }
        }

        // a successful upload of these types may queue downloads on the device
        if (result.status == AgentResultStatus.SUCCESS || result.status == AgentResultStatus.TREAT_AS_SUCCESS) {
            // Both SUCCESS and TREAT_AS_SUCCESS mark the connection, and onDeviceSync reads the
            // mark.
            if (syncRequiredDataTypes.contains(metadata.dataType)) {
                synchronized(lock) {
                    activeSyncs[info.connectionId]?.needsSync = true
                }
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    suspend fun removeFlags(deviceId: String, fileId: UUID) {
        try {
            // With no transfer manager for the device nothing is removed, yet the id still leaves
            // failedUploadIds on the next line.
            helper.getTransferManager(deviceId)?.removeItems(fileId, filterOptions.requestedFlags)
            failedUploadIds.remove(fileId)
        } catch (ex: Exception) {
            logger.error("Failed to remove flags $fileId", ex)
            // retried on the next load()
            failedUploadIds.add(fileId)
        }
    }

    /**
     * Polls the processing status location of a 202 response until the server is done or the wait times out.
     *
     * always @return a result for parsing
     */
    suspend fun monitorProcessingUrl(
        info: DeviceInfo,
        response: GcSyncResponse,
        endpoint: String,
        metadata: FileMetadata,
    ): AgentResult {
        logger.debug("monitorProcessingUrl: Response code ${response.getHttpResponseCode()} for ${metadata.fileId} to $endpoint")

        var uuid = metadata.fileId

        val startTime = clock.millis()
        // The 45-second limit counts from the start of monitoring, delays included.
        val maxWaitTime = 45000L

        if (response.getHttpResponseCode() == 202) {
            var currentResponse = response
            // The loop ends when a response is no longer 202 or has no Location header; a 202
            // without Location is then mapped as SUCCESS.
            while (currentResponse.getHttpResponseCode() == 202) {
                val loc = currentResponse.getHeader("Location") ?: break
                // The time limit is checked before each poll. This early return skips the final
                // notify below, so it notifies its DESTINATION_TIMEOUT result itself.
                if (clock.millis() >= (startTime + maxWaitTime)) {
                    val message = "Timeout waiting for $uuid server processing"
                    logger.warn(message)
                    return AgentResult.fromException(
                        UploadDestinationException(currentResponse.getException(), message, url = endpoint, reason = CoreTransferFailure.DESTINATION_TIMEOUT),
                    ).also { returnResult ->
                        notifyResult(info, metadata, returnResult, currentResponse)
                    }
                }

                // use server delay value, if provided
                var delayMs = GcResponseUtil.getRetryDelayMillis(currentResponse)
                // Example: a server delay of 60000 exceeds 45000 and is replaced by 1000; a delay
                // of zero or less polls at once.
                if (delayMs > maxWaitTime) {
                    logger.warn("${info.unitId} Server provided delay exceeding the max allowed.")
                    delayMs = 1000
                }
                logger.debug(
                    "${buildUploadResult(metadata, currentResponse.getHttpResponseCode(), endpoint).second} Will check status for $uuid at $loc in $delayMs milliseconds.",
                )
                if (delayMs > 0L) {
                    delay(delayMs)
                }
                currentResponse = uploadManager.fetchSyncResponse(info.unitId, loc)
            }

            // Notify is false here so only the possibly relabelled result below is reported, once.
            val final = processUploadResponse(info, metadata, currentResponse, endpoint, false)

            // A failure may come from lost network or GC availability; report the more accurate reason then.
            var availableResult = final
            // A blocking result is relabelled when the network or GC is down, so the core sees an
            // availability failure; the network is checked first.
            if (availableResult.status.isBlocking) {
                if (!uploadManager.isNetworkConnected()) {
                    logger.warn("No network availability, failed monitorProcessingUrl(${info.unitId}, ${metadata.fileId}) to $endpoint")
                    availableResult = AgentResult.fromException(
                        CoreTransferException(
                            CoreTransferFailure.NETWORK_UNAVAILABLE,
                            final.exception ?: currentResponse.getException(),
                        ),
                    )
                } else if (!uploadManager.isGcResponseAvailable()) {
                    logger.warn("GC unavailable, failed monitorProcessingUrl(${info.unitId}, ${metadata.fileId}) to $endpoint")
                    availableResult = AgentResult.fromException(
                        CoreTransferException(
                            CoreTransferFailure.RESOURCE_UNAVAILABLE,
                            final.exception ?: currentResponse.getException(),
                        ),
                    )
                }
            }

            // we have a final result
            notifyResult(info, metadata, availableResult, currentResponse)
            return availableResult
        } else {
            // Reached only when a caller passes a response that is not 202.
            throw IllegalStateException("Should not monitor status of non-202 response")
        }
    }

    /**
     * Controls OMT ignored data types for this agent.
     */
    @CallSuper
    override fun getIgnoredPaths(metadata: FileMetadata, device: DeviceInfo): Set<String> {
        // A pass-through data type returns the whole pass-through set; any other type returns the
        // associated data types from its metadata.
        return if (passThroughDataTypes.contains(metadata.dataType)) {
            passThroughDataTypes
        } else {
            metadata.associatedDataTypes
        }
    }

    companion object {
        /**
         * Data types uploaded with preferred priority and flagged by default.
         */
        private val baseDataTypes = listOf(
            "FIT_TYPE_4",
            "ACTIVITY_GCPD",
        )

        /**
         * The base types and FIT_TYPE_41 get PREFERRED priority and the listed report and log
         * types get SILENT; the spread operator turns the mapped pairs into varargs for mapOf.
         */
        internal val defaultPriorities = mapOf(
            *baseDataTypes.map { it to TransferPriority.PREFERRED }.toTypedArray(),
            "FIT_TYPE_41" to TransferPriority.PREFERRED,
            "ErrorShutdownReports" to TransferPriority.SILENT,
            "IQErrorReports" to TransferPriority.SILENT,
            "FIT_TYPE_52" to TransferPriority.SILENT,
            "ULFLogs" to TransferPriority.SILENT,
            "KPI" to TransferPriority.SILENT,
            "BLELogs" to TransferPriority.SILENT,
        )

        /**
         * Data types whose ignored paths are the whole set of these types.
         */
        private val passThroughDataTypes = setOf("FIT_TYPE_32", "FIT_TYPE_49")

        /**
         * A successful upload of these types requests a new device sync.
         */
        val syncRequiredDataTypes = setOf(*passThroughDataTypes.toTypedArray(), *baseDataTypes.toTypedArray(), "FIT_TYPE_35")

        // files flagged with this are not uploaded
        private val excludedFileId = FileTransferManager.ALT_UUID

        val logger = LoggerFactory.getLogger(
            "GCFT#UploadAgent",
        )

        /**
         * Based on the GC response code, determine the resulting status for AgentResult() and a log message
         */
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun buildUploadResult(metadata: FileMetadata, code: Int, endpoint: String): Pair<AgentResultStatus, String> {
            // fileId and dataType are used only for the scorecard check and the messages.
            val fileId = metadata.fileId
            val dataType = metadata.dataType

            // Scorecards are fully invalid
            return if ((code == 400 || code == 415) && (dataType == "FIT_TYPE_38" || dataType == "GOLF_SCORECARD")) {
                AgentResultStatus.NO_RETRY_FAILURE to "Scorecard $fileId was not accepted and will be ignored $code to $endpoint"
            } else {
                // Example: 429 gives FILE_TYPE_BLOCKING_FAILURE and 409 gives TREAT_AS_SUCCESS;
                // -1, a non-scorecard 400 and any unlisted code all give NON_BLOCKING_FAILURE with
                // different messages.
                when (code) {
                    202 -> AgentResultStatus.SUCCESS to "File $fileId was uploaded but not yet processed."
                    200, 201 -> AgentResultStatus.SUCCESS to "File $fileId was uploaded successfully $code!"
                    406 -> AgentResultStatus.NO_RETRY_FAILURE to "File $fileId was not accepted as a valid fit file $code to $endpoint"
                    412 -> AgentResultStatus.TREAT_AS_SUCCESS to "GC does not have consent granted for file $code for $endpoint"
                    419 -> AgentResultStatus.TREAT_AS_SUCCESS to "File $fileId was not accepted because device is not associated with current user $code to $endpoint"
                    429 -> AgentResultStatus.FILE_TYPE_BLOCKING_FAILURE to "Too many requests $code for $endpoint"
                    413 -> AgentResultStatus.NO_RETRY_FAILURE to "File $fileId was not accepted because it is too large $code to $endpoint"
                    415 -> AgentResultStatus.NON_BLOCKING_FAILURE to "File $fileId was not accepted because of invalid file content/type $code to $endpoint"
                    409 -> AgentResultStatus.TREAT_AS_SUCCESS to "File $fileId was accepted but previously uploaded $code to $endpoint"
                    204 -> AgentResultStatus.TREAT_AS_SUCCESS to "File $fileId is skipped. Code=$code (Empty content) sent to $endpoint."
                    else ->
                        if (code == -1) {
                            AgentResultStatus.NON_BLOCKING_FAILURE to "Response unavailable for $endpoint"
                        } else if (code == 400) {
                            AgentResultStatus.NON_BLOCKING_FAILURE to "Server is not able to process the uploaded file $fileId. Code=$code."
                        } else {
                            AgentResultStatus.NON_BLOCKING_FAILURE to "Unexpected response code $code for $endpoint"
                        }
                }
            }
        }
    }
}
