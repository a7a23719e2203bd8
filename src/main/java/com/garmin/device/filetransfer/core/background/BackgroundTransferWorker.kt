/*
 * A WorkManager coroutine worker that asks transfer managers to start a background sync, then
 * waits first for a sync to begin and then for it to finish. doWork reads its settings from input
 * data, runs the overridable precondition check, confirms TransferHelper is configured, and passes
 * the listener from requestSyncStart to awaitSyncComplete. Failing to start, or seeing no sync
 * begin within the start timeout, ends in Result.retry. No targets, or no pending devices, ends in
 * success. The notification fields read in doWork drive both the foreground notification and the
 * progress updates posted from the finish listener's callback.
 */
package com.garmin.device.filetransfer.core.background

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.garmin.device.filetransfer.core.SyncOptions
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.filetransfer.core.TransferType
import com.garmin.device.filetransfer.core.result.BatchTransferEvent
import com.garmin.device.filetransfer.core.result.BatchTransferEventDetails
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.gfdi.DeviceInfo
import kotlin.math.roundToInt
import org.slf4j.LoggerFactory

/**
 * Worker that will initiate background transfer logic. Subclasses can override the open functions to implement specific syncing logic.
 */
open class BackgroundTransferWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    var tag = "BackgroundTransferWorker"
    /**
     * When null, requestSyncStart targets every manager instead of a single connection.
     */
    var connectionId: String? = null
    /**
     * Lazy, so the logger name uses the tag read from input data in doWork, provided nothing logs
     * before that.
     */
    private val logger by lazy {
        LoggerFactory.getLogger("CFT#$tag")
    }
    var notificationTitle: String? = null
    var notificationMessage: String? = null
    var notificationIcon: Int? = null
    var notificationChannel: String? = null
    var showProgress = false

    /**
     * Timeout to wait for transfer to start
     */
    val syncStartTimeout = 120000L

    /**
     * Timeout to wait for transfer to complete
     */
    val syncFinishTimeout = 15000L

    /**
     * A non-null result is returned by doWork at once, skipping the sync entirely; the default
     * null lets work continue.
     */
    open suspend fun validatePreconditions(): Result? {
        return null
    }

    /**
     * Returning null makes requestSyncStart fall back to the target's shouldAttemptSync check and
     * request a sync without explicit options.
     */
    open fun createSyncOptions(device: DeviceInfo): SyncOptions? {
        return SyncOptions()
    }

    override suspend fun doWork(): Result {
        inputData.run {
            getString("key_tag")?.let { tag = it }
            connectionId = getString("key_connection_id")
            notificationTitle = getString("key_notification_title")
            notificationMessage = getString("key_notification_message")
            // The -1 default marks a missing icon, which createNotification treats as no
            // notification.
            notificationIcon = getInt("key_notification_icon", -1)
            notificationChannel = getString("key_notification_channel")
            showProgress = getBoolean("key_notification_progress", false)
        }

        validatePreconditions()?.let { return it }

        try {
            // Read only as a check: an exception means the helper is not set up yet, so the work
            // is retried later.
            TransferHelper.getInstance().configuration
        } catch (e: Exception) {
            logger.warn("Unable to doWork, TransferHelper not configured: ${e.message}")
            return Result.retry()
        }

        val startListener = try {
            requestSyncStart()
        } catch (e: Exception) {
            logger.error("Error occurred when starting background sync", e)
            return Result.retry()
        }

        // Nothing to wait for when no sync was requested
        if (startListener == null || startListener.pendingConnectionIds.isEmpty()) {
            return Result.success()
        }

        return awaitSyncComplete(startListener)
    }

    private suspend fun awaitSyncComplete(
        startListener: SyncStartListener
    ): Result {
        return try {
            // A failed require throws, and the catch below turns that into a retry.
            require(syncStartTimeout >= MIN_SYNC_START_TIMEOUT) { "syncStartTimeout: $syncStartTimeout below minimum $MIN_SYNC_START_TIMEOUT" }
            // Created before waiting on the start listener, and removed from the helper's batch
            // listeners on both early returns below.
            val finishListener = createSyncFinishListener()

            val device = try {
                startListener.await()
            } catch (e: Exception) {
                logger.warn("No sync started within timeout. Try again later. ${e.message}")
                finishListener.transferHelper.removeBatchListener(finishListener)
                return Result.retry()
            }

            // A null device means the start deferred completed without one, as requestSyncStart
            // does when nothing is pending.
            if (device == null) {
                finishListener.transferHelper.removeBatchListener(finishListener)
                return Result.success()
            }

            // Starts at 0% progress; if any notification setting is missing this returns null and
            // the worker stays in the background.
            createNotification(device, 0)?.let { notification ->
                logger.info("Run in foreground: $notification")
                setForeground(
                    ForegroundInfo(
                        BACKGROUND_SYNC_NOTIFICATION_ID,
                        notification
                    )
                )
            }

            // Any exception thrown while waiting reaches the catch below and becomes a retry.
            finishListener.await()
            Result.success()
        } catch (e: Exception) {
            logger.error("Error occurred when starting background syncs", e)
            Result.retry()
        }
    }

    fun createNotification(
        device: DeviceInfo,
        progress: Int
    ): Notification? {
        // Any missing notification setting means no notification is shown
        val builder = NotificationCompat.Builder(applicationContext, BACKGROUND_SYNC_CHANNEL_ID)
            .setContentTitle(notificationTitle ?: return null)
            .setTicker(notificationTitle ?: return null)
            .setContentText(
                String.format(notificationMessage ?: return null, device.deviceName)
            )
            .setSmallIcon(notificationIcon?.takeIf { it != -1 } ?: return null)
            .setOngoing(true)
        if (showProgress) {
            // A maximum of 100 means progress is a percentage, as passed from the finish listener
            // callback.
            builder.setProgress(100, progress, false)
        }
        val channelName = notificationChannel ?: return null
        // Registered on every call; Android allows re-creating a channel with an existing ID.
        val channel = NotificationChannel(
            BACKGROUND_SYNC_CHANNEL_ID,
            channelName,
            NotificationManager.IMPORTANCE_LOW
        )
        (applicationContext.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as? NotificationManager)?.createNotificationChannel(
            channel
        )
        return builder.build()
    }

    private fun createSyncFinishListener(): SyncFinishListener {
        require(syncFinishTimeout >= MIN_SYNC_FINISH_TIMEOUT) { "syncFinishTimeout: $syncFinishTimeout below minimum $MIN_SYNC_FINISH_TIMEOUT" }
        return SyncFinishListener(connectionId, tag, { progress ->
            if (showProgress) {
                // The percent is rounded, e.g. 42.6 becomes 43, and posted under the same ID so it
                // replaces the foreground notification.
                createNotification(progress.device, progress.percent.roundToInt())?.let {
                    (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
                        ?.notify(
                            BACKGROUND_SYNC_NOTIFICATION_ID, it
                        )
                }
            }
        }, syncFinishTimeout)
    }

    private fun requestSyncStart(): SyncStartListener? {
        val targetConnectionId = connectionId
        val targets = if (targetConnectionId == null) {
            TransferHelper.getInstance().getManagers()
        } else {
            // An unknown connection ID returns null, which doWork treats as success.
            listOf(TransferHelper.getInstance().getManager(targetConnectionId) ?: return null)
        }

        if (targets.isEmpty()) {
            logger.debug("requestSyncStart skipped: no Sync 2.0 managers found")
            return null
        }

        val listener =
            SyncStartListener(
                targetConnectionId,
                tag,
                syncStartTimeout
            )

        val startedTargetIds = HashSet<String>()

        for (target in targets) {
            val deviceInfo = target.deviceInfo
            val transferManager = target.manager
            val options = createSyncOptions(deviceInfo)

            // If a manager calls this before the loop ends, its event is already in lastEvents for
            // the NO_ITEMS check below.
            val onSyncResult: (BatchTransferEvent, CoreTransferException?) -> Unit =
                { event: BatchTransferEvent, exception: CoreTransferException? ->
                    BatchTransferEventDetails(
                        deviceInfo,
                        TransferType.AUTOMATIC_STANDARD,
                        event,
                        exception
                    ).also {
                        listener.lastEvents[deviceInfo.connectionId] = it
                        listener.logger.debug("Sync request: $event, $exception")
                        listener.handleEvent(it)
                    }
                }

            if (options != null) {
                transferManager.requestBackgroundSync(options, onSyncResult)
                startedTargetIds.add(deviceInfo.connectionId)
            } else if (target.shouldAttemptSync(null, tag)) {
                transferManager.requestBackgroundSync(completionHandler = onSyncResult)
                startedTargetIds.add(deviceInfo.connectionId)
            }
        }

        // Devices that already reported no items are not waited for
        val pendingIds: MutableSet<String> = HashSet(startedTargetIds)
        for (connectionId in startedTargetIds) {
            val lastEvent = listener.lastEvents[connectionId]
            // Example: with three started devices, one of which already reported NO_ITEMS, two
            // remain pending.
            if (lastEvent?.event == BatchTransferEvent.NO_ITEMS) {
                pendingIds.remove(connectionId)
            }
        }
        listener.pendingConnectionIds.addAll(pendingIds)

        // With nothing pending, complete the deferred right away instead of waiting for the start timeout
        if (listener.pendingConnectionIds.isEmpty()) {
            listener.deviceDeferred.complete(null)
            listener.transferHelper.removeBatchListener(listener)
        } else if (listener.deviceDeferred.isActive) {
            // Registered only while the deferred is still open; a deferred already completed by
            // handleEvent needs no further events.
            listener.transferHelper.addBatchListener(listener)
        }
        return listener
    }

    companion object {
        private const val BACKGROUND_SYNC_CHANNEL_ID = "BACKGROUND_SYNC"
        /**
         * Shared by setForeground and the progress updates, so each update replaces the same
         * notification.
         */
        private const val BACKGROUND_SYNC_NOTIFICATION_ID = 7000
        private const val MIN_SYNC_START_TIMEOUT = 120000L
        private const val MIN_SYNC_FINISH_TIMEOUT = 15000L
    }
}
