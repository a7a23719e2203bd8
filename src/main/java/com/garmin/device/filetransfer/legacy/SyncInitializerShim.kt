/*
 * Connects legacy devices, meaning those without a configuration flag, to the shared
 * TransferHelper. initializeGCSync sets up TransferHelper, builds a SyncDataQueryCallbackShim and
 * hands it to registerLegacyTransferManager. That method initializes SyncInitializer, creates a
 * LegacySyncManager in the background for each legacy device, and installs a
 * TransferManagerCompatFactory on TransferHelper. The factory looks managers up by connectionId
 * and builds the LegacySyncReceiver once. `lock` serializes setup and manager creation, and
 * `initialized` stops a second initializeGCSync call from registering again.
 */
package com.garmin.device.filetransfer.legacy

import android.content.IntentFilter

import androidx.core.content.ContextCompat

import scopes.createNamedScope

import com.garmin.android.apps.golf.deviceInteraction.GolfSyncDataCallback
import com.garmin.android.apps.golf.deviceInteraction.TransferConfiguration
import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.deviceinterface.utils.BroadcastUtil
import com.garmin.android.lib.connectdevicesync.DeviceSyncManager
import com.garmin.android.lib.connectdevicesync.analytics.OmtSyncAnalyticsCallback
import com.garmin.android.lib.connectdevicesync.impl.retrofit.SyncingRetrofitServerDelegate
import com.garmin.android.lib.connectdevicesync.initializer.SyncDataQueryCallback
import com.garmin.android.lib.connectdevicesync.initializer.SyncInitializer
import com.garmin.device.filetransfer.core.ITransferManager
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.filetransfer.core.TransferManagerCompatFactory
import com.garmin.device.filetransfer.core.result.EventNotifier
import com.garmin.device.filetransfer.core.util.hasConfigurationFlag
import com.garmin.device.filetransfer.gc.util.asConnectConfiguration
import com.garmin.device.filetransfer.legacy.result.LegacySyncAuditSaver
import com.garmin.device.filetransfer.legacy.result.LegacySyncReceiver
import com.garmin.gfdi.DeviceInfo
import com.garmin.sync.retrofit.SyncRetrofitDelegate

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal open class SyncInitializerShim {

    /**
     * SupervisorJob keeps a failing child coroutine from cancelling the scope or other launches;
     * work runs on the IO dispatcher.
     */
    private val scope = createNamedScope("SyncInitializerShim", Dispatchers.IO + SupervisorJob())
    /**
     * JVM monitors are reentrant, so initializeGCSync can hold this lock and still call
     * registerLegacyTransferManager and getOrCreateManager, which synchronize on it again.
     */
    internal val lock = Any()

    var initialized: Boolean = false
        private set
    private lateinit var syncReceiver: LegacySyncReceiver
    /**
     * Stays null until registerLegacyTransferManager stores it, so a manager created before then
     * is built with a null shim.
     */
    private var callbackShim: SyncDataQueryCallbackShim? = null
    /**
     * Keyed by DeviceInfo.connectionId, with at most one manager per connection.
     */
    internal val managers: ConcurrentHashMap<String, LegacySyncManager> = ConcurrentHashMap()

    /**
     * Check and insert happen under the lock, so concurrent callers for the same connectionId get
     * the same manager; an existing entry is returned even if the DeviceInfo passed in differs.
     */
    private fun getOrCreateManager(deviceInfo: DeviceInfo): LegacySyncManager {
        synchronized(lock) {
            return managers[deviceInfo.connectionId] ?: LegacySyncManager(deviceInfo, callbackShim).also {
                managers[deviceInfo.connectionId] = it
            }
        }
    }

    fun registerLegacyTransferManager(
        shimCallback: SyncDataQueryCallbackShim,
        devices: Collection<DeviceInfo>,
        serverDelegate: SyncingRetrofitServerDelegate,
        syncAnalyticsCallback: OmtSyncAnalyticsCallback?
    ) {
        synchronized(lock) {

            // SyncInitializer is set up before any manager exists, and the failure notification
            // comes from the legacy callback wrapped in the shim.
            SyncInitializer.initialize(
                callback = shimCallback,
                serverDelegate = serverDelegate,
                analyticsCallback = syncAnalyticsCallback,
                failureNotificationCallback = shimCallback.legacyCallback.failureNotification
            )

            // Stored before the launch below, so managers created in the background get this shim.
            callbackShim = shimCallback

            // Runs asynchronously, so managers may not exist yet when this method returns;
            // getManager in the factory creates them on demand.
            scope.launch {
                // only register for legacy devices
                devices.filter { !it.hasConfigurationFlag() }
                    .forEach { deviceInfo ->
                        logger.info("Create legacy manager for ${deviceInfo.deviceName} ${deviceInfo.connectionId}")
                        getOrCreateManager(deviceInfo)
                    }
            }

            TransferHelper.getInstance().apply {
                val compat = object : TransferManagerCompatFactory {
                    override fun cacheEventNotifier(eventNotifier: EventNotifier) {
                        // The receiver is built only on the first call, and later calls with
                        // another notifier leave the existing receiver in place.
                        if (!::syncReceiver.isInitialized) {
                            syncReceiver = LegacySyncReceiver(eventNotifier, callbackShim) { getManager(it)?.device }
                            val context = shimCallback.context
                            if (syncReceiver.enabled) {
                                return
                            }
                            // Without DeviceSyncManager broadcasts a receive permission is
                            // required and the receiver is exported; with them, no permission is
                            // given and the receiver is not exported.
                            val receivePermission = if (!DeviceSyncManager.broadcastEnabled.get()) BroadcastUtil.getReceivePermission(
                                context
                            ) else null
                            ContextCompat.registerReceiver(
                                context,
                                syncReceiver,
                                IntentFilter().apply {
                                    syncReceiver.actions.forEach { action ->
                                        addAction(action)
                                    }
                                },
                                receivePermission,
                                null,
                                if (receivePermission != null) ContextCompat.RECEIVER_EXPORTED else ContextCompat.RECEIVER_NOT_EXPORTED
                            )
                            // Marks the receiver as registered so the enabled check above skips
                            // registering it again.
                            syncReceiver.enabled = true
                        }
                    }

                    private fun getManager(deviceId: String): LegacySyncManager? {
                        // Falls back to the Gdi device profile and creates a manager for it;
                        // unlike the startup loop, this path does not check hasConfigurationFlag.
                        return this@SyncInitializerShim.managers[deviceId] ?: (Gdi.requireInstance().getDeviceProfile(deviceId)?.let {
                            getOrCreateManager(it)
                        } ?: run {
                            logger.error("No connected device $deviceId")
                            null
                        })
                    }

                    // Each read returns a new lambda that delegates to getManager.
                    override val managerFactory: (String) -> ITransferManager?
                        get() = { getManager(it) }

                    override val shim: SyncInitializerShim
                        get() = this@SyncInitializerShim

                    override val callbackShim: SyncDataQueryCallbackShim
                        get() = shimCallback
                }
                // Under TransferHelper's compatLock, installing the factory and caching the
                // helper's current eventNotifier happen as one step.
                synchronized(compatLock) {
                    compatFactory = compat
                    compat.cacheEventNotifier(eventNotifier)
                }
            }

            // Also set here, so a direct caller of this method marks the shim as initialized.
            initialized = true
        }
    }

    fun initializeGCSync(
        transferConfiguration: TransferConfiguration,
        devices: Collection<DeviceInfo>,
        legacySyncConfig: GolfSyncDataCallback
    ) {
        val analyticsCallback = OmtSyncAnalyticsCallback()
        val getNotifier = { LegacySyncAuditSaver(transferConfiguration) }
        // The cast throws ClassCastException unless the configured serverDelegate is a
        // SyncRetrofitDelegate.
        val serverDelegate = SyncingRetrofitServerDelegate(
            (transferConfiguration.serverDelegate as SyncRetrofitDelegate).networkServiceFactory
        )

        // Must run before asConnectConfiguration, which reads the helper's configuration.
        TransferHelper.getInstance().initialize(transferConfiguration, devices)

        val connectConfiguration = TransferHelper.getInstance().asConnectConfiguration()
        requireNotNull(connectConfiguration.serverDelegate) { "ConnectTransferConfiguration must supply SyncingRetrofitServerDelegate" }

        // Throws IllegalArgumentException when the legacy config also implements
        // SyncDataQueryCallback.
        require(legacySyncConfig !is SyncDataQueryCallback) { "legacySyncConfig should not implement SyncDataQueryCallback. Non-legacy values provided by CoreTransferConfiguration" }

        val callbackShim = SyncDataQueryCallbackShim(connectConfiguration, legacySyncConfig)
        synchronized(lock) {
            // Checked only after TransferHelper.initialize, so a repeated call still initializes
            // the helper before it warns and returns.
            if (initialized) {
                logger.warn("SyncInitializerShim was already initialized")
                return
            }
            registerLegacyTransferManager(callbackShim, devices, serverDelegate, analyticsCallback)
            initialized = true
        }

        scope.launch {
        }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger("CFT#SyncInitializerShim")

        /**
         * Created on first getInstance call.
         */
        private var instance: SyncInitializerShim? = null

        /**
         * Synchronized on the companion, so concurrent first calls share a single instance.
         */
        @Synchronized
        fun getInstance(): SyncInitializerShim {
            if (instance == null) {
                instance = SyncInitializerShim()
            }

            return instance!!
        }
    }
}
