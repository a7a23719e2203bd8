/*
 * Runs a keep-alive service over a MultiLink connection. startService registers the service
 * handle, keeps the returned agent, installs a callback that checks the device's replies, and then
 * sends the stored interval. enableKeepAlive builds a five-byte message with subtype 0x01 and a
 * little-endian interval. If it is called before registration finishes, nothing is sent, but the
 * interval is kept for the send that follows registration.
 */
package com.garmin.android.keepalive

import com.garmin.android.apps.golf.biz.managers.newNamedScope
import com.garmin.android.multilink.MultiLinkServiceHandler
import com.garmin.device.multilink.MultiLinkCommunicator
import com.garmin.device.multilink.MultiLinkServiceAgent
import com.garmin.device.multilink.MultiLinkServiceCallback
import com.garmin.util.io.DumpByteUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class KeepAlive(private val communicator: MultiLinkCommunicator, private var intervalSeconds: Int) : MultiLinkServiceHandler {
    /**
     * Registration runs in this named coroutine scope so that startService returns at once.
     */
    private val scope = newNamedScope("KeepAlive")

    private var agent: MultiLinkServiceAgent? = null;

    suspend fun enableKeepAlive(intervalSeconds: Int) {
        // A negative interval is clamped to 0, which is then stored and sent.
        val intervalSeconds = if (intervalSeconds < 0) { 0 } else { intervalSeconds }
        this.intervalSeconds = intervalSeconds

        // For example, 30 seconds gives bytes 01 1E 00 00 00. put writes byte 0, and the absolute
        // putInt fills bytes 1 to 4.
        val msg = ByteBuffer.allocate(1 + Integer.BYTES).also { buf ->
            buf.order(ByteOrder.LITTLE_ENDIAN)
            // Subtype
            buf.put(0x01)
            // Interval
            buf.putInt(1, intervalSeconds)
        }.array()
        logger.debug("enableKeepAlive:${intervalSeconds} seconds; msg:${DumpByteUtil.dump(msg)}")
        // When no agent is registered yet, the message is skipped.
        agent?.sendMessage(msg)
    }

    override fun startService(handle: Int) {
        scope.launch {
            try {
                // The Guava future is awaited inside the coroutine, and any failure is caught and
                // logged below.
                val agent = communicator.registerService(handle, false).await()
                if (agent != null) {
                    this@KeepAlive.agent = agent

                    agent.setCallback(object : MultiLinkServiceCallback {
                        override fun onDataReceived(handle: Int, data: ByteArray) {
                            try {
                                // Every handled reply needs a subtype byte and a status byte.
                                if (data.size < 2) {
                                    logger.warn("Invalid KeepAlive message size:${DumpByteUtil.dump(data)}")
                                    return
                                }

                                when (data[0].toInt()) {
                                    0x00 -> {
                                        // Nothing to do.
                                    }

                                    0x02 -> {
                                        // On a 0x02 reply, any nonzero second byte is logged as a
                                        // failure to enable.
                                        if (data[1].toInt() != 0x00) {
                                            logger.error("Failed to enable KeepAlive:${DumpByteUtil.dump(data)}")
                                        }
                                    }

                                    else -> {
                                        logger.warn("Unexpected device KeepAlive request:${DumpByteUtil.dump(data)}")
                                    }
                                }
                            } catch (t: Throwable) {
                                logger.error("Failed to parse KeepAlive data:${DumpByteUtil.dump(data)}", t)
                            }
                        }

                        override fun onError(handle: Int) {
                        }
                    })

                    // This sends the interval given at construction, or one stored by an earlier
                    // enableKeepAlive call.
                    enableKeepAlive(intervalSeconds)
                } else {
                    return@launch
                }
            } catch (t: Throwable) {
                logger.error("Failed to start KeepAlive", t)
            }
        }
    }

    override fun onDeviceDisconnect() {

    }

    companion object {
        @JvmField internal val logger = LoggerFactory.getLogger("KeepAlive")
    }
}
