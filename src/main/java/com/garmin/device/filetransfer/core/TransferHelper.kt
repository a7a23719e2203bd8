/*
 * Keeps one CoreTransferManager per connection id in a map guarded by lock, creating managers from
 * DeviceInfo only after initialize has stored a TransferConfiguration on the app handler delegate.
 * The delegate comes from the constructor factory, which runs lazily on first access to
 * appHandlerDelegate. initialize must come before createManager, or creation throws
 * IllegalAccessException. signOut and removeManager take managers out of the map under lock and
 * close them after releasing it. getTransferManager and removeManager also consult the optional
 * compatFactory for managers kept outside the map.
 */
package com.garmin.device.filetransfer.core

import com.garmin.android.apps.golf.deviceInteraction.TransferConfiguration
import com.garmin.android.deviceinterface.Gdi
import com.garmin.device.filetransfer.core.agent.DownloadQueueEventShim
import com.garmin.device.filetransfer.core.analytics.omt.AnalyticsSender
import com.garmin.device.filetransfer.core.background.AutoSyncWorker
import com.garmin.device.filetransfer.core.gdi.GdiHandlerDelegate
import com.garmin.device.filetransfer.core.result.BatchTransferListener
import com.garmin.device.filetransfer.core.result.EventNotifier
import com.garmin.device.filetransfer.core.util.hasConfigurationFlag
import com.garmin.gfdi.DeviceInfo
import com.garmin.sync.UploadConfigurationLoader
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * Singleton helper class.
 * Produces a [CoreTransferManager] for a given [DeviceInfo] if the device is considered 'transfer capable'.
 */
class TransferHelper(
        factory: (TransferHelper) -> AbstractAppHandlerDelegate = { instance ->
            // Create the GDI delegate and register it with the GDI instance
            GdiHandlerDelegate(instance).also { Gdi.requireInstance().connectionManager.addConnectionCallback(it) }
        }
) : ITransferHelper {
    companion object {
        private val logger = LoggerFactory.getLogger("CFT#TransferHelper")

        /**
         * Created on the first getInstance call with the default factory; every later call returns
         * that same instance.
         */
        private var INSTANCE: TransferHelper? = null
        private val LOCK = Any()

        @Synchronized
        fun getInstance(): TransferHelper = synchronized(LOCK) {
            if (INSTANCE == null)
                INSTANCE = TransferHelper()

            INSTANCE!!
        }

        /**
         * Builds sync options for an automatic standard transfer for a new user, with the premium
         * check blocked. It walks a snapshot from getManagers, so the map can change while it
         * loops.
         */
        @JvmStatic
        fun configureAllManagers(helper: TransferHelper) {
            // Managers without a file transfer handler are flagged instead of synced
            for (manager in helper.getManagers()) {
                val builder = SyncOptions.Builder()
                        .apply {
                            newUser = true
                            checkActiveRegistration = SyncOptions.SourceCheck.DEFAULT
                            checkPremium = SyncOptions.SourceCheck.BLOCKED
                            transferType = TransferType.AUTOMATIC_STANDARD
                        }
                // A manager with no handler is only marked as plugged and gets no sync request; a
                // manager with a handler is asked to sync with those options.
                if (manager.handler() == null)
                    manager.isPlugged.set(true)
                manager.handler()?.let {
                    manager.requestSync(SyncOptions(builder), null)
                }
            }
        }
    }

    // Used when the map has no manager for a connection id: getTransferManager asks it to generate
    // one, and removeManager drops its entry for the removed id.
    internal var compatFactory: TransferManagerCompatFactory? = null

    // The factory receives this instance, so the delegate is built on the first appHandlerDelegate
    // access rather than in the constructor. The default factory also registers the delegate as a
    // connection callback on Gdi.
    private val internalTransferHelper by lazy { factory(this) }
    // SupervisorJob keeps the scope alive when one launched child fails.
    private val scope =
            CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineName("TransferHelper"))

    // Guards the managers map and the whole of initialize.
    internal val lock = Any()

    /** Guards setting the legacy manager factory together with caching the event notifier. */
    internal val compatLock = Any()
    internal val managers = HashMap<String, CoreTransferManager>()
    internal val eventNotifier = EventNotifier()
    // Holds the analytics listener so it is registered at most once, even across initialize calls.
    private val batchListener = AtomicReference<BatchTransferListener?>(null)

    // Returns the wrapped manager of a registered CoreTransferManager. Without one it falls back
    // to compatFactory, and returns null when no factory is set.
    override fun getTransferManager(connectionId: String): ITransferManager? = synchronized(lock) {
        var manager: ITransferManager? = null

        getManager(connectionId)?.let {
            manager = it.manager
        }

        manager ?: compatFactory?.generateManager(connectionId)
    }

    fun addBatchListener(listener: BatchTransferListener) {
        eventNotifier.listeners.add(listener)
    }

    fun signOut() {
        // The map is copied and cleared under lock, so the close calls below run without holding
        // it.
        val managers = synchronized(lock) {
            val runningManagers = HashSet<CoreTransferManager>()
            runningManagers.addAll(this.managers.values)
            this.managers.clear()
            runningManagers
        }

        for (manager in managers) {
            manager.close("User signed out")
        }

        val context = appHandlerDelegate._configuration?.context

        // saved is false when the configuration or its context is null. In that case nothing is
        // cleared and only a warning is logged.
        val saved =
                context?.let {
                    UploadConfigurationLoader.clearConfiguration(null, it)
                    true
                } ?: false

        if (saved.not())
            logger.warn("config or context unavailable")
    }

    fun removeBatchListener(listener: BatchTransferListener) {
        eventNotifier.listeners.remove(listener)
    }

    /**
     * Returns the [CoreTransferManager] for the given [deviceInfo], creating it if the device is
     * transfer capable and the [TransferHelper] has been initialized.
     */
    fun createManager(deviceInfo: DeviceInfo): CoreTransferManager = synchronized(lock) {
        // An existing manager is returned without checking initialization or the device flag
        // again.
        var manager = managers[deviceInfo.connectionId]
        if (manager == null) {
            if (appHandlerDelegate._configuration == null) throw IllegalAccessException(
                    "Attempted to create TransferManager without initialize call")
            if (deviceInfo.hasConfigurationFlag().not()) throw IllegalArgumentException(
                    "Attempted to create TransferManager for non-transfer capable device")

            val scheduler =
                    configuration.getFailureConfig().backgroundScheduler

            manager = CoreTransferManager(
                    deviceInfo,
                    appHandlerDelegate,
                    eventNotifier,
                    scheduler)
            // The manager is stored in the map before its queue is populated, so getManager can
            // already find it during that step.
            managers[deviceInfo.connectionId] = manager

            // Start the agent queue once the manager is registered
            manager.customQueueHelper.populateQueueFromCache()
        }

        return@synchronized manager
    }

    fun getManager(connectionId: String): CoreTransferManager? = synchronized(lock) {
        managers[connectionId]
    }

    fun getManagers(): Collection<CoreTransferManager> = synchronized(lock) {
        this.managers.values.toList()
    }

    val appHandlerDelegate: AbstractAppHandlerDelegate
        get() = internalTransferHelper

    // Only the first call stores the configuration, attaches agents, registers analytics and
    // schedules auto sync. Later calls ignore the new configuration but still create managers for
    // the given devices.
    fun initialize(configuration: TransferConfiguration, devices: Collection<DeviceInfo>) {
        synchronized(lock) {
            if (appHandlerDelegate._configuration == null) {
                appHandlerDelegate._configuration = configuration

                // attach upload agents provided with initialization
                configuration.uploadDestinations.forEach {
                    try {
                        // A destination that throws is logged, and the remaining destinations are
                        // still attached.
                        it.attach(this)
                    } catch (e: Exception) {
                        // attach failures are logged and skipped
                        logger.error("Failed to attach upload destination", e)
                    }
                }

                configuration.downloadSources.forEach {
                    try {
                        it.attach(this)

                        // The changed callback is set only once attach succeeded.
                        it.setChangedCallback(DownloadQueueEventShim(it, this::getManager))
                    } catch (e: Exception) {
                        // attach failures are logged and skipped
                        logger.error("Failed to attach download source", e)
                    }
                }
                val current = AnalyticsSender()
                // The loop ends once the compareAndSet succeeds or another listener is found. It
                // repeats only when the compareAndSet fails but the next read finds null again.
                while (true) {
                    if (batchListener.compareAndSet(null, current)) {
                        addBatchListener(current)
                        break
                    } else if (batchListener.get() != null) {
                        logger.warn("Analytics have already been configured")
                        break
                    }
                }
                // The coroutine takes lock, so scheduling waits until initialize has released it.
                scope.launch {
                    synchronized(lock) {
                        configuration.context?.let {
                            AutoSyncWorker.scheduleAutoSync(it, 25620000L)
                        }
                    }
                }
            } else
                logger.warn("Re-initializing CoreTransferHelper. Updated config ignored")

            // Devices without the configuration flag are skipped, so createManager never throws
            // IllegalArgumentException from here. Calling createManager re-enters lock, which JVM
            // monitors allow.
            devices.forEach {
                if (it.hasConfigurationFlag())
                    createManager(it)
            }
        }
    }

    // Allow inspection of current transfer helper configuration
    override val configuration: CoreTransferConfiguration
        get() = appHandlerDelegate.configuration

    // Removes the manager under lock and closes it outside the lock. If a compat factory is set,
    // it also drops the compat entry under the shim's lock and clears that device's saved upload
    // configuration by unitId.
    fun removeManager(connectionId: String) {
        val manager = synchronized(lock) { managers.remove(connectionId) }
        manager?.close("Device $connectionId removed")

        val factory = compatFactory
        if (factory != null) {
            val shim = factory.shim
            val callbackShim = factory.callbackShim
            synchronized(shim.lock) {
                val compat = shim.managers.remove(connectionId)
                compat?.device?.let {
                    UploadConfigurationLoader.clearConfiguration(it.unitId, callbackShim.context)
                }
            }
        }
    }
}
