/*
 * Adapts the legacy device sync path to the ITransferManager interface for one connected device.
 * Each sync entry point funnels into requestSync. That method first checks connectivity through
 * the device registry, then registers a temporary batch listener on TransferHelper and sends a
 * sync request through SyncMessageManager. It then waits up to 25 seconds for a batch event
 * carrying this device's unit id. Background and batch calls run requestSync in an IO scope and
 * deliver results on the main thread through EventNotifier, while device XML reads are bridged
 * from a SyncUploadCapability callback into a suspending call.
 */
package com.garmin.device.filetransfer.legacy

import scopes.createNamedScope
import androidx.annotation.MainThread
import com.garmin.android.deviceinterface.ConnectedDeviceRegistry
import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.deviceinterface.capabilities.SyncUploadCapability
import com.garmin.android.lib.connectdevicesync.DeviceSync
import com.garmin.android.lib.connectdevicesync.DeviceSyncManager
import com.garmin.device.filetransfer.core.CoreTransferFailure
import com.garmin.device.filetransfer.core.ITransferManager
import com.garmin.device.filetransfer.core.SyncOptions
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.filetransfer.core.TransferType
import com.garmin.device.filetransfer.core.result.BatchProgress
import com.garmin.device.filetransfer.core.result.BatchTransferEvent
import com.garmin.device.filetransfer.core.result.BatchTransferEventDetails
import com.garmin.device.filetransfer.core.result.BatchTransferListener
import com.garmin.device.filetransfer.core.result.EventNotifier
import com.garmin.device.filetransfer.core.result.FileTransferEventDetails
import com.garmin.device.filetransfer.core.result.FileTransferListener
import com.garmin.device.filetransfer.core.result.FileTransferProgress
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.device.filetransfer.core.util.DeviceNotConnectedException
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.event.SyncMessageManager
import com.garmin.proto.generated.GDICore
import util.helpers.MiscHelpers
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.slf4j.LoggerFactory
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

/**
 * When queryCallback is null, every source-file refresh and clear in requestSync is skipped.
 */
internal class LegacySyncManager(
    internal val device: DeviceInfo,
    private val queryCallback: SyncDataQueryCallbackShim?
) : ITransferManager {

    /**
     * A null profile for the device's connection id is what this class treats as "disconnected",
     * both before a sync and when classifying a failed wait.
     */
    private val deviceRegistry: ConnectedDeviceRegistry = Gdi.requireInstance().connectionManager.deviceRegistry

    private val transferHelper = TransferHelper.getInstance()
    private val logger = LoggerFactory.getLogger("CFT#LegacySyncManager@${device.connectionId}")
    /**
     * SupervisorJob keeps one failing launched sync from cancelling the scope's other coroutines.
     */
    private val scope = createNamedScope(
        "LegacySyncManager",
        Dispatchers.IO + SupervisorJob()
    )

    override fun isActive(): Boolean {
        return false
    }

    override suspend fun removeItems(
        sourceItemId: UUID,
        deviceIds: List<UUID>
    ) {
    }

    /**
     * Delegates to the private overload; isForceTransfer is not passed on.
     */
    override suspend fun requestDeviceXml(
        isForceTransfer: Boolean,
        listener: FileTransferListener?
    ): Pair<ByteArray?, UUID?> {
        return requestDeviceXml(listener)
    }

    override fun checkDownloadQueue() {
        // Starts a sync with the phone side blocked and the watch side forced, as the core's
        // download queue check does, and does not wait for its result.
        val syncOptions = SyncOptions.create(
            phoneCheck = SyncOptions.SourceCheck.BLOCKED,
            watchCheck = SyncOptions.SourceCheck.FORCED
        )

        requestBackgroundSync(syncOptions)
    }

    override suspend fun sync(options: SyncOptions): BatchTransferEventDetails {
        return requestSync(options)
    }

    /**
     * Fire-and-forget: the result is computed off the main thread and, if a listener is given,
     * only its event and failure are handed back on the main thread.
     */
    override fun requestBackgroundSync(
        options: SyncOptions,
        listener: ((BatchTransferEvent, CoreTransferException?) -> Unit)?
    ) {
        scope.launch {
            val details = requestSync(options)

            listener?.let {
                EventNotifier.dispatchToMain {
                    listener.invoke(details.event, details.failure)
                }
            }
        }
    }

    /**
     * Returns null while DeviceSyncManager reports no sync for this connection. Otherwise an
     * active strategy with INVISIBLE progress maps to UTILITY_SILENT, and any other case,
     * including a null or inactive strategy, maps to USER_INITIATED_GENERAL.
     */
    override val transferType: TransferType? get() {
        val deviceSyncManager = DeviceSyncManager.getInstance()

        if (!deviceSyncManager.isSyncInProgress(device.connectionId)) {
            return null
        }

        val strategy = DeviceSyncManager.getInstance()
            .strategyFactory.getStrategy(device.connectionId)

        return if (strategy?.isActive == true &&
            strategy.getProgressVisibility() == DeviceSync.ProgressVisibility.INVISIBLE
        ) {
            TransferType.UTILITY_SILENT
        } else {
            TransferType.USER_INITIATED_GENERAL
        }
    }

    /**
     * Same flow as requestBackgroundSync, but the listener receives the whole
     * BatchTransferEventDetails.
     */
    override fun startBatch(
        options: SyncOptions,
        listener: ((BatchTransferEventDetails) -> Unit)?
    ) {
        scope.launch {
            val details = requestSync(options)
            listener?.let {
                EventNotifier.dispatchToMain {
                    listener.invoke(details)
                }
            }
        }
    }

    private suspend fun requestSync(options: SyncOptions): BatchTransferEventDetails {
        val transferType = this.transferType

        // Source files are refreshed with the requested options only when no sync is already
        // running, so an in-progress sync is not given new inputs.
        if (transferType == null && queryCallback != null) {
            queryCallback.updateSourceFiles(device.unitId, options)
        }

        val connectionId = device.connectionId

        // A disconnected device gets no sync request: its source files are cleared with null
        // options and a REJECTED result is returned at once.
        if (deviceRegistry.getProfileByMacAddress(connectionId) == null) {
            MiscHelpers.logWarning("Cannot start sync with disconnected device ",
                device.connectionId, logger)

            queryCallback?.let {
                queryCallback.updateSourceFiles(
                    device.unitId,
                    null
                )
            }

            return rejectedDetails(DeviceNotConnectedException())
        }

        // One-shot listener whose deferred is completed either by a matching batch event or
        // directly by the send step below, whichever comes first.
        val syncRequestListener = object : BatchTransferListener {
            val deferred = CompletableDeferred<BatchTransferEventDetails>()

            suspend fun await(): BatchTransferEventDetails {
                try {
                    // Any exception here, including the timeout after 25 000 ms, becomes a
                    // REJECTED result. It is DEVICE_FAILED_TRANSFER if the device is still
                    // registered and DEVICE_NOT_CONNECTED if it is gone.
                    return withTimeout(25_000L) {
                        deferred.await()
                    }
                } catch (ex: Exception) {
                    return if (deviceRegistry.getProfileByMacAddress(device.connectionId) != null) {
                        rejectedDetails(CoreTransferException(
                            CoreTransferFailure.DEVICE_FAILED_TRANSFER, ex))
                    } else {
                        rejectedDetails(CoreTransferException(
                            CoreTransferFailure.DEVICE_NOT_CONNECTED, ex))
                    }
                } finally {
                    // Runs on every exit path, so the listener never stays registered after its
                    // single result.
                    transferHelper.removeBatchListener(this)
                }
            }

            @MainThread
            override fun onFileTransferEvent(details: FileTransferEventDetails) {
            }

            @MainThread
            override fun onFileTransferProgress(progress: FileTransferProgress) {
            }

            override fun onProgress(progress: BatchProgress) {
            }

            // Events for other devices are ignored. Later events for this device do nothing,
            // because a CompletableDeferred keeps its first value.
            override fun onEvent(status: BatchTransferEventDetails) {
                if (status.device.unitId == device.unitId) {
                    deferred.complete(status)
                }
            }
        }

        // Registered before the request is sent, so a quickly arriving batch event cannot be
        // missed.
        transferHelper.addBatchListener(syncRequestListener)

        try {
            val syncMessageManager =
                Gdi.requireInstance()
                    .getCapability(connectionId, SyncMessageManager::class.java)

            // If the capability is missing, the response is null and the code simply waits for an
            // event or the timeout.
            val response = syncMessageManager?.requestSync()
            // A busy device completes the deferred immediately, so await returns this rejection
            // without waiting.
            if (response == GDICore.SyncResponse.ResponseStatus.BUSY_WITH_ANOTHER_APP) {
                val details = rejectedDetails(
                    CoreTransferException(
                        CoreTransferFailure.DEVICE_IS_BUSY,
                        "syncNow responded that device is busy",
                        null
                    )
                )
                syncRequestListener.deferred.complete(details)
            }
        } catch (e: Exception) {
            logger.error("Failed to requestSync", e)
            val details = rejectedDetails(
                CoreTransferException(
                    CoreTransferFailure.DEVICE_FAILED_TRANSFER,
                    "Failed to send syncNow request",
                    e
                )
            )
            syncRequestListener.deferred.complete(details)
        }

        val result = syncRequestListener.await()

        // Any rejection, whether busy, send failure, timeout or a rejected event, clears the
        // device's source files.
        if (result.event == BatchTransferEvent.REJECTED) {
            queryCallback?.updateSourceFiles(device.unitId, null)
        }

        return result
    }

    private suspend fun requestDeviceXml(
        listener: FileTransferListener?
    ): Pair<ByteArray?, UUID?> {
        // A missing SyncUploadCapability is treated as a disconnected device and thrown to the
        // caller.
        val capability = Gdi.requireInstance()
            .getCapability(device.connectionId, SyncUploadCapability::class.java)

        if (capability == null) {
            logger.warn("Unable to read Device XML, device capability is unavailable")
            throw DeviceNotConnectedException()
        }

        // The XmlTransferListener is given the continuation and the caller's listener, and the
        // suspended call resumes with whatever value it supplies.
        val deviceXml: ByteArray? = suspendCoroutine { continuation ->
            capability.readGarminDeviceXml(
                XmlTransferListener(device, scope, continuation, listener)
            )
        }

        // The legacy read has no file id, so the id slot is always null. Failures are thrown instead.
        return Pair(deviceXml, null)
    }

    /**
     * Every locally built failure uses USER_INITIATED_GENERAL as its transfer type, whatever sync
     * was actually requested.
     */
    private fun rejectedDetails(failure: CoreTransferException?): BatchTransferEventDetails {
        return BatchTransferEventDetails(
            device, TransferType.USER_INITIATED_GENERAL,
            BatchTransferEvent.REJECTED, failure)
    }

    companion object {
        @JvmField
        val placeholderUuid = UUID(0, 0xFFFD)

        @JvmField
        val automaticTransferType = TransferType.AUTOMATIC_ALLOWED
    }
}
