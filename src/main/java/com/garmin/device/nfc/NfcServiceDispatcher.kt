package com.garmin.device.nfc

import android.os.Handler
import android.os.HandlerThread
import android.util.SparseArray
import app.dispatch.TaskRunnable2
import app.nfc.async.ReceivedMessageLogger
import com.garmin.android.device.passcode.DevicePasscodeNfcSubscriber
import com.garmin.io.cobs.CobsReader
import com.garmin.io.cobs.CobsWriter
import app.dispatch.DispatchingCallback
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import org.slf4j.LoggerFactory

/**
 * Implementation of the NFC transport between the Passcode App and a Garmin device.
 */
open class NfcServiceDispatcher(
        macAddress: String,
        inputStream: InputStream,
        outputStream: OutputStream,
        subscriber: DevicePasscodeNfcSubscriber) {
    interface ResponseCallback {
        /**
         * Called when a response is received to a previously sent message.
         *
         * @param message the response
         */
        fun onResponse(message: NfcTransportMessage)
    }

    interface ResponseTimeoutCallback : ResponseCallback {
        /**
         * Called when no response has been received within the timeout period specified at
         * [writeMessage], or when the message could not be sent.
         *
         * @param transactionId the message id of the message that received no response
         */
        fun onTimeout(transactionId: Int)
    }

    interface RequestCallback {
        /**
         * Called when a request is received.
         *
         * @param message the request
         * @param callback the responder used to answer the request
         */
        fun onRequest(message: NfcTransportMessage, callback: DispatchingCallback)
    }

    internal inner class PendingTask {
        @JvmField val callback: ResponseTimeoutCallback?
        @JvmField val timeoutTask: Runnable?

        constructor(callback: ResponseTimeoutCallback?, timeoutTask: Runnable?) {
            this.callback = callback
            this.timeoutTask = timeoutTask
        }
    }

    /**
     * The identity hash and MAC address keep log lines from several dispatchers apart.
     */
    private val name = "PAY#NFC#ServiceDispatcher@" + java.lang.Long.toHexString(this.hashCode().toLong()) +
            " [" + macAddress + "]"
    @JvmField internal val logger = LoggerFactory.getLogger(name)
    @JvmField internal val idCounter = AtomicInteger(0)
    /**
     * Maps transaction id to its callback and timeout. SparseArray is not thread-safe, so every
     * access synchronizes on it.
     */
    @JvmField internal val pendingTasks = SparseArray<PendingTask>()
    private val requestCallbacks: ConcurrentHashMap<RequestCallbackType, RequestCallback> = ConcurrentHashMap<RequestCallbackType, RequestCallback>()
    private val handlerThread: HandlerThread = HandlerThread("NfcServiceDispatcher_HandlerThread")
    @JvmField internal val handler: Handler
    var transactionId: Int = 0

    lateinit var readerThread: Thread
    lateinit var writerThread: Thread

    @JvmField internal val reader: CobsReader = CobsReader(inputStream)
    internal val writer: CobsWriter = CobsWriter(outputStream)

    val outgoingMessages = LinkedBlockingQueue<NfcTransportMessage>()

    /**
     * Only APDU_TRANSFER_STATUS_NOTIFICATION gets a handler; other types fall back in
     * getRequestCallback.
     */
    init {
        for (type in RequestCallbackType.values()) {
            val callback: RequestCallback?
            when (type) {
                RequestCallbackType.APDU_TRANSFER_STATUS_NOTIFICATION -> {
                    callback = ApduTransferStatusNotificationCallback()
                    ApduTransferStatusNotificationCallback.logger.debug("Created")
                }
                else -> callback = null
            }
            if (null != callback) {
                requestCallbacks[type] = callback
            }
        }

        // The thread must be started before its looper is read; an unstarted HandlerThread has no
        // looper.
        handlerThread.start()
        handler = Handler(handlerThread.looper)
    }

    /**
     * Returns the [RequestCallback] for the given [incomingMessage].
     * If no [RequestCallback] is found for the [incomingMessage], a [ReceivedMessageLogger] is created and used.
     */
    fun getRequestCallback(incomingMessage: NfcTransportMessage): RequestCallback {
        return try {
            val messageId = incomingMessage.getMessageId()
            // Either `!!` throws when no type matches the id or no callback is registered, and the
            // catch turns both into a ReceivedMessageLogger.
            requestCallbacks[RequestCallbackType.values().firstOrNull { it.value == messageId }!!]!!
        } catch (e: Throwable) {
            ReceivedMessageLogger(this)
        }
    }

    /**
     * Starts the reader thread, which runs [NfcDispatchLoop] while idCounter is 1, and the writer
     * thread, which frames and writes the queued outgoing messages.
     */
    fun start() {
        idCounter.set(1)
        readerThread = Thread(NfcDispatchLoop(this), "NfcServiceDispatcher_Reader").apply { start() }
        writerThread = Thread(TaskRunnable2(this, 14), "NfcServiceDispatcher_Writer").apply { start() }
    }

    /** Stops both threads and closes the streams. */
    fun close() {
        idCounter.set(0)
        writerThread.interrupt()
        try {
            try {
                reader.close()
            } finally {
                writer.close()
            }
        } catch (e: java.io.IOException) {
            logger.debug("close: " + e.message)
        }
        handlerThread.quitSafely()
    }

    fun sendProtocolError(errorCode: Byte) {
        logger.info("sendProtocolError")
        writeMessage(
                NfcTransportMessage(
                        NfcCommandHandler.MessageType.PROTOCOL_ERROR,
                        byteArrayOf(errorCode)),
                object : ResponseTimeoutCallback {
                    override fun onTimeout(transactionId: Int) {
                        logger.info("onFailedToReceiveResponse: $transactionId")
                    }

                    override fun onResponse(message: NfcTransportMessage) {
                        logger.info("onResponse: [type: ${message.getSource().toString()}]")
                    }
                },
                0)
    }

    fun writeMessage(
            message: NfcTransportMessage,
            responseCallback: ResponseTimeoutCallback,
            timeoutMs: Long): Int {
        logger.info("writeMessage")
        // Both threads are lateinit, so calling this before they are set throws. If either thread
        // is dead, the callback times out synchronously, nothing is queued and -1 is returned.
        if (!readerThread.isAlive || !writerThread.isAlive) {
            logger.warn("The writer or reader thread is dead, ")
            responseCallback.onTimeout(message.getMessageId())
            return -1
        }

        val transactionId: Int
        synchronized(this.pendingTasks) {
            // Ids are handed out from 0 to 127. After 127 the counter resets, so the id after 127
            // is 0.
            transactionId = this.transactionId
            ++this.transactionId

            logger.info("Sending message: [type:${message.getSource().toString()}, transactionId: $transactionId]")

            if (this.transactionId > 127) {
                this.transactionId = 0
            }

            // Schedule response timeout, if requested
            var timeoutTask: Runnable? = null
            // A timeoutMs of zero or less schedules nothing, so the callback stays registered
            // until a response arrives; sendProtocolError passes 0.
            if (timeoutMs > 0) {
                timeoutTask = object : Runnable {
                    override fun run() {
                        var timeoutCallback: ResponseTimeoutCallback? = null
                        synchronized(pendingTasks) {
                            // A missing entry means the task was already removed, and the timeout
                            // then does nothing.
                            val task = pendingTasks.get(transactionId) ?: return
                            timeoutCallback = task!!.callback
                            pendingTasks.remove(transactionId)
                        }

                        // The callback runs outside the pendingTasks lock.
                        if (timeoutCallback != null) {
                            logger.debug("Transaction $transactionId timed out")
                            // Passes the message id, the same value the dead-thread path passes.
                            timeoutCallback!!.onTimeout(message.getMessageId())
                        }
                    }
                }
                this.handler.postDelayed(timeoutTask!!, timeoutMs)
            }

            message.setTransactionId(transactionId, NfcTransportMessage.MessageSourceType.COMPANION_APPLICATION)

            // Register response callback
            pendingTasks.put(transactionId, PendingTask(responseCallback, timeoutTask))
        }

        // Send the message
        logger.debug("writeDataPointMessage - $message")
        // offer never rejects on this unbounded queue.
        outgoingMessages.offer(message)
        return transactionId
    }

    /**
     * Sends a message to the connected counterpart,
     * and registers a [ResponseTimeoutCallback] to handle either a response or a timeout.
     * The transaction id is set on the message when it is sent.
     *
     * @param message  the message
     * @param callback the callback to register
     */
    fun writeMessageWithDefaultTimeout(message: NfcTransportMessage,
                                       callback: ResponseTimeoutCallback) {
        // The default timeout is 10000 ms.
        writeMessage(message, callback, 10000)
    }
}
