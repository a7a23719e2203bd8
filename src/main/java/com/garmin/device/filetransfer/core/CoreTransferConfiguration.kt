package com.garmin.device.filetransfer.core

import android.content.Context
import com.garmin.device.filetransfer.adhoc.AdHocTransferServiceFactory
import com.garmin.device.filetransfer.core.agent.CustomAgent
import com.garmin.device.filetransfer.core.agent.DownloadSourceAgent
import com.garmin.device.filetransfer.core.agent.UploadDestinationAgent
import com.garmin.device.filetransfer.core.agent.adhoc.AdHocTransferAgent
import com.garmin.device.filetransfer.core.agent.xml.CachedDeviceXml
import com.garmin.device.filetransfer.core.agent.xml.CachedDeviceXmlAsync
import com.garmin.device.filetransfer.core.agent.xml.DeviceXmlReadAgent
import com.garmin.device.filetransfer.core.agent.xml.InMemoryDeviceXmlCache
import com.garmin.device.filetransfer.core.background.BackgroundTransferScheduler
import com.garmin.device.filetransfer.core.data.FileMetadata
import com.garmin.device.filetransfer.core.data.TransferDirection
import com.garmin.device.filetransfer.core.util.isAgentApplicable
import com.garmin.device.pairing.initializer.PairingCachedDeviceXml
import com.garmin.gfdi.DeviceInfo
import java.util.Collections

/**
 * Throws IllegalArgumentException unless at least one upload or download agent is supplied.
 */
open class CoreTransferConfiguration(
    uploadDestinations: List<UploadDestinationAgent>,
    downloadSources: List<DownloadSourceAgent>,
    val context: Context?,
    val isAppVisible: () -> Boolean = AlwaysFalse,
    internal val batchConfig: DataTypeAggregationConfig
) {
    /**
     * Hooks for handling transfer failures.
     */
    interface FailureConfig {
        fun onStart()

        fun onStop()

        val backgroundScheduler: BackgroundTransferScheduler

        fun onRetry()

        fun onMetadataFailed(metadata: FileMetadata, device: DeviceInfo)

        /**
         * Least time between two listings of the device's files in a default sync.
         * Placeholder: no file states its value.
         */
        val uploadCheckIntervalMillis: Long get() = 300_000L

        /**
         * Least time between two listings of the download sources in a default sync.
         * Placeholder: no file states its value.
         */
        val downloadCheckIntervalMillis: Long get() = 300_000L
    }

    /** The transfer queue's settings. */
    class QueueSettings(private val itemTimeoutMillis: Long = 300_000L) {
        /** How long one queued item may take, in ms; five minutes by default. */
        fun itemTimeout(): Long = itemTimeoutMillis
    }

    /** The periodic automatic sync's settings; [validate] throws when it cannot be scheduled. */
    inner class AutoSyncConfig {
        fun validate() {
            checkNotNull(context) { "Automatic sync needs a context to schedule with" }
        }
    }

    /**
     * How a failed file is tried again: how many tries it gets and how long it waits between them.
     * Placeholder: no file states these values.
     */
    open class RetryPolicy(private val maxAttempts: Int = 3, val retryDelayMillis: Long = 300_000L) {
        open fun maxAttempts(metadata: FileMetadata, device: DeviceInfo): Int = maxAttempts
    }

    open fun queueSettings(): QueueSettings = QueueSettings()

    open fun autoSyncConfig(): AutoSyncConfig = AutoSyncConfig()

    open fun retryPolicy(): RetryPolicy = RetryPolicy()

    val downloadSources: List<DownloadSourceAgent> = downloadSources
    val uploadDestinations: List<UploadDestinationAgent>

    /** Every configured agent: the download sources, then the upload destinations. */
    val agents: List<CustomAgent>
        get() = downloadSources + uploadDestinations
    open val enableCompression: (FileMetadata) -> Boolean = AlwaysTrueFileFilter

    @JvmField internal var sourceCheck = SyncOptions.SourceCheck.DEFAULT

    init {
        require(
            uploadDestinations.isNotEmpty() ||
                    downloadSources.isNotEmpty()
        ) {
            "Must supply at least one upload or download agent"
        }

        // Two upload agents with equal filterOptions fail the check below.
        val uploadPathDistinctCount =
            uploadDestinations.map { agent -> agent.filterOptions }.distinct().count()
        require(uploadPathDistinctCount == uploadDestinations.count()) {
            "Upload agents must supply distinct filterOptions"
        }

        // Add a DeviceXmlReadAgent unless one was supplied
        val uploadDestination = when {
            // A supplied DeviceXmlReadAgent is kept as is, and two or more are rejected.
            uploadDestinations.any { it is DeviceXmlReadAgent } -> {
                require(uploadDestinations.count { it is DeviceXmlReadAgent } <= 1) {
                    "Cannot define multiple DeviceXmlReadAgents"
                }

                uploadDestinations
            }

            else -> {
                // Device XML reader
                val reflectedDeviceXml: DeviceXmlReadAgent? = try {
                    // The class is loaded by name, so it is used only when present at runtime. Any
                    // failure falls through to the next option.
                    val cache = Class.forName(
                        "com.garmin.pairing.setup.database.delegate.SetupCachedDeviceXml"
                    ).newInstance() as CachedDeviceXmlAsync
                    DeviceXmlReadAgent(cache)
                } catch (e: Throwable) {
                    null
                }

                val deviceXmlReadAgent = reflectedDeviceXml
                    ?: try {
                        // A pairing cache that is not async falls back to the in-memory cache.
                        // xml is set only when the instance is a CachedDeviceXml.
                        val cache = PairingCachedDeviceXml::class.java.newInstance() as? CachedDeviceXmlAsync
                        DeviceXmlReadAgent(
                            cache ?: InMemoryDeviceXmlCache(),
                            xml = cache as? CachedDeviceXml
                        )
                    } catch (e: Throwable) {
                        null
                    }
                    ?: DeviceXmlReadAgent()

                uploadDestinations + deviceXmlReadAgent
            }
        }

        // Add AdHocTransferAgent to uploadDestinations if it was defined as a download source
        val adHocDownloadDestinations =
            downloadSources.filterIsInstance<AdHocTransferServiceFactory>()
        // At most one AdHocTransferServiceFactory may appear among download sources.
        require(adHocDownloadDestinations.count() <= 1) {
            "Duplicate AdHocTransferAgents in downloadSources"
        }

        val uploadDestWithAgent = when {
            adHocDownloadDestinations.count() == 1 -> {
                // Only AdHocTransferAgent is accepted; any other factory implementation throws.
                val agent = adHocDownloadDestinations.firstOrNull() as? AdHocTransferAgent
                    ?: throw IllegalArgumentException("Non-file-transfer-core implementation of AdHocTransferServiceFactory not supported")
                val adHocUpDestinations =
                    uploadDestinations.filterIsInstance<AdHocTransferServiceFactory>()
                when {
                    // Add to upload destinations as well
                    adHocUpDestinations.isEmpty() -> uploadDestination + agent
                    // Same agent is present - ok!
                    adHocUpDestinations.all { it == agent } -> uploadDestination
                    // A different agent is present
                    else -> throw IllegalArgumentException("Unexpected duplicate AdHocTransferAgent in uploadDestinations")
                }
            }
            else -> uploadDestination
        }

        // Read-only view, so the validated list cannot be changed by callers.
        this.uploadDestinations = Collections.unmodifiableList(uploadDestWithAgent)
    }

    fun getAdHocTransferFactory(): AdHocTransferServiceFactory? {
        // Download sources win when both lists hold a factory.
        return downloadSources.filterIsInstance<AdHocTransferServiceFactory>()
            .firstOrNull() ?: uploadDestinations.filterIsInstance<AdHocTransferServiceFactory>()
            .firstOrNull()
    }

    internal fun getAgents(direction: TransferDirection) = when (direction) {
        // Phone-to-device transfers use download sources; every other direction uses upload
        // destinations.
        TransferDirection.PHONE_TO_DEVICE -> downloadSources
        else -> uploadDestinations
    }

    /** Collects the file options of all agents applicable to the given file metadata */
    internal fun getFileOptions(metadata: FileMetadata, device: DeviceInfo): Set<String> {
        val blacklist = getAgents(metadata.direction)
            .filter { it.isAgentApplicable(metadata, device) }

        // Union of the ignored paths of applicable agents. Duplicates collapse, and the set is
        // empty when no agent applies.
        return blacklist.flatMap { it.getIgnoredPaths(metadata, device) }.toSet()
    }

    /**
     * A configuration that itself implements FailureConfig supplies its own hooks; otherwise the
     * no-op defaults apply.
     */
    internal fun getFailureConfig() =
        this as? FailureConfig ?: DEFAULT_FAILURE_CONFIG

    /**
     * The type a user-initiated transfer moves down to once the app is in the background; other
     * types keep their own.
     */
    internal fun backgroundTypeFor(type: TransferType): TransferType = when (type) {
        TransferType.USER_INITIATED_PREFERRED -> TransferType.AUTOMATIC_PREFERRED
        TransferType.USER_INITIATED_GENERAL -> TransferType.AUTOMATIC_STANDARD
        else -> type
    }

    /** Whether the app is visible; false when the check fails */
    fun checkAppVisible(): Boolean = try {
        isAppVisible()
    } catch (e: Throwable) {
        false
    }

    /**
     * Each group is widened to every TransferType whose priority lies in the group's min..max
     * range. For example, a group with priorities 2 and 5 also takes a type of priority 3.
     */
    class DataTypeAggregationConfig(transferTypeGroups: Collection<Set<TransferType>> = TRANSFER_TYPE_GROUPS) {
        val groups: Collection<Set<TransferType>> = when {
            // An empty collection is kept as is, so no groups are formed.
            transferTypeGroups.isEmpty() -> transferTypeGroups
            else -> {
                val aggregateGroups = mutableSetOf<TransferType>()
                var prevMaxPriority = 0
                transferTypeGroups
                    .sortedByDescending { group ->
                        when {
                            // Sorting compares the enum constants themselves, so the order follows
                            // declaration order. Empty groups yield null and sort last.
                            group.isEmpty() -> null as TransferType?
                            else -> group.minByOrNull { it.priority }
                        }
                    }
                    .map { group ->
                        val groupTypes = group
                            .sortedBy { it.priority }

                        val groupPriorities = groupTypes.map { it.priority }
                        // Each group's lowest priority must exceed the previous group's highest,
                        // and the first must be above 0.
                        require(groupPriorities.first() > prevMaxPriority) {
                            "TransferTypes in aggregation groups must not overlap priorities. ${groupTypes.joinToString()}"
                        }

                        val minPriority = groupPriorities.first()
                        prevMaxPriority =  groupPriorities.last()
                        TransferType.values()
                            .filter { it.priority in minPriority..prevMaxPriority }
                            .toHashSet()
                            .apply {
                                // Check for overlap
                                if (isNotEmpty()) {
                                    // Rejects a type already claimed by an earlier group.
                                    require(none { it in aggregateGroups }) {
                                        "One TransferType cannot be in multiple aggregation groups. ${groupTypes.joinToString()}"
                                    }
                                }
                                aggregateGroups.addAll(this)
                            }
                    }
            }
        }
    }

    companion object {
        /**
         * Default groups; each set is widened by priority range when passed to
         * DataTypeAggregationConfig.
         */
        val TRANSFER_TYPE_GROUPS = listOf(
            setOf(
                TransferType.USER_INITIATED_HIGHEST,
                TransferType.USER_INITIATED_PREFERRED,
                TransferType.IMMEDIATE_MESSAGE
            ),
            setOf(
                TransferType.USER_INITIATED_GENERAL,
                TransferType.AUTOMATIC_PREFERRED,
                TransferType.AUTOMATIC_STANDARD
            ),
            setOf(
                TransferType.AUTOMATIC_ALLOWED,
                TransferType.UTILITY_SILENT
            )
        )

        private val DEFAULT_FAILURE_CONFIG: FailureConfig = object : FailureConfig {
            override fun onStart() {
                // no-op default implementation
            }

            override fun onStop() {
                // no-op default implementation
            }

            // A new scheduler is built on every read and bound to the TransferHelper instance.
            override val backgroundScheduler: BackgroundTransferScheduler
                get() = BackgroundTransferScheduler(TransferHelper.getInstance())

            override fun onRetry() {
                // no-op default implementation
            }

            override fun onMetadataFailed(metadata: FileMetadata, device: DeviceInfo) {
                // no-op default implementation
            }
        }
    }
}
