/*
 * Connects to a device, retries connection attempts that fail or time out, and runs passkey
 * authentication when the device asks for one. runWithAccess resets the attempt count and start
 * time, then calls connectDevice. Failure events arrive through onDeviceConnectingFailure, which
 * routes them to the timeout or the failure handler; each handler either disconnects and
 * reconnects or defers to the parent class. A passkey request is answered from the stored private
 * timestamp when possible, otherwise from the delegate's prompt. One shared Timer guards the
 * prompt and is cancelled whenever a response arrives or a retry starts. onDeviceConnected clears
 * the retry flag and passes the device profile on as the handshake result.
 */
package com.garmin.device.pairing.setup.operations

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.deviceinterface.connection.ConnectionCallback
import com.garmin.android.deviceinterface.connection.ConnectionEvent
import com.garmin.android.deviceinterface.connection.ConnectionFailureEvent
import com.garmin.android.deviceinterface.utils.BluetoothUtils
import com.garmin.android.gfdi.AuthRegistry
import com.garmin.device.pairing.PairingException
import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.SetupFailureType
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.impl.gdi.PairingGdiAdapter
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.setup.DeviceSetupProgressEvent
import com.garmin.device.pairing.setup.callbacks.DeviceSetupProgressListener
import com.garmin.device.pairing.setup.callbacks.PairingPasskeyCallback
import com.garmin.device.pairing.setup.callbacks.SetupHandshakeDelegate
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

/**
 * This class is responsible for connecting to a device.
 */
open class HandshakeOperation(
    context: Context,
    pairingState: PairingState,
    setupListener: DeviceSetupProgressListener?,
    private val mDelegate: SetupHandshakeDelegate
) : AbstractHandshakeOperation(context, pairingState, setupListener, "HandshakeOperation"), PairingPasskeyCallback,
    ConnectionCallback, AuthRegistry.Callback {
    /**
     * Holds either the passkey-prompt timeout or the bonded-device reconnect delay; only one is
     * pending at a time because every new schedule cancels the previous timer first.
     */
    private var mTimer: Timer? = null
    /**
     * Counts connectDevice calls since runWithAccess, including retries and delayed connects;
     * shouldRetry compares it to the attempt cap.
     */
    private var mAttempts = 0
    /**
     * Elapsed-realtime value taken at runWithAccess; no retry is made once MAX_RETRY_MILLISECONDS
     * have passed since it.
     */
    private var mStartTime: Long = 0

    /**
     * Set when a timeout has already started a reconnect, so the next retryable failure event is
     * absorbed instead of starting a second reconnect; cleared on connect or when that failure is
     * absorbed.
     */
    private val didRetryAfterTimeout = AtomicBoolean(false)

    private fun cancelTimer() {
        mTimer?.cancel()
    }

    /**
     * Disconnects from the device.
     */
    private fun disconnect() {
        mPairingState.enabled = true

        (PairingInitializer.adapter as PairingGdiAdapter).updateDeviceState(
            mPairingState.getDeviceId(),
            mPairingState.bleDevice?.macAddress,
            true
        )

        // Cancelling here stops a pending passkey timeout from failing the operation after the
        // retry has begun.
        cancelTimer()
    }

    /**
     * Submits the cached ANT id as the passkey, cut to its last six digits
     * or padded with leading zeros to six digits.
     */
    private fun processAntId(privateTimestamp: Long): Boolean {
        // -1 is rejected as no timestamp, so no passkey is sent.
        if (privateTimestamp == -1L) {
            return false
        }
        var antId: String?
        try {
            antId = java.lang.Long.toString(privateTimestamp)
            if (!TextUtils.isEmpty(antId)) {
                // Examples: 1234567890 has ten digits and keeps its last six, 567890; 4321 has
                // four digits and gains two leading zeros, giving 004321.
                val length = antId!!.length
                if (length > 6) {
                    antId = antId.substring(length - 6, length)
                } else if (length < 6) {
                    val zeroPad: Int = 6 - length
                    val sb = StringBuilder(antId)
                    for (i in zeroPad downTo 1) {
                        sb.insert(0, "0")
                    }
                    antId = sb.toString()
                }
                // Sends the derived value down the same path as a typed passkey, which cancels the
                // timer and authenticates with the device.
                onPasskeyResponse(antId)
                return true
            }
        } catch (e: NumberFormatException) {
        }
        return false
    }

    /**
     * An authentication error is never retried. Otherwise the cap is MAX_ATTEMPT_COUNT (2), raised
     * to 3 for an OS-bonded device, and at least 60 seconds must not have passed since
     * runWithAccess. For example, an unbonded device with mAttempts at 2 gets false.
     */
    private fun shouldRetry(error: String?): Boolean {
        if ("AUTHENTICATION_EXCEPTION" == error) {
            return false
        }
        var maxAttempts = MAX_ATTEMPT_COUNT
        val bleDevice = mPairingState.bleDevice
        if (bleDevice != null) {
            if (BluetoothUtils.isDeviceBonded(bleDevice.macAddress)) {
                maxAttempts = 3
            }
        }
        return mAttempts < maxAttempts && SystemClock.elapsedRealtime() < mStartTime + MAX_RETRY_MILLISECONDS
    }

    /**
     * Replaces any pending timer with a one-shot task that, after the given seconds, withdraws the
     * prompt through the delegate and fails the operation with PASSKEY_TIMEOUT. onPasskeyResponse
     * cancels it when an answer arrives in time.
     */
    private fun startTimer(seconds: Int) {
        cancelTimer()
        val passkeyTimer = Timer()
        mTimer = passkeyTimer
        mTimer!!.schedule(object : TimerTask() {
            override fun run() {
                passkeyTimer.cancel()
                mDelegate.cancelRequestPasskey()
                mLogger.warn(".handlePairingPasskeyRequired() > onTimerExpired(): User let pin prompt timer expire.")
                setFailed(
                    PairingException(
                        this@HandshakeOperation,
                        SetupFailureType.PASSKEY_TIMEOUT,
                        "Acme Auth timeout"
                    )
                )
            }
        }, seconds * 1000L)
    }

    /**
     * Status 0 returns with nothing more done here. A status equal to
     * PASSKEY_DEVICE_DISCONNECT_STATUS re-enables the pairing state and fails with
     * PASSKEY_TIMEOUT. Any other status is logged and aborts the operation.
     */
    fun authenticateDevice(
        macAddress: String,
        passkey: String
    ) {
        val deviceStatus: Int = GolfGDIProxy.authenticateDevice(macAddress, passkey)
        if (deviceStatus == 0) {
            return
        }

        if (PASSKEY_DEVICE_DISCONNECT_STATUS == deviceStatus) {
            mPairingState.enabled = true
            setFailed(
                PairingException(
                    this,
                    SetupFailureType.PASSKEY_TIMEOUT,
                    "Acme Auth device disconnect"
                )
            )
            return
        }

        mLogger.error("Authenticate passkey failed with status [$deviceStatus]")
        setAbortFailure()
    }

    override fun connectDevice() {
        // Every call counts toward the attempt cap in shouldRetry, whether it is the first
        // connect, a retry or a delayed connect.
        mAttempts += 1

        val device = mPairingState.bleDevice
        // A device the OS has already bonded, with no device info gathered yet, connects only
        // after a 3-second delay; all other devices connect at once.
        if (null != device &&
            BluetoothUtils.isDeviceBonded(device.macAddress) &&
            null == mPairingState.deviceInfo
        ) {
            mLogger.debug("connectDevice: already bonded")
            cancelTimer()
            val delayTimer = Timer()
            mTimer = delayTimer
            mTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    delayTimer.cancel()
                    mLogger.debug("connectDevice after delay")
                    // Calls the parent's connectDevice rather than this override, so the delay
                    // does not repeat and the attempt is not counted twice.
                    super@HandshakeOperation.connectDevice()
                }
            }, 3000)
        } else {
            super.connectDevice()
        }
    }

    override fun handleConnectingFailure(error: String?) {
        if (shouldRetry(error)) {
            // getAndSet clears the flag while reading it, so only one failure after a
            // timeout-driven retry is absorbed.
            if (didRetryAfterTimeout.getAndSet(false)) {
                mLogger.warn("handleConnectingFailure($error):  Retry already in progress")
            } else {
                mLogger.warn("handleConnectingFailure($error):  Retrying...")
                disconnect()
                connectDevice()
            }
        } else {
            super.handleConnectingFailure(error)
        }
    }

    override fun handleConnectingTimeout(error: String?) {
        if (shouldRetry(error)) {
            mLogger.warn("handleConnectingTimeout($error):  Retrying...")
            // The flag is set before reconnecting so that a retryable failure reported next does
            // not start another reconnect.
            didRetryAfterTimeout.set(true)
            disconnect()
            connectDevice()
        } else {
            super.handleConnectingTimeout(error)
        }
    }

    override fun onDeviceAuthenticated(
        macAddress: String,
        certificate: ByteArray,
        challenge: ByteArray,
        response: ByteArray
    ) {
        mDeviceSetupListener?.run {
            eventProgress(DeviceSetupProgressEvent.AUTHENTICATED)
            eventProgress(DeviceSetupProgressEvent.CONNECTING)
        }

        // The receiver is unregistered only while bondingActive is true and the flag is cleared
        // with it, which prevents a second unregister, since unregistering a receiver that is not
        // registered throws.
        if (mBluetoothBondingReceiver != null) {
            val bluetoothBondingReceiver = mBluetoothBondingReceiver
            val context = mContext
            if (bluetoothBondingReceiver!!.bondingActive) {
                context.applicationContext.unregisterReceiver(bluetoothBondingReceiver)
                bluetoothBondingReceiver.bondingActive = false
            }
        }
        // Stores the certificate, challenge and response from the device on the pairing state; the
        // log line below only records whether all three are present.
        mPairingState.certificate = certificate
        mPairingState.challenge = challenge
        mPairingState.response = response
        val messageBuilder = StringBuilder(".handleDeviceAuthenticated()")
        if (mPairingState.certificate == null || mPairingState.challenge == null || mPairingState.response == null) {
            messageBuilder.append(" Acme auth does not exist")
        } else {
            messageBuilder.append(" Acme auth exists")
        }
        mLogger.debug(messageBuilder.toString())
    }

    override fun onDeviceConnected(event: ConnectionEvent) {
        didRetryAfterTimeout.set(false)
        handleHandshakeCompleted(DeviceInfoDTO(event.profile))
    }

    override fun onDeviceConnectingFailure(event: ConnectionFailureEvent) {
        // The failure code's text is what shouldRetry compares against AUTHENTICATION_EXCEPTION.
        val error: String = event.failureCode.toString()
        if (event.isTimeout()) {
            handleConnectingTimeout(error)
        } else {
            handleConnectingFailure(error)
        }
    }

    /**
     * Passkey delegate callback method invoked prior to onPasskeyResponse.
     *
     * Will try PIN-Pairing with any cached ANT id -- See processAntId()
     *
     * @param macAddress device-mac-address
     * @param expirationSeconds timeout seconds
     */
    override fun onPasskeyRequired(macAddress: String, expirationSeconds: Int) {
        mLogger.debug(".onPasskeyRequired()")
        mDeviceSetupListener?.eventProgress(DeviceSetupProgressEvent.AUTHENTICATING)

        /*
         * Try auto pairing with ANT ID
         */
        var timer = expirationSeconds

        // Only a positive timestamp is tried as the passkey. If it is accepted, no prompt is shown
        // and no timer is started.
        val timestamp = mPairingState.privateTimestamp
        if (timestamp > 0 && processAntId(timestamp)) {
            return
        }

        /*
         * Ask the delegate for a manually entered passkey
         */
        mDelegate.cancelRequestPasskey()
        // A zero or negative expiration falls back to DEFAULT_PASSKEY_TIMEOUT, so
        // expirationSeconds 0 gives a 30-second prompt and timer.
        if (timer <= 0) {
            timer = DEFAULT_PASSKEY_TIMEOUT
        }
        // This object is passed as the callback, so the user's answer or cancellation comes back
        // through onPasskeyResponse.
        mDelegate.onRequestPasskey(timer, this)
        startTimer(timer)
    }

    /**
     * Passkey prompt callback method for Pairing process.
     */
    override fun onPasskeyResponse(inputText: String?) {
        cancelTimer() // Cancel user-entry timeout.
        val bleDevice = mPairingState.bleDevice
        // A null answer (cancel) or a missing BLE device aborts the operation; otherwise the
        // passkey is stored on the device and sent for authentication, which requires macAddress
        // to be non-null.
        if (inputText != null && bleDevice != null) {
            bleDevice.passkey = inputText
            authenticateDevice(mPairingState.macAddress!!, inputText)
        } else {
            mLogger.warn(".onPasskeyResponse() > onCancel(): User pressed the prompt's cancel button. Exiting flow.")
            setAbortFailure()
        }
    }

    @Throws(PairingException::class)
    override fun runWithAccess() {
        // Resetting these before the first connect gives every run a fresh attempt budget and a
        // fresh 60-second window.
        mAttempts = 0
        mStartTime = SystemClock.elapsedRealtime()
        connectDevice()
    }

    companion object {
        private const val DEFAULT_PASSKEY_TIMEOUT = 30

        private const val MAX_ATTEMPT_COUNT = 2

        private const val MAX_RETRY_MILLISECONDS = 60000
        /**
         * Read once, when the companion is first used, from the adapter installed in
         * PairingInitializer at that moment; authenticateDevice treats an equal status as a device
         * disconnect.
         */
        private val PASSKEY_DEVICE_DISCONNECT_STATUS = (PairingInitializer.adapter as PairingGdiAdapter).protocolVersion
    }
}
