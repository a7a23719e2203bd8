package com.garmin.device.filetransfer.mlr

import androidx.annotation.VisibleForTesting
import com.garmin.device.multilink.MultiLinkCommunicator
import com.garmin.device.multilink.MultiLinkServiceAgent
import com.garmin.device.multilink.MultiLinkServiceCallback
import com.garmin.util.coroutines.Clock
import com.garmin.util.coroutines.Monitor
import com.garmin.util.io.DataSink
import com.garmin.util.io.DataSource
import com.garmin.util.io.DumpByteUtil
import com.garmin.util.io.writeUInt32
import com.garmin.util.io.writeUInt8
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.guava.await
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@Suppress("BlockingMethodInNonBlockingContext")
internal class MLRTransportPipe @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) constructor(
    private val transportArgs: TransportArgs,
    private val logger: Logger,
    private val progressCallback: ProgressCallback?
) {
    // Service agent set when configuring
    private var serviceAgent: MultiLinkServiceAgent? = null

    // Monitor set during reads
    private var monitor: Monitor<Unit>? = null

    // Sink set during reads
    private var dataSink: DataSink? = null

    // Timeout for each configure step
    private val timeoutMillis = 30_000L

    // The first data received is the configure response. Track its status
    // with an atomic boolean and a deferred response.
    private val configurePending = AtomicBoolean(true)
    private val configureResponse = CompletableDeferred<ByteArray>()

    // Mutex for read completion state
    private val lock = ByteArray(0)

    /**
     * Send the configure command to the remote device version of the Transport Pipe and wait for
     * a response from the device.
     */
    private suspend fun configure(agent: MultiLinkServiceAgent, command: Int) {
        serviceAgent = agent
        // Request is a 0 byte, the command, then the uid as UInt32, so 6 bytes in all; command 0
        // reads and 1 writes.
        val request = ByteArrayOutputStream(10).apply {
            writeUInt8(0)
            writeUInt8(command)
            writeUInt32(transportArgs.uid)
        }
        val message = try {
            withTimeout(timeoutMillis) {
                agent.sendMessage(request.toByteArray())
            }
            withTimeout(timeoutMillis) {
                configureResponse.await()
            }
        } catch (e: TimeoutCancellationException) {
            throw MLRTransportException("Device failed to respond to configure command", e)
        } catch (e: Exception) {
            // Failures raised by the callback already carry their own message and pass through
            // unwrapped.
            throw if (e is MLRTransportException) e else {
                MLRTransportException("Failed to send configure command", e)
            }
        }
        // Check the response code for success
        if (message.size < 2) {
            throw MLRTransportException("Configuration failed: missing general status")
        }
        // The mask reads the byte as unsigned, so 0xFF gives 255 rather than -1.
        val generalStatus = message[1].toInt() and 0xFF
        when (generalStatus) {
            0 -> {}
            1 -> throw MLRTransportException("Configuration failed: unknown command")
            2 -> throw MLRTransportException("Configuration failed: invalid command data")
            else -> throw MLRTransportException(
                "Configuration failed: unknown general status [$generalStatus]"
            )
        }
        if (message.size < 3) {
            throw MLRTransportException("Configuration failed: missing configure status")
        }
        val configureStatus = message[2].toInt() and 0xFF
        when (configureStatus) {
            0 -> {}
            1 -> throw MLRTransportException("Configuration failed: unknown transfer handle")
            2 -> throw MLRTransportException("Configuration failed: unexpected transfer direction")
            3 -> throw MLRTransportException("Configuration failed: unexpected transfer size")
            else -> throw MLRTransportException(
                "Configuration failed: unknown configure status [$configureStatus]"
            )
        }
    }

    /**
     * Listen for Multi-Link service notifications and write the payload bytes to a sink. Complete
     * when the device stops sending notifications or fails.
     */
    suspend fun read(
        agent: MultiLinkServiceAgent,
        sink: DataSink,
        clock: Clock,
        stageTimeoutMillis: Long
    ) {
        // The callback is set before configure so the configure response cannot be missed.
        agent.setCallback(serviceCallback)
        val readMonitor = Monitor<Unit>(stageTimeoutMillis, clock)
        synchronized(lock) {
            dataSink = sink
            monitor = readMonitor
        }
        try {
            try {
                // Configure the host to read and wait for the read to complete
                configure(agent, 0)
                readMonitor.run()
            } catch (ex: TimeoutException) {
                throw MLRTransportException("Device failed to send data", ex)
            } catch (e: Exception) {
                throw if (e is MLRTransportException) e else MLRTransportException("Read failed", e)
            }
        } catch (t: Throwable) {
            // Close the service on any failure, even when cancelled
            withContext(NonCancellable) {
                try {
                    agent.close()
                } catch (e: Exception) {
                    logger.warn("Failed to close service after read failure: ${e.message}")
                }
            }
            throw t
        }
    }

    // Multi-Link service interface callbacks.
    private val serviceCallback = object : MultiLinkServiceCallback {
        override fun onDataReceived(handle: Int, data: ByteArray) {
            // Only the first data after construction is taken as the configure response, exactly
            // once even if callbacks race, so each instance serves a single configure. All later
            // data counts as payload.
            if (configurePending.compareAndSet(true, false)) {
                // Confirm the configure message was successfully transmitted
                if (data[0] == CONFIGURE_SEND_COMPLETE_CODE) {
                    configureResponse.complete(data)
                } else {
                    logger.trace("Invalid configure response: ${DumpByteUtil.dump(data)}")
                    configureResponse.completeExceptionally(
                        MLRTransportException("Invalid configure response")
                    )
                }
            } else if (monitor?.deferred?.isActive == false) {
                return
            } else {
                var size: Long
                // Holding the same lock as complete() keeps a write and its touch from
                // interleaving with the read finishing.
                synchronized(lock) {
                    val sink = dataSink
                    if (sink == null) {
                        logger.warn("Received data on write pipe")
                        return
                    }
                    try {
                        sink.write(data)
                    } catch (ex: Exception) {
                        logger.error("Close pipe after failed dataSink.write", ex)
                        // A failed write ends the read with that exception.
                        return complete(ex)
                    }
                    monitor?.touch()
                    size = sink.size
                }
                // Size is captured under the lock, but the callback runs outside it so slow
                // listeners never hold up incoming data.
                GlobalScope.launch {
                    try {
                        progressCallback?.invoke(size, transportArgs.expectedSize)
                    } catch (e: Exception) {
                        logger.warn("Exception notifying progress", e)
                    }
                }
            }
        }

        override fun onError(handle: Int) {
            complete(null)
        }

        // Failing the deferred does nothing if the configure response already arrived. It only
        // unblocks a configure still waiting when the service closes or a sink write fails.
        private fun complete(ex: Exception?) {
            configureResponse.completeExceptionally(
                ex ?: MLRTransportException("Multi-Link service closed")
            )
            synchronized(lock) {
                if (ex == null) {
                    monitor?.complete(Unit)
                } else {
                    monitor?.completeExceptionally(ex)
                }
            }
        }
    }

    companion object {
        // Status byte of a valid configure response.
        const val CONFIGURE_SEND_COMPLETE_CODE: Byte = 0

        // Multi-Link Transport Pipe service ids
        private val availableIds = setOf(8216, 16408, 24600, 32792, 40984, 49176, 57368)

        private val idsByMac = mutableMapOf<String, MutableList<Int>>()

        /**
         * Acquire a Multi-Link service uuid id for the given device macAddress. When the device has
         * no list of ids yet, a new one with all ids is started.
         */
        fun acquireServiceId(macAddress: String): Int? {
            return synchronized(idsByMac) {
                // An absent list for the device is started as a fresh copy of
                // availableIds, taken in set order.
                idsByMac.getOrPut(macAddress) { availableIds.toMutableList() }.removeFirstOrNull()
            }
        }

        /**
         * Release a Multi-Link service uuid id after the operation has finished.
         */
        fun releaseServiceId(uuid: Int, macAddress: String) {
            // An id goes back on the end of its device's list only when that list exists.
            synchronized(idsByMac) {
                val serviceIds = idsByMac[macAddress]
                serviceIds?.let {
                    serviceIds.add(uuid)
                }
            }
        }

        /**
         * Open a reliable Multi-Link Transport Pipe service. Return the agent if the service could be
         * registered and is reliable.
         */
        private suspend fun openService(
            communicator: MultiLinkCommunicator,
            uuidShort: Int,
            logger: Logger,
        ): MultiLinkServiceAgent {
            val serviceAgent = try {
                communicator.registerService(uuidShort, true).await()
            } catch (e: Exception) {
                throw MLRTransportException("Opening MultiLink Transport Pipe service failed", e)
            }
            val info = serviceAgent.info
            // The unreliable service is closed here, since the caller only gets the agent back on
            // success.
            if (!info.isReliable) {
                // Close the unreliable service before failing
                serviceAgent.close()
                logger.debug("Device returned an unreliable transport pipe")
                throw MLRTransportException("MultiLink Transport Pipe is not reliable")
            }
            return serviceAgent
        }

        /**
         * Transfer file contents from device to host using a Multi-Link Transport Pipe.
         */
        suspend fun read(
            communicator: MultiLinkCommunicator,
            transportArgs: TransportArgs,
            destination: DataSink,
            progress: ProgressCallback?,
        ) {
            val logger = LoggerFactory.getLogger("FT#MLRTransportPipe[${communicator.gatt.macAddress}]")

            // Find an id for the Transport Pipe service to run on
            val serviceUuid = acquireServiceId(communicator.gatt.macAddress)
                ?: throw MLRTransportException("All MultiLink service instances in use")

            // The id is released whether opening, configuring or reading fails.
            try {
                val transportPipe = MLRTransportPipe(transportArgs, logger, progress)
                val serviceAgent = openService(communicator, serviceUuid, logger)
                transportPipe.read(
                    serviceAgent,
                    destination,
                    clock = Clock,
                    stageTimeoutMillis = 30_000L
                )
            } finally {
                releaseServiceId(serviceUuid, communicator.gatt.macAddress)
            }
        }

        /**
         * Transfer file contents from host to device using a Multi-Link Transport Pipe.
         */
        suspend fun write(
            communicator: MultiLinkCommunicator,
            transportArgs: TransportArgs,
            source: DataSource,
            progress: ProgressCallback?,
        ) {
            val logger = LoggerFactory.getLogger("FT#MLRTransportPipe[${communicator.gatt.macAddress}]")

            // Find an id for the Transport Pipe service to run on
            val serviceUuid = acquireServiceId(communicator.gatt.macAddress)
                ?: throw MLRTransportException("All MultiLink service instances in use")

            try {
                val transportPipe = MLRTransportPipe(transportArgs, logger, progress)
                val serviceAgent = openService(communicator, serviceUuid, logger)
                // Set before configure so the response reaches configureResponse. Later data finds
                // no sink and is only logged.
                serviceAgent.setCallback(transportPipe.serviceCallback)
                // coroutineScope supplies the scope that ensureActive checks.
                coroutineScope {
                    try {
                        // Configure the host to write and wait for it to respond
                        transportPipe.configure(serviceAgent, 1)
                        // Stops before streaming if cancellation came in while configure was
                        // waiting.
                        ensureActive()
                        // Write payload to the stream
                        serviceAgent.write(source, transportPipe.progressCallback)
                    } catch (e: Exception) {
                        throw if (e is MLRTransportException) e else {
                            MLRTransportException("Failed to write to Multi-Link service", e)
                        }
                    } finally {
                        // Close the service, even when cancelled
                        withContext(NonCancellable) {
                            try {
                                serviceAgent.close()
                            } catch (e: Exception) {
                                logger.warn("Failed to close service after write: ${e.message}")
                            }
                        }
                    }
                }
            } finally {
                releaseServiceId(serviceUuid, communicator.gatt.macAddress)
            }
        }
    }
}
