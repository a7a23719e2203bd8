/*
 * Sets up GFDI communication over one BLE GATT connection. On initialize it reuses or registers a
 * DeviceManager for the MAC address, then a coroutine opens streams on the read and write
 * characteristics, enables notifications with retries and builds a GfdiDevice that is handed to
 * the DeviceManager. Every failure reports through HandshakeBroadcaster and ends the attempt,
 * except GarminAuthNotAllowedException, which disables notifications and starts over. On
 * disconnect the coroutine scope is cancelled, the DeviceManager is terminated and the device is
 * unregistered.
 */
package com.garmin.android.gfdi.framework

import android.content.Context
import com.garmin.android.apps.golf.biz.managers.newNamedScope
import com.garmin.android.deviceinterface.ConnectedDeviceRegistry
import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.deviceinterface.GdiClientConfiguration
import com.garmin.android.deviceinterface.HandshakeBroadcaster
import com.garmin.android.deviceinterface.connection.ConnectionManager
import com.garmin.android.deviceinterface.connection.IConnectionManager
import com.garmin.android.deviceinterface.connection.ble.BleSubscriber
import com.garmin.android.deviceinterface.utils.Tag
import com.garmin.android.multilink.MultiLinkConnection
import com.garmin.device.ble.BleCommunicationException
import com.garmin.device.ble.BleConnection
import com.garmin.device.ble.BleGatt
import com.garmin.device.ble.io.BleCharacteristicInputStream
import com.garmin.device.ble.io.BleCharacteristicOutputStream
import com.garmin.gfdi.GfdiConfig
import com.garmin.gfdi.GfdiDevice
import com.garmin.gfdi.auth.GarminAuthNotAllowedException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.UUID

/**
 * This object handles the look up for the services and characteristics used by the GFDI protocol.
 * As such, it will generate the input/output stream needed to initiate a GfdiDevice.
 */
internal open class GfdiServiceSubscriber(
    context: Context,
    private val gatt: BleGatt,
    private val service: UUID,
    private val readChar: UUID,
    private val writeChar: UUID,
) : BleSubscriber {
    /**
     * Holds the application context taken from the constructor argument in init, not the context
     * passed in.
     */
    val context: Context
    /**
     * A logger entity.
     */
    val logger: Logger
    /**
     * Runs the setup coroutine; onDeviceDisconnect cancels it, so a setup still in progress is
     * cancelled at its next suspension point.
     */
    private val coroutineScope = newNamedScope("GfdiServiceSubscriber")

    /**
     * The GUID mismatch check to use when creating the GfdiDevice.
     */
    var guidMismatchCheck: GfdiDevice.GuidMismatchCheck = GfdiDevice.GuidMismatchCheck.NOTIFY_MISMATCH

    /**
     * Set by initialize and cleared by onDeviceDisconnect. While it is null, startCommunication
     * builds the GfdiDevice but neither attaches it nor broadcasts completion.
     */
    var deviceManager: DeviceManager? = null

    init {
        this.context = context.applicationContext
        this.logger = LoggerFactory.getLogger(
            Tag.buildTag(-1L, this, "GDI#", "GfdiSubscriber", gatt.macAddress)
        )
    }

    private fun connectionManager(): IConnectionManager = Gdi.requireInstance().connectionManager

    /**
     * Resets the connection when the GFDI watchdog asks for it.
     */
    private fun onResetNeeded() {
        logger.warn("GfdiWatchdog Reset Attempt on ${gatt.macAddress}")
        Gdi.requireInstance().connectionManager.resetConnection(gatt.macAddress)
    }

    /**
     * No delay is requested, because the GFDI setup started by initialize itself ends the
     * handshake, either completed or failed.
     */
    override fun delayStartUntilAfterHandshake(): Boolean = false

    /**
     * Attempt to initialize the GFDI connection.
     */
    override fun initialize(service: UUID, characteristics: Array<out UUID>): Boolean {
        val macAddress = gatt.macAddress
        // If initialize runs again, the existing DeviceManager is kept instead of registering a
        // second one for the same MAC.
        val dm = deviceManager ?: DeviceManager.register(context, macAddress, 1)
        dm.setGenericCapability(BleGatt::class.java, gatt)
        deviceManager = dm

        // initialize returns true at once; the real outcome arrives later, asynchronously, through
        // HandshakeBroadcaster.
        coroutineScope.launch {
            supervisorScope {
                startCommunication(macAddress)
            }
        }

        return true
    }

    override fun onDeviceDisconnect() {
        // The scope is cancelled before deviceManager is cleared, so a pending setup stops rather
        // than racing the teardown.
        coroutineScope.cancel("GfdiServiceSubscriber closed")
        // A second disconnect, or one without a prior initialize, returns here and terminates
        // nothing.
        val dm = deviceManager ?: return
        deviceManager = null

        dm.terminate()
        (Gdi.getInstance(context).connectionManager.deviceRegistry as ConnectedDeviceRegistry)
            .unregister(gatt.macAddress)
    }

    /**
     * Turns notifications off and then reruns the whole setup, which reopens the streams and turns
     * them back on. If turning them off fails after all retries, a handshake failure is reported
     * and no restart happens.
     */
    suspend fun restartConnection(macAddress: String) {
        try {
            toggleNotifications(ENABLE_NOTIFICATION_RETRIES, false)
        } catch (e: Exception) {
            logger.error("Failed to disable notifications on retry", e)
            HandshakeBroadcaster.notifyHandshakeFailure(macAddress, "Failed to disable notifications on retry")
            return
        }
        startCommunication(macAddress)
    }

    open suspend fun startCommunication(macAddress: String) {

        val inputStream: BleCharacteristicInputStream
        val outputStream: BleCharacteristicOutputStream
        try {
            inputStream = gatt.openInputStream(service, readChar)
            outputStream = gatt.openOutputStream(service, writeChar)

            val mtu = gatt.mtu
            // At the minimum payload of 20 bytes with tracking on, the input stream records its
            // largest chunk so the MTU can be judged after GfdiDevice creation. Otherwise the MTU
            // is reset now: an MTU of 247 gives resetMtu(mac, true), and an MTU of 20 with
            // tracking off gives resetMtu(mac, false).
            if (BleConnection.isMtuTrackingEnabled() && mtu <= 20) {
                // Track the largest received chunk while the MTU is at its minimum
                inputStream.trackMaxLength = true
            } else {
                (connectionManager() as ConnectionManager).resetMtu(gatt.macAddress, gatt.mtu > 20)
            }
        } catch (e: Throwable) {
            logger.error("Failed to open characteristics", e)
            HandshakeBroadcaster.notifyHandshakeFailure(macAddress, e.message)
            return
        }

        try {
            // A disconnect or cancellation while enabling notifications is only traced; every
            // other failure is reported as a handshake failure.
            toggleNotifications(ENABLE_NOTIFICATION_RETRIES, true)
        } catch (t: Throwable) {
            // Int.MIN_VALUE marks a disconnect
            if ((t is BleCommunicationException && t.errorCode == Int.MIN_VALUE) || t is CancellationException) {
                logger.trace("Device disconnected before notifications were enabled.")
            } else {
                HandshakeBroadcaster.notifyHandshakeFailure(macAddress, t.message)
            }
            return
        }

        // Notifications are on, so the handshake timeout is cancelled; any later failure is
        // reported directly.
        HandshakeBroadcaster.cancelHandshakeTimeout(macAddress)

        val hostConfiguration = Gdi.getInstance(context).golfHostConfiguration
        if (hostConfiguration == null) {
            logger.error("No HostConfiguration has been set")
            HandshakeBroadcaster.notifyHandshakeFailure(
                macAddress,
                "No HostConfiguration has been set"
            )
            return
        }

        try {
            // Only a MultiLinkConnection that is already connected gets GfdiConfig.DISABLED; every
            // other gatt gets DEFAULT.
            val config =
                if ((gatt is MultiLinkConnection) && gatt.isConnected()) {
                    GfdiConfig.DISABLED
                } else {
                    GfdiConfig.DEFAULT
                }
            val gfdi = GfdiDevice.create(
                inputStream, outputStream, macAddress, hostConfiguration, guidMismatchCheck, config
            )

            // Tracking stops once the device exists. If a chunk larger than 20 bytes arrived, for
            // example 64, the device evidently uses a larger payload, so the MTU is reset with
            // true.
            if (inputStream is BleCharacteristicInputStream) {
                inputStream.trackMaxLength = false
                if (inputStream.maxChunkSize > 20) {
                    (connectionManager() as ConnectionManager).resetMtu(gatt.macAddress, true)
                }
            }

            // When the watchdog fires, its callback resets the whole connection for this MAC
            // address.
            if (ENABLE_NO_RESPONSE_WATCHDOG) {
                gfdi.watchdog.resetCallback = { onResetNeeded() }
            }

            val dm = deviceManager
            if (dm != null) {
                dm.setGfdiDevice(gfdi)
                val profile = dm.profile
                // With no profile yet the GfdiDevice stays attached, but no completion is
                // broadcast.
                if (profile != null) {
                    // Notify that communication can commence
                    HandshakeBroadcaster.notifyHandshakeCompleted(profile)
                }
            }
        } catch (e: GarminAuthNotAllowedException) {
            logger.warn("Device started Garmin Auth while bonded. Attempting to reset connection")
            // Reruns setup from the start; this happens again each time GfdiDevice creation throws
            // this exception.
            restartConnection(macAddress)
        } catch (t: Throwable) {
            logger.error("Failed to create GfdiDevice", t)
            HandshakeBroadcaster.notifyHandshakeFailure(macAddress, "Failed to create GfdiDevice")
        }
    }

    @Throws(BleCommunicationException::class)
    suspend fun toggleNotifications(
        retries: Int,
        enabled: Boolean
    ) {
        val stateText = if (enabled) "enabled" else "disabled"
        val enableText = if (enabled) "on" else "off"
        // With retries = 3 the post-decrement yields attempts that see 2, 1 and 0 remaining; a
        // failure at 0 is rethrown. With retries of 0 or less the loop never runs and the call
        // returns as if it had succeeded.
        var remainingAttempts = retries

        while (remainingAttempts-- > 0) {
            logger.trace("Turning $enableText notifications. Remaining retries: $remainingAttempts")
            val future = gatt.setNotificationEnabled(service, readChar, enabled)
            try {
                // If setNotificationEnabled returns null, the !! throws NullPointerException,
                // which is not retried and propagates to the caller.
                future!!.await()
                logger.debug("Notification successfully $stateText")
                // Success
                break
            } catch (e: BleCommunicationException) {
                logger.trace("Caught exception turning $enableText notifications", e)
                // A disconnect (errorCode Int.MIN_VALUE) is rethrown at once, because retrying on
                // a dropped link cannot succeed.
                if (remainingAttempts == 0 || e.errorCode == Int.MIN_VALUE) {
                    throw e
                }
            }
        }
    }

    /**
     * Carries the three UUIDs so the BLE layer can create one subscriber per GATT connection.
     */
    class Creator(
        private val service: UUID,
        private val readChar: UUID,
        private val writeChar: UUID
    ) : BleSubscriber.Creator {

        override fun create(
            context: Context,
            configuration: GdiClientConfiguration,
            gatt: BleGatt
        ): BleSubscriber {
            return GfdiServiceSubscriber(context, gatt, service, readChar, writeChar)
        }
    }

    companion object {
        private const val ENABLE_NOTIFICATION_RETRIES = 3
        /**
         * Mutable and read each time a GfdiDevice is created, so a change applies only to later
         * setups.
         */
        var ENABLE_NO_RESPONSE_WATCHDOG = true
    }
}
