/*
 * Queues in-memory byte arrays as download items for one device connection and reports each item's
 * events back to the listeners that asked for it. Under one shared lock, startDownload reuses the
 * handler already registered for a request's fileId or builds a new one, wraps the data in a
 * TransferItem whose event callback is that handler, and records the handler in handlersByXferId.
 * It then hands the item to the agent outside the lock. The handler turns transfer events into
 * progress, failure and completion callbacks run on the main thread, and drops its map entry when
 * it completes or aborts.
 */
package com.garmin.device.filetransfer.core.agent.adhoc

import com.garmin.device.datatransfer.DataDownloadTask
import com.garmin.device.filetransfer.adhoc.AdHocCancelException
import com.garmin.device.filetransfer.adhoc.AdHocDeviceDisconnectException
import com.garmin.device.filetransfer.adhoc.AdHocException
import com.garmin.device.filetransfer.adhoc.AdHocOptions
import com.garmin.device.filetransfer.adhoc.AdHocTransferListener
import com.garmin.device.filetransfer.adhoc.AdHocTransferService
import com.garmin.device.filetransfer.core.CoreTransferFailure
import com.garmin.device.filetransfer.core.TransferType
import com.garmin.device.filetransfer.core.adHocTransferType
import com.garmin.device.filetransfer.core.agent.TransferItemChangedCallback
import com.garmin.device.filetransfer.core.data.FileDataSource
import com.garmin.device.filetransfer.core.data.FileMetadata
import com.garmin.device.filetransfer.core.data.TransferItem
import com.garmin.device.filetransfer.core.data.TransferSource
import com.garmin.device.filetransfer.core.result.EventNotifier
import com.garmin.device.filetransfer.core.result.FileTransferEvent
import com.garmin.device.filetransfer.core.result.FileTransferEventDetails
import com.garmin.device.filetransfer.core.result.FileTransferListener
import com.garmin.device.filetransfer.core.result.FileTransferProgress
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.gfdi.DeviceInfo
import com.garmin.util.coroutines.Clock
import com.garmin.util.io.DataSource
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AdHocTransferServiceImpl(
    private val device: DeviceInfo,
    internal val agent: TransferItemChangedCallback,
    private val isSyncInProgress: () -> TransferType?
) : AdHocTransferService {
    /**
     * One handler serves every request sharing a fileId, so several listeners can watch one
     * transfer, and completion is reported to them once.
     */
    inner class AdHocTransferHandler(
        listener: DataDownloadTask,
        options: AdHocOptions
    ) : FileTransferListener {
        /**
         * A copy-on-write list lets startDownload add listeners while event callbacks are
         * iterating over them.
         */
        private val _listeners = CopyOnWriteArrayList<AdHocTransferListener>()
        /**
         * Guards onError so listeners hear it at most once, even though several events can each
         * call onComplete.
         */
        private val _completed = AtomicBoolean(false)

        val listeners get() = _listeners
        val options = options

        init {
            _listeners.add(listener)
        }

        override fun onFileTransferEvent(details: FileTransferEventDetails) {
            val metadata = details.metadata
            val failure = details.failure
            val fileId = metadata.fileId

            //if not able to start the transfer then stop the transfer
            if (details.event == FileTransferEvent.REJECTED && failure != null && shouldAbortTransfer(metadata.fileId, failure)) {
                // The agent is told the item was cancelled by the app, while listeners get an
                // exception built from the original rejection failure.
                val coreTransferException = CoreTransferException(
                    CoreTransferFailure.CANCELLED_BY_APP,
                    "AdHocService cannot process on re-connect",
                    null
                )
                var abortTransfer: Boolean
                // Only the caller that actually removes the entry reports the failure to the
                // agent, so a concurrent completion or a repeated event cannot report it twice.
                synchronized(lock) { abortTransfer = (handlersByXferId.remove(fileId) != null) }
                if (abortTransfer)
                    agent.onDownloadFailed(
                        connectionId,
                        fileId,
                        coreTransferException
                    )
                // Control then falls through to the status check below; any further onComplete
                // there is silenced by _completed.
                onComplete(fileId, buildException(failure, "Could not start"))
            }

            // Branches on the position of the agent result status
            when (details.agentResult?.status?.ordinal) {
                0, 1 -> onComplete(
                    fileId,
                    null
                )
                2 -> onComplete(
                    fileId,
                    buildException(failure, "Transfer failed")
                )
                // When the transfer is not aborted, listeners get onFailure, but the handler stays
                // registered and uncompleted, so a later event can still finish it.
                3, 4 -> {
                    if (failure != null && shouldAbortTransfer(fileId, failure)) {
                        val exception = buildException(failure, "Transfer failed")
                        var abortTransfer: Boolean
                        synchronized(lock) { abortTransfer = (handlersByXferId.remove(fileId) != null) }
                        if (abortTransfer)
                            // Unlike the rejection path, the agent receives the raw failure here
                            // rather than a cancelled-by-app exception.
                            agent.onDownloadFailed(connectionId, fileId, failure)
                        onComplete(fileId, exception)
                        return
                    }
                    val exception = buildException(failure, "Transfer interrupted")
                    for (listener in _listeners) {
                        dispatch {
                            listener.onFailure(exception)
                        }
                    }
                }
            }
        }

        override fun onFileTransferProgress(progress: FileTransferProgress) {
            for (listener in _listeners) {
                dispatch {
                    listener.onProgress(progress.bytesTransferred)
                }
            }
        }

        /**
         * The map entry is removed on every call, even when listeners were already notified.
         */
        fun onComplete(fileId: UUID, exception: AdHocException?) {
            if (_completed.compareAndSet(false, true)) {
                for (listener in _listeners) {
                    dispatch {
                        listener.onError(exception)
                    }
                }
            }
            synchronized(lock) {
                handlersByXferId.remove(fileId)
            }
        }
    }

    private val clock: Clock = Clock.DEFAULT
    /**
     * Listener callbacks are posted to the main thread rather than run on the thread that
     * delivered the event.
     */
    private val dispatch: (() -> Unit) -> Unit = EventNotifier.Companion::dispatchToMain
    private val logger: Logger = LoggerFactory.getLogger("CFT#AdHocService@${device.connectionId}")
    internal val connectionId = device.connectionId

    internal val lock = Any()
    /**
     * A plain LinkedHashMap keyed by fileId, so every read and write goes through lock.
     */
    internal val handlersByXferId = LinkedHashMap<UUID, AdHocTransferHandler>()

    init {
        logger.debug("service created")
    }

    /**
     * Calling twice with the same fileId and xferId adds the second listener to the existing
     * handler and maps that fileId to the same handler again, with a new TransferItem. A
     * conflicting fileId or xferId makes findHandler throw IllegalArgumentException, and nothing
     * is queued.
     */
    override fun startDownload(data: ByteArray, options: AdHocOptions, listener: DataDownloadTask): UUID {
        val transferItem = synchronized(lock) {
                val dataSource = data.let { FileDataSource.create(it) }

                //Check to see if xfer id is already queued
                val existingXferId = findHandler(options)
                val adHocTransferHandler = existingXferId?.also { existing ->
                    existing.listeners.addIfAbsent(listener)
                } ?: AdHocTransferHandler(listener, options)

                // The latency name travels as a metadata property, and a non-empty sourceFeature
                // is appended to the data type.
                val metadataProperties = mapOf("AD_HOC_LATENCY_PROPERTY_KEY" to options.latency.name)
                // isSyncInProgress is read on each request, so the transfer type reflects whether
                // a sync is running at that moment.
                TransferItem.createFromSource(
                    FileMetadata.create(options.fileId,
                        dataType = if(options.sourceFeature.isNotEmpty()) "AD_HOC_XFER_${options.sourceFeature}" else "AD_HOC_XFER",
                        size = dataSource.size,
                        properties = metadataProperties),
                    data = dataSource,
                    transferType = options.latency.adHocTransferType(isSyncInProgress()),
                    source = TransferSource.APP_DOWNLOAD,
                    clock = clock,
                    agent = adHocTransferHandler
                ).also {
                    handlersByXferId[it.metadata.fileId] = adHocTransferHandler
                }
            }
        // The agent is called outside the lock, so it can call back into this service without
        // contending on lock.
        agent.onTransferItemChanged(connectionId, transferItem)
        return transferItem.metadata.fileId
    }

    /**
     * For example, a request whose fileId is already mapped under another xferId is refused. So is
     * a request with a new fileId whose xferId matches an entry stored under some other fileId.
     * Otherwise the request gets the existing handler, or null.
     */
    fun findHandler(options: AdHocOptions): AdHocTransferHandler? {
        synchronized(lock) {
            val existingHandler = handlersByXferId[options.fileId]
            if (existingHandler != null && existingHandler.options.xferId != options.xferId) {
                throw IllegalArgumentException("Duplicate request with different xferId")
            }
            if (handlersByXferId.isNotEmpty()){
                handlersByXferId.entries.forEach { handler ->
                    if(handler.key != options.fileId && handler.value.options.xferId == options.xferId) {
                        throw IllegalArgumentException("Existing xferId already queued with different fileId")
                    }
                }
            }
            return handlersByXferId[options.fileId]
        }
    }

    /**
     * An id with no registered handler always aborts. A handler whose options have no xferId never
     * aborts. Otherwise the transfer aborts for failure ordinals 0, 1 and 5, or for any
     * non-recoverable failure except ordinal 6.
     */
    fun shouldAbortTransfer(id: UUID, exception: CoreTransferException): Boolean {
        val handler: AdHocTransferHandler = synchronized(lock) {
            handlersByXferId[id]
        }?: return true

        // Failures are matched by their position in CoreTransferFailure
        if(handler.options.xferId != null &&
                (exception.failure.ordinal in arrayOf(0, 1, 5) ||
                (exception.failure.ordinal != 6 && !exception.failure.isRecoverable()))
        ) {
            return true
        }
        return false
    }

    /**
     * With a registered handler, this completes it with an AdHocException, which also removes its
     * entry, and then throws that same exception. With no handler it returns without effect.
     */
    fun writeToDataSink(id: UUID, data: DataSource) {
        val handler: AdHocTransferHandler?
        synchronized(lock) {
            handler = handlersByXferId[id]
        }
        if (handler != null) {
            logger.error("writeToDataSink but no dataSink found")
            val exception = AdHocException("No data sink found", null)
            handler.onComplete(id, exception)
            throw exception
        }
    }


    /**
     * The failure name is appended to the message, giving "null" when no exception is given. Lost
     * or absent connections map to the disconnect type, cancellation by the app maps to the cancel
     * type, and everything else maps to the base type.
     */
    private fun buildException(exception: CoreTransferException?, errorMessage: String): AdHocException {
        val message = "$errorMessage: ${exception?.failure?.name}"
        return when (exception?.failure) {
            CoreTransferFailure.DEVICE_CONNECTION_LOST, CoreTransferFailure.DEVICE_NOT_CONNECTED -> AdHocDeviceDisconnectException(message, exception)
            CoreTransferFailure.CANCELLED_BY_APP -> AdHocCancelException(message, exception)
            else -> AdHocException(message, exception)
        }
    }
}
