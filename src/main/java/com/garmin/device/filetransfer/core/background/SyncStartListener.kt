package com.garmin.device.filetransfer.core.background

import androidx.annotation.MainThread
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.filetransfer.core.result.BatchProgress
import com.garmin.device.filetransfer.core.result.BatchTransferEvent
import com.garmin.device.filetransfer.core.result.BatchTransferEventDetails
import com.garmin.device.filetransfer.core.result.BatchTransferListener
import com.garmin.device.filetransfer.core.result.FileTransferEventDetails
import com.garmin.device.filetransfer.core.result.FileTransferProgress
import com.garmin.device.filetransfer.core.util.isTransferSkipped
import com.garmin.gfdi.DeviceInfo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

/**
 * A utility listener used to wait for a sync to start.
 *
 * @param deviceConnectionId Optional. If provided, will only track the start status for the device
 *   with the matching connection id. If no value is provided, then the listener will accept the
 *   first pending sync to begin.
 * @param tag A tag used to categorize the instance for logging purposes.
 * @param timeoutMillis The amount of time after which the listener will throw a timeout exception.
 */
internal class SyncStartListener(
  private val deviceConnectionId: String? = null,
  tag: String = "",
  private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(2),
) : BatchTransferListener {
  internal val transferHelper = TransferHelper.getInstance()
  internal val logger: Logger =
    LoggerFactory.getLogger("CFT#${tag}Start${deviceConnectionId?.let { "@$it" }.orEmpty()}")

  internal val deviceDeferred = CompletableDeferred<DeviceInfo?>()
  internal val pendingConnectionIds = CopyOnWriteArraySet<String>()

  // Stores the last event for a connection id
  internal val lastEvents = ConcurrentHashMap<String, BatchTransferEventDetails>()

  /**
   * Await the start of a sync and return the corresponding sync's device.
   *
   * @throws TimeoutCancellationException if the sync doesn't start within [timeoutMillis].
   */
  suspend fun await(): DeviceInfo? {
    // This instance is never registered here. It only receives events once added with
    // addBatchListener elsewhere.
    return try {
      // withTimeout throws TimeoutCancellationException once timeoutMillis passes without
      // completion.
      withTimeout(timeoutMillis) { deviceDeferred.await() }
    } catch (policyException: Exception) {
      // Completing with the failure makes later complete() calls from events no-ops.
      deviceDeferred.completeExceptionally(policyException)
      throw policyException
    } finally {
      // Ensure the listener is removed once completed
      transferHelper.removeBatchListener(this)
    }
  }

  override fun onProgress(progress: BatchProgress) {}

  internal fun handleEvent(status: BatchTransferEventDetails) {
    val isSkipped = status.isTransferSkipped(transferHelper)
    val device = status.device

    // A skipped transfer ends the wait with its device. Only the first completion takes effect.
    if (isSkipped) {
      deviceDeferred.complete(device)
      transferHelper.removeBatchListener(this)
      return
    }

    val event = status.event
    if (event == BatchTransferEvent.NO_ITEMS) {
      pendingConnectionIds.remove(device.connectionId)
    }
    // With no pending ids, any event that is not skipped ends the wait with null.
    if (pendingConnectionIds.isEmpty()) {
      // No pending syncs remain, so finish without a device
      deviceDeferred.complete(null)
      transferHelper.removeBatchListener(this)
    }
  }

  override fun onEvent(status: BatchTransferEventDetails) {
    // Legacy events never affect the result.
    if (status.legacy) return

    val connectionId = status.device.connectionId
    // Only handle events for the intended device
    if (deviceConnectionId != null && deviceConnectionId != connectionId) {
      return
    }

    // This only adds logging and does not change the outcome.
    if (connectionId in pendingConnectionIds && lastEvents[connectionId] != null) {
      val event = status.event
      val failure = status.failure
      logger.debug("onStatusChange: $event, $failure")
    }

    handleEvent(status)
  }

  @MainThread
  override fun onFileTransferEvent(details: FileTransferEventDetails) {}

  @MainThread
  override fun onFileTransferProgress(progress: FileTransferProgress) {}
}
