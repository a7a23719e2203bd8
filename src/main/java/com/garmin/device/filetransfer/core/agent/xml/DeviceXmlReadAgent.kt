/*
 * Keeps the latest device XML ("GDXml") for each connection and hands it to callers, waiting on an
 * in-flight transfer when needed. uploadData stores the received bytes in the cache and records
 * the file id in xmlIds. It also marks the connection as changed when the content differs from
 * what was cached before. onDeviceSync later clears that mark and asks the transfer manager to
 * recheck its download queue. awaitXml either returns the cached XML or suspends on a deferred in
 * pendingReads, which onFileTransferEvent completes when a final event arrives. The shared maps
 * are guarded by lock, and xmlIds is also written under it.
 */
package com.garmin.device.filetransfer.core.agent.xml

import androidx.annotation.CallSuper
import scopes.createNamedScope
import com.garmin.device.filetransfer.FilterOptions
import com.garmin.device.filetransfer.core.CoreTransferFailure
import com.garmin.device.filetransfer.core.ITransferHelper
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.filetransfer.core.TransferType
import com.garmin.device.filetransfer.core.agent.AgentResult
import com.garmin.device.filetransfer.core.agent.TransferPriority
import com.garmin.device.filetransfer.core.agent.UploadDestinationAgent
import com.garmin.device.filetransfer.core.data.CachedFileDataSink
import com.garmin.device.filetransfer.core.data.FileMetadata
import com.garmin.device.filetransfer.core.data.UploadMetadata
import com.garmin.device.filetransfer.core.result.FileTransferEventDetails
import com.garmin.device.filetransfer.core.result.FileTransferListener
import com.garmin.device.filetransfer.core.result.FileTransferProgress
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.gfdi.DeviceInfo
import com.garmin.util.io.DataSource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.slf4j.LoggerFactory
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Reads and writes go to xml when it is non-null and to cachedXmlAccessor otherwise, but
 * isCachePersistent only inspects cachedXmlAccessor.
 */
open class DeviceXmlReadAgent(
    @JvmField internal val cachedXmlAccessor: CachedDeviceXmlAsync,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    @JvmField internal val xml: CachedDeviceXml? = null,
) : UploadDestinationAgent, FileTransferListener {

    constructor(
        cachedXmlAccessor: CachedDeviceXmlAsync,
    ) : this(cachedXmlAccessor, Dispatchers.IO)

    /**
     * Agents built this way use InMemoryDeviceXmlCache, so isCachePersistent reports false for
     * them.
     */
    constructor() : this(InMemoryDeviceXmlCache())

    companion object {

        @JvmField
        val defaultFilter = FilterOptions(emptySet(), dataTypes = setOf("GDXml"))

        @JvmField
        val transferType = TransferType.USER_INITIATED_GENERAL

        private val logger = LoggerFactory.getLogger("CFT#XmlReadAgent")

        /**
         * Whether an active transfer manager exists for the connection and a device XML agent
         * with a cache other than the in-memory one is configured.
         */
        fun isCachePersistent(connectionId: String): Boolean {
            // Any throwable raised while looking up the helper, the manager or the agents gives
            // false instead of propagating.
            return try {
                val helper = TransferHelper.getInstance()
                val manager = helper.getTransferManager(connectionId)
                // A missing or inactive manager gives false even when a persistent cache is
                // configured.
                if (manager?.isActive() == true) {
                    helper.configuration.agents.any {
                        it is DeviceXmlReadAgent && it.cachedXmlAccessor !is InMemoryDeviceXmlCache
                    }
                } else {
                    false
                }

            } catch (t: Throwable) {
                false
            }
        }
    }

    protected lateinit var helper: ITransferHelper

    override val name: String = "DeviceXmlAgent"

    override val priority: TransferPriority = TransferPriority.ALLOWED

    override val priorityMap = mapOf("GDXml" to priority)

    override val filterOptions: FilterOptions = defaultFilter

    /**
     * SupervisorJob means a failing listener coroutine does not cancel the scope, so later events
     * can still be dispatched.
     */
    internal val scope = createNamedScope(
        "DeviceXmlReadAgent",
        dispatcher + SupervisorJob(),
    )

    internal val lock = Any()
    /**
     * Last file id seen per connection. With no entry, every GDXml file counts as pending in
     * hasPendingTransfer.
     */
    private val xmlIds = ConcurrentHashMap<String, UUID>()
    /**
     * At most one deferred per connection; onFileTransferEvent removes it and completes it on the
     * final event.
     */
    internal val pendingReads = HashMap<String, CompletableDeferred<Pair<ByteArray, UUID?>>>()
    internal val listeners = HashMap<String, MutableList<FileTransferListener>>()
    /**
     * Connections whose stored XML differs from the earlier cached copy; the set drops duplicates
     * until onDeviceSync drains it.
     */
    private val changedConnections = LinkedHashSet<String>()

    override fun attach(helper: TransferHelper) {
        this.helper = helper
    }

    /**
     * Blocks the calling thread while holding lock until the cache read ends. Any exception
     * becomes (null, null), which looks the same as an empty cache.
     */
    fun getCachedXml(device: DeviceInfo): Pair<ByteArray?, UUID?> {
        synchronized(lock) {
            return runBlocking(dispatcher) {
                try {
                    xml?.getCachedXml(device) ?: cachedXmlAccessor.getCachedXmlAsync(device)
                } catch (e: Exception) {
                    Pair(null, null)
                }
            }
        }
    }

    @Throws(CoreTransferException::class)
    internal suspend fun awaitXml(device: DeviceInfo): Pair<ByteArray, UUID?> {
        // The lookup runs under lock, but the await runs outside it so onFileTransferEvent can
        // take the lock and complete the deferred.
        val deferred = synchronized(lock) {
            val deferred = pendingReads[device.connectionId]
            if (deferred == null) {
                val (bytes, xmlId) = getCachedXml(device)
                // Both values are required, so cached bytes without an id still raise
                // AGENT_INTERNAL_ERROR.
                if (bytes != null && xmlId != null) {
                    return Pair(bytes, xmlId)
                } else {
                    throw CoreTransferException(
                        CoreTransferFailure.AGENT_INTERNAL_ERROR,
                        "Unable to find active transfer request",
                        null
                    )
                }
            } else {
                deferred
            }
        }

        return deferred.await()
    }

    override suspend fun uploadData(
        device: DeviceInfo,
        metadata: UploadMetadata,
        source: DataSource
    ): AgentResult {
        val xmlId = metadata.metadata.fileId
        // The whole source is read into memory before the lock is taken.
        val bytes = source.readBytes(source.size.toInt())

        synchronized(lock) {
            // put returns the previous id. If id A is uploaded twice in a row, last equals A the
            // second time and nothing is written.
            val last = xmlIds.put(device.connectionId, xmlId)
            if (last != xmlId) {
                // Store the new XML and remember the connection if it differs from the cached one
                runBlocking(dispatcher) {
                    try {
                        // The old value is read before it is overwritten, so the comparison below
                        // sees the previous content.
                        val cached = xml?.let {
                            val cached = it.getCachedXml(device)
                            it.setCachedXml(device, Pair(bytes, xmlId))

                            cached
                        } ?: cachedXmlAccessor.getCachedXmlAsync(device).also { cachedXmlAccessor.setCachedXmlAsync(device, Pair(bytes, xmlId)) }

                        // If xmlIds is empty but the cache already holds id A with bytes X,
                        // uploading A with X writes it again without marking the connection as
                        // changed.
                        if (cached.second != xmlId || !cached.first.contentEquals(bytes)) {
                            changedConnections.add(device.connectionId)
                        }
                    } catch (e: Exception) {
                        logger.error("Failed to save GDXml", e)
                        // Dropping the id makes hasPendingTransfer report the file as pending
                        // again, so it is read once more.
                        xmlIds.remove(device.connectionId)
                    }
                }
            }
        }

        return AgentResult.success()
    }

    override fun hasPendingTransfer(metadata: FileMetadata, device: DeviceInfo): Boolean {
        if (metadata.dataType != "GDXml") return false

        synchronized(lock) {
            // The file is pending whenever its id differs from the stored one, including when
            // nothing is stored.
            return metadata.fileId != xmlIds[device.connectionId]
        }
    }

    override fun getIgnoredPaths(metadata: FileMetadata, device: DeviceInfo): Set<String> {
        return metadata.associatedDataTypes
    }

    override fun adjustResult(
        device: DeviceInfo,
        metadata: FileMetadata,
        result: AgentResult
    ): AgentResult? {
        super.adjustResult(device, metadata, result)
        return null
    }

    override fun getResultIds(result: AgentResult): List<UUID> {
        return filterOptions.excludedFlags
    }

    override fun onFileTransferEvent(details: FileTransferEventDetails) {
        synchronized(lock) {
            // A final event removes the connection's listener list, so listeners get events up to
            // and including completion. Each call is launched on its own and its exceptions are
            // swallowed, so one listener cannot stop the others.
            val listeners = if (details.event.isFinal) listeners.remove(details.device.connectionId) else listeners[details.device.connectionId]
            if (listeners != null) {
                for (listener in listeners) {
                    scope.launch {
                        try {
                            listener.onFileTransferEvent(details)
                        } catch (e: Exception) {}
                    }
                }
            }

            if (details.event.isFinal) {
                // With no pending read this returns from the whole method, after listeners have
                // already been dispatched.
                val deferred = pendingReads.remove(details.device.connectionId) ?: return
                if (details.isSuccess == true) {
                    // On success the XML is taken from the cache, not from the event. If no bytes
                    // are found, the id is cleared so the file is read again, and the waiter gets
                    // AGENT_INTERNAL_ERROR.
                    val xml = getCachedXml(details.device)
                    if (xml.first != null) {
                        deferred.complete(Pair(xml.first!!, xml.second))
                    } else {
                        xmlIds.remove(details.device.connectionId)
                        deferred.completeExceptionally(CoreTransferException(CoreTransferFailure.AGENT_INTERNAL_ERROR, "Device XML not saved", null))
                    }
                } else {
                    // The event's own failure wins. Otherwise isSuccess false gives
                    // DEVICE_FAILED_TRANSFER, and a null isSuccess gives AGENT_INTERNAL_ERROR.
                    deferred.completeExceptionally(details.failure ?: if (details.isSuccess == false) CoreTransferException(CoreTransferFailure.DEVICE_FAILED_TRANSFER, "Failed to read device XML", null) else CoreTransferException(CoreTransferFailure.AGENT_INTERNAL_ERROR, "Missing isSuccess for complete event", null))
                }
            }
        }
    }

    override fun getDeviceLabel(device: DeviceInfo): String? {
        return null
    }

    override fun createDataSink(metadata: FileMetadata, info: DeviceInfo): CachedFileDataSink {
        return super.createDataSink(metadata, info)
    }

    @CallSuper
    override suspend fun load(device: DeviceInfo) {
        // Once an id is known from an earlier load or upload, this returns without reading the
        // cache.
        if (xmlIds.containsKey(device.connectionId)) return

        try {
            val cached = xml?.getCachedXml(device) ?: cachedXmlAccessor.getCachedXmlAsync(device)
            val (bytes, xmlId) = cached
            synchronized(lock) {
                // Empty bytes, a missing id or a swallowed exception leave xmlIds unset, so the
                // XML is reported as pending and read again.
                if (bytes == null || bytes.isEmpty()) {
                    logger.warn("Ignore cached empty xml bytes. Xml will be read again")
                } else if (xmlId == null) {
                    logger.debug("App cached xml bytes but not xml id. Xml will be read again")
                } else {
                    xmlIds[device.connectionId] = xmlId
                }
            }
        } catch (e: Exception) {
        }
    }

    @CallSuper
    override suspend fun onDeviceSync(device: DeviceInfo) {
        // remove returns true only when the connection was marked, so the queue check runs once
        // per change.
        val requiresCancel = synchronized(lock) {
            changedConnections.remove(device.connectionId)
        }

        if (requiresCancel) {
            logger.info("GDXML change for ${device.unitId} may indicate SW update so check to confirm only latest are queued")

            val manager = helper.getTransferManager(device.connectionId)
            manager?.checkDownloadQueue()
        }
    }

    override suspend fun onTransferStarted(device: DeviceInfo, type: TransferType) {
    }

    override suspend fun onUploadCompleted(device: DeviceInfo) {
    }

    /**
     * Progress goes to the same listeners as non-final events, and the list is kept for later
     * events.
     */
    override fun onFileTransferProgress(progress: FileTransferProgress) {
        synchronized(lock) {
            val listeners = listeners[progress.device.connectionId]
            if (listeners != null) {
                for (listener in listeners) {
                    scope.launch {
                        try {
                            listener.onFileTransferProgress(progress)
                        } catch (e: Exception) {}
                    }
                }
            }
        }
    }
}
