/*
 * Turns legacy sync broadcasts into state and callbacks for the file transfer core. Upload and
 * download events each keep the latest STARTED bundle per unit id, notify every registered
 * listener, and catch and log their own exceptions. An upload event with a server result and
 * subtype 4 is also sent to each configured upload destination that implements
 * IConnectUploadCallbackAgent. createFailure maps a failed sync bundle to a CoreTransferException,
 * and getTransferType reads the bundle's progress visibility to choose a transfer type.
 */
package com.garmin.device.filetransfer.legacy.result

import android.os.Bundle

import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.lib.connectdevicesync.DeviceSync
import com.garmin.android.lib.connectdevicesync.DeviceSyncManager
import com.garmin.android.lib.connectdevicesync.broadcast.AbstractSyncBroadcastReceiver
import com.garmin.android.lib.connectdevicesync.broadcast.SyncEventType
import com.garmin.device.filetransfer.core.CoreTransferFailure
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.filetransfer.core.TransferType
import com.garmin.device.filetransfer.core.result.EventNotifier
import com.garmin.device.filetransfer.core.result.FileTransferEvent
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.device.filetransfer.gc.upload.IConnectUploadCallbackAgent
import com.garmin.device.filetransfer.legacy.SyncDataQueryCallbackShim
import com.garmin.gfdi.DeviceInfo
import com.garmin.sync.gc.MessageType

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

import org.slf4j.LoggerFactory

/**
 * Sync broadcast receiver that will be triggered by sync result from legacy implementation
 */
internal open class LegacySyncReceiver(
    internal val eventNotifier: EventNotifier,
    internal val syncDataQueryCallbackShim: SyncDataQueryCallbackShim?,
    internal val deviceInfo: (String) -> DeviceInfo?
) : AbstractSyncBroadcastReceiver(SyncEventType.values()) {

    /**
     * Checks whether the device registry holds a profile for this MAC address; createFailure uses
     * it to report a lost connection.
     */
    private val isConnected: (String) -> Boolean = { unitId ->
        Gdi.requireInstance().connectionManager.deviceRegistry.getProfileByMacAddress(unitId) != null
    }

    internal val isSyncInProgress: (String) -> Boolean = { unitId ->
        DeviceSyncManager.getInstance().isSyncInProgress(unitId)
    }

    /**
     * Iteration works on a snapshot, so listeners that are added or removed during a callback do
     * not disturb the loop.
     */
    internal val listeners = CopyOnWriteArraySet<LegacyFileTransferListener>()
    /**
     * Keyed by unit id, each holds the bundle from the latest STARTED event for that device.
     */
    internal val uploadBundles = ConcurrentHashMap<String, Bundle>()
    internal val downloadBundles = ConcurrentHashMap<String, Bundle>()

    /**
     * A bundle without this extra makes both event handlers return before doing anything.
     */
    private val Bundle.unitId: String?
        get() =
            getString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS")

    companion object {
        internal val logger = LoggerFactory.getLogger("CFT#LegacySyncReceiver")

        // INVISIBLE gives UTILITY_SILENT and any other visibility gives USER_INITIATED_GENERAL. A
        // missing extra (the !! throws) or an unknown name (valueOf throws) also gives
        // USER_INITIATED_GENERAL.
        @JvmStatic
        fun getTransferType(bundle: Bundle): TransferType {
            return try {
                val visibility = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_PROGRESS_VISIBILITY")
                val progressVisibility = DeviceSync.ProgressVisibility.valueOf(visibility!!)
                when (progressVisibility) {
                    DeviceSync.ProgressVisibility.INVISIBLE -> TransferType.UTILITY_SILENT
                    else -> TransferType.USER_INITIATED_GENERAL
                }
            } catch (ignored: Exception) {
                TransferType.USER_INITIATED_GENERAL
            }
        }
    }

    fun onUploadEvent(bundle: Bundle, event: FileTransferEvent) {
        try {
            val remoteDeviceMacAddress = bundle.unitId ?: return
            // Bundle.getByte returns 0 when an extra is absent, so missing types read as 0.
            val dataType = bundle.getByte("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_TYPE")
            val dataSubType = bundle.getByte("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_SUB_TYPE")

            // Only SUCCESS removes the entry, so a failed upload leaves its STARTED bundle in the
            // map.
            if (event == FileTransferEvent.STARTED) {
                uploadBundles[remoteDeviceMacAddress] = bundle
            } else if (event == FileTransferEvent.SUCCESS) {
                uploadBundles.remove(remoteDeviceMacAddress)
            }

            listeners.forEach {
                // Each listener is wrapped on its own, so one that throws does not stop the rest.
                try {
                    it.onUploadEvent()
                } catch (exception: Exception) {
                    logger.warn("onUploadEvent($event) listener failed", exception)
                }
            }

            val responseHeader = bundle.getString("EXTRA_GC_SERVER_RESULT")
            // With no response code extra, a server result is reported as 200.
            val responseCode = bundle.getInt("EXTRA_GC_SERVER_RESPONSE_CODE", 200)
            // Every subtype other than 4 leaves serviceType null, and then no upload result is
            // reported.
            val serviceType = when (dataSubType.toInt()) {
                4 -> "FIT_TYPE_4"
                else -> null
            }

            if (responseHeader != null && serviceType != null) {
                // An unknown device ends the handler quietly, with the listeners already notified.
                val deviceInfo = this.deviceInfo(remoteDeviceMacAddress) ?: return
                // The type fills the high 64 bits and the subtype the low ones, so type 1 with
                // subtype 4 gives UUID(1, 4).
                val messageTypeUUID = UUID(dataType.toLong(), dataSubType.toLong())
                TransferHelper.getInstance().configuration.uploadDestinations.filterIsInstance<IConnectUploadCallbackAgent>().forEach {
                    it.reportUploadResult(
                        deviceInfo = deviceInfo,
                        messageType = messageTypeUUID,
                        dataType = serviceType,
                        responseHeader = responseHeader,
                        responseCode = responseCode,
                        isProtobufClient = false
                    )
                }
            }
        } catch (exception: Exception) {
            // All failures stop here, so a broadcast never throws out of this handler.
            logger.error("onUploadEvent($event)", exception)
        }
    }

    fun onDownloadEvent(bundle: Bundle, event: FileTransferEvent) {
        try {
            val remoteDeviceMacAddress = bundle.unitId ?: return
            // Fails on a missing or unknown message type
            MessageType.valueOf(bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_MESSAGE_TYPE")!!)

            // Any event other than STARTED clears the entry, unlike uploads where only SUCCESS
            // does.
            if (event == FileTransferEvent.STARTED) {
                downloadBundles[remoteDeviceMacAddress] = bundle
            } else {
                downloadBundles.remove(remoteDeviceMacAddress)
            }

            listeners.forEach {
                try {
                    it.onDownloadEvent()
                } catch (exception: Exception) {
                    logger.warn("onDownloadEvent($event) listener failed", exception)
                }
            }
        } catch (exception: Exception) {
            logger.error("onDownloadEvent($event)", exception)
        }
    }

    /**
     * Returns null only when the device is connected, the overall failure code is missing or
     * unknown, and there is no failure detail.
     */
    fun createFailure(bundle: Bundle, unitId: String): CoreTransferException? {
        val uploadFailureDetail = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_DETAIL")
        val downloadFailureDetail = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_DETAIL")
        // Detail precedence is upload, then download, then time sync; all three may be null.
        val detailError = (uploadFailureDetail
            ?: (downloadFailureDetail
            ?: bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_FAILURE_DETAIL")))

        // Checked before the failure code, so a lost connection wins whatever code the bundle
        // carries.
        if (!isConnected(unitId)) {
            return CoreTransferException(CoreTransferFailure.DEVICE_CONNECTION_LOST, detailError, null)
        }

        val failure = try {
            DeviceSync.Failure.valueOf(bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_FAILURE_CODE")!!)
        } catch (exception: Exception) {
            // With no usable failure code, the detail text alone decides whether a failure is
            // reported.
            return if (detailError.isNullOrEmpty()) {
                null
            } else {
                CoreTransferException(CoreTransferFailure.LEGACY_IMPLEMENTATION_FAILURE, detailError, exception)
            }
        }

        // Mapped by the ordinal of DeviceSync.Failure
        val transferFailure = when (failure.ordinal) {
            // These ordinals are matched first, so 22, 25, 26 and 27 never reach the owner lists
            // below.
            22 -> CoreTransferFailure.NETWORK_UNAVAILABLE
            25 -> CoreTransferFailure.APP_INTERRUPTED
            26, 27 -> CoreTransferFailure.RESOURCE_UNAVAILABLE
            28 -> CoreTransferFailure.DEVICE_INTERRUPTED
            else -> {
                // Side that owns the failure
                val owner = when (failure.ordinal) {
                    // For a SERVER ordinal, an upload detail gives DESTINATION_FAILED and a
                    // download detail gives SOURCE_FAILED. For example, ordinal 3 with only a
                    // download detail gives SOURCE_FAILED.
                    1, 2, 3, 4, 5, 6, 7, 9, 10, 13, 17, 18, 19, 20, 22, 26, 27 -> "SERVER"
                    24, 25 -> "APP"
                    else -> "DEVICE"
                }
                if (owner == "SERVER") {
                    when {
                        !uploadFailureDetail.isNullOrEmpty() -> CoreTransferFailure.DESTINATION_FAILED
                        !downloadFailureDetail.isNullOrEmpty() -> CoreTransferFailure.SOURCE_FAILED
                        else -> CoreTransferFailure.LEGACY_IMPLEMENTATION_FAILURE
                    }
                } else {
                    // APP and DEVICE ordinals are not split further and all map to the legacy
                    // failure.
                    CoreTransferFailure.LEGACY_IMPLEMENTATION_FAILURE
                }
            }
        }

        // The exception has no cause here, and its detail text may be null.
        return CoreTransferException(transferFailure, detailError, null)
    }
}
