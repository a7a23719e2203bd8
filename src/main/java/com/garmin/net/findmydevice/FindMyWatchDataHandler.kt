/*
 * Sends find-my-watch and cancel requests to a connected device as protobuf Smart messages and
 * reports how each one turned out. start() must run first. It creates the logger and a coroutine
 * scope on the default dispatcher with a SupervisorJob, stores the device info and messenger, and
 * registers the find-my-watch extensions in the supplied registry. Each public request launches a
 * coroutine in that scope, builds the message and awaits a reply through the messenger. A thrown
 * exception or an ERROR status in the matching response counts as failure. The find path reports
 * its result by posting a FindMyDeviceRunnable to the transform's handler, while the cancel path
 * only logs; close() cancels the shared scope and any request coroutine still running.
 */
package com.garmin.net.findmydevice

import app.scope.ObjectAdapter
import ch.qos.logback.classic.Logger
import com.garmin.android.apps.golf.ui.activities.settings.rts.transforms.FindMyDeviceFoundCallback
import com.garmin.android.apps.golf.ui.activities.settings.rts.transforms.FindMyDeviceRequestCallback
import com.garmin.android.apps.golf.ui.activities.settings.rts.transforms.FindMyDeviceRunnable
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.warn
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.protobuf.ProtobufDataHandler
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.glogger.Glogger
import com.garmin.proto.generated.GDIFindMyWatch
import com.garmin.proto.generated.GDIFindMyWatch.FindMyWatchCancelRequest
import com.garmin.proto.generated.GDIFindMyWatch.FindMyWatchRequest
import com.garmin.proto.generated.GDIFindMyWatch.FindMyWatchService
import com.garmin.proto.generated.GDIFindMyWatch.ResponseStatus
import com.garmin.proto.generated.GDIFindMyWatchExtension
import com.garmin.proto.generated.GDISmartProto.Smart
import com.google.protobuf.ExtensionRegistryLite
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class FindMyWatchDataHandler : ProtobufDataHandler {
    /**
     * A new one-element set is built on every read of this property.
     */
    override val configuration: Set<Int> get() = setOf(9)

    /**
     * These lateinit fields are assigned only in start(), and any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var messenger: ProtobufMessenger
    private lateinit var logger: Logger
    private lateinit var coroutineScope: CoroutineScope
    private lateinit var deviceInfo: DeviceInfo
    private val coroutineContext: CoroutineContext = Dispatchers.Default

    override fun start(
        deviceInfo: DeviceInfo,
        messenger: ProtobufMessenger,
        extensionRegistry: ExtensionRegistryLite,
    ) {
        logger = Glogger.getLogbackLogger("FindMyWatchHandler")
        // The SupervisorJob keeps one failing request coroutine from cancelling the scope and the
        // other requests running in it.
        coroutineScope = ObjectAdapter.createNamedScope(
            "FindMyWatchHandler",
            coroutineContext + SupervisorJob(),
        )
        this.deviceInfo = deviceInfo
        this.messenger = messenger
        // Both extension sets are registered in the caller's registry, so the findMyWatchService
        // extension on Smart can be set on outgoing messages and read from parsed replies.
        GDIFindMyWatchExtension.registerAllExtensions(extensionRegistry)
        GDIFindMyWatch.registerAllExtensions(extensionRegistry)
    }

    override fun close(connectionId: String) {
        // After this cancel, coroutines launched by findMyWatch or cancelFindMyWatch start already
        // cancelled, until start() runs again and creates a fresh scope.
        coroutineScope.cancel("FindMyWatchHandler closed")
    }

    /**
     * Returns at once; the request runs asynchronously, and its outcome reaches the caller only
     * through the runnable posted to callback.transform's handler.
     */
    fun findMyWatch(callback: FindMyDeviceRequestCallback) {
        coroutineScope.launch {
            // fragment and transform are captured before the try, so both branches below can pass
            // them to the runnable.
            val fragment = callback.fragment
            val transform = callback.transform
            var exception: Exception? = null
            var callbackException: Exception? = null
            var errorResponse = false

            try {
                val serviceMessage = Smart.newBuilder()
                    .setExtension(
                        GDIFindMyWatchExtension.findMyWatchService,
                        FindMyWatchService.newBuilder()
                            .setFindRequest(
                                FindMyWatchRequest.newBuilder()
                                    .setTimeout(FIND_MY_WATCH_TIMEOUT_SECONDS),
                            ).build(),
                    ).build()

                // Suspends until the messenger returns. A null reply, a reply without the
                // extension, or one without a find response leaves errorResponse false, so only a
                // thrown exception or an explicit ERROR status is treated as failure.
                val response = messenger.sendAndAwaitReply(serviceMessage)
                val replyExtension = response?.takeIf {
                    it.hasExtension(GDIFindMyWatchExtension.findMyWatchService)
                }?.getExtension(GDIFindMyWatchExtension.findMyWatchService)

                if (replyExtension?.hasFindResponse() == true &&
                    replyExtension.findResponse?.status == ResponseStatus.ERROR
                ) {
                    errorResponse = true
                }
            } catch (e: Exception) {
                exception = e
            }

            // The exception is logged here, outside the try, so it still flows into the callback
            // step below instead of ending the coroutine.
            exception?.let {
                logger.error("Failed to send Find My Watch message", it)
            }

            try {
                // Reading deviceInfo fails if start() has not run yet
                deviceInfo to
                    if (exception != null || errorResponse) {
                        debug("FindMyDeviceTransform", "sendFindMyDeviceRequest: Failed to send FindMyWatch message")
                        // Failure posts the runnable with code 1 and the success branch uses 2; if
                        // transform.handler is null, nothing is posted and the caller gets no
                        // result.
                        transform.handler?.post(
                            FindMyDeviceRunnable(
                                transform,
                                fragment,
                                1,
                            ),
                        )
                    } else {
                        debug("FindMyDeviceTransform", "sendFindMyDeviceRequest: FindMyWatch message sent")
                        transform.handler?.post(
                            FindMyDeviceRunnable(
                                transform,
                                fragment,
                                2,
                            ),
                        )
                    }
            } catch (e: Exception) {
                // Failures from reading deviceInfo or posting are caught apart from send failures,
                // so each is logged with its own message.
                callbackException = e
            }
            callbackException?.let {
                logger.error("Error occurred when calling Find My Watch callback", it)
            }
        }
    }

    /**
     * Follows the same flow as findMyWatch but sends an empty cancel request and reports the
     * outcome only through log lines.
     */
    fun cancelFindMyWatch(callback: FindMyDeviceFoundCallback) {
        coroutineScope.launch {
            var exception: Exception? = null
            var callbackException: Exception? = null
            var errorResponse = false

            try {
                val serviceMessage = Smart.newBuilder()
                    .setExtension(
                        GDIFindMyWatchExtension.findMyWatchService,
                        FindMyWatchService.newBuilder()
                            .setCancelRequest(
                                FindMyWatchCancelRequest.newBuilder(),
                            ).build(),
                    ).build()

                val response = messenger.sendAndAwaitReply(serviceMessage)
                val replyExtension = response?.takeIf {
                    it.hasExtension(GDIFindMyWatchExtension.findMyWatchService)
                }?.getExtension(GDIFindMyWatchExtension.findMyWatchService)

                // As on the find path, only an explicit ERROR in a cancel response marks failure;
                // a missing reply or one without a cancel response counts as sent.
                if (replyExtension?.hasCancelResponse() == true &&
                    replyExtension.cancelResponse?.status == ResponseStatus.ERROR
                ) {
                    errorResponse = true
                }
            } catch (e: Exception) {
                exception = e
            }

            exception?.let {
                logger.error("Failed to send Cancel Find My Watch message", it)
            }

            try {
                // Reading deviceInfo fails if start() has not run yet
                deviceInfo to
                    if (exception != null || errorResponse) {
                        // Failure is logged at warn level, and nothing is posted to any handler.
                        warn("FindMyDeviceTransform", "Cancel find my watch failed to send.")
                    } else {
                        debug("FindMyDeviceTransform", "Cancel find my watch sent.")
                    }
            } catch (e: Exception) {
                callbackException = e
            }
            callbackException?.let {
                logger.error("Error occurred when calling Cancel Find My Watch callback", it)
            }
        }
    }

    companion object {
        /**
         * Sent as the timeout field of every FindMyWatchRequest built in findMyWatch.
         */
        private const val FIND_MY_WATCH_TIMEOUT_SECONDS = 60
    }
}
