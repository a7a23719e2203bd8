/*
 * Adapts a golf sync callback and a Connect transfer configuration to the device-sync library's
 * data-query and service-config callbacks. Service setup and intent handling pass straight to the
 * legacy callback, and blocked data types come from the first Connect upload agent among the
 * configured upload destinations. Upload decisions read the configuration from the current
 * TransferHelper on each call rather than from the constructor argument. Each shouldUploadFiles
 * check also launches a background refresh on the shim's own scope whenever a configuration is
 * present. Per-request download source lists are kept in a concurrent map keyed by sync request
 * id.
 */
package com.garmin.device.filetransfer.legacy

import android.content.Context
import android.content.Intent
import com.garmin.android.apps.golf.deviceInteraction.GolfSyncDataCallback
import com.garmin.android.deviceinterface.GdiService
import com.garmin.android.lib.connectdevicesync.DeviceSync
import com.garmin.android.lib.connectdevicesync.impl.service.SyncServiceConfigCallback
import com.garmin.android.lib.connectdevicesync.initializer.SyncDataQueryCallback
import com.garmin.connectenvironment.ConnectEnvironment
import com.garmin.device.filetransfer.core.SyncOptions
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.filetransfer.gc.ConnectTransferConfiguration
import com.garmin.device.filetransfer.gc.upload.ConnectUploadAgent
import com.garmin.device.filetransfer.gc.util.refreshShouldUploadFilesIfExpired
import com.garmin.util.coroutines.ControlledRunner
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class SyncDataQueryCallbackShim(
    private val config: ConnectTransferConfiguration,
    @JvmField internal val legacyCallback: GolfSyncDataCallback
) : SyncDataQueryCallback, SyncServiceConfigCallback {
    /**
     * SupervisorJob keeps one failed refresh coroutine from cancelling the scope and every later
     * refresh.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + CoroutineName("DataQueryCallbackShim"))
    /**
     * One runner is shared by all refresh launches, so they all go through the same instance.
     */
    private val refreshRunner = ControlledRunner<Unit>()
    /**
     * An empty list marks a request whose sources are blocked; a missing entry means no source
     * list was given.
     */
    private val sourceFilesByRequestId = ConcurrentHashMap<Long, List<String>>()

    internal fun currentConnectConfiguration(): ConnectTransferConfiguration? {
        // Resolve config dynamically so the current TransferHelper instance is always read.
        return TransferHelper.getInstance().configuration as? ConnectTransferConfiguration
    }

    // SyncDataQueryCallback
    override fun getBlockedDataTypes(requestId: Long): List<String> {
        val agent = config.uploadDestinations.filterIsInstance<ConnectUploadAgent>().firstOrNull()
        return agent?.blockedDataTypes?.toList() ?: emptyList()
    }

    /**
     * No code is reported as supported.
     */
    override fun isSupportedCode(code: Int): Boolean = false

    // SyncServiceConfigCallback
    override fun initialize(context: Context) {
        // When the legacy initialize yields null, an intent for GdiService is passed through
        // handleIntent instead, and a ClassNotFoundException there is logged rather than thrown.
        legacyCallback.initialize(context) ?: run {
            try {
                handleIntent(context, Intent(context, GdiService::class.java))
            } catch (e: ClassNotFoundException) {
                LoggerFactory.getLogger("SYNC#SyncServiceConfigCallback").error("Failed to start GdiService", e)
            }
        }
    }

    override fun handleIntent(context: Context, serviceIntent: Intent) {
        legacyCallback.handleIntent(context, serviceIntent)
    }

    /**
     * Options with sourceCheck BLOCKED store an empty list, while options whose downloadSources is
     * null remove the entry, the same as null options.
     */
    fun updateSourceFiles(syncRequestId: Long, options: SyncOptions?) {
        synchronized(sourceFilesByRequestId) {
            when {
                options == null -> sourceFilesByRequestId.remove(syncRequestId)
                options.sourceCheck == SyncOptions.SourceCheck.BLOCKED ->
                    sourceFilesByRequestId.put(syncRequestId, emptyList())
                else -> {
                    val sources = options.downloadSources?.toList()
                    if (sources != null) {
                        sourceFilesByRequestId.put(syncRequestId, sources)
                    } else {
                        sourceFilesByRequestId.remove(syncRequestId)
                    }
                }
            }
        }
    }

    // Delegate helpers
    val context: Context
        get() = config.context!!
    val connectEnvironment: ConnectEnvironment
        get() {
            val networkService = currentConnectConfiguration()?.serverDelegate?.networkServiceFactory
            // Falls back to PROD when there is no current Connect configuration, server delegate,
            // factory or environment.
            return networkService?.environment ?: ConnectEnvironment.PROD
        }
    /**
     * Uploads are allowed only while the app is not visible.
     */
    val isUploadAllowed: Boolean
        get() = !config.isAppVisible()
    val hasConnectEnvironment: Boolean
        get() {
            val networkService = currentConnectConfiguration()?.serverDelegate?.networkServiceFactory
            // Unlike connectEnvironment, this does not default to PROD, so it is true only when an
            // environment is actually set.
            return networkService?.environment != null
        }

    private fun refreshShouldUploadFiles() {
        // Use the shared refresh function for the expiration check
        currentConnectConfiguration()?.let { currentConfig ->
            scope.launch(Dispatchers.IO) {
                refreshRunner.execute {
                    // Refreshes only if no refresh has been recorded yet, or if the service is
                    // disabled and the last refresh is older than 60 seconds.
                    refreshShouldUploadFilesIfExpired(currentConfig)
                }
            }
        }
    }

    /** The server refused a file for lack of consent, so the upload-enabled state is read again. */
    fun onConsentNotGranted() {
        refreshShouldUploadFiles()
    }

    /** A legacy sync of [unitId] ended; a [failure] is handed to the app's failure notification. */
    fun onSyncComplete(unitId: Long, failure: DeviceSync.LegacyGfdiFailure?) {
        // A null failure, meaning the sync succeeded, notifies nothing.
        failure?.let { legacyCallback.failureNotification?.notifyFailure(context, unitId, it) }
    }

    fun shouldUploadFiles(): Boolean {
        refreshShouldUploadFiles()
        // Returns the current state without waiting for the launched refresh, so a refreshed value
        // is seen only on a later call; a missing configuration counts as enabled.
        return currentConnectConfiguration()?.isServiceEnabled() ?: true
    }
}
