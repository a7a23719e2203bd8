/*
 * Drives the first settings sync with one paired device. It asks the device's transfer manager for
 * a batch limited to the given types, then watches this device's batch events through a listener
 * registered with the shared TransferHelper. start runs once per instance and arms a 30-second
 * timer, which only a STARTED event for a user-initiated preferred transfer cancels. When the
 * timer fires, or a failure that is not treated as recoverable arrives, retrySync tries one more
 * batch before handleSyncFinished ends the sync. The timer and the rejection flag are shared by
 * the event callbacks and the timer thread, so they are read and written under lock.
 */
package com.garmin.device.pairing.sync

import androidx.annotation.MainThread
import com.garmin.android.apps.golf.deviceInteraction.BleSetupCoordinator
import com.garmin.android.apps.golf.util.debug
import com.garmin.device.filetransfer.core.CoreTransferFailure
import com.garmin.device.filetransfer.core.ITransferManager
import com.garmin.device.filetransfer.core.SyncOptions
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.filetransfer.core.TransferType
import com.garmin.device.filetransfer.core.result.BatchProgress
import com.garmin.device.filetransfer.core.result.BatchTransferEvent
import com.garmin.device.filetransfer.core.result.BatchTransferEventDetails
import com.garmin.device.filetransfer.core.result.BatchTransferListener
import com.garmin.device.filetransfer.core.result.FileTransferEventDetails
import com.garmin.device.filetransfer.core.result.FileTransferProgress
import com.garmin.device.pairing.impl.gdi.PairingGdiAdapter
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.setup.callbacks.PairingFirstSyncCallback
import com.garmin.gfdi.DeviceInfo
import org.slf4j.LoggerFactory
import java.util.HashSet
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

/**
 * This class will initiate settings sync and will clean up state.
 */
class SettingsSyncHandler(
    private val deviceInfo: DeviceInfo,
    private val firstSyncListener: BleSetupCoordinator.FirstSyncListener?,
    private val firstSyncCallback: PairingFirstSyncCallback?,
    private val syncTypes: HashSet<String>?
) {
    /** The batch the handler asks for: only the data types in [syncTypes], either way (all when null). */
    private fun syncOptions(): SyncOptions = SyncOptions(SyncOptions.Builder().also {
        it.deviceToPhoneFilter = syncTypes
        it.phoneToDeviceFilter = syncTypes
    })

    /**
     * Replaced on every scheduleSyncTimeout and cancelled on sync start or finish; it is only
     * touched under lock because the timer thread reaches it through retrySync as well.
     */
    internal var timeoutTimer: Timer? = null

    /**
     * Counts retries for the whole life of the instance and is never reset, so with maxRetries of
     * 1 a second failure or timeout ends the sync instead of retrying.
     */
    private var retryCount = 0

    /**
     * Set when a startBatch reply is REJECTED and read by the timeout, which passes it as the
     * success value: a rejected request that never starts is reported as finished with success
     * true.
     */
    private var wasRejected: Boolean = false

    private val maxRetries = 1
    private val timeoutMillis: Long = 30000
    /**
     * Set to the current singleton in start and used afterwards for adding and removing the
     * listener and for manager lookups, so all of them go to the same helper.
     */
    internal var transferHelper: TransferHelper = TransferHelper.getInstance()

    internal val lock: Any = Any()

    /**
     * Guards [start]
     */
    private val started: AtomicBoolean = AtomicBoolean(false)

    /**
     * Listens for sync events of the current device
     */
    internal val syncEventsListener: BatchTransferListener = object : BatchTransferListener {
        override fun onEvent(status: BatchTransferEventDetails) {
            // Only care about the current device
            if (status.device.unitId != deviceInfo.unitId) return

            // Among in-progress events only STARTED is acted on; every other one reaches the
            // return below and is ignored.
            if (!status.event.isComplete) {
                if (status.event == BatchTransferEvent.STARTED) {
                    val type = status.transferType
                    // Only a user-initiated preferred batch counts as the sync having started, and
                    // it stops the timeout so no retry is triggered.
                    if (type == TransferType.USER_INITIATED_PREFERRED) {
                        firstSyncListener?.let {
                            debug("BleSetupCoordinator", "eventSyncStarted")
                            it.coordinator.setupListener.onProgress(9, 3)
                        }
                        synchronized(lock) {
                            timeoutTimer?.cancel() // syncStart is received, cancel the timer
                        }
                    } else {
                        // Any other transfer type starting ends the setup sync at once with
                        // success true and the type in the message.
                        handleSyncFinished(
                            "Low priority $type sync started",
                            true
                        )
                    }
                }
                return
            }

            // Complete events
            val err = status.failure
            // Branch order matters: a null failure counts as success before err is used, and the
            // recoverable cases are checked before any retry. For example, NETWORK_UNAVAILABLE
            // finishes with success true and its name as the error.
            when {
                status.event == BatchTransferEvent.SUCCESS ||
                        status.event == BatchTransferEvent.NO_ITEMS || err == null -> {
                    handleSyncFinished(null, true)
                }

                err.failure.isRecoverable() ||
                        err.failure == CoreTransferFailure.NETWORK_UNAVAILABLE ||
                        err.failure == CoreTransferFailure.RESOURCE_UNAVAILABLE -> {
                    // Recoverable failures still count as a finished sync
                    handleSyncFinished(err.failure.name, true)
                }

                // retrySync runs as the condition itself. When it starts a new batch, no branch is
                // taken, and the listener stays registered for the retried batch's events. Only
                // when no retry is possible is the sync finished with success false.
                !retrySync() -> {
                    // Non-recoverable error
                    handleSyncFinished(err.failure.name, false)
                }
            }
        }

        @MainThread
        override fun onFileTransferEvent(details: FileTransferEventDetails) {
        }

        @MainThread
        override fun onFileTransferProgress(progress: FileTransferProgress) {
        }

        override fun onProgress(progress: BatchProgress) {
            // Drops progress from other devices, as onEvent does.
            if ((progress.device.unitId == this@SettingsSyncHandler.deviceInfo.unitId).not()) {
                return
            }

            val percent = progress.percent

            // For example, percent 0 gives step 8, 50 gives 9 and 100 gives 10; every value below
            // 50 stays at 8.
            firstSyncListener?.let {
                debug("BleSetupCoordinator", "First sync percent complete:$percent")
                // Maps the sync percentage onto setup steps 8 to 10
                it.coordinator.setupListener.onProgress((2 * percent / 100).toInt() + 8, 0)
            }
        }
    }

    /**
     * Only the first call on an instance proceeds, because compareAndSet flips started once. The
     * timeout is armed before the listener and the batch request, so it also covers the case with
     * no active transfer manager. Then the device info goes to the pairing adapter instead, and 30
     * seconds later the timer's retrySync looks for a manager again.
     */
    fun start() {
        val helper = TransferHelper.getInstance()
        val adapter = PairingInitializer.adapter

        if (started.compareAndSet(false, true)) {
            transferHelper = helper

            // Schedule timeout to check if the sync starts on the phone.
            scheduleSyncTimeout()

            transferHelper.addBatchListener(syncEventsListener)
            val agent: ITransferManager? = transferHelper.getTransferManager(deviceInfo.connectionId)
                ?.takeIf { it.isActive() }

            if (agent != null) {
                // The reply callback only records a rejection or finishes at once on NO_ITEMS;
                // every other reply leaves the outcome to the listener's events.
                agent.startBatch(syncOptions()) {
                    if (it.event == BatchTransferEvent.REJECTED) {
                        synchronized(lock) {
                            wasRejected = true
                        }
                    } else if (it.event == BatchTransferEvent.NO_ITEMS) {
                        handleSyncFinished(null, true)
                    }
                }
            } else {
                (adapter as PairingGdiAdapter).onDeviceInfoReceived(deviceInfo)
            }
        } else {
            logger.warn(
                "start() has already been called. " +
                        "New instance needed for an app requested retry"
            )
        }
    }

    /**
     * Undoes the coordinator's cancelSettingsSync when the pairing screen comes back: listens for
     * this device's sync events again and restarts the wait for the sync start. Does nothing
     * before [start] or once the sync finished (the coordinator's callback is cleared then).
     */
    fun resume() {
        if (!started.get() || firstSyncListener?.coordinator?.firstSyncCallback == null) return
        transferHelper.addBatchListener(syncEventsListener)
        scheduleSyncTimeout()
    }

    /**
     * Initiate a sync retry if [retryCount] is below [maxRetries] and the transfer manager is connected.
     *
     * @return true if a sync is initiated, false otherwise
     */
    fun retrySync(): Boolean {
        // The count goes up before the manager lookup, so a retry tried while no active manager
        // exists still uses up the single retry.
        if (retryCount < maxRetries) {
            retryCount += 1
            val agent = transferHelper.getTransferManager(deviceInfo.connectionId)
                ?.takeIf { it.isActive() }
            if (agent != null) {
                // The timer is rearmed before the batch request so the retried batch also gets 30
                // seconds to report STARTED.
                logger.warn("Sync did not complete. Attempt retry: $retryCount")

                // Schedule timeout to check if the sync starts on the phone.
                scheduleSyncTimeout()

                agent.startBatch(syncOptions()) {
                    if (it.event == BatchTransferEvent.REJECTED) {
                        synchronized(lock) {
                            wasRejected = true
                        }
                    } else if (it.event == BatchTransferEvent.NO_ITEMS) {
                        handleSyncFinished(null, true)
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * If no sync start is seen before the timeout, retry the sync or finish it.
     */
    fun scheduleSyncTimeout() {
        // Cancelling the old timer before creating a new one keeps a single pending timeout. When
        // retrySync calls this from the timer thread, it cancels the timer that is running, and
        // the current task still runs to its end.
        synchronized(lock) {
            timeoutTimer?.cancel()
            timeoutTimer = Timer().also {
                it.schedule(object : TimerTask() {
                    override fun run() {
                        // Runs timeoutMillis (30000 ms) after scheduling. If a retry starts, the
                        // new timer takes over; otherwise the sync ends, with the recorded
                        // rejection flag as its success value.
                        if (!retrySync()) {
                            val wasRejected = synchronized(lock) { this@SettingsSyncHandler.wasRejected }
                            logger.error("Timed out waiting for sync start. wasRejected:${wasRejected}")
                            handleSyncFinished(
                                "Sync start timeout",
                                wasRejected
                            )
                        }
                    }
                }, timeoutMillis)
            }
        }
    }

    /**
     * May run from the listener, a startBatch reply or the timer thread. The coordinator's
     * callback is cleared after it is notified, so later calls no longer reach it, while the
     * constructor's firstSyncCallback is notified on every call. Cancelling the timer and removing
     * the listener stop further timeouts and events for this instance.
     */
    fun handleSyncFinished(error: String?, success: Boolean) {
        logger.info("handleSyncFinished($success, $error)")

        firstSyncListener?.let {
            val coordinator = it.coordinator
            debug("BleSetupCoordinator", "eventSyncFinished$success")
            if (success) {
                coordinator.setupListener.onProgress(12, 4)
            }
            coordinator.firstSyncCallback?.onFirstSyncFinished(success)
            coordinator.firstSyncCallback = null
        }
        synchronized(lock) {
            timeoutTimer?.cancel()
        }
        transferHelper.removeBatchListener(syncEventsListener)

        firstSyncCallback?.onFirstSyncFinished(success)
    }

    companion object {
        private val logger = LoggerFactory.getLogger("PAIR#SettingsSyncHandler")
    }
}
