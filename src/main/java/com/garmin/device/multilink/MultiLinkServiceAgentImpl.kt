/*
 * Manages writing to one multilink service handle and delivering its events to a callback. Each
 * write goes through operationQueue and is sent either reliably, as large blocks through the
 * reliable helper with up to two blocks in flight, or unreliably, as handle-prefixed packets
 * through the round-robin writer. Messages that arrive before a callback exists are held in
 * queuedMessages and submitted to the single-thread executor along with the callback once it is
 * set. disconnect closes the queue, cancels pending blocks, detaches the callback and reports
 * onError, and close also asks the communicator to close the handle.
 */
package com.garmin.device.multilink

import com.garmin.device.multilink.reliable.MLRConnectionHelper
import com.garmin.util.coroutines.OperationQueue
import com.garmin.util.io.DataSource
import com.garmin.util.io.InMemoryDataSource
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asDeferred
import kotlinx.coroutines.guava.asListenableFuture
import kotlinx.coroutines.guava.await
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Thread safety:
 * All callback operations are done on the executor service
 * All completion listener are added directly, these should not do any heavy lifting and should be fast operations
 */
class MultiLinkServiceAgentImpl(
        connectionId: String,
        override val info: MultiLinkServiceInfo,
        private val communicator: MultiLinkCommunicator,
        private val writer: RoundRobinWriter,
        private val reliableHelper: MLRConnectionHelper?,
        queuedMessages: MutableList<ByteArray?>?
) : MultiLinkServiceAgent {

    internal val logger: Logger = LoggerFactory.getLogger(MultiLinkConstants.buildLogTag(this, "MultiLinkService", connectionId))
    private val operationQueue = OperationQueue()
    private var pendingWrite: Deferred<Void?>? = null
    private var pendingWriteAlt: Deferred<Void?>? = null

    internal val lock = byteArrayOf()
    internal var callback: MultiLinkServiceCallback? = null
    /**
     * The list passed in is copied, or an empty list is used. It becomes null once setCallback has
     * handed it off.
     */
    internal var queuedMessages: MutableList<ByteArray?>? = queuedMessages?.toMutableList() ?: ArrayList()
    internal val executor = Executors.newSingleThreadExecutor()

    override fun setCallback(callback: MultiLinkServiceCallback) {
        synchronized(lock) {
            this.callback = callback

            val messages = this.queuedMessages
            this.queuedMessages = null

            // The callback is swapped and the queue taken under lock, and the handoff is submitted
            // to the executor, so the caller's thread does no callback work.
            executor.submit(MultiLinkRunnable(Ref.ObjectRef<List<ByteArray?>?>().apply { element = messages }, callback, this, 1))
        }
    }

    override suspend fun write(data: DataSource, progress: ((Long, Long) -> Unit)?) {
        // Sources with a size of zero or less return at once and are never queued.
        if (data.size <= 0)
            return

        operationQueue.queue {
            if (info.isReliable)
                writeReliable(data, progress)
            else
                writeUnReliable(data, progress)
        }
    }

    override suspend fun sendMessage(bytes: ByteArray) =
            write(InMemoryDataSource(bytes), null)

    override suspend fun close() {
        disconnect()
        try {
            communicator.closeHandle(info.serviceId, info.handle).await()
        } catch (e: Exception) {
            logger.error("Failure closing service " + info.serviceId, e)
        }
    }

    private suspend fun writeReliable(data: DataSource, progress: ((Long, Long) -> Unit)?) {
        if (reliableHelper == null) {
            logger.warn("Service is reliable, but reliable helper is null. Switching to unreliable write")
            writeUnReliable(data, progress)
            return
        }

        // The reliable payload size is rounded down to a multiple that fits in 4096 bytes. For
        // example, 500 gives 4096/500 = 8 and a chunk of 4000, while 3000 gives 1 and 5000 gives
        // 0, and both of those leave the size unchanged.
        var chunkSize = communicator.getMaxPayloadSize(true)
        // Group payloads into blocks of up to 4096 bytes
        val chunksPerBlock: Int = 4096 / chunkSize

        if (chunksPerBlock != 0 && chunksPerBlock != 1)
            chunkSize *= chunksPerBlock


        // Keep at most two reliable writes in flight, alternating between them
        var skip = 0L
        while (data.hasRemaining()) {
            pendingWrite?.await()
            pendingWrite = doWriteReliableAsync(data, chunkSize, skip, progress)
            val maybeNextSkip = skip + chunkSize

            if (data.hasRemaining()) {
                pendingWriteAlt?.await()
                pendingWriteAlt = doWriteReliableAsync(data, chunkSize, maybeNextSkip, progress)
                skip = maybeNextSkip + chunkSize
            }
        }

        // Both slots are awaited so that write returns only after every block has finished, and a
        // failed block is rethrown here.
        pendingWrite?.await()
        pendingWriteAlt?.await()
    }

    private fun doWriteReliableAsync(data: DataSource, chunkSize: Int, skip: Long, progress: ((Long, Long) -> Unit)?): Deferred<Void?> {
        var payload = ByteArray(chunkSize)
        // read fills payload from index 0 and consumes the source. A short final read is trimmed
        // so that only real bytes are sent.
        val bytes = data.read(0, chunkSize, payload)

        if (bytes != chunkSize) {
            payload = payload.copyOf(bytes)
        }

        try {
            // Non-null here, because writeReliable returns early when the helper is missing.
            val future = reliableHelper!!.sendDataBlob(info.handle, payload)
            // The listener runs on whichever thread completes the future. A failure is only logged
            // at this point, and it reaches the writer when the Deferred is awaited.
            Futures.addCallback(future, object : FutureCallback<Void> {
                override fun onFailure(t: Throwable) {
                    if (t is MultiLinkClosedException) {
                        logger.error("Reliable Write failed ${t.message}")
                    } else {
                        logger.error("Reliable Write failed ", t)
                    }
                }

                override fun onSuccess(result: Void?) {
                    progress?.invoke(skip + bytes, data.size)
                }
            }, MoreExecutors.directExecutor())

            return future.asDeferred()
        } catch (e: Exception) {
            // Synchronous failures are wrapped in MultiLinkException unless they already are one.
            throw if (e !is MultiLinkException) MultiLinkException("Failed reliable write", e) else e
        }
    }

    private suspend fun writeUnReliable(data: DataSource, progress: ((Long, Long) -> Unit)?) {
        val maxPayload = communicator.getMaxPayloadSize(false)
        // One buffer is reused for every packet: byte 0 holds the handle and the data starts at
        // index 1.
        val payload = ByteArray(1 + maxPayload)
        var skip = 0L

        // First byte of every packet is the service handle
        payload[0] = info.handle.toByte()

        while (data.hasRemaining()) {
            val bytes = data.read(1, maxPayload, payload)
            // A full read sends the shared buffer as it is. With a maxPayload of 20, a last read
            // of 7 bytes sends an 8-byte copy instead.
            val toWrite: ByteArray = if (bytes == maxPayload) {
                payload
            } else {
                payload.copyOf(1 + bytes)
            }

            try {
                // Awaiting the enqueue before the next read keeps the shared buffer from being
                // overwritten while that packet is still pending.
                writer.enqueue(info.handle, toWrite).await()

                skip += bytes
                progress?.invoke(skip, data.size)
            } catch (e: Exception) {
                throw if (e !is MultiLinkException) MultiLinkException("Failed write", e) else e
            }
        }
    }

    /**
     * A future-returning bridge that runs write in GlobalScope and completes with null.
     */
    fun legacyWrite(data: InMemoryDataSource): ListenableFuture<Void?> =
            GlobalScope.async<Void?> {
                write(data, null)
                null
            }.asListenableFuture()

    fun disconnect() {
        operationQueue.close()
        pendingWrite?.cancel()
        pendingWriteAlt?.cancel()

        reliableHelper?.onCloseHandle(info.handle)

        // The callback is read and cleared under lock, so onError fires only for a callback that
        // is still attached, and it is invoked outside the lock.
        var callback: MultiLinkServiceCallback?
        synchronized(lock) {
            callback = this.callback
            this.callback = null
        }

        callback?.onError(info.serviceId)

        // Shut down last. Tasks submitted earlier can still run, but new submissions are rejected.
        executor.shutdown()
    }
}
