/*
 * Starts and stops the NFC service for the device behind one multi-link communicator. startService
 * registers a DeviceManager and gets connection extras either from an existing device profile or,
 * later, from connectionCallback when that device connects. bundleFuture then feeds them into a
 * chain of connectWithRetries, NfcSocketOpenFunction and a capabilities request, which ends by
 * posting NfcStartedEvent or NfcFailedEvent. onDeviceDisconnect cancels bundleFuture, releases the
 * DeviceManager and nfcService, and unregisters the callback.
 */
package com.garmin.device.nfc.gdi

import android.content.Context
import android.os.Bundle
import app.nfc.async.NfcChainFunction
import ch.qos.logback.classic.Logger
import com.garmin.android.device.passcode.NfcSubscriber
import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.deviceinterface.connection.ConnectionCallback
import com.garmin.android.deviceinterface.connection.ConnectionEvent
import com.garmin.android.deviceinterface.connection.ConnectionFailureEvent
import com.garmin.android.deviceinterface.connection.DisconnectionEvent
import com.garmin.android.deviceinterface.utils.Tag
import com.garmin.android.gfdi.framework.DeviceManager
import com.garmin.android.multilink.MultiLinkServiceHandler
import com.garmin.applicationevents.EventBusHelper
import com.garmin.device.multilink.MultiLinkCommunicator
import com.garmin.device.multilink.io.MultiLinkSocket
import com.garmin.device.nfc.NfcCapabilitiesResponse
import com.garmin.device.nfc.NfcCommandHandler
import com.garmin.device.nfc.eventbus.DeviceNfcActionBusEvent
import com.garmin.glogger.Glogger
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture
import device.nfc.NfcResponseMapper
import java.util.concurrent.TimeoutException

open class NfcServiceHandler(
        context: Context?,
        communicator: MultiLinkCommunicator?,
        passcodeByte: Byte?,
        nfcSubscriber: NfcSubscriber
) : MultiLinkServiceHandler {
    /**
     * Tagged with the communicator's MAC address; it is built in init, where a null gatt makes the
     * !! throw.
     */
    val logger: Logger

    val context: Context
    val communicator: MultiLinkCommunicator

    val passcodeByte: Byte?
    val nfcSubscriber: NfcSubscriber

    /**
     * A null context or communicator fails construction with IllegalArgumentException before any
     * field is assigned.
     */
    init {
        if (context == null) {
            throw IllegalArgumentException("context is null")
        }
        if (communicator == null) {
            throw IllegalArgumentException("communicator is null")
        }
        logger = Glogger.getLogbackLogger(
                Tag.buildTag(
                        -1L,
                        this@NfcServiceHandler,
                        "PAY#NFC#",
                        "NfcServiceHandler",
                        communicator.gatt!!.macAddress
                )
        )
        this.context = context.applicationContext
        this.communicator = communicator
        this.passcodeByte = passcodeByte
        this.nfcSubscriber = nfcSubscriber
    }

    /**
     * Current NFC service; connectWithRetries closes and clears it before every attempt, and
     * onDeviceDisconnect does the same.
     */
    var nfcService: NfcService? = null
    var deviceManager: DeviceManager? = null
    /**
     * Carries the connection extras into startService's chain. Whichever of startService (profile
     * found) or onDeviceConnected sets it first wins, because a later set on a completed
     * SettableFuture is ignored. onDeviceDisconnect cancels it, which fails a chain still waiting
     * on it.
     */
    val bundleFuture: SettableFuture<Bundle> = SettableFuture.create()
    /**
     * Assigned only when bundleFuture completes, so onFailure must check isInitialized before
     * reading it.
     */
    lateinit var connectionExtras: Bundle
    /**
     * Registered with the Gdi connection manager in startService and removed in
     * onDeviceDisconnect; events for other devices are filtered out by MAC address.
     */
    val connectionCallback: ConnectionCallback = object : ConnectionCallback {
        override fun onDeviceDisconnected(disconnectionEvent: DisconnectionEvent) {
            val macAddress = this@NfcServiceHandler.communicator.gatt!!.macAddress
            val bleMacAddress = disconnectionEvent.profile.bleMacAddress
            val unitId = disconnectionEvent.profile.unitId

            // Only a disconnect of this communicator's own device posts
            // DeviceDisconnectedNfcEvent.
            if (macAddress == bleMacAddress) {
                EventBusHelper.post(
                        DeviceNfcActionBusEvent.DeviceDisconnectedNfcEvent("DeviceDisconnectedNfcEvent")
                )
            }
        }

        override fun onDeviceConnected(connectionEvent: ConnectionEvent) {
            val macAddress = this@NfcServiceHandler.communicator.gatt!!.macAddress
            val bleMacAddress = connectionEvent.profile.bleMacAddress
            // Supplies the extras when the device connects after startService found no profile.
            if (macAddress == bleMacAddress) {
                // These extras hold the unit id and MAC address but no profile parcelable, unlike
                // the ones startService builds.
                val bundle = Bundle()
                bundle.putLong(
                        "com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", connectionEvent.profile.unitId
                )
                bundle.putString(
                        "com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", bleMacAddress
                )
                bundleFuture.set(bundle)

            }
        }

        // A failed connection does nothing, so bundleFuture stays pending until a connect or a
        // disconnect.
        override fun onDeviceConnectingFailure(connectionEvent: ConnectionFailureEvent) {}
    }

    /**
     * Registers a DeviceManager for the device, waits for its connection details, opens the NFC
     * service (two tries), starts it and requests its capabilities, then posts NfcStartedEvent or
     * NfcFailedEvent.
     */
    final override fun startService(handle: Int) {
        val macAddress = communicator.gatt!!.macAddress

        // Create a new DeviceManager object with the given context, macAddress and priority 1
        deviceManager = DeviceManager.register(
                context, macAddress, 1
        )

        // Check if deviceManager is null
        if (null == deviceManager) {
            // Returning here leaves the callback unregistered and posts neither NfcStartedEvent
            // nor NfcFailedEvent.
            logger.warn("Failed to create DeviceManager for NFC")
            return
        }

        // Get the Gdi instance and register the connectionCallback
        val gdi = Gdi.getInstance(context)
        // The callback is registered before the profile lookup, so a device that connects after
        // the lookup still completes bundleFuture through onDeviceConnected.
        gdi.connectionManager.addConnectionCallback(connectionCallback)

        // Get the DeviceProfile for the MacAddress
        val profile = gdi.getDeviceProfile(macAddress)
        // With no profile yet, the chain below waits on bundleFuture until onDeviceConnected fills
        // it.
        if (null != profile) {
            // Create a Bundle object and add the DeviceProfile, macAddress and unit id to it
            val bundle = Bundle()
            bundle.putParcelable("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_PROFILE", profile)
            bundle.putString("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", macAddress)
            bundle.putLong("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", profile.unitId)
            bundleFuture.set(bundle)
        }
        // Every stage runs on directExecutor, on the thread that completes the previous future. A
        // failure or throw at any stage skips the rest and lands in onFailure.
        Futures.addCallback(
                Futures.transformAsync(
                        Futures.transformAsync(
                                Futures.transformAsync(
                                        bundleFuture, { input ->
                                    connectionExtras = input!!
                                    // Two tries: if the first attempt's NfcRetryFunction sees a
                                    // null result or no nfcService, it calls connectWithRetries
                                    // with 1. A second failure calls it with 0, which returns a
                                    // failed future.
                                    connectWithRetries(this, 2)
                                }, MoreExecutors.directExecutor()
                                ), NfcSocketOpenFunction(), MoreExecutors.directExecutor()
                        ), { _ ->
                    if (nfcService == null) throw Exception("Failed to open NFC socket")
                    nfcService!!.requestCapabilities()
                }, MoreExecutors.directExecutor()
                ), object : FutureCallback<Any?> {

                    override fun onSuccess(result: Any?) {
                        val capabilities: NfcCapabilitiesResponse = result as NfcCapabilitiesResponse

                        // Safe call: if a disconnect cleared nfcService meanwhile, the
                        // capabilities are dropped but the started event is still posted.
                        nfcService?.capabilities = capabilities
                        val macAddress: String =
                                connectionExtras.getString("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", "")
                        val unitId = connectionExtras.getLong(
                                "com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", -1L
                        )

                        EventBusHelper.post(
                                DeviceNfcActionBusEvent.NfcStartedEvent("NfcStartedEvent")
                        )
                    }

                    override fun onFailure(t: Throwable) {

                        logger.error("Unable to setup NFC service. Cannot send NFC_STARTED", t)

                        // For example, a disconnect that cancels bundleFuture arrives here as a
                        // CancellationException and maps to UNKNOWN.
                        val reason = if (t is NfcCommandHandler.NfcCapabilityException) {
                            t.failureReason
                        } else if (t is TimeoutException) {
                            NfcFailureReason.CAPABILITIES_REQUEST_TIMED_OUT
                        } else {
                            NfcFailureReason.UNKNOWN
                        }

                        // Falls back to -1 when the chain failed before bundleFuture delivered
                        // extras, such as after that cancellation.
                        val unitId = if (this@NfcServiceHandler::connectionExtras.isInitialized) connectionExtras.getLong(
                                "com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", -1L
                        ) else -1L

                        EventBusHelper.post(
                                DeviceNfcActionBusEvent.NfcFailedEvent("NfcFailedEvent")
                        )
                    }
                }, MoreExecutors.directExecutor()
        )
    }

    final override fun onDeviceDisconnect() {
        // Cancelling first makes a startService chain still waiting for extras fail into onFailure
        // instead of staying pending.
        bundleFuture.cancel(true)

        if (deviceManager != null) {
            // The NfcService capability is cleared from the DeviceManager before the manager is
            // terminated and dropped.
            deviceManager!!.setGenericCapability(NfcService::class.java, null)
            deviceManager!!.terminate()
            deviceManager = null
        }
        if (nfcService != null) {
            nfcService!!.close()
            nfcService = null
        }

        val connectionManager = Gdi.getInstance(context).connectionManager
        // Matches the registration in startService so the callback does not outlive this
        // connection.
        connectionManager.removeConnectionCallback(connectionCallback)
    }

    companion object {
        /**
         * Builds one connection attempt: MultiLinkSocket.connect, mapped by NfcResponseMapper,
         * then NfcChainFunction, then NfcRetryFunction. That last step yields handler.nfcService
         * when the previous result and the service are both non-null; otherwise it starts a new
         * attempt with retries minus one.
         */
        @JvmStatic
        fun connectWithRetries(handler: NfcServiceHandler, retries: Int): ListenableFuture<NfcService> {
            // Any service left from an earlier attempt is closed first, so a retry starts without
            // one.
            if (handler.nfcService != null) {
                handler.nfcService!!.close()
                handler.nfcService = null
            }
            // Zero or negative retries end the recursion with a failed future instead of another
            // attempt.
            return if (retries <= 0) {
                Futures.immediateFailedFuture(Exception("Unable to establish NFC communication, no tries remaining"))
            } else Futures.transformAsync(
                    Futures.transformAsync(
                            Futures.transform(
                                    MultiLinkSocket.connect(handler.communicator), NfcResponseMapper(handler, 0), MoreExecutors.directExecutor()
                            ), NfcChainFunction(handler, 1), MoreExecutors.directExecutor()
                    ), NfcRetryFunction(handler, retries), MoreExecutors.directExecutor()
            )
        }
    }
}
