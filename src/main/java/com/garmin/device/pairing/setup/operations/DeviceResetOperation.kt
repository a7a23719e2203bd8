/*
 * Runs a factory-reset step during pairing: when the state is paired but not bonded, it asks the
 * handshake delegate for permission and, once that is granted, sends the reset command and
 * reconnects. Control passes from runWithAccess to promptResetDevice, then back through
 * onDeviceResetResponse to resetDevice. The reset result arrives through a Consumer that calls
 * onResetSuccess or onResetFailure. The connection callbacks share the mWasFactoryResetRequested
 * flag and two Timer fields: a disconnect while the flag is set starts a 30 second reset timeout,
 * and a successful connect clears the flag and finishes the handshake. A failed reset command is
 * sent again once before the step fails.
 */
package com.garmin.device.pairing.setup.operations

import android.content.Context
import android.os.Handler
import android.os.RemoteException
import androidx.core.util.Consumer
import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.deviceinterface.connection.ConnectionCallback
import com.garmin.android.deviceinterface.connection.ConnectionEvent
import com.garmin.android.deviceinterface.connection.ConnectionFailureEvent
import com.garmin.android.deviceinterface.connection.ConnectionManager
import com.garmin.android.deviceinterface.connection.DisconnectionEvent
import com.garmin.android.deviceinterface.capabilities.DeviceSetupCapability
import com.garmin.device.pairing.PairingException
import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.SetupFailureType
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.impl.gdi.FactoryResetListenerImpl
import com.garmin.device.pairing.impl.gdi.PairingGdiAdapter
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.setup.DeviceSetupProgressEvent
import com.garmin.device.pairing.setup.callbacks.DeviceSetupProgressListener
import com.garmin.device.pairing.setup.callbacks.PairingResetCallback
import com.garmin.device.pairing.setup.callbacks.SetupHandshakeDelegate
import java.util.Timer
import java.util.TimerTask

/**
 * Operation that asks for a factory reset of the device, sends the reset command
 * and reconnects to the device afterwards.
 */
open class DeviceResetOperation @JvmOverloads constructor(
        context: Context,
        state: PairingState,
        listener: DeviceSetupProgressListener,
        private val mDelegate: SetupHandshakeDelegate,
        private var mDelayTimeoutSeconds: Int = 0
) : AbstractHandshakeOperation(context, state, listener, "DeviceResetOperation"), PairingResetCallback, ConnectionCallback {
    /**
     * Delays the connect-timeout handling when mDelayTimeoutSeconds is positive. It is replaced on
     * each timeout and cancelled on connect or a new reset.
     */
    private var mConnectionTimer: Timer? = null
    /**
     * Bounds the wait after the device disconnects for a reset.
     */
    private var mFactoryResetTimer: Timer? = null
    /**
     * True from the moment the reset command is about to be sent until a connect or the reset
     * timeout. While it is set, disconnects and connect failures count as part of the reset rather
     * than as errors.
     */
    private var mWasFactoryResetRequested = false
    /**
     * This counter is never reset inside the operation, so it counts across all reset attempts.
     */
    private var mFailureCount = 0
    /**
     * The no-argument Handler binds to the looper of the thread that builds the operation, so the
     * delayed reconnect runs on that thread.
     */
    private var mHandler = Handler()

    //region ConnectionCallback methods
    override fun onDeviceConnected(event: ConnectionEvent) {
        // Both timers are cancelled first so that a pending timeout cannot fail the operation
        // after the connection has succeeded.
        mConnectionTimer?.cancel()
        mFactoryResetTimer?.cancel()
        mWasFactoryResetRequested = false
        handleHandshakeCompleted(DeviceInfoDTO(event.profile))
    }
    override fun onDeviceConnectingFailure(event: ConnectionFailureEvent) {
        // The code is captured now so the delayed task can report it later.
        val errorCode = event.failureCode.toString()
        if (event.isTimeout()) {
            if (mDelayTimeoutSeconds > 0) {
                // For example, a delay of 5 seconds becomes 5000 ms before handleConnectingTimeout
                // runs.
                val durationMillis = mDelayTimeoutSeconds * 1000L
                mConnectionTimer?.cancel()
                val connectionTimer = Timer()
                mConnectionTimer = connectionTimer
                connectionTimer.schedule(object : TimerTask() {
                    override fun run() {
                        // Cancelling the Timer inside its own task ends its thread after this
                        // single run.
                        connectionTimer.cancel()
                        handleConnectingTimeout(errorCode)
                    }
                }, durationMillis)
            } else {
                handleConnectingTimeout(errorCode) // no delay
            }
        } else if (mWasFactoryResetRequested) {
            // During a reset, a non-timeout connect failure triggers another connect attempt at
            // once. This path does not count attempts, so only the reset timer limits the retries.
            mLogger.warn("Receive device disconnect try reconnect again")
            connectDevice()
        } else {
            mConnectionTimer?.cancel()
            handleConnectingFailure(errorCode)
        }
    }

    override fun onDeviceDisconnected(event: DisconnectionEvent) {
        // after a factory reset request the device is expected to disconnect
        if (mWasFactoryResetRequested) {
            // The reset result or the reconnect must arrive within 30 s of this disconnect.
            // onResetSuccess, onResetFailure and onDeviceConnected cancel this timer.
            mFactoryResetTimer?.cancel()
            val resetTimer = Timer()
            mFactoryResetTimer = resetTimer
            resetTimer.schedule(object : TimerTask() {
                override fun run() {
                    resetTimer.cancel()
                    // The flag is cleared so that later connection events are no longer treated as
                    // part of the reset.
                    mWasFactoryResetRequested = false
                    setResetFailure("Reset timed out")
                }
            }, 30000L)
        } else {
            // Outside a reset, any disconnect fails the step with the GATT status.
            setDisconnectFailure(event.gattStatus)
        }
    }
    //endregion

    //region PairingResetCallback methods
    override fun onDeviceResetResponse(success: Boolean) {
        if (success) {
            resetDevice()
        } else {
            // A declined reset marks the device as not paired before the step is aborted.
            mPairingState.paired = false
            setAbortFailure()
        }
    }
    //endregion

    @Throws(PairingException::class)
    override fun runWithAccess() {
        // Only a paired device that is not yet bonded is reset. Every other state completes the
        // step without asking the user.
        if (mPairingState.paired && !mPairingState.isBonded) {
            promptResetDevice()
        } else {
            mLogger.debug("Skipping device reset")
            setCompleted()
        }
    }

    //region private methods
    private fun promptResetDevice() {
        mLogger.debug(".promptResetDevice()")
        mDelegate.onRequestDeviceReset(this)
    }

    private fun resetDevice() {
        mLogger.debug(".resetDevice()")
        // These state changes are made before the command is sent, so a later runWithAccess on the
        // same state takes the skip branch even if the reset fails.
        mPairingState.isBonded = true
        mPairingState.secure = false
        mWasFactoryResetRequested = true
        mDeviceSetupListener?.eventProgress(DeviceSetupProgressEvent.SENDING_DEVICE_RESET_COMMAND)

        // A delayed connect-timeout from an earlier attempt must not fire while the reset is in
        // progress.
        mConnectionTimer?.cancel()
        val macAddress = mPairingState.macAddress
        if (macAddress != null) {
            val gdiAdapter = PairingInitializer.adapter as PairingGdiAdapter
            val resultConsumer = Consumer<Boolean> { success ->
                if (success) { onResetSuccess() } else { onResetFailure() }
            }
            // An empty address throws instead of reporting a reset failure, and resetDevice does
            // not catch the exception.
            if (macAddress.isEmpty()) {
                throw RemoteException("Invalid remote device mac address")
            }
            val registry = Gdi.getInstance(gdiAdapter.getContext()).connectionManager.deviceRegistry
            val profile = registry.getProfileByMacAddress(macAddress)
            val capability = registry.getCapability(macAddress, DeviceSetupCapability::class.java)
            if (profile != null && capability != null) {
                val connectionManager = Gdi.getInstance(gdiAdapter.getContext()).connectionManager as ConnectionManager
                if (connectionManager.hasBle) {
                    val bleManager = connectionManager.bleManager
                    if (bleManager != null) {
                        // The connections map is read under its own lock. When there is no BLE
                        // manager or no entry for the address, the reset is still requested, with
                        // auto reconnect left as it was.
                        val connection = synchronized(bleManager.connections) {
                            bleManager.connections[macAddress]
                        }
                        if (connection != null) {
                            // turn off auto reconnect for this connection before the reset
                            val bleConnection = connection.bleConnection
                            bleConnection.logger.trace("setAutoReconnect: {}", false)
                            bleConnection.autoReconnect.set(false)
                        }
                    }
                }
                // The listener reports through resultConsumer, which passes control to
                // onResetSuccess or onResetFailure.
                capability.requestFactoryReset(FactoryResetListenerImpl(gdiAdapter.getContext(), profile, resultConsumer))
            } else {
                mLogger.warn("Device profile or setup capability unknown for reset.")
                // A missing profile or capability fails the step directly and is not retried.
                setResetFailure("Reset attempted to unregistered device")
            }
        } else {
            mLogger.warn("MAC address unknown for reset.")
            setResetFailure("Reset attempted to unknown mac address")
        }
    }
    private fun onResetSuccess() {
        mFactoryResetTimer?.cancel()
        mDeviceSetupListener?.eventProgress(DeviceSetupProgressEvent.SENDING_DEVICE_RESET_COMMAND_SUCCESS)
        mLogger.debug("Wait 10 secs for device reset...")
        // The 10000 ms delay gives the device time to restart before startReconnect calls
        // connectDevice.
        mHandler.postDelayed({ startReconnect() }, 10000)
    }

    /** Reconnects once the reset device has had time to restart (also run as TaskDispatchRunnable's reset timeout). */
    fun startReconnect() {
        connectDevice()
        mLogger.debug("Start reconnect...")
    }
    private fun onResetFailure() {
        mFactoryResetTimer?.cancel()
        // The first failure raises the count to 1 and calls resetDevice again. A second failure
        // raises it to 2, reports the failure event and fails the step.
        mFailureCount++
        if (mFailureCount > 1) {
            mDeviceSetupListener?.eventProgress(DeviceSetupProgressEvent.SENDING_DEVICE_RESET_COMMAND_FAILURE, SetupFailureType.RESET_FAILURE, null)
            setResetFailure("Reset command failed to send")
        } else {
            resetDevice()
        }
    }
    private fun setResetFailure(reason: String?) {
        // The reason string is carried in the exception with the RESET_FAILURE type, and setFailed
        // ends the operation with it.
        val ex = PairingException(this, SetupFailureType.RESET_FAILURE, reason)
        setFailed(ex)
    }

    //endregion
}
