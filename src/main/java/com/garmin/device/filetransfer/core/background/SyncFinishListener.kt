package com.garmin.device.filetransfer.core.background

import androidx.annotation.MainThread
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.filetransfer.core.result.BatchProgress
import com.garmin.device.filetransfer.core.result.BatchTransferEventDetails
import com.garmin.device.filetransfer.core.result.BatchTransferListener
import com.garmin.device.filetransfer.core.result.FileTransferEventDetails
import com.garmin.device.filetransfer.core.result.FileTransferProgress
import com.garmin.device.filetransfer.core.util.isTransferSkipped
import com.garmin.util.coroutines.Clock
import kotlinx.coroutines.delay
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * A utility listener used to await the end of a sync or multiple syncs.
 *
 * Note: each instance will only track the earliest device to perform a sync.
 *
 * @param deviceConnectionId Optional. If provided, will only track the completion status for
 *   devices with the matching connection id.
 * @param progressCallback Optional callback that provides progress updates
 * @param idleTimeoutMillis The amount of time of inactivity before a "sync" is considered complete.
 */
internal class SyncFinishListener(
  private val deviceConnectionId: String? = null,
  tag: String = "",
  private val progressCallback: ((BatchProgress) -> Unit)? = null,
  private val idleTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(15),
) : BatchTransferListener {
  internal val transferHelper = TransferHelper.getInstance()
  private val clock = Clock.system
  private val logger: Logger =
    LoggerFactory.getLogger("CFT#${tag}Finish${deviceConnectionId?.let { "@$it" }.orEmpty()}")

  // Map of connection id [String] to last activity time [Long]
  private val lastActivityTimes = ConcurrentHashMap<String, Long>()

  /**
   * Registration happens on construction, so events are counted before await() runs. Only await()
   * removes the listener, so every instance must be awaited.
   */
  init {
    transferHelper.addBatchListener(this)
  }

  /**
   * Await when a sync is complete. Once complete, the listener will be removed automatically.
   *
   * This allows a caller to indicate when an activity (i.e. sync) is completed. If the
   * [idleTimeoutMillis] expires without a new activity being started, then the sync is
   * considered complete.
   */
  suspend fun await() {
    try {
      do {
        // Inside the loop the name idleTimeoutMillis holds the current time, and the configured
        // timeout is kept here.
        val activityTimeoutMillis = idleTimeoutMillis
        val idleTimeoutMillis = clock.millis()
        val lastTimes = lastActivityTimes.values.toList()
        // A 0 entry marks a skipped transfer and blocks completion. For example, with a 15000 ms
        // timeout and the last completion at 1000, the wait ends at a check after 16000.
        if (
          lastTimes.isNotEmpty() &&
            lastTimes.all { it != 0L && it + activityTimeoutMillis < idleTimeoutMillis }
        ) {
          logger.debug("No new syncs started within $activityTimeoutMillis ms")
          // Cleared so a later call to await() cannot return at once on stale times.
          lastActivityTimes.clear()
          return
        }
        // The wait sleeps a whole timeout between checks, so the end can be seen up to one timeout
        // late.
        delay(activityTimeoutMillis)
      } while (lastActivityTimes.isNotEmpty())
      // Reached when no completion or skip was recorded before the first check.
      logger.warn("No active syncs")
    } finally {
      // This runs on return, exception and cancellation, so the listener is always unregistered.
      transferHelper.removeBatchListener(this)
    }
  }

  override fun onProgress(progress: BatchProgress) {
    val current = activeConnectionId.get()
    val connectionId = progress.device.connectionId

    // Only handle progress for the intended device
    if (deviceConnectionId != null && deviceConnectionId != connectionId) {
      return
    }

    if (current != connectionId) {
      // Ensure the listener is only tracking one connection
      if (current != null) {
        return
      }

      // The claim is retried only while the slot is still empty. If another connection has taken
      // it, this progress is dropped.
      while (!activeConnectionId.compareAndSet(null, connectionId)) {
        if (activeConnectionId.get() != null) {
          return
        }
      }
    }

    progressCallback?.invoke(progress)
  }

  override fun onEvent(status: BatchTransferEventDetails) {
    if (status.legacy) return

    val connectionId = status.device.connectionId

    // Only handle events for the intended device
    if (deviceConnectionId != null && deviceConnectionId != connectionId) {
      return
    }

    logger.debug("Sync event: $status")

    if (status.event.isComplete) {
      // The sync has completed, store that timestamp and reset the active connection id
      lastActivityTimes[connectionId] = clock.millis()
      // The slot is released only if this connection holds it. The loop stops as soon as another
      // connection holds it.
      while (!activeConnectionId.compareAndSet(connectionId, null)) {
        if (activeConnectionId.get() !== connectionId) {
          break
        }
      }
    } else if (status.isTransferSkipped(transferHelper)) {
      lastActivityTimes[connectionId] = 0L
      while (!activeConnectionId.compareAndSet(null, connectionId)) {
        if (activeConnectionId.get() != null) {
          break
        }
      }
    }
  }

  @MainThread
  override fun onFileTransferEvent(details: FileTransferEventDetails) {}

  @MainThread
  override fun onFileTransferProgress(progress: FileTransferProgress) {}

  private companion object {
    /**
     * This is shared by every instance, so only one connection at a time gets progress callbacks
     * across all listeners.
     */
    val activeConnectionId = AtomicReference<String?>(null)
  }
}
